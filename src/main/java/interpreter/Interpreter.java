package interpreter;

import Dictionary.ClayCommandDefinition;
import Dictionary.ClayCommandDictionary;
import Dictionary.ClayCommandReductionDefinition;
import Dictionary.ClayMacroDefinition;
import Dictionary.ClayMacroDictionary;
import Dictionary.ClayReductionDefinition;
import Dictionary.ClayReductionDictionary;
import Dictionary.ClaySpace;
import Dictionary.ClaySpaceStack;
import Dictionary.MetaMacroDictionary;

import gui.MxMControlFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import note.GraphicsNote;
import note.GraphicsTextNote;
import note.Key;
import note.Mode;
import note.NoSuchDegreeException;
import note.Note;
import note.Scale;
import note.SilentNote;
import note.SonicNote;
import note.SonicTextNote;
import note.TextNote;

import painter.Painter;

import painters.RectanglePainter;
import painters.RectanglePainterInterpretException;

import utilities.Converters;
import utilities.Printers;
import utilities.SymbolGenerator;

/**
 * Interprets the commands of one world: meta commands (a line starting with "-", except "--")
 * and Clay commands, which act on the current note and the current painter. Definitions live in
 * the regions of the ClaySpaceStack.
 */
public class Interpreter {

    public String starProcessing = "no";
    SymbolGenerator symgen;
    ClaySpaceStack claySpaceStack;

    private MxMControlFrame mcf;
    private LSystemBank lsBank;
    private MetaMacroDictionary metaMacroDictionary;
    private Expander expander;
    private ClayParameters clayParameters;
    private JPopupMenu macroMenu;
    private ActiveNoteStack activeNoteStack = new ActiveNoteStack();
    private Note note;
    private String infoMode = "physical";
    private boolean monitor, monitorMidiTrackText, monitorMidiTrackGrid, monitorJFugueCode;

    private static final String[] RENDERINGS = {"SonicNote", "TextNote", "GraphicsNote", "SonicTextNote", "GraphicsTextNote"};
    private static final String[] INFO_MODES = {"physical", "functional", "midi"};
    private static final List<String> DURATION_STEPS
            = Arrays.asList("X2", "S2", "X3", "S3", "X5", "S5", "X7", "S7", "XD", "SD", "XDOT", "SDOT");
    private static final int[][] DURATION_FACTORS
            = {{2, 1}, {1, 2}, {3, 1}, {1, 3}, {5, 1}, {1, 5}, {7, 1}, {1, 7}, {3, 2}, {2, 3}, {3, 2}, {2, 3}};
    /**
     * The letters of the duration variants (PL, RS, PLD, ...) and the steps each one stands for:
     * L x2, S x1/2, D x3/2, Q x5/4.
     */
    private static final String VARIANT_LETTERS = "LSDQ";
    private static final String[] VARIANT_STEPS = {"X2", "S2", "XD", "X5 S2 S2"};
    private static final String[] VARIANT_UNSTEPS = {"S2", "X2", "SD", "X2 X2 S5"};
    private static final List<String> VOLUMES = Arrays.asList("INCVOL", "DECVOL", "RNDVOL", "MAXVOL", "MEDVOL", "MINVOL");

    public Interpreter(MxMControlFrame mcf) {
        this(mcf, null);
    }

    /**
     * The frame's painter and text area must exist: the ClaySpaceStack reads both. The default
     * note is a GraphicsTextNote: the world starts its canvas at the left margin and every command
     * starts a new canvas line (carriageReturn), and this note draws that line and writes the same
     * notes as a line of text, in each of the three info modes.
     */
    public Interpreter(MxMControlFrame mcf, LSystemBank lsBank) {
        this.mcf = mcf;
        this.lsBank = lsBank;
        Instruments.createInstrumentSet();
        symgen = new SymbolGenerator();
        try {
            claySpaceStack = new ClaySpaceStack(this);
        } catch (Exception ex) {
            ta().append("### cannot load the Clay space: " + ex + "\n");
        }
        metaMacroDictionary = new MetaMacroDictionary(ta());
        expander = new Expander(this);
        clayParameters = new ClayParameters("canvas", "360", "D23");
        macroMenu = new JPopupMenu();
        note = new GraphicsTextNote(mcf);
    }

