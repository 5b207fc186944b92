/*
 * Applies a chain of colon-separated transformations to a named definition, PLAY or REST, and on
 * execute runs the result against a Note. The first part is the base. transform1 takes each later
 * part with the running name, reads that name's body or pcode from the interpreter, rewrites it as
 * a token string, registers it under a fresh symbol, and returns that symbol for the next step.
 * generateSymbolicDefinition picks the macro (>>) or command (=) form from the base's kind. The
 * helpers treat pcode as space-separated tokens: they swap paired operators, cancel adjacent pairs
 * and find PLAY and REST events by their space-padded position.
 */
package interpreter;

import java.util.Stack;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import note.Note;
import note.Scale;

import utilities.Converters;

/**
 * Holds one expression and the interpreter whose definitions, symbol generator and text area it
 * reads and writes. expand must run before expansion returns anything but null.
 */
public class Transformation {

    /**
     * The base name comes first, then the transformation codes, all joined by colons, e.g.
     * BASE:L:RET.
     */
    private String expression;
    private Interpreter interpreter;
    /**
     * Name of the last symbol produced by expand; it stays null until expand completes.
     */
    private String expansion;
    /**
     * Base part of the most recently expanded expression.
     */
    private String command;

    public Transformation(String expression, Interpreter interpreter) {
        this.expression = expression;
        this.interpreter = interpreter;
    }

    /**
     * Threads the name through each transformation from left to right, so for A:L:S the S step
     * rewrites the symbol made by the L step, not A. If separate yields only the base, the loop
     * does not run and the expansion is the base name itself. Every step defines new symbols in
     * the interpreter, so repeated calls keep adding definitions.
     */
    public void expand(Note n) throws Exception {
        //this could cause a deep recursion? if the macro used is itself recursive?
        interpreter.ta().append("expand() in Transformation: expression = " + expression + "\n");
        String[] s = Converters.separate(expression, ":");                           //s[0] is the base expression, the others are TRs
        command = s[0];
        String current = s[0];
        for (int x = 1; x < s.length; x++) {
            current = transform1(current, s[x], n);
        }
        interpreter.ta().append("expand() in Transformation: current = " + current + "\n");
        expansion = current;
    }

    public String expansion() {
        return expansion;
    }

