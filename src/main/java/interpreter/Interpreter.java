package interpreter;

import Dictionary.ClayCommandDefinition;
import Dictionary.ClayCommandDictionary;
import Dictionary.ClayCommandReductionDefinition;
import Dictionary.ClayCommandReductionDictionary;
import Dictionary.ClayMacroDefinition;
import Dictionary.ClayMacroDictionary;
import Dictionary.ClayReductionDefinition;
import Dictionary.ClayReductionDictionary;
import Dictionary.ClaySpace;
import Dictionary.ClaySpaceStack;
import Dictionary.MetaMacroDictionary;

import gui.MxMControlFrame;

import java.awt.GridLayout;

import java.io.File;
import java.io.IOException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EmptyStackException;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import metrics.Evaluator;
import metrics.MetricResult;

import note.AbstractGraphicsNote;
import note.GraphicsNote;
import note.GraphicsTextNote;
import note.InvalidScaleChangeException;
import note.Key;
import note.Mode;
import note.NoSuchDegreeException;
import note.Note;
import note.Scale;
import note.SilentNote;
import note.SonicNote;
import note.SonicTextNote;
import note.TextNote;

import org.jfugue.Pattern;
import org.jfugue.Player;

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
    private boolean autoprogramming = false;
    private String program = "";
    private Stack<Integer> counterStack = new Stack<>();

    private static final String[] RENDERINGS = {"SonicNote", "TextNote", "GraphicsNote", "SonicTextNote", "GraphicsTextNote"};
    private static final String[] INFO_MODES = {"physical", "functional", "midi"};
    private static final String[] GRAPHICS
            = {"STANDARD", "SUNSET", "ALPHA", "RANDOM", "INCVPAR", "DECVPAR", "RESETVPAR", "INCNEWLINE", "DECNEWLINE"};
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
    private static final String[] TRACES = {"ON", "OFF"};
    private static final List<String> VOLUMES = Arrays.asList("INCVOL", "DECVOL", "RNDVOL", "MAXVOL", "MEDVOL", "MINVOL");
    /**
     * The buttons that only offer a choice: the chosen command is run, and written into a program.
     */
    private static final List<String> GUI_COMMANDS = Arrays.asList("STAR", "VOLUME", "SELECTINSTRUMENT", "SETALPHABET", "PUSHALPHABET");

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
        if (autoprogramming && !GUI_COMMANDS.contains(command)) {
            program = program + " " + command;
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
     * One branch per meta command; an unknown name falls to the last branch.
     */
    private void interpretMetaCommand(String name, ArrayList<String> parameters) {
        if (name.equals("RENDER")) {
            render(parameters);
        } else if (name.equals("INFO")) {
            int i = choose("INFO", INFO_MODES, parameters);
            if (i >= 0) {
                infoMode = INFO_MODES[i];
            }
        } else if (name.equals("HISTORY") || name.equals("NOHISTORY")) {
            // the frame has set -HISTORY(ON) and -HISTORY(OFF) already; a bare -HISTORY is its
            // dialog closed without an answer, which changes nothing
            if (name.equals("NOHISTORY") || !parameters.isEmpty()) {
                boolean on = name.equals("HISTORY") && !parameters.contains("OFF");
                mcf.setTextOutputAreaHistory("TEXT OUTPUT AREA HISTORY " + (on ? "ON" : "OFF"));
            }
        } else if (name.matches("(UN)?MONITOR(MIDITRACKTEXT|MIDITRACKGRID|JFUGUECODE)?")) {
            setMonitorControl(name);
        } else if (name.equals("HELP")) {
            help();
        } else if (name.equals("HELPMONITORS")) {
            helpMonitors();
        } else if (name.equals("HELPNOTERENDERING")) {
            helpNoteRendering();
        } else if (name.equals("MACRO")) {
            autoprogramming = true;
            program = "";
            line("~~~~~ writing a program: click its Clay commands (STUB for its own name), then -END");
        } else if (name.equals("END")) {
            endProgram();
        } else if (name.equals("@?")) {
            ta().append("~~~~~ You are at point " + claySpaceStack.completePathName() + "\n");
        } else if (name.equals("S?")) {
            ClaySpace cs = claySpaceStack.top();
            cs.clayCommandDictionary().displaySymbols();
            cs.clayMacroDictionary().displaySymbols();
            cs.clayReductionDictionary().displaySymbols();
            cs.clayCommandReductionDictionary().displaySymbols();
        } else if (name.equals("S??")) {
            ClaySpace cs = claySpaceStack.top();
            cs.clayCommandDictionary().display();
            cs.clayMacroDictionary().display();
            cs.clayReductionDictionary().display();
            cs.clayCommandReductionDictionary().display();
        } else if (name.equals("MC?")) {
            metaMacroDictionary.displaySymbols();
        } else if (name.equals("MC??")) {
            metaMacroDictionary.display(ta());
        } else if (name.matches("ENTER(FROMMENU)?")) {
            String region = argument("Region to enter?", parameters, 0);
            if (region != null) {
                claySpaceStack.enter(region);
            }
        } else if (name.equals("LEAVE")) {
            claySpaceStack.leave();
        } else if (name.equals("HOME")) {
            claySpaceStack.home();
        } else if (name.matches("LOAD(FROMMENU)?")) {
            String space = argument("Clay space to load?", parameters, 0);
            try {
                if (space != null) {
                    claySpaceStack.load(space);
                }
            } catch (Exception ex) {
                line("### cannot load " + space + ": " + ex);
            }
        } else if (name.equals("UNLOAD")) {
            claySpaceStack.unload();
        } else if (name.equals("EXIT")) {
            claySpaceStack.saveStack();
            metaMacroDictionary.save();
            System.exit(0);
        } else if (name.matches("DISPLAY(FROMMENU)?")) {
            String program = argument("Program to display?", parameters, 0);
            if (program != null && !claySpaceStack.isClayDefinition(program)) {
                line("### " + program + " is not defined");
            } else if (program != null) {
                display(program, new HashSet<>());
            }
        } else if (name.matches("DELETE(FROMMENU)?")) {
            String program = argument("Program to delete?", parameters, 0);
            if (program != null) {
                ClaySpace cs = claySpaceStack.top();
                cs.clayCommandDictionary().delete(program);
                cs.clayMacroDictionary().delete(program);
                cs.clayReductionDictionary().delete(program);
                cs.clayCommandReductionDictionary().delete(program);
                claySpaceStack.save();
            }
        } else if (name.equals("CLEAR")) {
            ta().setText("");
        } else if (name.equals("CLEAN")) {
            currentPainter().initializeImage();
        } else if (name.matches("STATE|SHAPE|PAINTER")) {
            RectanglePainter p = (RectanglePainter) currentPainter();
            if (!name.equals("PAINTER")) {
                ta().append("~~~~~ Shape: " + p.theRectangle() + "\n");
            }
            if (!name.equals("SHAPE")) {
                ta().append("~~~~~ Painter: " + p.state() + ", canvas " + p.painterWidth + "x" + p.painterHeight + ", newline parameter " + p.newLineParameter() + "\n");
            }
            if (name.equals("STATE")) {
                ta().append(note + "\n");
                note.displayScaleStack();
            }
        } else if (name.matches("RESET(SHAPE|PAINTER)?")) {
            RectanglePainter p = (RectanglePainter) currentPainter();
            if (!name.equals("RESETPAINTER")) {
                p.resetRectangle();
            }
            if (!name.equals("RESETSHAPE")) {
                // black, the first brush, heading up, and the place where the world starts its canvas
                p.black();
                p.setHeading(0);
                p.resetBrushWidth();
                p.moveToLeftMargin();
                p.moveToTopMargin();
                p.mbk();
            }
        } else if (name.equals("GRAPHICS")) {
            graphics(choose("GRAPHICS", GRAPHICS, parameters));
        } else if (name.matches("RECORD(FROMMENU)?")) {
            record(argument("Image file name (.png is added)?", parameters, 0));
        } else if (name.equals("MIDI")) {
            String program = argument("Clay program?", parameters, 0);
            if (program != null) {
                midi(program, argument("MIDI file name (.mid is added)?", parameters, 1));
            }
        } else if (name.equals("RESERVED")) {
            ta().append("~~~~~ reserved for future use\n");
        } else if (name.matches("(DATA|STATS)(FROMMENU)?")) {
            evaluate(name.startsWith("DATA"), argument("Name of the program?", parameters, 0));
        } else if (name.equals("TRACE") || name.equals("TRACEFROMMENU")) {
            trace(choose("TRACE", TRACES, parameters));
        } else if (name.matches("DISPLAYLSYSTEMS|EXPLORELSYSTEM|COMPOSEWITHLSYSTEM|NEWLSYSTEM")) {
            lSystemCommand(name);
        } else {
            ta().append("### -" + name + " is not a meta command\n");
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

    /**
     * Parameter i as typed, as in -ENTER(SONGS); without it a dialog asks. Null when the dialog is
     * cancelled or left empty.
     */
    private String argument(String question, ArrayList<String> parameters, int i) {
        if (parameters.size() > i) {
            return parameters.get(i);
        }
        String answer = JOptionPane.showInputDialog(question);
        return answer == null || answer.isBlank() ? null : answer.trim().toUpperCase();
    }

    /**
     * Writes the definition of name and, once each, every definition it uses: the nearest one on
     * the stack, the one that runs. A definition below the current region is written through a
     * dictionary holding only it.
     */
    private void display(String name, HashSet<String> shown) {
        if (shown.contains(name) || !claySpaceStack.isClayDefinition(name)) {
            return;
        }
        String[] uses;
        if (claySpaceStack.macroNT()) {
            ClayMacroDictionary d = new ClayMacroDictionary(ta());
            d.add(new ClayMacroDefinition(name, claySpaceStack.getMacroDefinition(name)));
            uses = d.displayMacro(name, expander, shown);
        } else if (claySpaceStack.commandNT()) {
            ClayCommandDictionary d = new ClayCommandDictionary(ta());
            d.add(new ClayCommandDefinition(name, claySpaceStack.getCommandDefinition(name)));
            uses = d.displayCommand(name, expander, shown);
        } else if (claySpaceStack.reductionNT()) {
            ClayReductionDictionary d = new ClayReductionDictionary(ta());
            d.add(new ClayReductionDefinition(name, claySpaceStack.getReductionDefinition(name)));
            uses = d.displayReduction(name, expander, shown);
        } else {
            ClayCommandReductionDictionary d = new ClayCommandReductionDictionary(ta());
            d.add(new ClayCommandReductionDefinition(name, claySpaceStack.getCommandReductionDefinition(name)));
            uses = d.displayCommandReduction(name, expander, shown);
        }
        for (String u : uses) {
            display(u, shown);
        }
    }

    /**
     * The first four options are the notes' palettes; the others step the notes' vertical scale
     * (vpar, 3 at the start) or the canvas line spacing.
     */
    private void graphics(int i) {
        if (i >= 0 && i < 4) {
            AbstractGraphicsNote.setPalette(GRAPHICS[i]);
        } else if (i == 4) {
            AbstractGraphicsNote.changeVpar(1);
        } else if (i == 5) {
            AbstractGraphicsNote.changeVpar(-1);
        } else if (i == 6) {
            AbstractGraphicsNote.setVpar(3);
        } else if (i == 7) {
            ((RectanglePainter) currentPainter()).incNewLineParameter();
        } else if (i == 8) {
            ((RectanglePainter) currentPainter()).decNewLineParameter();
        }
    }

    /**
     * The canvas as a PNG file in the working directory.
     */
    private void record(String file) {
        if (file == null) {
            return;
        }
        try {
            ImageIO.write(currentPainter().image(), "png", new File(System.getProperty("user.dir"), file + ".png"));
            ta().append("~~~~~ the canvas is in " + file + ".png\n");
        } catch (IOException ex) {
            line("### cannot write " + file + ".png: " + ex.getMessage());
        }
    }

    private void midi(String program, String file) {
        if (file == null) {
            return;
        }
        try {
            saveMidi(program, new File(System.getProperty("user.dir"), file + ".mid"));
            ta().append("~~~~~ the tune is in " + file + ".mid\n");
        } catch (FatalInterpretationException | SaveMidiException ex) {
            line(ex.getMessage());
        }
    }

    /**
     * The program runs as the metrics' silent run; each PLAY and REST of its silent note adds the
     * note's music string to the tune, which JFugue writes as a MIDI file.
     */
    private void saveMidi(String program, File file) throws FatalInterpretationException, SaveMidiException {
        Pattern tune = new Pattern();
        Note n = new SilentNote(mcf) {
            @Override
            public void play() {
                super.play();
                tune.add(musicString(false));
            }

            @Override
            public void rest() {
                super.rest();
                tune.add(musicString(true));
            }
        };
        interpretCommand(program, n);
        try {
            new Player(false).saveMidi(tune, file);
        } catch (IOException ex) {
            throw new SaveMidiException("### cannot write " + file.getName() + ": " + ex.getMessage());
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

    /**
     * The silent run of the metrics and of -MIDI: it leaves the counter and its stack as it found
     * them, and a STOP?N ends it as it ends a real run.
     */
    public void interpretCommand(String name, Note n) throws FatalInterpretationException {
        int count = mcf.theCounter.value();
        Stack<Integer> counters = new Stack<>();
        counters.addAll(counterStack);
        try {
            interpretCommandList(name, n);
        } catch (FatalInterpretationException ex) {
            if (!ex.getMessage().startsWith("~~~~~ STOP?N")) {
                throw ex;
            }
        } finally {
            mcf.theCounter.setValue(count);
            counterStack = counters;
        }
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
            pushChromaticScale(n);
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
            // "yes" while the menu is up; the frame's next event, the pick or any other, resets it
            offer(macroMenu, programNames());
            starProcessing = "yes";
            interpretPainterCommand(c);
        } else if (c.equals("SELECTINSTRUMENT")) {
            offerInstruments();
        } else if (c.equals("VOLUME")) {
            int i = choose(c, VOLUMES.toArray(new String[0]), new ArrayList<String>());
            if (i >= 0) {
                run(VOLUMES.get(i));
            }
        } else if (c.equals("SETALPHABET") || c.equals("PUSHALPHABET")) {
            chooseScale(c, n);
        } else if (c.endsWith("~") && Scale.isScaleName(c.substring(0, c.length() - 1))) {
            // a scale name with ~ sets the alphabet for good: it becomes the only scale
            n.establishScale(Scale.forName(c.substring(0, c.length() - 1)));
        } else if (c.equals("++")) {
            mcf.theCounter.increment();
        } else if (c.equals("--")) {
            mcf.theCounter.decrement();
        } else if (c.equals("STOP?N")) {
            // the counter is large enough once it is above its start, 0
            if (mcf.theCounter.value() > 0) {
                throw new FatalInterpretationException("~~~~~ STOP?N: the counter is " + mcf.theCounter.value());
            }
        } else if (c.equals("PUSH")) {
            counterStack.push(mcf.theCounter.value());
            interpretPainterCommand(c);
        } else if (c.equals("POP")) {
            if (!counterStack.isEmpty()) {
                mcf.theCounter.setValue(counterStack.pop());
            }
            interpretPainterCommand(c);
        } else if (c.equals("STUB")) {
            // stands for the program being written; -END puts the program's name in its place
        } else if (c.contains(":")) {
            // a transformation such as TUNE:X2:VIOLIN
            Transformation t = new Transformation(c, this);
            t.execute(n);
            if (t.expansion() == null) {
                // execute wrote why, without ending the line
                ta().append("\n");
            }
        } else if (claySpaceStack.isClayDefinition(c)) {
            interpretCommandList(claySpaceStack.getClayDefinition(c), n);
        } else {
            interpretPainterCommand(c);
        }
    }

    /**
     * Each item runs its name through the frame as a clicked button does: echoed "Clay> NAME",
     * written into the program while autoprogramming, on a Clay thread of its own.
     */
    private JPopupMenu offer(JPopupMenu menu, Collection<String> names) {
        menu.removeAll();
        for (String name : names) {
            JMenuItem item = new JMenuItem(name);
            item.addActionListener(mcf);
            menu.add(item);
        }
        return menu;
    }

    /**
     * The commands and macros of the current region.
     */
    private TreeSet<String> programNames() {
        TreeSet<String> names = new TreeSet<>(clayCommandDictionary().definitions().keySet());
        names.addAll(clayMacroDictionary().definitions().keySet());
        return names;
    }

    /**
     * The instrument names, eight columns wide, at the world's instrument button.
     */
    private void offerInstruments() {
        JPopupMenu menu = offer(new JPopupMenu(), new TreeSet<>(Instruments.instruments));
        menu.setLayout(new GridLayout(0, 8));
        RectanglePainter painter = (RectanglePainter) currentPainter();
        menu.show(MxMControlFrame.kindOfWorld.equals("tonal") ? painter.getRCF().musicalInstrumentsButton()
                : painter.getACCF().musicalInstrumentsButton(), 0, 0);
    }

    /**
     * SETALPHABET runs the chosen scale name with ~ (set), PUSHALPHABET the bare name (push).
     */
    private void chooseScale(String c, Note n) {
        ArrayList<String> names = new ArrayList<>();
        for (Key k : Key.values()) {
            for (Mode m : Mode.values()) {
                names.add(k.name() + "_" + m.name());
            }
        }
        Object scale = JOptionPane.showInputDialog(null, "Scale (key and mode)?", c, JOptionPane.QUESTION_MESSAGE,
                null, names.toArray(), n.scale().name());
        if (scale != null) {
            run(scale + (c.equals("SETALPHABET") ? "~" : ""));
        }
    }

    /**
     * A command chosen in a dialog runs on this Clay thread as if its button had been clicked.
     */
    private void run(String command) {
        ta().append("Clay> " + command + "\n");
        interpret(command);
    }

    /**
     * The commands clicked since -MACRO become NAME = ..., with STUB replaced by NAME, in the
     * current region.
     */
    private void endProgram() {
        if (!autoprogramming) {
            line("### -END without -MACRO");
            return;
        }
        autoprogramming = false;
        String name = JOptionPane.showInputDialog(null, "Name of the program?", "-END", JOptionPane.QUESTION_MESSAGE);
        if (name == null || name.isBlank()) {
            line("~~~~~ no name, no program");
            return;
        }
        name = name.trim().toUpperCase();
        String definition = name + " = " + program.trim().replaceAll("\\bSTUB\\b", name);
        interpretClayCommandDefinition(definition);
        line(definition);
    }

    private void interpretPainterCommand(String c) throws FatalInterpretationException {
        try {
            ((RectanglePainter) currentPainter()).interpret(c, clayParameters, macroMenu);
        } catch (RectanglePainterInterpretException ex) {
            throw new FatalInterpretationException("### " + c + " is not a Clay command");
        }
    }

    /**
     * Plays or rests the note, then writes what each monitor that is on asks for about the
     * rendering note.
     */
    private void event(Note n, boolean rest) {
        if (rest) {
            n.rest();
        } else {
            n.play();
        }
        if (n != note) {
            // the silent runs of -DATA, -STATS and -MIDI are not monitored
            return;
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
        pushChromaticScale(n);
    }

    /**
     * Carefully: the pitch stays, as the chromatic scale of the key holds every pitch.
     */
    private void pushChromaticScale(Note n) {
        try {
            n.pushScale(new Scale(n.scale().key(), Mode.CHROMATIC));
        } catch (InvalidScaleChangeException ex) {
            line("### " + ex.getMessage());
        }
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
     * Macro names are expanded, recursively, PLAY and REST become P and R, and the duration
     * variants become steps around P or R; command names stay.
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
            } else if (t.equals("PLAY") || t.equals("REST")) {
                t = t.substring(0, 1);
            } else if (durations && t.matches("[PR][LSDQ]+")) {
                t = durationVariant(t, t.substring(0, 1));
            }
            result = result + t + " ";
        }
        return result.trim();
    }

    /**
     * The definition as the metrics read it: they know a note as P and a rest as R.
     */
    public String nonterminalDefinitionLookup(String name) {
        return claySpaceStack.getClayDefinition(name).replaceAll("(?<!\\S)PLAY(?!\\S)", "P")
                .replaceAll("(?<!\\S)REST(?!\\S)", "R");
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
     * -DATA(NAME): the gamma metric with its explanation, then the key finding; -STATS(NAME): the
     * run-time statistics. Each part that cannot measure the program answers with a "###" line.
     */
    private void evaluate(boolean data, String program) {
        if (program == null) {
            return;
        }
        if (!claySpaceStack.isClayDefinition(program)) {
            line("### " + program + " is not a defined program");
            return;
        }
        Evaluator e = new Evaluator(program, clayCommandDictionary(), this, "notreenecessary");
        if (!data) {
            measure("statistics", program, e::getStatsInternally);
            return;
        }
        measure("gamma", program, () -> {
            MetricResult gamma = new Evaluator(program, clayCommandDictionary(), this).gammax();
            return gamma.value() + "\n" + gamma.explanation().trim();
        });
        measure("pitch profile", program, e::pprofile);
        measure("key", program, e::kkalgorithm);
        measure("incremental key finding", program, e::ikkalgorithm);
        measure("intervalic algorithm", program, e::intervalicAlgorithm);
    }

    private void measure(String what, String program, Supplier<String> metric) {
        line("~~~~~ " + what + " of " + program + " ...");
        try {
            String result = metric.get();
            line(result != null ? result : "### the " + what + " cannot measure " + program);
        } catch (RuntimeException ex) {
            line("### the " + what + " cannot measure " + program + ": " + ex);
        }
    }

    /**
     * ON writes the key-finding traces of the Evaluator with -DATA, OFF stops them.
     */
    private void trace(int i) {
        if (i == 0) {
            Evaluator.turnOnKKFA_flag();
            Evaluator.turnOnIKFA_flag();
        } else if (i == 1) {
            Evaluator.turnOffKKFA_flag();
            Evaluator.turnOffIKFA_flag();
        }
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
        return autoprogramming;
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