    public void interpret(String command) {
        command = command.trim();
        if (command.startsWith("-") && !command.startsWith("--")) {
            interpretMetaCommandList(command);
            return;
        }
        try {
            if (command.contains(">>")) {
                interpretClayMacroDefinition(command);
            } else if (command.contains("=>")) {
                define(command, "=>");
            } else if (command.contains("->")) {
                define(command, "->");
            } else if (command.contains("=")) {
                interpretClayCommandDefinition(command);
            } else {
                interpretCommandList(command, note);
            }
        } catch (FatalInterpretationException ex) {
            line(ex.getMessage());
        }
    }

    private void interpretMetaCommandList(String command) {
        try {
            MetaCommandListParser parser = new MetaCommandListParser(command, metaMacroDictionary);
            for (MetaCommand mc : parser.metaCommandList()) {
                interpretMetaCommand(mc.command(), mc.parameters());
            }
        } catch (MetaCommandListParseException ex) {
            ta().append(ex.getMessage() + "\n");
        }
    }

    /**
     * One branch per meta command; a command not yet written falls to the last branch.
     */
    private void interpretMetaCommand(String name, ArrayList<String> parameters) {
        if (name.equals("RENDER")) {
            render(parameters);
        } else if (name.equals("INFO")) {
            int i = choose("INFO", INFO_MODES, parameters);
            if (i >= 0) {
                infoMode = INFO_MODES[i];
            }
        } else if (name.equals("HISTORY") && !parameters.isEmpty()) {
            // -HISTORY(ON) and -HISTORY(OFF): the frame has set the mode already
        } else if (name.matches("(UN)?MONITOR(MIDITRACKTEXT|MIDITRACKGRID|JFUGUECODE)?")) {
            setMonitorControl(name);
        } else if (name.equals("HELP")) {
            help();
        } else if (name.equals("HELPMONITORS")) {
            helpMonitors();
        } else if (name.equals("HELPNOTERENDERING")) {
            helpNoteRendering();
        } else if (name.equals("RESERVED")) {
            ta().append("-RESERVED :: reserved for future use\n");
        } else if (name.matches("DISPLAYLSYSTEMS|EXPLORELSYSTEM|COMPOSEWITHLSYSTEM|NEWLSYSTEM")) {
            lSystemCommand(name);
        } else {
            ta().append("### -" + name + " is not yet implemented\n");
        }
    }

