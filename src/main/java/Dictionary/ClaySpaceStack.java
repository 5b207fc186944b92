/*
 * Keeps a stack of clay spaces, each holding four dictionaries (macros, commands, reductions and
 * command reductions), and stores each space as an XML file under the user directory, at the path
 * formed from its location and name. The head of the linked list is the top, and every lookup
 * walks from top to bottom, so a symbol in a deeper location or in a loaded named space hides the
 * same symbol in an outer ORIGIN. The navigation methods (enter, leave, home, load, unload,
 * saveas) push and pop spaces, and every pop writes the popped space to its file. Loading goes
 * through loadClaySpace, which resets the shared dictionary fields that the parse methods then
 * fill. Saving goes through writeClaySpaceAsXML, which writes the same tag layout the parser
 * reads.
 */
package Dictionary;

import interpreter.Interpreter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.LinkedList;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextArea;

import painters.CirclePainter;
import painters.RectanglePainter;
import painters.SquarePainter;

import scanner.XMLScanner;
import scanner.XMLScannerException;
import scanner.XMLToken;

/**
 * On construction the stack holds one space: the ORIGIN of the root location picked by the
 * interpreter's painter type. Any error from parsing that root file goes to the caller.
 */
public class ClaySpaceStack {

    /**
     * The first element is the top: addFirst and removeFirst push and pop, and for-each loops run
     * from top to bottom.
     */
    private LinkedList<ClaySpace> stack;
    private Interpreter interpreter;
    /**
     * The interpreter's text area, where user messages and parse error messages are appended.
     */
    private JTextArea ta;

    public ClaySpaceStack(Interpreter i)
            throws XMLScannerException, FileNotFoundException, ClaySpaceException, ClayMacroException, ClayCommandException, ClayReductionException, ClayCommandReductionException {
        this.interpreter = i;
        this.ta = this.interpreter.ta();
        stack = new LinkedList<>();
        ClaySpace cs = null;

        // The painter type picks one of three root locations. loadClaySpace parses the ORIGIN file
        // there if it exists and otherwise builds an empty space.
        if (this.interpreter.currentPainter() instanceof SquarePainter) {
            cs = loadClaySpace("ORIGIN", "CLAY/SQUARE");
        } else if (this.interpreter.currentPainter() instanceof CirclePainter) {
            cs = loadClaySpace("ORIGIN", "CLAY/CIRCLE");
        } else if (this.interpreter.currentPainter() instanceof RectanglePainter) {
            cs = loadClaySpace("ORIGIN", "CLAY/RECTANGLE");
        }
        // push also calls the space's own save before the space becomes the top.
        this.push(cs);
    }

    // these state variables will contain 
    // information of relevance to the user after a call to 
    // isClayDefinition
    private boolean commandNT = false;
    private boolean commandReductionNT = false;
    private boolean macroNT = false;
    private boolean reductionNT = false;

    /**
     * Each of these four getters reads a flag set by the latest isClayDefinition call, so the
     * value is stale until that method runs again.
     */
    public boolean commandNT() {
        return this.commandNT;
    }

    public boolean commandReductionNT() {
        return this.commandReductionNT;
    }

    public boolean reductionNT() {
        return this.reductionNT;
    }

    public boolean macroNT() {
        return this.macroNT;
    }
    /**
     * Shared parse targets. loadClaySpace assigns fresh dictionaries here, the parse item methods
     * add to them, and the returned ClaySpace is built from them. A later load replaces these
     * references but leaves the dictionaries held by earlier spaces alone.
     */
    ClayMacroDictionary cmd;
    ClayCommandDictionary ccd;
    ClayReductionDictionary crd;
    ClayCommandReductionDictionary ccrd;

