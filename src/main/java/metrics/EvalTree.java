/*
 * Wraps one evaluation node built from a named nonterminal of the interpreter's grammar, deciding
 * at construction whether it becomes a SurfaceNode or an InteriorNode by checking whether the
 * first element of its expanded definition is a primitive. Nearly every other method tests the
 * wrapped node's runtime type and forwards to the method of the same name on it. gamma() and
 * gammax() fetch six component scores, treat -1.0 as a score that could not be computed, pick
 * weights by which scores are missing and return the weighted sum; gammax() also writes the
 * calculation to the Recorder. height() expects establishNodeHeights() to have run first.
 */
package metrics;

import Dictionary.ClayCommandDictionary;

import interpreter.DurationMacroExpansionException;
import interpreter.Interpreter;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextArea;

import utilities.DNum;
import utilities.INum;
import utilities.Referencers;
import utilities.SymGen;

class EvalTree {
    EvalTree parent;
    /**
     * Holds either a SurfaceNode or an InteriorNode; the methods below test it with instanceof and
     * cast, so both types must extend EvalNode.
     */
    EvalNode node;
    EvalTree[] children;
    /**
     * Drawn from the SymGen at construction; used as the label in display() output and passed to
     * the node.
     */
    String nodeName;
    int level;

    String name;
    ClayCommandDictionary dictionary;
    Interpreter interpreter;
    /**
     * Recorder that gammax() writes its four trace lines to; it is also handed to the node.
     */
    Recorder r;
    JTextArea ta;
    
    /**
     * Public and static, so one value is shared by every EvalTree and any class in the program can
     * read or replace it.
     */
    public static SurfaceNode previousSurfaceNode = null;
    
    private static List<Double> gloRelDurSurfaceNodeYield;
    private static List<Integer> gloRelPitSurfaceNodeYield;
    
    /**
     * Root form: starts relative duration at 1.0, relative pitch at 0 and time at 0.0, then makes
     * the same surface/interior choice as the other constructor.
     */
    public EvalTree(Interpreter interp, String name, ClayCommandDictionary dictionary, Recorder r, SymGen sg) {
        this.name = name;
        this.dictionary = dictionary;
        this.interpreter = interp;
        this.r = r;
        DNum relDur = new DNum(1.0);
        INum relPit = new INum(0);
        DNum time = new DNum(0.0);
        ta = interp.ta();
        // The name is taken before the node is built so the node receives it; InteriorNode is also
        // given sg itself.
        nodeName = sg.next();
        // nodeIsSurfaceNode looks up the definition of name in interp, so name must already be
        // defined there.
        if (nodeIsSurfaceNode(name, interp, dictionary)) node = new SurfaceNode(name, interp, dictionary, relDur, relPit, time, r, nodeName);
        else node = new InteriorNode(name, interp, dictionary, relDur, relPit, time, r, sg, nodeName);
    }
    
    /**
     * Same as the root constructor, but the relative duration, relative pitch and start time come
     * from the caller and are passed straight to the node.
     */
    public EvalTree(Interpreter interp, String name, ClayCommandDictionary dictionary, DNum relDur, INum relPit, DNum time, Recorder r, SymGen sg) {
        this.name = name;
        this.dictionary = dictionary;
        this.interpreter = interp;
        this.r = r;
        ta = interp.ta();
        nodeName = sg.next();
        if (nodeIsSurfaceNode(name, interp, dictionary)) node = new SurfaceNode(name, interp, dictionary, relDur, relPit, time, r, nodeName);
        else node = new InteriorNode(name, interp, dictionary, relDur, relPit, time, r, sg, nodeName);
    }
   
    /**
     * Brackets the node's own display output with begin and end lines carrying nodeName; if node
     * is neither type, nothing is printed.
     */
    public void display() {
        if (node instanceof SurfaceNode) {
            interpreter.ta().append("SURFACE NODE "+nodeName+" ...\n");
            ((SurfaceNode)node).display();
            interpreter.ta().append("END SURFACE NODE "+nodeName+"\n");
        }
        else if (node instanceof InteriorNode) {
            interpreter.ta().append("INTERIOR NODE "+nodeName+" ...\n");
            ((InteriorNode)node).display();
            interpreter.ta().append("END INTERIOR NODE "+nodeName+"\n");
        }
    }
    
    /**
     * Anything that is not a SurfaceNode is cast to InteriorNode, so another EvalNode subtype
     * would throw ClassCastException here.
     */
    void establishNodeHeights(int height) { // establish levels of all nodes in the tree, surface nodes and interior nodes
        if (node instanceof SurfaceNode) ((SurfaceNode)node).establishNodeHeights(height);
        else ((InteriorNode)node).establishNodeHeights(height);
    }
    