    /**
     * The typed parameter, as in -INFO(MIDI), picks an option ignoring case; without one a dialog
     * asks. Returns -1 when nothing is chosen.
     */
    private int choose(String name, String[] options, ArrayList<String> parameters) {
        if (parameters.isEmpty()) {
            return JOptionPane.showOptionDialog(null, name + "?", "-" + name, JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        }
        for (int i = 0; i < options.length; i++) {
            if (options[i].equalsIgnoreCase(parameters.get(0))) {
                return i;
            }
        }
        ta().append("### -" + name + "(" + parameters.get(0) + ") is not one of " + Arrays.toString(options) + "\n");
        return -1;
    }

    /**
     * The L-system commands of the Algorithmic Composition world; each asks its questions with
     * dialogs. A cancelled dialog or a wrong answer ends the command with a "###" line.
     */
    private void lSystemCommand(String name) {
        try {
            if (lsBank == null) {
                throw new FatalInterpretationException("### -" + name + " works in the Algorithmic Composition world");
            }
            if (name.equals("DISPLAYLSYSTEMS")) {
                lsBank.display(ta());
            } else if (name.equals("EXPLORELSYSTEM")) {
                askForLSystem().explore(ta());
            } else if (name.equals("COMPOSEWITHLSYSTEM")) {
                LSystem ls = askForLSystem();
                int n = Integer.parseInt(ask("Which generation of " + ls.name + "?"));
                String commands = "";
                for (String symbol : Converters.separate(ls.vocabulary, " ")) {
                    commands = commands + ask("Which Clay command for " + symbol + "?") + " ";
                }
                String macro = ask("Name of the new program?");
                interpretClayMacroDefinition(macro + " >> " + ls.generateMacroDefinition(commands, n));
            } else {
                String lsName = ask("Name of the new L-System?");
                String vocabulary = ask("Vocabulary of " + lsName + " (symbols separated by spaces)?");
                String start = ask("Start of " + lsName + "?");
                ArrayList<String> productions = new ArrayList<>();
                for (String symbol : Converters.separate(vocabulary, " ")) {
                    String production = ask("Production for " + symbol + " (" + symbol + " --> ...)?");
                    if (!production.contains("-->")) {
                        throw new FatalInterpretationException("### a production is written lhs --> rhs");
                    }
                    productions.add(production);
                }
                LSystem ls = new LSystem(lsName, vocabulary, start, productions, ta());
                lsBank.add(ls);
                ta().append(ls.toString());
            }
        } catch (NumberFormatException ex) {
            line("### a generation is a whole number");
        } catch (FatalInterpretationException ex) {
            line(ex.getMessage());
        }
    }

    private LSystem askForLSystem() throws FatalInterpretationException {
        String name = ask("Which L-System?");
        if (!lsBank.exists(name)) {
            throw new FatalInterpretationException("### there is no L-System named " + name);
        }
        return lsBank.get(name);
    }

    /**
     * The answer is upper-cased, as the frame does to typed commands.
     */
    private String ask(String question) throws FatalInterpretationException {
        String answer = JOptionPane.showInputDialog(question);
        if (answer == null) {
            throw new FatalInterpretationException("### cancelled");
        }
        return answer.trim().toUpperCase();
    }

    private void render(ArrayList<String> parameters) {
        int i = choose("RENDER", RENDERINGS, parameters);
        if (i < 0) {
            return;
        }
        Note fresh;
        if (i == 0) {
            fresh = new SonicNote(mcf);
        } else if (i == 1) {
            fresh = new TextNote(mcf);
        } else if (i == 2) {
            fresh = new GraphicsNote(mcf);
        } else if (i == 3) {
            fresh = new SonicTextNote(mcf, new SonicNote(mcf), new TextNote(mcf));
        } else {
            fresh = new GraphicsTextNote(mcf);
        }
        continueFrom(note, fresh);
        note = fresh;
    }

    /**
     * The new note takes the old one's current scale, degree and duration (its octave restarts at
     * 5); if the old pitch is not a degree of its scale the new note stays fresh.
     */
    private void continueFrom(Note old, Note fresh) {
        try {
            Scale s = old.scale();
            int degree = s.computeDegree(Key.values()[old.get_current_midi_number() % 12].name());
            fresh.establishScale(s);
            fresh.setDegree(degree);
            String[] duration = old.duration().toString().split("/");
            fresh.scaleDuration(Integer.parseInt(duration[0]), duration.length == 1 ? 1 : Integer.parseInt(duration[1]));
        } catch (NoSuchDegreeException ex) {
            // not simple: the new note starts fresh
        }
    }

    void interpretCommandList(String commands, Note n) throws FatalInterpretationException {
        if (commands == null) {
            return;
        }
        StringTokenizer tokenizer = new StringTokenizer(commands);
        while (tokenizer.hasMoreTokens()) {
            interpretClayCommand(tokenizer.nextToken(), n);
        }
    }

    public void interpretCommand(String name, Note n) throws FatalInterpretationException {
        interpretCommandList(name, n);
    }

    /**
     * One branch per Clay command. An unknown word stops the command list with a "###" message.
     */
    private void interpretClayCommand(String c, Note n) throws FatalInterpretationException {
        if (c.equals("PLAY") || c.equals("P")) {
            event(n, false);
        } else if (c.equals("REST") || c.equals("R")) {
            event(n, true);
        } else if (c.equals("PLAYXRP")) {
            playChromaticNeighbour("RP PLAY LP", n);
        } else if (c.equals("PLAYXLP")) {
            playChromaticNeighbour("LP PLAY RP", n);
        } else if (c.equals("RP")) {
            n.raisePitch();
        } else if (c.equals("LP")) {
            n.lowerPitch();
        } else if (c.equals("CP")) {
            // RP or LP with equal chance, as the painter's TURN picks TR or TL
            interpretClayCommand(Math.random() < 0.5 ? "RP" : "LP", n);
        } else if (c.equals("RPX")) {
            pushChromatic(n);
            n.raisePitch();
        } else if (c.equals("LPX")) {
            n.lowerPitch();
            popChromatic(n);
        } else if (DURATION_STEPS.contains(c)) {
            int i = DURATION_STEPS.indexOf(c);
            n.scaleDuration(DURATION_FACTORS[i][0], DURATION_FACTORS[i][1]);
        } else if (c.matches("[PR][LSDQ]+")) {
            interpretCommandList(durationVariant(c, c.startsWith("P") ? "PLAY" : "REST"), n);
        } else if (Scale.isScaleName(c)) {
            n.pushScalePlus(Scale.forName(c));
        } else if (c.equals("CHROMATIC")) {
            n.pushScalePlus(new Scale(n.scale().key(), Mode.CHROMATIC));
        } else if (c.equals("POPALPHABET") || c.equals("RESTORE") || c.equals("POP@$")) {
            n.popScaleStar();
        } else if (Instruments.instrumentP(c)) {
            n.setInstrument(c);
        } else if (c.equals("PUSHTIMBRE")) {
            n.pushTimbre();
        } else if (c.equals("POPTIMBRE")) {
            n.popTimbre();
        } else if (VOLUMES.contains(c)) {
            n.changeVolume(c);
        } else if (c.equals("NYI")) {
            line("### not yet implemented");
        } else if (c.equalsIgnoreCase("nofix")) {
            // marks a body whose alphabet changes are already undone by its own RESTOREs
        } else if (c.equals("STAR")) {
            notYetImplemented(c);
        } else if (c.equals("SELECTINSTRUMENT")) {
            notYetImplemented(c);
        } else if (c.equals("VOLUME")) {
            notYetImplemented(c);
        } else if (c.equals("SETALPHABET")) {
            notYetImplemented(c);
        } else if (c.equals("PUSHALPHABET")) {
            notYetImplemented(c);
        } else if (c.equals("++")) {
            notYetImplemented(c);
        } else if (c.equals("--")) {
            notYetImplemented(c);
        } else if (c.equals("STOP?N")) {
            notYetImplemented(c);
        } else if (c.equals("PUSH")) {
            notYetImplemented(c);
        } else if (c.equals("POP")) {
            notYetImplemented(c);
        } else if (c.equals("STUB")) {
            notYetImplemented(c);
        } else if (c.contains(":")) {
            // a transformation such as TUNE:X2:VIOLIN
            notYetImplemented(c);
        } else if (claySpaceStack.isClayDefinition(c)) {
            interpretCommandList(claySpaceStack.getClayDefinition(c), n);
        } else {
            interpretPainterCommand(c);
        }
    }

    private void notYetImplemented(String c) {
        line("### " + c + " is not yet implemented");
    }

    private void interpretPainterCommand(String c) throws FatalInterpretationException {
        try {
            ((RectanglePainter) currentPainter()).interpret(c, clayParameters, macroMenu);
        } catch (RectanglePainterInterpretException ex) {
            throw new FatalInterpretationException("### " + c + " is not a Clay command");
        }
    }

    /**
     * Plays or rests the note, then writes what each monitor that is on asks for.
     */
    private void event(Note n, boolean rest) {
        if (rest) {
            n.rest();
        } else {
            n.play();
        }
        int midi = rest ? 0 : n.get_current_midi_number();
        if (monitor) {
            line(n.toString());
        }
        if (monitorMidiTrackText) {
            line("(" + midi + "," + n.duration() + ")");
        }
        if (monitorMidiTrackGrid) {
            // one column per semitone from C3 (36); a rest is an empty line
            line(rest ? "" : ".".repeat(Math.max(midi - 36, 0)) + "#");
        }
        if (monitorJFugueCode) {
            line(n.musicString(rest));
        }
    }

    /**
     * Monitors and messages start on a line of their own, after whatever the notes wrote.
     */
    private void line(String line) {
        if (!ta().getText().endsWith("\n")) {
            ta().append("\n");
        }
        ta().append(line + "\n");
    }

    /**
     * PLAYXRP and PLAYXLP: the chromatic step is taken only for this one PLAY.
     */
    private void playChromaticNeighbour(String steps, Note n) throws FatalInterpretationException {
        pushChromatic(n);
        interpretCommandList(steps, n);
        popChromatic(n);
    }

    /**
     * RPX: a sonic note goes onto the ActiveNoteStack, and the note's scale becomes the chromatic
     * scale of its key. LPX undoes both.
     */
    private void pushChromatic(Note n) {
        if (sonicNote(n) != null) {
            activeNoteStack.push(sonicNote(n));
        }
        n.pushScalePlus(new Scale(n.scale().key(), Mode.CHROMATIC));
    }

    private void popChromatic(Note n) {
        n.popScaleStar();
        if (sonicNote(n) != null) {
            try {
                activeNoteStack.pop();
            } catch (EmptyStackException ex) {
                line("### LPX without RPX");
            }
        }
    }

    private SonicNote sonicNote(Note n) {
        if (n instanceof SonicNote) {
            return (SonicNote) n;
        }
        if (n instanceof SonicTextNote) {
            return ((SonicTextNote) n).getSonicNote();
        }
        return null;
    }

    /**
     * Each letter after P or R scales the duration for this one event and the inverse steps
     * restore it: PLD gives "X2 XD PLAY SD S2".
     */
    private String durationVariant(String c, String event) {
        String before = "";
        String after = "";
        for (int i = 1; i < c.length(); i++) {
            int k = VARIANT_LETTERS.indexOf(c.charAt(i));
            before = before + VARIANT_STEPS[k] + " ";
            after = " " + VARIANT_UNSTEPS[k] + after;
        }
        return before + event + after;
    }

    void interpretClayCommandDefinition(String definition) {
        define(definition, "=");
    }

    void interpretClayMacroDefinition(String definition) {
        define(definition, ">>");
    }

    /**
     * NAME op BODY goes into the current region. The name leaves the region's other dictionaries,
     * so every lookup finds the new body.
     */
    private void define(String definition, String op) {
        int x = definition.indexOf(op);
        String name = definition.substring(0, x).trim();
        String body = definition.substring(x + op.length()).trim();
        ClaySpace cs = claySpaceStack.top();
        cs.clayCommandDictionary().delete(name);
        cs.clayMacroDictionary().delete(name);
        cs.clayReductionDictionary().delete(name);
        cs.clayCommandReductionDictionary().delete(name);
        if (op.equals("=")) {
            cs.clayCommandDictionary().add(new ClayCommandDefinition(name, body));
        } else if (op.equals(">>")) {
            cs.clayMacroDictionary().add(new ClayMacroDefinition(name, body));
        } else if (op.equals("->")) {
            cs.clayReductionDictionary().add(new ClayReductionDefinition(name, body));
        } else {
            cs.clayCommandReductionDictionary().add(new ClayCommandReductionDefinition(name, body));
        }
    }

    public void deleteTemporaryCommands() {
        ClaySpace cs = claySpaceStack.top();
        cs.clayCommandDictionary().deleteTemporaryCommands();
        cs.clayMacroDictionary().deleteTemporaryMacros();
        cs.clayReductionDictionary().deleteTemporaryReductions();
        cs.clayCommandReductionDictionary().deleteTemporaryCommandReductions();
    }

    /**
     * The primitive code of a definition: names replaced by their bodies, events spelled PLAY and
     * REST, duration variants written as steps.
     */
    String pcode(String defname) {
        return flatten(defname, null);
    }

    /**
     * As pcode(defname), and for note n: CHROMATIC becomes the chromatic scale name of n's key,
     * CP becomes RP or LP, so every scale name is followed by its RESTORE.
     */
    String pcode(String defname, Note n) throws FatalInterpretationException {
        return flatten(defname, n);
    }

    private String flatten(String commands, Note n) {
        String result = "";
        StringTokenizer tokenizer = new StringTokenizer(commands);
        while (tokenizer.hasMoreTokens()) {
            String c = tokenizer.nextToken();
            if (c.equals("P")) {
                c = "PLAY";
            } else if (c.equals("R")) {
                c = "REST";
            } else if (c.matches("[PR][LSDQ]+")) {
                c = durationVariant(c, c.startsWith("P") ? "PLAY" : "REST");
            } else if (claySpaceStack.isClayDefinition(c)) {
                c = flatten(claySpaceStack.getClayDefinition(c), n);
            } else if (c.equals("POPALPHABET") || c.equals("POP@$")) {
                c = "RESTORE";
            } else if (n != null && c.equals("CHROMATIC")) {
                c = new Scale(n.scale().key(), Mode.CHROMATIC).name();
            } else if (n != null && c.equals("CP")) {
                c = Math.random() < 0.5 ? "RP" : "LP";
            }
            result = result + c + " ";
        }
        return result.trim();
    }

    /**
     * Macro names are expanded, recursively, and the duration variants become steps around P or
     * R; command names stay.
     */
    public String expandTerm(String term) throws DurationMacroExpansionException {
        return expand(term, true);
    }

    /**
     * As expandTerm, but the duration variants stay, for the surface yields of the metrics.
     */
    public String expandStarTerm(String term) {
        return expand(term, false);
    }

    private String expand(String terms, boolean durations) {
        String result = "";
        StringTokenizer tokenizer = new StringTokenizer(terms);
        while (tokenizer.hasMoreTokens()) {
            String t = tokenizer.nextToken();
            if (claySpaceStack.isClayMacro(t)) {
                t = expand(claySpaceStack.getMacroDefinition(t), durations);
            } else if (durations && t.matches("[PR][LSDQ]+")) {
                t = durationVariant(t, t.substring(0, 1));
            }
            result = result + t + " ";
        }
        return result.trim();
    }

    public String nonterminalDefinitionLookup(String name) {
        return claySpaceStack.getClayDefinition(name);
    }

    public boolean isPrimitive(String token) {
        return !claySpaceStack.isClayDefinition(token);
    }

    public ClayCommandDictionary clayCommandDictionary() {
        return claySpaceStack.top().clayCommandDictionary();
    }

    public ClayMacroDictionary clayMacroDictionary() {
        return claySpaceStack.top().clayMacroDictionary();
    }

    public ClayReductionDictionary clayReductionDictionary() {
        return claySpaceStack.top().clayReductionDictionary();
    }

    public void interpretTheStatShotOnCommand() {
        SilentNote.statshotOn();
    }

    public void interpretTheStatShotOffCommand() {
        SilentNote.statshotOff();
    }

    /**
     * MONITOR, MONITORMIDITRACKTEXT, MONITORMIDITRACKGRID, MONITORJFUGUECODE switch a monitor
     * on; the same with UN in front switch it off.
     */
    public void setMonitorControl(String control) {
        boolean on = !control.startsWith("UN");
        String which = on ? control : control.substring(2);
        if (which.equals("MONITOR")) {
            monitor = on;
        } else if (which.equals("MONITORMIDITRACKTEXT")) {
            monitorMidiTrackText = on;
        } else if (which.equals("MONITORMIDITRACKGRID")) {
            monitorMidiTrackGrid = on;
        } else if (which.equals("MONITORJFUGUECODE")) {
            monitorJFugueCode = on;
        }
    }

    public void help() {
        printHelp(new String[]{
            "@? :: display the location of the current region in Clay space",
            "CLEAN :: make the graphics window white",
            "CLEAR :: empty the text window",
            "COMPOSEWITHLSYSTEM :: compose with an L-System",
            "DATA :: display data",
            "DELETE :: delete a specified command from the current region",
            "DISPLAY :: write the Clay definition of a specified program",
            "DISPLAYLSYSTEMS :: display the L-Systems",
            "END :: end 'writing' a program",
            "ENTER :: enter a region subordinate to the current region",
            "EXIT :: terminate execution of the program",
            "EXPLORELSYSTEM :: explore an L-System",
            "GRAPHICS :: change something about the graphics",
            "HELP :: display this help",
            "HELPMONITORS :: display help on the monitors",
            "HELPNOTERENDERING :: display help on note rendering",
            "HISTORY :: commands accumulate in the text output area, or not",
            "HOME :: jump to the home region",
            "INFO :: change the information mode",
            "LEAVE :: leave the current region and return to its parent region",
            "MACRO :: begin 'writing' a macro",
            "MC? :: display the names of the Meta commands defined in the current region",
            "MC?? :: display the definitions of the Meta commands defined in the current region",
            "MIDI :: write a tune, encoded as a Clay program, as a midi file",
            "MXM :: About MxM",
            "NEWLSYSTEM :: create a new L-System",
            "RECORD :: write the image generated by a program to a file",
            "RENDER :: change the rendering mode",
            "RESET :: reset the state of both the shape and the painter",
            "S? :: display the names of the Clay commands defined in the current region",
            "S?? :: display the definitions of the Clay commands defined in the current region",
            "STATE :: display the state of both the shape and the painter",
            "STATS :: compute and display some run time statistics",
            "TRACE :: GUI command interfacing to some 'tracing' meta commands",
            "UNPLUG :: terminate the Clay thread"});
    }

    public void helpMonitors() {
        printHelp(new String[]{
            "MONITOR :: after each PLAY or REST write the state of the note",
            "MONITORMIDITRACKTEXT :: after each PLAY or REST write (midi number,duration), 0 for a rest",
            "MONITORMIDITRACKGRID :: after each PLAY or REST write a line with a mark at the pitch",
            "MONITORJFUGUECODE :: after each PLAY or REST write its JFugue music string",
            "UNMONITOR :: stop -MONITOR",
            "UNMONITORMIDITRACKTEXT :: stop -MONITORMIDITRACKTEXT",
            "UNMONITORMIDITRACKGRID :: stop -MONITORMIDITRACKGRID",
            "UNMONITORJFUGUECODE :: stop -MONITORJFUGUECODE"});
    }

    public void helpNoteRendering() {
        printHelp(new String[]{
            "RENDER :: choose how notes are rendered: SonicNote (heard), TextNote (written), GraphicsNote "
            + "(drawn), SonicTextNote (heard and written), GraphicsTextNote (drawn and written); "
            + "typed as -RENDER(GRAPHICSNOTE)",
            "INFO :: choose what notes show: physical (pitch classes and rectangles), functional "
            + "(degree,duration), midi (midi number,duration); typed as -INFO(MIDI)"});
        ta().append("~~~~~ rendering " + note.getClass().getSimpleName() + ", information mode " + infoMode + "\n");
    }

    private void printHelp(String[] lines) {
        TreeMap<String, String> map = new TreeMap<>();
        for (String line : lines) {
            String[] nameText = line.split(" :: ");
            map.put(nameText[0], nameText[1]);
        }
        Printers.printMap(ta(), map);
    }

    public void stopThePlaying() {
        SonicNote.stopPlaying();
    }

    /**
     * Each command starts a new line on the canvas, at the left margin.
     */
    public void carriageReturn() {
        ((RectanglePainter) currentPainter()).newline();
    }

    public String infoMode() {
        return infoMode;
    }

    public boolean autoprogramming() {
        return false;
    }

    public JTextArea ta() {
        return mcf.ta();
    }

    public Painter currentPainter() {
        return mcf.painter();
    }

    public MxMControlFrame mcf() {
        return mcf;
    }
}