    public void enter(String relativeLocationName) {
        try {
            ClaySpace cs = top();
            // Relative names are appended to the top's location. For example, with the top at
            // CLAY/SQUARE/$PUZZLE, enter("SURFACE") gives CLAY/SQUARE/$PUZZLE/SURFACE.
            String locationName = cs.location() + "/" + relativeLocationName;

            // Each location's own space is named ORIGIN. The previous ORIGIN stays below it on the
            // stack, so every level entered adds one space. It is read before a named top is
            // popped, so a file that fails to parse leaves the stack as it was.
            ClaySpace newcs = loadClaySpace("ORIGIN", locationName);
            if (!cs.name().equals("ORIGIN")) { // if only the origin stack "continue to enter" is vacuous 
                // The named top is written by save and again by pop before it is dropped, so its
                // definitions persist after the move.
                save();
                pop();
            }
            // The directory is created only after the load. For a new location the file is absent,
            // so loadClaySpace has returned an empty ORIGIN. mkdir creates only the last path
            // element, so a relative name spanning several levels needs its parents to exist
            // already.
            verifyDirectory(newcs);
            push(newcs);
        } catch (XMLScannerException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClaySpaceException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClayMacroException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClayReductionException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClayCommandException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClayCommandReductionException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClaySpaceStackUnderflowException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Walks the spaces from top to bottom. Within each space it checks commands, then macros, then
     * reductions, then command reductions, and returns the first hit.
     */
    public String getClayDefinition(String symbol) {
        for (ClaySpace cs : stack) {
            if (cs.clayCommandDictionary().member(symbol)) {
                return cs.clayCommandDictionary().get(symbol);
            } else if (cs.clayMacroDictionary().member(symbol)) {
                return cs.clayMacroDictionary().get(symbol);
            } else if (cs.clayReductionDictionary().member(symbol)) {
                return cs.clayReductionDictionary().get(symbol);
            } else if (cs.clayCommandReductionDictionary().member(symbol)) {
                return cs.clayCommandReductionDictionary().get(symbol);
            }
        }
        // A miss returns this marker text, which begins with a question mark, not null, so a
        // caller cannot detect a miss by a null check.
        return "?trouble in getClayDefinition of ClaySpaceStack";
    }

    /**
     * The nearest space that defines the symbol wins. The three getters below search their own
     * dictionary type in the same way and return their own marker text on a miss.
     */
    public String getCommandDefinition(String symbol) {
        for (ClaySpace cs : stack) {
            if (cs.clayCommandDictionary().member(symbol)) {
                return cs.clayCommandDictionary().get(symbol);
            }
        }
        return "?trouble in getCommandDefinition of ClaySpaceStack";
    }

    public String getCommandReductionDefinition(String command) {
        for (ClaySpace cs : stack) {
            if (cs.clayCommandReductionDictionary().member(command)) {
                return cs.clayCommandReductionDictionary().get(command);
            }
        }
        return "?trouble in getCommandReductionDefinition of ClaySpaceStack";
    }

    public String getMacroDefinition(String term) {
        for (ClaySpace cs : stack) {
            if (cs.clayMacroDictionary().member(term)) {
                return cs.clayMacroDictionary().get(term);
            }
        }
        return "?trouble in getMacroDefinition of ClaySpaceStack";
    }

    public String getReductionDefinition(String red) {
        for (ClaySpace cs : stack) {
            if (cs.clayReductionDictionary().member(red)) {
                return cs.clayReductionDictionary().get(red);
            }
        }
        return "?trouble in getReductionDefinition of ClaySpaceStack";
    }

    /**
     * Dispatches on the painter type to pop back to that painter's root ORIGIN. With any other
     * painter type, nothing happens.
     */
    public void home() {
        if (this.interpreter.currentPainter() instanceof CirclePainter) {
            circleHome();
        } else if (this.interpreter.currentPainter() instanceof SquarePainter) {
            squareHome();
        } else if (this.interpreter.currentPainter() instanceof RectanglePainter) {
            rectangleHome();
        }
    }

    /**
     * Pops until the top is the ORIGIN of CLAY/CIRCLE. The location is compared ignoring case and
     * the name exactly. Each pop writes the dropped space to its file. For example, with a named
     * space over the ORIGIN of CLAY/CIRCLE/$PUZZLE over the ORIGIN of CLAY/CIRCLE, it pops two
     * spaces.
     */
    public void circleHome() {
        ClaySpace cs = top();
        while (!cs.location().equalsIgnoreCase("CLAY/CIRCLE")
                | !cs.name().equals("ORIGIN")) {
            try {
                pop();
            } catch (ClaySpaceStackUnderflowException ex) {
                Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
            }
            cs = top();
        }
    }

    /**
     * Same walk as circleHome, stopping at the ORIGIN of CLAY/SQUARE.
     */
    public void squareHome() {
        ClaySpace cs = top();
        while (!cs.location().equalsIgnoreCase("CLAY/SQUARE")
                | !cs.name().equals("ORIGIN")) {
            try {
                pop();
            } catch (ClaySpaceStackUnderflowException ex) {
                Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
            }
            cs = top();
        }
    }

    /**
     * Same walk as circleHome, stopping at the ORIGIN of CLAY/RECTANGLE.
     */
    public void rectangleHome() {
        ClaySpace cs = top();
        while (!cs.location().equalsIgnoreCase("CLAY/RECTANGLE")
                | !cs.name().equals("ORIGIN")) {
            try {
                pop();
            } catch (ClaySpaceStackUnderflowException ex) {
                Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
            }
            cs = top();
        }
    }

    /**
     * True if any space on the stack lists the term as a command reduction; an empty stack gives
     * false.
     */
    public boolean isClayCommandReduction(String term) {
        for (ClaySpace cs : stack) {
            if (cs.clayCommandReductionDictionary().member(term)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears all four flags, then sets only the flag of the first hit. In each space, top first,
     * it checks macros, then commands, then reductions, then command reductions. On a miss every
     * flag stays false, and callers then read the flag getters.
     */
    public boolean isClayDefinition(String command) {
        this.macroNT = false;
        this.commandNT = false;
        this.reductionNT = false;
        this.commandReductionNT = false;
        for (ClaySpace cs : stack) {
            if (cs.clayMacroDictionary().member(command)) {
                this.macroNT = true;
                return true;
            }
            if (cs.clayCommandDictionary().member(command)) {
                this.commandNT = true;
                return true;
            }
            if (cs.clayReductionDictionary().member(command)) {
                this.reductionNT = true;
                return true;
            }
            if (cs.clayCommandReductionDictionary().member(command)) {
                this.commandReductionNT = true;
                return true;
            }
        }
        return false;
    }

    /**
     * This check and the two after it each scan every space from top to bottom for one dictionary
     * type and return false on an empty stack.
     */
    public boolean isClayMacro(String term) {
        for (ClaySpace cs : stack) {
            if (cs.clayMacroDictionary().member(term)) {
                return true;
            }
        }
        return false;
    }

    public boolean isClayCommand(String term) {
        for (ClaySpace cs : stack) {
            if (cs.clayCommandDictionary().member(term)) {
                return true;
            }
        }
        return false;
    }

    public boolean isClayReduction(String red) {
        for (ClaySpace cs : stack) {
            if (cs.clayReductionDictionary().member(red)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the single directory user.dir/location when it is missing. Only a thrown exception,
     * such as a SecurityException from the file calls, appends a message and ends the program with
     * status -1.
     */
    private void verifyDirectory(ClaySpace cs) {
        String userDir = System.getProperty("user.dir");
        String dirname = userDir + "/" + cs.location();

        try {
            File d = new File(dirname);
            if (!d.exists()) {
                d.mkdir();
            }
        } catch (Exception e) {
            ta.append("### Directory trouble.");
            System.exit(-1);
        }
    }

    /**
     * Appends the top space's complete path name to the text area as one line.
     */
    private void reportLocation() {
        ta.append("~~~~~ You are at point " + top().completePathName() + '\n');
    }

    /**
     * The three root locations are refused. Otherwise a named space on top is saved and
     * dropped, and then the ORIGIN of the current location is popped as well, which returns to the
     * parent location's ORIGIN.
     */
    public void leave() {
        ClaySpace cs = top();

        // Each root is matched against the top's location ignoring case, so leaving is refused
        // from any space at a root location, whether named or ORIGIN.
        if (cs.location().equalsIgnoreCase("CLAY/CIRCLE") || cs.location().equalsIgnoreCase("CLAY/SQUARE") || cs.location().equalsIgnoreCase("CLAY/RECTANGLE")) {
            ta.append("### cannot leave the CLAY location\n");
        } else {
            try {
                if (!cs.name().equals("ORIGIN")) {
                    save();
                    pop();
                }
                // With any named top gone, this pop removes the current location's ORIGIN and
                // writes it to its file. For example, from CLAY/SQUARE/$PUZZLE it returns to the
                // ORIGIN of CLAY/SQUARE.
                pop();
            } catch (ClaySpaceStackUnderflowException ex) {
                Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Replaces any named top with the space read from the file of this name in the current
     * location. A missing file yields an empty space with that name, and parse errors go to the
     * caller.
     */
    public void load(String name)
            throws XMLScannerException, FileNotFoundException, ClaySpaceException, ClayMacroException, ClayCommandException, ClayReductionException, ClayCommandReductionException {
        try {
            // The outgoing named space is written twice, once by save and once inside pop.
            if (!top().name().equals("ORIGIN")) { // if only the origin stack "load" is vacuous 
                save();
                pop();
            }
            // The location is read after the pop, so it is the location of the ORIGIN now on top.
            String location = top().location();
            ClaySpace cs = loadClaySpace(name, location);
            push(cs);
        } catch (ClaySpaceStackUnderflowException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Pushes a space with empty dictionaries at the top's location without popping a current named
     * top, so both stay on the stack.
     */
    public void newClaySpace(String name) {
        ClaySpace cs = top();
        String location = cs.location();
        ClayMacroDictionary ncmd = new ClayMacroDictionary(ta);
        ClayCommandDictionary nccd = new ClayCommandDictionary(ta);
        ClayReductionDictionary ncrd = new ClayReductionDictionary(ta);
        ClayCommandReductionDictionary nccrd = new ClayCommandReductionDictionary(ta);
        ClaySpace ncs = new ClaySpace(name, location, ncmd, nccd, ncrd, nccrd);
        push(ncs);
    }

    /**
     * The space's own save runs before the space is placed at the head of the list.
     */
    public void push(ClaySpace cs) {
        cs.save();
        stack.addFirst(cs);
    }

    @Override
    public String toString() {
        String result = "";
        for (ClaySpace c : stack) {
            result += c.toString() + "\n";
        }
        return result;
    }

    /**
     * Writes the top space to user.dir/location/name, replacing any earlier file. If the directory
     * is missing, FileOutputStream throws FileNotFoundException, which is only printed. On an
     * empty stack, top throws NoSuchElementException.
     */
    public void save() {
        ClaySpace cs = top();
        String userDir = System.getProperty("user.dir");
        String dirname = userDir + "/" + cs.location();
        String filename = dirname + "/" + cs.name();
        try {
            File vf = new File(filename);
            FileOutputStream vfos = new FileOutputStream(vf);
            PrintStream ps = new PrintStream(vfos);
            writeClaySpaceAsXML(ps, cs);
            ps.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes every space to its own file, from top to bottom. ORIGINs at different locations go to
     * different files because the location is part of the path.
     */
    public void saveStack() {
        for (ClaySpace c : stack) {
            save(c);
        }
    }

    /**
     * Does the same writing as save() but for the given space. pop and saveStack use it.
     */
    public void save(ClaySpace cs) {

        String userDir = System.getProperty("user.dir");
        String dirname = userDir + "/" + cs.location();
        String filename = dirname + "/" + cs.name();
        try {
            File vf = new File(filename);
            FileOutputStream vfos = new FileOutputStream(vf);
            PrintStream ps = new PrintStream(vfos);
            writeClaySpaceAsXML(ps, cs);
            ps.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The current contents are first written under the old name, so the old file keeps them. A
     * named top is popped (saving it once more), renamed and pushed back. An ORIGIN top stays
     * below: a copy of it is read back from that file, renamed and pushed.
     */
    public void saveas(String csName)
            throws XMLScannerException, FileNotFoundException, ClaySpaceException, ClayMacroException, ClayCommandException, ClayReductionException, ClayCommandReductionException {
        this.save();
        ClaySpace cs = null;
        if (!top().name().equals("ORIGIN")) {
            try {
                // pop writes the named top once more under its old name before the rename.
                cs = pop();
            } catch (ClaySpaceStackUnderflowException ex) {
                Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // An ORIGIN top stays where it is. This reads back the file just written by the save
            // above, giving a separate space with the same definitions. For example,
            // saveas("mine") on the ORIGIN of CLAY/SQUARE leaves mine above that ORIGIN, both at
            // CLAY/SQUARE.
            cs = loadClaySpace("ORIGIN", top().location());
        }
        // From here on the space's file path is location/csName, so the next save or pop writes to
        // the new name.
        cs.setName(csName);
        this.push(cs);
    }

    public void unload() {
        try {
            // The name is compared exactly. Unloading a named top writes it twice, as in load, and
            // leaves the space below it on top.
            if (this.top().name().equals("ORIGIN")) {
                ta.append("### cannot unload the ORIGIN\n");
            } else {
                save();
                pop();
            }
        } catch (ClaySpaceStackUnderflowException ex) {
            Logger.getLogger(ClaySpaceStack.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private boolean empty() {
        return stack.size() == 0;
    }

    /**
     * Fresh dictionaries go into the shared fields before anything is read. A parse failure
     * therefore leaves those fields holding partly filled dictionaries that are not returned.
     */
    private ClaySpace loadClaySpace(String name, String location)
            throws XMLScannerException, FileNotFoundException, ClaySpaceException, ClayMacroException, ClayCommandException, ClayReductionException, ClayCommandReductionException {

        cmd = new ClayMacroDictionary(interpreter.ta());
        ccd = new ClayCommandDictionary(interpreter.ta());
        crd = new ClayReductionDictionary(interpreter.ta());
        ccrd = new ClayCommandReductionDictionary(interpreter.ta());

        String userDir = System.getProperty("user.dir");

        try {
            String fn = userDir + "/" + location;
            fn += "/" + name;
            File d = new File(fn);
            // A missing file is not an error. It returns a space with empty dictionaries, which is
            // how new locations and new names start. An exception from the existence check only
            // appends a message, and the method then goes on to open the scanner.
            if (!d.exists()) {
                return new ClaySpace(name, location, cmd, ccd, crd, ccrd);
            }
        } catch (Exception e) {
            ta.append("Big troble in loadClaySpace\n");
        }

        // The scanner receives the user directory, location and name as separate parts.
        XMLScanner xmlScanner = new XMLScanner(userDir, location, name);

        // Parsing fills cmd, ccd, crd and ccrd, which the returned space then holds.
        parseClaySpace(xmlScanner);

        return new ClaySpace(name, location, cmd, ccd, crd, ccrd);
    }

    /**
     * Expects the clayspace start tag, then optional sections in a fixed order (macros, commands,
     * reductions, command reductions), then the clayspace end tag. Each section parser leaves the
     * scanner on the token after its closing tag, so the later checks read currentToken instead of
     * advancing. For example, a file with only a claycommands section skips the macro check,
     * parses the commands, skips both reduction checks and meets the clayspace end.
     */
    private void parseClaySpace(XMLScanner scanner1)
            throws XMLScannerException, ClaySpaceException, ClayCommandException, ClayMacroException, ClayReductionException, ClayCommandReductionException {
        XMLToken token;

        token = scanner1.nextToken();
        if (!token.begin("clayspace")) {
            ta.append("BEGIN clayspace EXPECTED\n");
            throw new ClaySpaceException("### BEGIN clayspace EXPECTED in parseClaySpace");
        }

        // The scanner advances only once, past the clayspace start tag. From here on the section
        // checks look at the current token.
        token = scanner1.nextToken();
        if (token.begin("claymacros")) {
            this.parseClayMacros(scanner1);
        }

        token = scanner1.currentToken();
        if (token.begin("claycommands")) {
            this.parseClayCommands(scanner1);
        }

        token = scanner1.currentToken();
        if (token.begin("clayreductions")) {
            this.parseClayReductions(scanner1);
        }

        token = scanner1.currentToken();
        if (token.begin("claycommandreductions")) {
            this.parseClayCommandReductions(scanner1);
        }

        token = scanner1.currentToken();

        // Any other token is rejected here. For example, a claymacros section placed after
        // claycommands reaches this check and throws.
        if (!token.end("clayspace")) {
            ta.append("END clayspace EXPECTED\n");
            throw new ClaySpaceException("### END clayspace EXPECTED in parseClaySpace");
        }
    }

    /**
     * Entered with the claycommands start tag as the current token. After the item loop, the
     * current token must be the closing tag. That tag is consumed, so the caller sees whatever
     * follows the section.
     */
    private void parseClayCommands(XMLScanner scanner1)
            throws XMLScannerException, ClayCommandException {
        XMLToken token = scanner1.currentToken();

        if (!token.begin("claycommands")) {
            ta.append("BEGIN claycommands EXPECTED\n");
            throw new ClayCommandException("### BEGIN claycommands EXPECTED in parseClayCommands");
        }

        token = scanner1.nextToken();

        parseCommandItems(scanner1);
        token = scanner1.currentToken();

        if (!token.end("claycommands")) {
            ta.append("END claycommands EXPECTED\n");
            throw new ClayCommandException("### END claycommands EXPECTED in parseClayCommands");
        }
        token = scanner1.nextToken();
    } // end parseClayCommands

    /**
     * Follows the same pattern as parseClayCommands, for the claymacros section and its macro
     * items.
     */
    private void parseClayMacros(XMLScanner scanner1)
            throws XMLScannerException, ClayMacroException {
        XMLToken token = scanner1.currentToken();

        if (!token.begin("claymacros")) {
            ta.append("BEGIN claymacros EXPECTED\n");
            throw new ClayMacroException("### BEGIN claymacros EXPECTED in parseJeopardyBank");
        }

        token = scanner1.nextToken();

        parseMacroItems(scanner1);
        token = scanner1.currentToken();

        if (!token.end("claymacros")) {
            ta.append("END claymacros EXPECTED\n");
            throw new ClayMacroException("### END claymacros EXPECTED in parseJeopardyBank");
        }
        token = scanner1.nextToken();
    } // end parseClayMacros

    /**
     * Follows the same pattern, for the clayreductions section.
     */
    private void parseClayReductions(XMLScanner scanner1)
            throws XMLScannerException, ClayReductionException {
        XMLToken token = scanner1.currentToken();

        if (!token.begin("clayreductions")) {
            ta.append("BEGIN clayreductions EXPECTED\n");
            throw new ClayReductionException("### BEGIN clayreductions EXPECTED in parseClayReductions");
        }

        token = scanner1.nextToken();

        parseReductionItems(scanner1);
        token = scanner1.currentToken();

        if (!token.end("clayreductions")) {
            ta.append("END clayreductions EXPECTED\n");
            throw new ClayReductionException("### END clayreductions EXPECTED in parseClayReductions");
        }
        token = scanner1.nextToken();
    } // end parseClayReductions

    /**
     * Follows the same pattern, for the claycommandreductions section.
     */
    private void parseClayCommandReductions(XMLScanner scanner1)
            throws XMLScannerException, ClayCommandReductionException {
        XMLToken token = scanner1.currentToken();

        if (!token.begin("claycommandreductions")) {
            ta.append("BEGIN claycommandreductions EXPECTED\n");
            throw new ClayCommandReductionException("### BEGIN claycommandreductions EXPECTED in parseClayCommandReductions");
        }

        token = scanner1.nextToken();

        parseCommandReductionItems(scanner1);
        token = scanner1.currentToken();

        if (!token.end("claycommandreductions")) {
            ta.append("END claycommandreductions EXPECTED\n");
            throw new ClayCommandReductionException("### END claycommandreductions EXPECTED in parseClayCommandReductions");
        }
        token = scanner1.nextToken();
    } // end parseClayCommandReductions

    /**
     * Entered with a macro start tag current. It reads seven tokens in order: symbol start, text,
     * symbol end, expansion start, text, expansion end, macro end. Any tag mismatch throws. It
     * finally advances past the macro end, so parseMacroItems sees the next item's start tag.
     */
    private void parseMacroItem(XMLScanner scanner1)
            throws XMLScannerException, ClayMacroException {
        String symbol;
        String expansion;

        XMLToken token = scanner1.nextToken();

        if (!token.begin("symbol")) {
            throw new ClayMacroException("### BEGIN symbol EXPECTED in parseMacroItem");
        }
        token = scanner1.nextToken();

        // The token after the symbol start tag is taken as the text without checking its kind. The
        // same holds for the expansion text below.
        symbol = token.text();

        token = scanner1.nextToken();

        if (!token.end("symbol")) {
            throw new ClayMacroException("### END symbol EXPECTED in parseMacroItem");
        }

        token = scanner1.nextToken();

        if (!token.begin("expansion")) {
            throw new ClayMacroException("### BEGIN expansion EXPECTED in parseMacroItem");
        }
        token = scanner1.nextToken();

        expansion = token.text();

        token = scanner1.nextToken();

        if (!token.end("expansion")) {
            throw new ClayMacroException("### END expansion EXPECTED in parseMacroItem");
        }

        token = scanner1.nextToken();

        if (!token.end("macro")) {
            System.out.println("END macro EXPECTED\n");
            throw new ClayMacroException("### END macro EXPECTED in parseMacroItem");
        }

        // store symbol and expansion in the cmd 
        cmd.add(new ClayMacroDefinition(symbol, expansion));

        token = scanner1.nextToken();
    }

    /**
     * Uses the same seven-token layout as parseMacroItem, with group in place of expansion, and
     * stores the definition in the command dictionary being loaded.
     */
    private void parseCommandItem(XMLScanner scanner1)
            throws XMLScannerException, ClayCommandException {
        String symbol;
        String group;

        XMLToken token = scanner1.nextToken();

        if (!token.begin("symbol")) {
            throw new ClayCommandException("### BEGIN symbol EXPECTED in parseCommandItem");
        }
        token = scanner1.nextToken();

        symbol = token.text();

        token = scanner1.nextToken();

        if (!token.end("symbol")) {
            throw new ClayCommandException("### END symbol EXPECTED in parseCommandItem");
        }

        token = scanner1.nextToken();

        if (!token.begin("group")) {
            throw new ClayCommandException("### BEGIN group EXPECTED in parseCommandItem");
        }
        token = scanner1.nextToken();

        group = token.text();

        token = scanner1.nextToken();

        if (!token.end("group")) {
            throw new ClayCommandException("### END group EXPECTED in parseCommandItem");
        }

        token = scanner1.nextToken();

        if (!token.end("command")) {
            System.out.println("END command EXPECTED\n");
            throw new ClayCommandException("### END command EXPECTED in parseCommandItem");
        }

        // store symbol and group in the ccd 
        ccd.add(new ClayCommandDefinition(symbol, group));

        token = scanner1.nextToken();
    }

    /**
     * Uses the same seven-token layout, with residue in place of expansion.
     * writeClayReductionsAsXML writes this value back inside residue tags.
     */
    private void parseReductionItem(XMLScanner scanner1)
            throws XMLScannerException, ClayReductionException {
        String symbol;
        String residue;

        XMLToken token = scanner1.nextToken();

        if (!token.begin("symbol")) {
            throw new ClayReductionException("### BEGIN symbol EXPECTED in parseReductionItem");
        }
        token = scanner1.nextToken();

        symbol = token.text();

        token = scanner1.nextToken();

        if (!token.end("symbol")) {
            throw new ClayReductionException("### END symbol EXPECTED in parseReductionItem");
        }

        token = scanner1.nextToken();

        if (!token.begin("residue")) {
            throw new ClayReductionException("### BEGIN residue EXPECTED in parseReductionItem");
        }
        token = scanner1.nextToken();

        residue = token.text();

        token = scanner1.nextToken();

        if (!token.end("residue")) {
            throw new ClayReductionException("### END residue EXPECTED in parseReductionItem");
        }

        token = scanner1.nextToken();

        if (!token.end("reduction")) {
            System.out.println("END reduction EXPECTED\n");
            throw new ClayReductionException("### END reduction EXPECTED in parseReductionItem");
        }

        // store symbol and residue in the crd 
        crd.add(new ClayReductionDefinition(symbol, residue));

        token = scanner1.nextToken();
    }

    /**
     * Uses the same seven-token layout, with groupresidue in place of expansion, and stores the
     * result in the command reduction dictionary being loaded.
     */
    private void parseCommandReductionItem(XMLScanner scanner1)
            throws XMLScannerException, ClayCommandReductionException {
        String symbol;
        String groupReduction;

        XMLToken token = scanner1.nextToken();

        if (!token.begin("symbol")) {
            throw new ClayCommandReductionException("### BEGIN symbol EXPECTED in parseReductionItem");
        }
        token = scanner1.nextToken();

        symbol = token.text();

        token = scanner1.nextToken();

        if (!token.end("symbol")) {
            throw new ClayCommandReductionException("### END symbol EXPECTED in parseCommandReductionItem");
        }

        token = scanner1.nextToken();

        if (!token.begin("groupresidue")) {
            throw new ClayCommandReductionException("### BEGIN groupresidue EXPECTED in parseCommandReductionItem");
        }
        token = scanner1.nextToken();

        groupReduction = token.text();

        token = scanner1.nextToken();

        if (!token.end("groupresidue")) {
            throw new ClayCommandReductionException("### END groupresidue EXPECTED in parseCommandReductionItem");
        }

        token = scanner1.nextToken();

        if (!token.end("commandreduction")) {
            System.out.println("END commandreduction EXPECTED\n");
            throw new ClayCommandReductionException("### END commandreduction EXPECTED in parseCommandReductionItem");
        }

        // store symbol and grouped residue in the ccrd 
        ccrd.add(new ClayCommandReductionDefinition(symbol, groupReduction));

        token = scanner1.nextToken();
    } // end parseCommandReductionItem

    /**
     * Parses macro items while the current token is a macro start tag; each call leaves the
     * following token current. Zero items are accepted. A macro end tag right after the last item
     * is skipped. Any other token is left for parseClayMacros to check as the section end.
     */
    private void parseMacroItems(XMLScanner scanner1)
            throws XMLScannerException, ClayMacroException {
        XMLToken token = scanner1.currentToken();

        while (token.begin("macro")) {
            parseMacroItem(scanner1);
            token = scanner1.currentToken();
        }

        if (token.end("macro")) {
            token = scanner1.nextToken();
        } else {
            token = scanner1.currentToken();
        }
    } // end parseMacroItems

    /**
     * Runs the same loop as parseMacroItems, over command items.
     */
    private void parseCommandItems(XMLScanner scanner1)
            throws XMLScannerException, ClayCommandException {
        XMLToken token = scanner1.currentToken();

        while (token.begin("command")) {
            parseCommandItem(scanner1);
            token = scanner1.currentToken();
        }
        if (token.end("command")) {
            token = scanner1.nextToken();
        } else {
            token = scanner1.currentToken();
        }
    } // end parseCommandItems

    /**
     * Runs the same loop as parseMacroItems, over reduction items.
     */
    private void parseReductionItems(XMLScanner scanner1)
            throws XMLScannerException, ClayReductionException {
        XMLToken token = scanner1.currentToken();

        while (token.begin("reduction")) {
            parseReductionItem(scanner1);
            token = scanner1.currentToken();
        }

        if (token.end("reduction")) {
            token = scanner1.nextToken();
        } else {
            token = scanner1.currentToken();
        }
    } // end parseReductionItems

    /**
     * Runs the same loop as parseMacroItems, over command reduction items.
     */
    private void parseCommandReductionItems(XMLScanner scanner1)
            throws XMLScannerException, ClayCommandReductionException {
        XMLToken token = scanner1.currentToken();

        while (token.begin("commandreduction")) {
            parseCommandReductionItem(scanner1);
            token = scanner1.currentToken();
        }

        if (token.end("commandreduction")) {
            token = scanner1.nextToken();
        } else {
            token = scanner1.currentToken();
        }
    } // end parseCommandReductionItems

    /**
     * Every pop writes the removed space to its file, so leave, unload, home and the other moves
     * keep what they drop. An empty stack throws the underflow exception instead.
     */
    private ClaySpace pop()
            throws ClaySpaceStackUnderflowException {
        if (stack.size() > 0) {
            ClaySpace cs = stack.removeFirst();
            save(cs);
            return cs;
        } else {
            throw new ClaySpaceStackUnderflowException("### clay space stack underflow");
        }
    }

    /**
     * On an empty stack, LinkedList.getFirst throws NoSuchElementException.
     */
    public ClaySpace top() {
        return stack.getFirst();
    }

    public String completePathName() {
        return top().completePathName();
    }

    /**
     * Entries are written in the TreeMap's key order, so the output is sorted by key. Each symbol
     * and group is trimmed and escaped by xmlEncode, then written with one space after the opening
     * tag and four spaces before the closing tag.
     */
    private void writeClayCommandsAsXML(PrintStream ps, ClaySpace cs) {
        ps.println("   <claycommands>");
        TreeMap<String, ClayCommandDefinition> definitions = cs.clayCommandDictionary().definitions();
        Set<String> s = definitions.keySet();

        for (String x : s) {
            ClayCommandDefinition def = definitions.get(x);

            ps.print("      <command>\n");

            ps.print("         <symbol> ");
            String z = xmlEncode(def.symbol().trim());
            ps.print(z);
            ps.print("    </symbol>\n");

            ps.print("         <group> ");
            z = xmlEncode(def.group().trim());
            ps.print(z);
            ps.print("    </group>\n");

            ps.print("      </command>\n");
        }
        ps.println("   </claycommands>");
    }

    /**
     * Uses the same layout for reductions. The reduction value goes inside residue tags, matching
     * what parseReductionItem expects.
     */
    private void writeClayReductionsAsXML(PrintStream ps, ClaySpace cs) {
        ps.println("   <clayreductions>");
        TreeMap<String, ClayReductionDefinition> definitions = cs.clayReductionDictionary().definitions();
        Set<String> s = definitions.keySet();

        for (String x : s) {
            ClayReductionDefinition def = definitions.get(x);

            ps.print("      <reduction>\n");

            ps.print("         <symbol> ");
            String z = xmlEncode(def.symbol().trim());
            ps.print(z);
            ps.print("    </symbol>\n");

            ps.print("         <residue> ");
            z = xmlEncode(def.reduction().trim());
            ps.print(z);
            ps.print("    </residue>\n");

            ps.print("      </reduction>\n");
        }
        ps.println("   </clayreductions>");
    }

    /**
     * Uses the same layout for command reductions. The groupreduction value goes inside
     * groupresidue tags, matching parseCommandReductionItem.
     */
    private void writeClayCommandReductionsAsXML(PrintStream ps, ClaySpace cs) {
        ps.println("   <claycommandreductions>");
        TreeMap<String, ClayCommandReductionDefinition> definitions = cs.clayCommandReductionDictionary().definitions();
        Set<String> s = definitions.keySet();

        for (String x : s) {
            ClayCommandReductionDefinition def = definitions.get(x);

            ps.print("      <commandreduction>\n");

            ps.print("         <symbol> ");
            String z = xmlEncode(def.symbol().trim());
            ps.print(z);
            ps.print("    </symbol>\n");

            ps.print("         <groupresidue> ");
            z = xmlEncode(def.groupreduction().trim());
            ps.print(z);
            ps.print("    </groupresidue>\n");

            ps.print("      </commandreduction>\n");
        }
        ps.println("   </claycommandreductions>");
    }

    /**
     * The sections are written in the order parseClaySpace requires. All four are written even
     * when empty, and the item loops accept an empty section as zero items.
     */
    private void writeClaySpaceAsXML(PrintStream ps, ClaySpace cs) {
        ps.println("<clayspace>");
        writeClayMacrosAsXML(ps, cs);
        writeClayCommandsAsXML(ps, cs);
        writeClayReductionsAsXML(ps, cs);
        writeClayCommandReductionsAsXML(ps, cs);
        ps.println("</clayspace>");
    }

    /**
     * Uses the same layout for macros. The expansion goes inside expansion tags, which
     * parseMacroItem reads.
     */
    private void writeClayMacrosAsXML(PrintStream ps, ClaySpace cs) {
        ps.println("   <claymacros>");
        TreeMap<String, ClayMacroDefinition> definitions = cs.clayMacroDictionary().definitions();
        Set<String> s = definitions.keySet();

        for (String x : s) {
            ClayMacroDefinition def = definitions.get(x);

            ps.print("      <macro>\n");

            ps.print("         <symbol> ");
            String z = xmlEncode(def.symbol().trim());
            ps.print(z);
            ps.print("    </symbol>\n");

            ps.print("         <expansion> ");
            z = xmlEncode(def.expansion().trim());
            ps.print(z);
            ps.print("    </expansion>\n");

            ps.print("      </macro>\n");
        }
        ps.println("   </claymacros>");
    }

    private String xmlEncode(String sl) {
        /* entities in clay commands are problematic.  The characters < and
         > cannot be in XML because there is no legal use of them.
         However the > is used in comparisons, and we don't
         carefully distinguish the use of that symbol from inside an XML context
         from outside an XML context. Any time we find a >
         we replace it with &> (and likewise < with &<).  We
         thus use the occurrence of a & in the stream input by the user as
         the escape character.  So if they want a > in their clay symbol name, they
         need to enter &> instead.  Runs of whitespace are collapsed to
         single spaces.
         */
        String result = "";
        // StringTokenizer's default delimiters split on spaces, tabs, newlines, carriage returns
        // and form feeds. For example, "x  >=\n<y" becomes "x &>= &<y". Empty or all-whitespace
        // input gives an empty string.
        StringTokenizer tokenizer = new StringTokenizer(sl);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // The ">" and "<" patterns have no regex meaning and match literally. The order of the
            // two replacements does not matter, because "&>" contains no "<".
            token = token.replaceAll(">", "&>");
            token = token.replaceAll("<", "&<");
            result += token + " ";
        }
        return result.trim();
    }

    // accelerators.  This method should do nothing but call existing methods
    // whereby it automates what the user might do slowly anyway.
    public void establishClayProblem(String clayProblem,
            String clayType,
            String clayLevel,
            String clayProblemInstance) {
        // The top is saved and the stack is popped back to the painter's root ORIGIN, so the path
        // below is always built from the root.
        this.save();
        this.home();
        // Each level is entered only for a recognised value, compared ignoring case. An
        // unrecognised value skips that level, but later levels are still entered. For example,
        // ("PUZZLE", "OTHER", "LEVELONE", "PROBLEM2") ends at root/$PUZZLE/LEVEL1/PROBLEM2.
        if (clayProblem.equalsIgnoreCase("PUZZLE")) {
            this.enter("$PUZZLE");
        } else if (clayProblem.equalsIgnoreCase("PATTERN")) {
            this.enter("$PATTERN");
        }
        if (clayType.equalsIgnoreCase("SURFACE")) {
            this.enter("SURFACE");
        } else if (clayType.equalsIgnoreCase("GROUPING")) {
            this.enter("GROUPING");
        } else if (clayType.equalsIgnoreCase("REDUCTION")) {
            this.enter("REDUCTION");
        }
        // LEVELONE and LEVELTWO map to the directory names LEVEL1 and LEVEL2.
        if (clayLevel.equalsIgnoreCase("LEVELONE")) {
            this.enter("LEVEL1");
        } else if (clayLevel.equalsIgnoreCase("LEVELTWO")) {
            this.enter("LEVEL2");
        }
        if (clayProblemInstance.equalsIgnoreCase("PROBLEM1")) {
            this.enter("PROBLEM1");
        } else if (clayProblemInstance.equalsIgnoreCase("PROBLEM2")) {
            this.enter("PROBLEM2");
        }
    }
} // end ClaySpaceStack