    /**
     * A component score of -1.0 counts as missing, and the weights are chosen so that those of the
     * present scores sum to 1.0; for example with all six present 5×0.15 + 0.25 = 1.0, so if every
     * score is 0.5 the result is 0.5.
     */
    double gamma() { // compute gamma
        double gamma1,gamma2,gamma3,gamma4,gamma5,gamma6;
        double w1,w2,w3,w4,w5,w6;
        double wg1,wg2,wg3,wg4,wg5,wg6;
        double gamma;
        gamma1 = gamma1(); gamma2 = gamma2(); gamma3 = gamma3(); gamma4 = gamma4(); gamma5 = gamma5(); gamma6 = gamma6();
        double g1,g2,g3,g4,g5,g6;
        g1 = gamma1; g2 = gamma2; g3 = gamma3; g4 = gamma4; g5 = gamma5; g6 = gamma6;
        // With only g4 missing its 0.15 is spread as +0.05 to w2, w3 and w6 (0.15+0.2+0.2+0.15+0.3
        // = 1.0), and only g5 missing mirrors this; the fourth branch is reached only after the
        // two before it failed, so it means both g4 and g5 are missing (0.2+0.25+0.25+0.3 = 1.0).
        // If any of g1, g2, g3 or g6 is -1 every weight is 0.0 and the result is 0.0.
        if (ok(g1,g2,g3,g4,g5,g6)) {w1 = 0.15; w2 = 0.15; w3 = 0.15; w4 = 0.15; w5 = 0.15; w6 = 0.25;}
        else if (ok(g1,g2,g3,g5,g6)&!ok(g4)) {w1 = 0.15; w2 = 0.2; w3 = 0.2; w4 = 0.0; w5 = 0.15; w6 = 0.3;}  
        else if (ok(g1,g2,g3,g4,g6)&!ok(g5)) {w1 = 0.15; w2 = 0.2; w3 = 0.2; w4 = 0.15; w5 = 0.0; w6 = 0.3;}
        else if (ok(g1,g2,g3,g6)&!ok(g4,g5)) {w1 = 0.2; w2 = 0.25; w3 = 0.25; w4 = 0.0; w5 = 0.0; w6 = 0.3;}
        else {w1 = 0.0; w2 = 0.0; w3 = 0.0; w4 = 0.0; w5 = 0.0; w6 = 0.0;}
        // A missing score is multiplied by weight 0.0, so the -1.0 marker never enters the sum.
        wg1 = w1 * gamma1; wg2 = w2 * gamma2; wg3 = w3 * gamma3; wg4 = w4 * gamma4; wg5 = w5 * gamma5; wg6 = w6 * gamma6;
        gamma = wg1 + wg2 + wg3 + wg4 + wg5 + wg6;
        return gamma;
    }
    