    /**
     * Returns a fresh symbol whose definition is defname rewritten by one transformation code.
     * PLAY and REST serve as their own body; any other name must have a definition on the clay
     * space stack. The wrapper codes and instrument names define two symbols, one copying the base
     * and one referring to that copy. The remaining codes rewrite the pcode and fall through to
     * the single definition at the end.
     */
    private String transform1(String defname, String singleTransformation, Note n) throws Exception {
        String result = "?";
        String current;
        if (defname.equals("PLAY")) {
            current = "PLAY";
        } else if (defname.equals("REST")) {
            current = "REST";
        } else {
            current = bodyOf(defname);
        }
        // Wraps the whole base between an operator and its partner. For X2 on base A, the first
        // fresh symbol copies A's body and the returned symbol's body is X2, that symbol, then S2.
        // The X2 to S7, RP and LP branches all follow this pattern.
        if (singleTransformation.equals("X2")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "X2 " + innersymbol + " S2";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        if (singleTransformation.equals("S2")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "S2 " + innersymbol + " X2";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        if (singleTransformation.equals("X3")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "X3 " + innersymbol + " S3";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        if (singleTransformation.equals("S3")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "S3 " + innersymbol + " X3";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        if (singleTransformation.equals("X5")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "X5 " + innersymbol + " S5";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        if (singleTransformation.equals("S5")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "S5 " + innersymbol + " X5";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        if (singleTransformation.equals("X7")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "X7 " + innersymbol + " S7";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        if (singleTransformation.equals("S7")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "S7 " + innersymbol + " X7";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        if (singleTransformation.equals("RP")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "RP " + innersymbol + " LP";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        if (singleTransformation.equals("LP")) {
            String innersymbol = generateSymbolicDefinition(defname, current);
            result = "LP " + innersymbol + " RP";                   //is this assumption valid in general?
            return generateSymbolicDefinition(innersymbol, result);
        }
        // The instrument name is prefixed to the base body inside the inner symbol, and the outer
        // body places that symbol between PUSHTIMBRE and POPTIMBRE.
        if (isInstrumentName(singleTransformation)) {
            String newbody = singleTransformation + " " + current;
            String innersymbol = generateSymbolicDefinition(defname, current, newbody);
            result = "PUSHTIMBRE " + innersymbol + " POPTIMBRE";                //for the time being, use this definition
            return generateSymbolicDefinition(innersymbol, result);
        }
        // L, S and D act only on the last PLAY or REST event. A bare PLAY or REST is wrapped
        // directly. Otherwise the base pcode is fetched and replaceLastPREvent puts the event in
        // place of * in the pattern, so with pcode RP PLAY PLAY, L gives RP PLAY X2 PLAY S2.
        if (singleTransformation.equals("L")) {
            if (current.equals("PLAY")) {
                result = "X2 PLAY S2";
            } else if (current.equals("REST")) {
                result = "X2 REST S2";
            } else {
                interpreter.ta().append("L defname = " + defname + "\n");
                String pcode = interpreter.pcode(defname);
                interpreter.ta().append("pcode = " + pcode + "\n");
                result = replaceLastPREvent(pcode, "X2 * S2");
            }
        } else if (singleTransformation.equals("S")) {
            if (current.equals("PLAY")) {
                result = "S2 PLAY X2";
            } else if (current.equals("REST")) {
                result = "S2 REST X2";
            } else {
                String pcode = interpreter.pcode(defname);
                result = replaceLastPREvent(pcode, "S2 * X2");
            }
        } else if (singleTransformation.equals("D")) {
            if (current.equals("PLAY")) {
                result = "X3 S2 PLAY X2 S3";
            } else if (current.equals("REST")) {
                result = "X3 S2 REST X2 S3";
            } else {
                String pcode = interpreter.pcode(defname);
                result = replaceLastPREvent(pcode, "X3 S2 * X2 S3");
            }
        } else if (singleTransformation.equals("DURATION")) {
            String pcode = interpreter.pcode(defname, n);
            result = duration_shadow(pcode);
            result = "nofix " + result;
        } else if (singleTransformation.equals("PITCH")) {
            String pcode = interpreter.pcode(defname, n);
            result = pitch_shadow(pcode);
            result = "nofix " + result;
        } else if (singleTransformation.equals("INV")) {
            String pcode = interpreter.pcode(defname, n);
            result = invert(pcode);
            result = "nofix " + result;
        } else if (singleTransformation.equals("RET")) {
            String pcode = interpreter.pcode(defname, n);
            String retro = retrograde(pcode);
            result = fixAlphabetics(retro);
            result = "nofix " + result;
        } else if (singleTransformation.equals("DROP")) {
            String pcode = interpreter.pcode(defname, n);
            pcode = "nofix " + pcode;
            String[] ivpcode = generateIVPcode(pcode, n);
            result = drop(ivpcode, 1);
        } else {
            throw new Exception("### unrecognizable transformation");
        }
        // The rewritten pcode is registered with the kind chosen from the original base name and
        // its body, not from any symbol made above.
        return generateSymbolicDefinition(defname, current, result);
    }

    /**
     * Defines a fresh symbol with current as its body and returns it. A bare PLAY or REST, or a
     * base known as a clay macro, becomes a >> macro definition. A clay command base becomes an =
     * command definition, and command is checked before macro. Any other base, such as an
     * undefined name, throws.
     */
    private String generateSymbolicDefinition(String defname, String current) throws Exception {
        String symbol;
        if (current.equals("PLAY") | current.equals("REST")) {
            symbol = interpreter.symgen.next();
            String newdef = symbol + " >> " + current;
            interpreter.interpretClayMacroDefinition(newdef);
        } else if (interpreter.claySpaceStack.isClayCommand(defname)) {
            symbol = interpreter.symgen.next();
            String newdef = symbol + " = " + current;
            interpreter.interpretClayCommandDefinition(newdef);
        } else if (interpreter.claySpaceStack.isClayMacro(defname)) {
            symbol = interpreter.symgen.next();
            String newdef = symbol + " >> " + current;
            interpreter.interpretClayMacroDefinition(newdef);
        } else {
            throw new Exception("### other transformation bases not yet implemented");
        }
        return symbol;
    }

    /**
     * Makes the same choice of definition kind as the two-argument form, decided from defname and
     * current, but the new symbol's body is result, so a rewritten body takes the kind of its
     * source.
     */
    private String generateSymbolicDefinition(String defname, String current, String result) throws Exception {
        String symbol;
        if (current.equals("PLAY") | current.equals("REST")) {
            symbol = interpreter.symgen.next();
            String newdef = symbol + " >> " + result;
            interpreter.interpretClayMacroDefinition(newdef);
        } else if (interpreter.claySpaceStack.isClayCommand(defname)) {
            symbol = interpreter.symgen.next();
            String newdef = symbol + " = " + result;
            interpreter.interpretClayCommandDefinition(newdef);
        } else if (interpreter.claySpaceStack.isClayMacro(defname)) {
            symbol = interpreter.symgen.next();
            String newdef = symbol + " >> " + result;
            interpreter.interpretClayMacroDefinition(newdef);
        } else {
            throw new Exception("### other transformation bases not yet implemented");
        }
        return symbol;
    }

    /**
     * Keeps only tokens outside the pitch, amplitude and timbre lists, so duration operators,
     * events and unlisted tokens stay; e.g. RP X2 PLAY INCVOL REST gives X2 PLAY REST. Matching
     * ignores case and the result is trimmed.
     */
    private String duration_shadow(String pcode) {
        String result = "";
        StringTokenizer st = new StringTokenizer(pcode);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (is_pitch_related(token)) {
                result = result + "";
            } else if (is_amplitude_related(token)) {
                result = result + "";
            } else if (is_timbre_related(token)) {
                result = result + "";
            } else {
                result = result + token + " ";
            }
        }
        return result.trim();
    }

    /**
     * Mirror of duration_shadow that drops duration, amplitude and timbre tokens; e.g. RP X2 PLAY
     * S2 LP gives RP PLAY LP.
     */
    private String pitch_shadow(String pcode) {
        String result = "";
        StringTokenizer st = new StringTokenizer(pcode);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (is_duration_related(token)) {
                result = result + "";
            } else if (is_amplitude_related(token)) {
                result = result + "";
            } else if (is_timbre_related(token)) {
                result = result + "";
            } else {
                result = result + token + " ";
            }
        }
        return result.trim();
    }

    /**
     * Swaps RP and LP without reordering, matching either case but always writing upper case; e.g.
     * RP PLAY lp PLAY gives LP PLAY RP PLAY. The result keeps a trailing space.
     */
    private String invert(String pcode) {
        String result = "";
        StringTokenizer st = new StringTokenizer(pcode);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equalsIgnoreCase("RP")) {
                result = result + "LP ";
            } else if (token.equalsIgnoreCase("LP")) {
                result = result + "RP ";
            } else {
                result = result + token + " ";
            }
        }
        return result;
    }

    /**
     * Reverses the tokens first, then swaps each exact upper-case operator with its partner; e.g.
     * X2 PLAY RP REST becomes REST RP PLAY X2 and then REST LP PLAY S2. Lower-case operators pass
     * through unchanged here, unlike in invert.
     */
    private String retrograde(String pcode) {
        String rpcode = reversePcode(pcode);
        String result = "";
        StringTokenizer st = new StringTokenizer(rpcode);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equals("RP")) {
                result = result + "LP ";
            } else if (token.equals("LP")) {
                result = result + "RP ";
            } else if (token.equals("X2")) {
                result = result + "S2 ";
            } else if (token.equals("X3")) {
                result = result + "S3 ";
            } else if (token.equals("X5")) {
                result = result + "S5 ";
            } else if (token.equals("X7")) {
                result = result + "S7 ";
            } else if (token.equals("XD")) {
                result = result + "SD ";
            } else if (token.equals("S2")) {
                result = result + "X2 ";
            } else if (token.equals("S3")) {
                result = result + "X3 ";
            } else if (token.equals("S5")) {
                result = result + "X5 ";
            } else if (token.equals("S7")) {
                result = result + "X7 ";
            } else if (token.equals("SD")) {
                result = result + "XD ";
            } else {
                result = result + token + " ";
            }
        }
        return result;
    }

    /**
     * Builds the reversed string by prepending each token, so A B C gives C B A with a trailing
     * space; an empty input gives an empty string.
     */
    public String reversePcode(String code) {
        String result = "";
        StringTokenizer xt = new StringTokenizer(code);
        while (xt.hasMoreTokens()) {
            String token = xt.nextToken();
            result = token + " " + result;
        }
        return result;
    }

    /**
     * If expand throws, the error is written out and nothing is interpreted.
     */
    void execute(Note n) {
        // An expansion failure ends here once its message is appended to the text area; on success
        // the final symbol name is interpreted as the command list.
        try {
            expand(n);
        } catch (Exception ex) {
            interpreter.ta().append(ex.toString());
            return;
        }
        try {
            interpreter.interpretCommandList(expansion, n);
        } catch (FatalInterpretationException ex) {
            // A fatal interpretation error is logged and not rethrown, so the caller of execute
            // sees no failure.
            Logger.getLogger(Transformation.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Replaces the last PLAY or REST token of pcode with nu, after the * in nu is set to that
     * event's kind. Padding with spaces lets the first and last tokens be found as whole words by
     * their six-character space-bordered form. With neither event present it throws; otherwise the
     * later position wins.
     */
    private String replaceLastPREvent(String pcode, String nu) throws Exception {
        pcode = " " + pcode + " ";
        int xp = positionOfTheLast(" PLAY ", pcode);
        interpreter.ta().append("xp=" + xp + "\n");
        int yp = positionOfTheLast(" REST ", pcode);

        String kind = "*";
        boolean condition = (xp == -1) & (yp == -1);

        if (condition) {
            throw new Exception("### no last play or rest event for transformation!");
        }

        int lastPREventPosition;

        if (xp == -1) {                                        //PLAY not found
            lastPREventPosition = yp;
            kind = "REST";
        } else if (yp == -1) {
            lastPREventPosition = xp;
            kind = "PLAY";
        } else if (xp > yp) {
            kind = "PLAY";
            lastPREventPosition = xp;
        } else                                       //case xp < yp
        {
            kind = "REST";
            lastPREventPosition = yp;
        }

        int x = lastPREventPosition;

        interpreter.ta().append("x=" + x + "\n");

        kind = " " + kind + " ";
        // nu needs * with a space on each side, as in X2 * S2; otherwise nothing is substituted
        // and the event is replaced by nu as given.
        nu = nu.replace(" * ", kind);

        interpreter.ta().append("nu=" + nu + "\n");
        interpreter.ta().append("x=" + x + "\n");


        String result = "?";

        // Trace for RP PLAY PLAY, padded to length 14: the last PLAY's space is at 8, first is the
        // nine characters through that space, and third starts at 14 and is empty. The trimmed
        // result is RP PLAY X2 PLAY S2.
        String first = pcode.substring(0, x + 1);              //including the first space

        interpreter.ta().append("first  = " + first + "\n");



        String second = nu + " ";

        interpreter.ta().append("second  = " + second + "\n");



        String third = pcode.substring(x + 6);

        interpreter.ta().append("third  = " + third + "\n");


        result = first + second + third;

        interpreter.ta().append("resultresult  = " + result + "\n");

        result = result.trim();

        return result;
    }


    /**
     * Counterpart of replaceLastPREvent that selects the earliest PLAY or REST through indexOf and
     * throws when neither occurs.
     */
    private String replaceFirstPREvent(String pcode, String nu) throws Exception {
        pcode = " " + pcode + " ";
        int xp = positionOfTheFirst(" PLAY ", pcode);
        int yp = positionOfTheFirst(" REST ", pcode);

        String kind = "*";
        boolean condition = (xp == -1) & (yp == -1);
        if (condition) {
            throw new Exception("### no first play or rest event for transformation!");
        }
        int firstPREventPosition;
        if (xp == -1) {                                        //PLAY not found
            firstPREventPosition = yp;
            kind = "REST";
        } else if (yp == -1) {
            firstPREventPosition = xp;
            kind = "PLAY";
        } else if (xp < yp) {
            kind = "PLAY";
            firstPREventPosition = xp;
        } else                                       //case xp > yp
        {
            kind = "REST";
            firstPREventPosition = yp;
        }
        int x = firstPREventPosition;

        kind = " " + kind + " ";
        nu = nu.replace(" * ", kind);

        String result = "?";

        String first = pcode.substring(0, x + 1);              //including the first space

        String second = nu + " ";

        String third = pcode.substring(x + 3);

        result = first + second + third;
        result = result.trim();
        return result;
    }

    public int max(int a, int b) {
        if (a > b) {
            return a;
        } else {
            return b;
        }
    }
    /**
     * Replaces the last whole-token occurrence of old with nu by padding both with spaces. When
     * positionOfLast finds none, the failure is reported to the text area and rethrown as a bare
     * Exception.
     */
    private String replaceLast(String pcode, String old, String nu) throws Exception {
        pcode = " " + pcode + " ";
        old = " " + old + " ";
        String result = "?";
        try {
            int x = positionOfLast(old, pcode);
            String first = pcode.substring(0, x + 1);              //including the first space
            String second = nu + " ";
            String third = pcode.substring(x + old.length());
            result = first + second + third;
            result = result.trim();
            return result;
        } catch (Exception ex) {
            interpreter.ta().append("### invalid tranformation:  no last element to be replaced");
            throw new Exception();
        }

    }

    /**
     * Scans start positions from left to right, keeping the last index where old matches, and
     * throws when nothing matched.
     */
    private int positionOfLast(String old, String pcode) throws Exception {
        int x = -1;
        for (int i = 0; i < pcode.length() - old.length(); i++) {
            String portion = pcode.substring(i, i + old.length());
            if (portion.equals(old)) {
                x = i;
            }
        }
        if (x == -1) {
            throw new Exception();
        }
        return x;
    }

    /**
     * Same scan without throwing: it returns -1 when nothing matches. The bound allows a match
     * that ends on the last character, which the padded pcode needs for its final token.
     */
    private int positionOfTheLast(String old, String pcode) {
        int x = -1;
        for (int i = 0; i < pcode.length() - old.length() + 1; i++) {
            String portion = pcode.substring(i, i + old.length());
            if (portion.equals(old)) {
                x = i;
            }
        }
        return x;
    }

    private int positionOfTheFirst(String old, String pcode) {
        return pcode.indexOf(old);
    }

    private boolean currentIsCommand(String name) {
        return interpreter.clayCommandDictionary().commandp(name);
    }

    private boolean currentIsMacro(String name) {
        return interpreter.clayMacroDictionary().macrop(name);
    }

    /**
     * Returns the stored definition text for defname, which transform1 copies into new symbols.
     */
    private String bodyOf(String defname) {
        return interpreter.claySpaceStack.getClayDefinition(defname);
    }
    /**
     * Token classes used by the shadow filters. member compares ignoring case, so rp also counts
     * as pitch related.
     */
    private String[] pitch_related_commands = {"RP", "LP"};
    private String[] duration_related_commands = {"X2", "X3", "X5", "X7", "S2", "S3", "S5", "S7"};
    private String[] amplitude_related_commands = {"INCVOL", "DECVOL", "RNDVOL", "MAXVOL", "MEDVOL", "MINVOL",};
    private String[] timbre_related_commands = {"VIOLIN", "TRUMPET",};

    private boolean is_pitch_related(String token) {
        return member(token, pitch_related_commands);
    }

    private boolean is_duration_related(String token) {
        return member(token, duration_related_commands);
    }

    private boolean is_amplitude_related(String token) {
        return member(token, amplitude_related_commands);
    }

    private boolean is_timbre_related(String token) {
        return member(token, timbre_related_commands);
    }

    /**
     * Linear, case-insensitive search that returns false for an empty array.
     */
    public boolean member(String s, String[] a) {
        for (int i = 0; i < a.length; i++) {
            if (s.equalsIgnoreCase(a[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts PLAY and REST tokens in the pcode of symbol expanded against n. On a fatal
     * interpretation error the error is logged, pcode stays empty and the count is 0.
     */
    public int eventCount(String symbol, Note n) {
        String pcode = "";
        try {
            pcode = interpreter.pcode(symbol, n);
        } catch (FatalInterpretationException ex) {
            Logger.getLogger(Transformation.class.getName()).log(Level.SEVERE, null, ex);
        }
        return countTheEvents(pcode);
    }

    // one entry per event: the event with its reduced preceding context and the undoing suffix
    private String[] generateIVPcode(String pcode, Note n) {
        // Trace for X2 PLAY RP PLAY: the first entry is X2 PLAY S2, and post turns back into X2.
        // The second context is therefore X2 RP and its entry is X2 RP PLAY LP S2. Each entry
        // carries all the context its event needs and undoes it afterward.
        String p = " " + pcode + " ";
        String q = "";

        // The pcode is defined under a fresh command symbol, which eventCount expands to size the
        // array. The loop below then walks p as text, once per counted event.
        String symbol = interpreter.symgen.next();
        String pcodeDef = symbol + " = " + pcode;
        interpreter.interpretClayCommandDefinition(pcodeDef);

        int nrEvents = eventCount(symbol, n);

        String[] ivpcode = new String[nrEvents];
        String post = "";
        for (int i = 1; i <= nrEvents; i++) {
            // nex is the space before the next event, so to holds everything after the previous
            // event up to that space.
            int nex = nextEventIndex(p);
            String to = to(nex, p);

            // post here is the previous context inverted twice, which gives its paired operators
            // in their original order. Prepending it carries those operators forward, reduce
            // cancels adjacent inverse pairs, and RESTORE tokens are removed.
            String pre = post + to;

            pre = reduce(pre);
            pre = pre.replaceAll("RESTORE", "");
            // post becomes the undo sequence for this context: its operators inverted, in reverse
            // order.
            post = ret(pre);
            p = stripTo(nex + 1, p);
            // stripTo leaves p starting at the four-letter event; event takes those letters and
            // p keeps the rest, starting with a space, for the next search.
            String event = p.substring(0, 4);
            p = p.substring(4);
            q = pre + " " + event + " " + post;
            ivpcode[i - 1] = q.trim();
            // Inverting post again rebuilds the context for the next entry.
            post = ret(post);
        }
        return ivpcode;
    }

    /**
     * Builds the undo of a token sequence by prepending each known operator's partner, so X2 RP
     * gives LP S2. A scale name contributes POP@$, and any other token, such as an event or nofix,
     * is dropped. Matching ignores case and the result is trimmed.
     */
    private String ret(String to) {
        String result = "";
        StringTokenizer s = new StringTokenizer(" " + to + " ");
        while (s.hasMoreTokens()) {
            String token = s.nextToken(" ");
            if (token.equalsIgnoreCase("LP")) {
                result = "RP " + result;
            } else if (token.equalsIgnoreCase("RP")) {
                result = "LP " + result;
            } else if (token.equalsIgnoreCase("X2")) {
                result = "S2 " + result;
            } else if (token.equalsIgnoreCase("S2")) {
                result = "X2 " + result;
            } else if (token.equalsIgnoreCase("X3")) {
                result = "S3 " + result;
            } else if (token.equalsIgnoreCase("S3")) {
                result = "X3 " + result;
            } else if (token.equalsIgnoreCase("X5")) {
                result = "S5 " + result;
            } else if (token.equalsIgnoreCase("S5")) {
                result = "X5 " + result;
            } else if (token.equalsIgnoreCase("X7")) {
                result = "S7 " + result;
            } else if (token.equalsIgnoreCase("S7")) {
                result = "X7 " + result;
            } else if (Scale.isScaleName(token)) {
                result = "POP@$ " + result;
            }
        }
        return result.trim();
    }

    /**
     * Works like ret but has no scale-name case, and its result keeps a trailing space.
     */
    private String qet(String to) {
        String result = "";
        StringTokenizer s = new StringTokenizer(" " + to + " ");
        while (s.hasMoreTokens()) {
            String token = s.nextToken(" ");
            if (token.equalsIgnoreCase("LP")) {
                result = "RP " + result;
            } else if (token.equalsIgnoreCase("RP")) {
                result = "LP " + result;
            } else if (token.equalsIgnoreCase("X2")) {
                result = "S2 " + result;
            } else if (token.equalsIgnoreCase("S2")) {
                result = "X2 " + result;
            } else if (token.equalsIgnoreCase("x3")) {
                result = "S3 " + result;
            } else if (token.equalsIgnoreCase("S3")) {
                result = "X3 " + result;
            } else if (token.equalsIgnoreCase("X5")) {
                result = "S5 " + result;
            } else if (token.equalsIgnoreCase("S5")) {
                result = "X5 " + result;
            } else if (token.equalsIgnoreCase("X7")) {
                result = "S7 " + result;
            } else if (token.equalsIgnoreCase("S7")) {
                result = "X7 " + result;
            }
        }
        return result;
    }

    /**
     * Collapses double spaces, then deletes every occurrence of the first adjacent inverse pair
     * found and recurses. Each recursive call follows a removal of at least five characters, so
     * the recursion ends. E.g. X2 RP LP S2 becomes X2  S2, then X2 S2, then empty.
     */
    private String reduce(String pre) {
        pre = pre.replaceAll("  ", " ");
        if (pre.indexOf("RP LP") >= 0) {
            return reduce(pre.replaceAll("RP LP", ""));
        } else if (pre.indexOf("LP RP") >= 0) {
            return reduce(pre.replaceAll("LP RP", ""));
        } else if (pre.indexOf("X2 S2") >= 0) {
            return reduce(pre.replaceAll("X2 S2", ""));
        } else if (pre.indexOf("S2 X2") >= 0) {
            return reduce(pre.replaceAll("S2 X2", ""));
        } else if (pre.indexOf("X3 S3") >= 0) {
            return reduce(pre.replaceAll("X3 S3", ""));
        } else if (pre.indexOf("S3 X3") >= 0) {
            return reduce(pre.replaceAll("S3 X3", ""));
        } else if (pre.indexOf("X5 S5") >= 0) {
            return reduce(pre.replaceAll("X5 S5", ""));
        } else if (pre.indexOf("S5 X5") >= 0) {
            return reduce(pre.replaceAll("S5 X5", ""));
        } else if (pre.indexOf("X7 S7") >= 0) {
            return reduce(pre.replaceAll("X7 S7", ""));
        } else if (pre.indexOf("S7 X7") >= 0) {
            return reduce(pre.replaceAll("S7 X7", ""));
        }
        return pre;
    }

    /**
     * Returns the index of the space before the next PLAY or REST token, whichever comes
     * first.
     */
    private int nextEventIndex(String p) {
        // min starts at 10000 as a not-found marker, and -1 is returned when neither event occurs.
        int xP = p.indexOf(" PLAY ");
        int xR = p.indexOf(" REST ");
        int min = 10000;
        if (xP >= 0) {
            if (xP < min) {
                min = xP;
            }

        }
        if (xR >= 0) {
            if (xR < min) {
                min = xR;
            }
        }
        if (min == 10000) {
            return -1;
        } else {
            return min;
        }
    }

    private int minimum(int a, int b) {
        if (a < b) {
            return a;
        } else {
            return b;
        }
    }

    /**
     * Both helpers cut p at an index taken from nextEventIndex: to keeps the text before the
     * event's leading space, and stripTo drops everything before the given index.
     */
    private String to(int nex, String p) {
        return p.substring(0, nex);
    }

    private String stripTo(int nex, String p) {
        return p.substring(nex);
    }

    /**
     * Joins all but the last n entries, each followed by a space; when n is at least the entry
     * count the result is empty. Each entry holds its own context and undo, so removing entries
     * from the end leaves the earlier ones unchanged.
     */
    private String drop(String[] ivpcode, int n) {
        String result = "";
        for (int i = 0; i < ivpcode.length - n; i++) {
            result = result + ivpcode[i] + " ";
        }
        return result;
    }

    /**
     * Writes each entry to the text area on its own line.
     */
    private void displayIVPcode(String[] ivpcode) {
        interpreter.ta().append("IVPcode ...\n");
        for (String s : ivpcode) {
            interpreter.ta().append(s + "\n");
        }
    }

    /**
     * Marks each scale-name token by appending ~; the result keeps a trailing space.
     */
    private String makeAlphabeticsPermanent(String p) {
        String result = "";
        StringTokenizer tokenizer = new StringTokenizer(p, " ");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (Scale.isScaleName(token)) {
                token = token + "~";
            }
            result = result + token + " ";
        }
        return result;
    }

    /**
     * Walks the retrograde tokens, pushing the index of each RESTORE, matched ignoring case. Each
     * scale name is swapped with the most recently pushed RESTORE, so RESTORE PLAY followed by a
     * scale name becomes that scale name, PLAY, RESTORE. A scale name with no pending RESTORE
     * makes Stack.pop throw EmptyStackException, which propagates out of transform1 and expand.
     */
    private String fixAlphabetics(String retro) {
        String[] tokens = Converters.separate(retro, " ");
        Stack<Integer> stack = new Stack<>();
        for (int i = 0; i < tokens.length; i++) {
            String token = tokens[i];
            if (token.equalsIgnoreCase("RESTORE")) {
                stack.push(i);
            }
            if (Scale.isScaleName(token)) {
                int x1 = i;
                int x2 = stack.pop();
                String temp = tokens[x1];
                tokens[x1] = tokens[x2];
                tokens[x2] = temp;
            }
        }
        String result = "";
        for (String tok : tokens) {
            result = result + tok + " ";
        }
        return result;
    }

    /**
     * Delegates to the Instruments registry. transform1 checks this before L, S, D and the pcode
     * codes, so an instrument match takes precedence over them.
     */
    private boolean isInstrumentName(String name) {
        return Instruments.instrumentP(name);
    }

    /**
     * Counts exact upper-case PLAY and REST tokens; an empty pcode counts 0.
     */
    private int countTheEvents(String pcode) {
        StringTokenizer st = new StringTokenizer(pcode, " ");
        int count = 0;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equals("PLAY") | token.equals("REST")) {
                count++;
            }
        }
        return count;
    }
}