        /**
         * Unlike the x and y variants, the fallback here is 0.5, which ok() counts as a present
         * score.
         */
        double gamma4() {
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            return sn.gamma4();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            return in.gamma4();
        }
        else return 0.5;
    }
    
    /**
     * Starts at -1.0, the same marker ok() treats as missing, and keeps it when node is neither
     * type.
     */
    double gamma4x() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma4x();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma4x();
        }
        return result;
    }
    
    double gamma4y() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma4y();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma4y();
        }
        return result;
    }
    
    double gamma5() {
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            return sn.gamma5();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            return in.gamma5();         
        }
        else return 0.5;
    }
    
    /**
     * Returns -1.0 when node is neither type, like the other x and y forwarders.
     */
    double gamma5y() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma5y();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma5y();
        }
          return result;
    }
    
    double gamma6() {
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            return sn.gamma6();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            return in.gamma6();         
        }
        else return 0.5;
    }
    
    double gamma6x() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma6x();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma6x();
        }
        return result;
    }
    
    double gamma6y() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma6y();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma6y();
        }
        return result;
    }
    
    /**
     * Repeats the weight selection of gamma(), so a weight change must be made in both for them to
     * return the same value.
     */
    double gammax() { // compute gamma - modified version of gamma() to record to r
        double gamma1,gamma2,gamma3,gamma4,gamma5,gamma6;
        double w1,w2,w3,w4,w5,w6;
        double wg1,wg2,wg3,wg4,wg5,wg6;
        double gamma;
        gamma1 = gamma1(); gamma2 = gamma2(); gamma3 = gamma3(); gamma4 = gamma4(); gamma5 = gamma5(); gamma6 = gamma6();
        double g1,g2,g3,g4,g5,g6;
        g1 = gamma1; g2 = gamma2; g3 = gamma3; g4 = gamma4; g5 = gamma5; g6 = gamma6;
        if (ok(g1,g2,g3,g4,g5,g6)) {w1 = 0.15; w2 = 0.15; w3 = 0.15; w4 = 0.15; w5 = 0.15; w6 = 0.25;}
        else if (ok(g1,g2,g3,g5,g6)&!ok(g4)) {w1 = 0.15; w2 = 0.2; w3 = 0.2; w4 = 0.0; w5 = 0.15; w6 = 0.3;}  
        else if (ok(g1,g2,g3,g4,g6)&!ok(g5)) {w1 = 0.15; w2 = 0.2; w3 = 0.2; w4 = 0.15; w5 = 0.0; w6 = 0.3;}
        else if (ok(g1,g2,g3,g6)&!ok(g4,g5)) {w1 = 0.2; w2 = 0.25; w3 = 0.25; w4 = 0.0; w5 = 0.0; w6 = 0.3;}
        else {w1 = 0.0; w2 = 0.0; w3 = 0.0; w4 = 0.0; w5 = 0.0; w6 = 0.0;}
        wg1 = w1 * gamma1; wg2 = w2 * gamma2; wg3 = w3 * gamma3; wg4 = w4 * gamma4; wg5 = w5 * gamma5; wg6 = w6 * gamma6;
        // The sum uses the unrounded scores; the rounded strings below serve the trace only.
        gamma = wg1 + wg2 + wg3 + wg4 + wg5 + wg6;
        // trace calculations in r
        String wg1s,wg2s,wg3s,wg4s,wg5s,wg6s,gammas,g1s,g2s,g3s,g4s,g5s,g6s;
        // Converters.round turns each value into display text, while the weights in line2 are
        // printed with plain Double formatting.
        wg1s = utilities.Converters.round(new Double(wg1));
        wg2s = utilities.Converters.round(new Double(wg2));
        wg3s = utilities.Converters.round(new Double(wg3));
        wg4s = utilities.Converters.round(new Double(wg4));
        wg5s = utilities.Converters.round(new Double(wg5));
        wg6s = utilities.Converters.round(new Double(wg6));
        gammas = utilities.Converters.round(new Double(gamma));
        g1s = utilities.Converters.round(new Double(gamma1));
        g2s = utilities.Converters.round(new Double(gamma2));
        g3s = utilities.Converters.round(new Double(gamma3));
        g4s = utilities.Converters.round(new Double(gamma4));
        g5s = utilities.Converters.round(new Double(gamma5));
        g6s = utilities.Converters.round(new Double(gamma6));
        // line1 holds the symbolic terms, line2 each weight times its rounded score, and line3
        // each rounded product.
        String line1 = "gamma = ";
        String line2 = "      = ";
        String line3 = "      = ";
        String line4 = "      = ";
        // Records whether a term has been written yet, so " + " goes only between terms and never
        // before the first.
        boolean gotone = false;
        // Terms with weight 0.0 are left out; with only g4 missing, line1 reads "gamma = (w1*g1) +
        // (w2*g2) + (w3*g3) + (w5*g5) + (w6*g6)".
        if (w1 != 0.0) {
            line1 = line1 + "(w1*g1)";
            line2 = line2 + "(" + w1 + "*" + g1s + ")";
            line3 = line3 + wg1s;
            gotone = true;
        }
        if (w2 != 0.0) {
            if (gotone) {
                line1 = line1 + " + ";
                line2 = line2 + " + ";
                line3 = line3 + " + ";
            }
            line1 = line1 + "(w2*g2)";
            line2 = line2 + "(" + w2 + "*" + g2s + ")";
            line3 = line3 + wg2s;
            gotone = true;
        }
        if (w3 != 0.0) {
            if (gotone) {
                line1 = line1 + " + ";
                line2 = line2 + " + ";
                line3 = line3 + " + ";
            }
            line1 = line1 + "(w3*g3)";
            line2 = line2 + "(" + w3 + "*" + g3s + ")";
            line3 = line3 + wg3s;
            gotone = true;
        }
        if (w4 != 0.0) {
            if (gotone) {
                line1 = line1 + " + ";
                line2 = line2 + " + ";
                line3 = line3 + " + ";
            }
            line1 = line1 + "(w4*g4)";
            line2 = line2 + "(" + w4 + "*" + g4s + ")";
            line3 = line3 + wg4s;
            gotone = true;
        }
        if (w5 != 0.0) {
            if (gotone) {
                line1 = line1 + " + ";
                line2 = line2 + " + ";
                line3 = line3 + " + ";
            }
            line1 = line1 + "(w5*g5)";
            line2 = line2 + "(" + w5 + "*" + g5s + ")";
            line3 = line3 + wg5s;
            gotone = true;
        }
        if (w6 != 0.0) {
            if (gotone) {
                line1 = line1 + " + ";
                line2 = line2 + " + ";
                line3 = line3 + " + ";
            }
            line1 = line1 + "(w6*g6)";
            line2 = line2 + "(" + w6 + "*" + g6s + ")";
            line3 = line3 + wg6s;
            gotone = true;
        }
        // In the all-zero fallback no term is written, so the first three lines are just their
        // prefixes and the fourth shows the rounded total of zero.
        r.addLn(line1);
        r.addLn(line2);
        r.addLn(line3);
        r.addLn("      = " + gammas);             
        return gamma;
    }
    
    /**
     * Each gammaN method forwards to the node's method of the same name and falls back to 0.5 when
     * node is neither type.
     */
    double gamma1() { 
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            return sn.gamma1();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            return in.gamma1();         
        }
        else return 0.5; // SHOULD NOT HAPPEN
    }
    
    double gamma2() {
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            return sn.gamma2();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            return in.gamma2();         
        }
        else return 0.5;   
    }
    
    double gamma3() {
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            return sn.gamma3();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            return in.gamma3();         
        }
        else return 0.5;
    }
    
    /**
     * Returns -1.0 when node is neither type, which gamma() would read as a missing score if
     * passed these values.
     */
    double gamma2x() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma2x();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma2x();
        }
        return result;
    }
    
    double gamma1x() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma1x();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma1x();
        }
        return result;
    }
    
    double gamma1y() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma1y();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma1y();
        }
        return result;
    }
    
    double gamma2y() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma2y();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma2y();
        }
        return result;
    }
    
     public double gamma3x() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma3x();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma3x();
        }
        return result;
    }
    
    public double gamma3y() {
        double result;
        result = -1.0;
        if (node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode)node;
            result = sn.gamma3y();
        }
        else if (node instanceof InteriorNode) {
            InteriorNode in = (InteriorNode)node;
            result = in.gamma3y();
        }
        return result;
    }
    
    /**
     * Anything that is not a SurfaceNode is cast to InteriorNode, as in establishNodeHeights.
     */
    int height() { // get height - assumes that establishNodeHeights has already been run
        if (node instanceof SurfaceNode) return ((SurfaceNode)node).height();
        else return ((InteriorNode)node).height();
    }
    
    /**
     * Only the first element of the first term decides: the definition of name is looked up, its
     * first term is macro-expanded, and the first element of the result is tested with
     * isPrimitive.
     */
    private boolean nodeIsSurfaceNode(String name, Interpreter interp, ClayCommandDictionary dictionary) {
        // examine the definition for name in interp and determine if it is a surface node.
        String group = interp.nonterminalDefinitionLookup(name);
        String term = Referencers.first(group);
        try {
            term = interp.expandTerm(term);
        } catch (DurationMacroExpansionException ex) {
            Logger.getLogger(EvalTree.class.getName()).log(Level.SEVERE, null, ex);
        }
        String first = Referencers.first(term);
        return interp.isPrimitive(first);
    }
    
    // UTILITIES
    private boolean ok(double a)
        {return a!=-1.0;}; // -1 marks a value that could not be computed
   
    /**
     * Each overload is true only when none of its arguments is exactly -1.0; the comparison is
     * exact, so a value such as -0.999 counts as present, and & evaluates every operand, which
     * makes no difference for plain values.
     */
    private boolean ok(double a, double b)
        {return (a!=-1.0) & (b!=-1.0);};
   
    private boolean ok(double a, double b, double c)
        {return (a!=-1.0) & (b!=-1.0) & (c!=-1.0);};
   
    private boolean ok(double a, double b, double c, double d)
        {return (a!=-1.0) & (b!=-1.0) & (c!=-1.0) & (d!=-1.0);};
    
    private boolean ok(double a, double b, double c, double d, double e)
        {return (a!=-1.0) & (b!=-1.0) & (c!=-1.0) & (d!=-1.0) & (e!=-1.0);};
    
    private boolean ok(double a, double b, double c, double d, double e, double f)
        {return (a!=-1.0) & (b!=-1.0) & (c!=-1.0) & (d!=-1.0) & (e!=-1.0) & (f!=-1.0);};
    
}
