/*
 * Builds one branching node of an evaluation tree from a named definition and computes a family of
 * numeric measures over the subtree below it. The constructor looks up the definition text, splits
 * it into tokens, makes one child EvalTree per token, and joins each pair of neighbouring children
 * with a ProximityBridge and a SimilarityBridge. Each measure method first calls the same method
 * on every child, then reads the totals the child left in its public or package fields, adds this
 * node's own contribution, and stores the result in this node's fields for its parent to read. The
 * X and Y variants follow the same arithmetic as the plain ones and also write trace text to the
 * Recorder. establishNodeHeights must run before the gamma4 and gamma6 families, because those
 * compare the stored height with Evaluator.height().
 */
package metrics;

import Dictionary.ClayCommandDictionary;

import interpreter.DurationMacroExpansionException;
import interpreter.Expander;
import interpreter.Interpreter;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextArea;

import utilities.Converters;
import utilities.DNum;
import utilities.INum;
import utilities.Pair;
import utilities.PairOfDoubles;
import utilities.Predicates;
import utilities.Statistics;
import utilities.SymGen;

public class InteriorNode extends EvalNode {

    /**
     * Tokens of this node's definition in their written order; generateChildren makes one child
     * per entry, so its size fixes the branching factor used by every measure below.
     */
    private ArrayList<String> commandList;
    /**
     * The raw definition text returned by nonterminalDefinitionLookup for this node's name; the
     * trace variants echo it so a log line can be matched to the grammar rule it came from.
     */
    private String group;
    private String name;
    private Interpreter interpreter;
    private ClayCommandDictionary dictionary;
    private JTextArea ta;
    private Recorder r;
    /**
     * Built once in the constructor in the same order as commandList; position i and i+1 are
     * neighbours, so n children give exactly n-1 bridges of each kind.
     */
    private EvalTree[] children;
    /**
     * The outer pairs are copied by reference from the leftmost and rightmost child in
     * establishPairs, so a parent that reads them gets the same objects its deepest edge
     * descendant holds.
     */
    public Pair<Double, Double> apPairLeft;
    public Pair<Double, Double> apPairRight;
    public Pair<PairOfDoubles, PairOfDoubles> bePairLeft;
    public Pair<PairOfDoubles, PairOfDoubles> bePairRight;
    public Pair<Double, Double> rdPairLeft;
    public Pair<Double, Double> rdPairRight;
    public Pair<Integer, Integer> rpPairLeft;
    public Pair<Integer, Integer> rpPairRight;
    /**
     * Entry i joins children i and i+1; both lists are filled in the same loop, so they always
     * have the same length and index order.
     */
    private ArrayList<ProximityBridge> proximityBridges;
    /**
     * Rebuilt from scratch on each gamma2 call with 1.0 for a bridge that shows a break and 0.0
     * otherwise, one entry per bridge in bridge order.
     */
    private ArrayList<Double> proximityBridgeValues;
    private ArrayList<SimilarityBridge> similarityBridges;
    private ArrayList<Double> similarityBridgeValues;
    private String nodeName;

    /**
     * Each gamma group holds a running value and weight summed over the subtree plus their ratio,
     * and a separate local triple for this node alone; all start at -1.0 until a measure method
     * writes them.
     */
    private double gamma1value = -1.0;
    private double gamma1weight = -1.0;
    private double gamma1 = -1.0;
    private double localgamma1value = -1.0;
    private double localgamma1weight = -1.0;
    private double localgamma1 = -1.0;

    private double gamma2value = -1.0;
    private double gamma2weight = -1.0;
    private double gamma2 = -1.0;
    private double localgamma2value = -1.0;
    private double localgamma2weight = -1.0;
    private double localgamma2 = -1.0;

    private double gamma3value = -1.0;
    private double gamma3weight = -1.0;
    private double gamma3 = -1.0;
    private double localgamma3value = -1.0;
    private double localgamma3weight = -1.0;
    private double localgamma3 = -1.0;
    /**
     * Points built by the gamma4 family, with x a fuzzy bridge score from 0 to 3 and y the height
     * of the node that produced it; parents concatenate their children's lists into their own.
     */
    public ArrayList<Point> gamma4pairs;
    public double gamma4value;
    public double gamma5value;
    /**
     * gamma5local is this node's own score, gamma5score and gamma5count are sums over the interior
     * nodes of the subtree, and gamma5value is their ratio.
     */
    public double gamma5local;
    public double gamma5score;
    public int gamma5count;
    /**
     * Summed over all children, surface and interior, by the gamma6 family; kept as a double so
     * the ratio in gamma6 divides without integer truncation.
     */
    public double gamma6count;
    public double gamma6value;
    /**
     * Set top-down by establishNodeHeights rather than computed here; it is the value compared
     * against Evaluator.height() and stamped into gamma4 points.
     */
    private int height;

    /**
     * The steps must run in this order: determineCommandList fills commandList, which
     * generateChildren needs to size the array, the bridge loop needs the children, and
     * establishPairs reads the pair fields of the first and last child nodes.
     */
    InteriorNode(String name, Interpreter interp, ClayCommandDictionary dictionary,
            DNum relDur, INum relPit, DNum time,
            Recorder r, SymGen sg, String nodeName) {
        this.name = name;
        this.interpreter = interp;
        this.dictionary = dictionary;
        this.r = r;
        this.nodeName = nodeName;
        // The text area is taken from the interpreter and used later only by display and
        // displayArrayList.
        ta = interp.ta();
        determineCommandList();
        primitiveCommandList(commandList);
        children = generateChildren(interp, dictionary, relDur, relPit, time, r, sg);
        proximityBridges = new ArrayList();
        similarityBridges = new ArrayList();
        // The bound stops one short of the end so that children[i + 1] stays in range; with three
        // children this makes two proximity and two similarity bridges, and with one child it
        // makes none.
        for (int i = 0; i < children.length - 1; i++) {
            EvalTree left = children[i];
            EvalTree right = children[i + 1];
            ProximityBridge pb = new ProximityBridge(left, right);
            proximityBridges.add(pb);
            SimilarityBridge sb = new SimilarityBridge(left, right);
            similarityBridges.add(sb);
        }
        establishPairs();
    }

    /**
     * Assigns heights top-down: this node takes h and each child is given h-1, so starting at 3
     * gives children 2 and grandchildren 1, whatever the real depth below. This differs from
     * height(), which counts upward from the leaves.
     */
    public void establishNodeHeights(int h) {
        height = h;
        for (int i=0; i<children.length; i++)
            children[i].establishNodeHeights(h-1);
    }
    
    /**
     * Same arithmetic as gamma2, but it also writes the node name, the definition and the local
     * and global results, and uses the X form of the break test, which logs each bridge.
     */
    public double gamma2x() {
        int branchFactor = children.length;
        // A node with one child has no bridges and so no local term; it passes the child's totals
        // up unchanged and only writes a note saying its own value carries no weight.
        if (branchFactor < 2) {
            EvalTree et = children[0];
            et.gamma2x();
            if (et.node instanceof SurfaceNode) {
                SurfaceNode kid = (SurfaceNode) et.node;
                // The child's totals, computed just above, are reused as they stand.
                gamma2value = kid.gamma2value;
                gamma2weight = kid.gamma2weight;
                gamma2 = gamma2value / gamma2weight;
            } else {
                InteriorNode kid = (InteriorNode) et.node;
                gamma2value = kid.gamma2value;
                gamma2weight = kid.gamma2weight;
                gamma2 = gamma2value / gamma2weight;
            }
            r.addLn("insignificant gamma2 value for this interior node - bf < 2");
            return gamma2;
        } else {
            // Compute local gamma2 ...
            double value;
            double weight;
            double sumv = 0.0;
            double sumw = 0.0;
            for (int i = 0; i < children.length; i++) {
                EvalNode node = children[i].node;
                if (node instanceof SurfaceNode) {
                    SurfaceNode snode = (SurfaceNode) node;
                    snode.gamma2x();
                    value = snode.gamma2value;
                    weight = snode.gamma2weight;
                } else {
                    InteriorNode inode = (InteriorNode) node;
                    inode.gamma2x();
                    value = inode.gamma2value;
                    weight = inode.gamma2weight;
                }
                sumv = sumv + value;
                sumw = sumw + weight;
            }
            double v = 0.0;
            // In this branch there are at least two children, so the weight is at least one and
            // the local ratio below never divides by zero.
            double w = proximityBridges.size();
            r.add("I-NODE "+nodeName+":  ");
            r.addLn(group);
            proximityBridgeValues = new ArrayList();
            // A bridge scores 1 if either the begin/end gap test or the attack-point test finds a
            // break; with bridges scoring 1 and 0 the local value is 1 and the weight 2, giving a
            // local ratio of 0.5.
            for (ProximityBridge pb : proximityBridges) {
                if (bridgeContainsProximityBreakX(pb)) {
                    proximityBridgeValues.add(1.0);
                    v = v + 1;
                } else {
                    proximityBridgeValues.add(0.0);
                    v = v + 0.0;
                }
            }
            localgamma2value = v;
            localgamma2weight = w;
            localgamma2 = localgamma2value / localgamma2weight;
            r.add("local gamma2 value = "+localgamma2);
            // The subtree totals add the children's raw values and weights before dividing, not
            // their ratios; children summing to 1 over 2 plus a local 1 over 2 give 2/4 = 0.5 as
            // the global value.
            gamma2value = sumv + localgamma2value;
            gamma2weight = sumw + localgamma2weight;
            gamma2 = gamma2value / gamma2weight;
            r.addLn(" global gamma2 value = " + gamma2);
            return gamma2;
        }
    }

    /**
     * Recurses into every child, sums their gamma1 value and weight, then adds a local value of 1
     * for a node with two or more children or 0 for a single child, always with weight 1. The
     * returned gamma1 is the cube of the summed ratio.
     */
    public double gamma1() {
        double sumv = 0.0;
        double sumw = 0.0;
        double value;
        double weight;
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma1();
                value = snode.gamma1value;
                weight = snode.gamma1weight;
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma1();
                value = inode.gamma1value;
                weight = inode.gamma1weight;
            }
            sumv = sumv + value;
            sumw = sumw + weight;
        }
        int branchFactor = children.length;
        double result;
        if (branchFactor < 2) {
            result = 0.0;
        } else {
            result = 1.0;
        }
        localgamma1value = result;
        localgamma1weight = 1.0;
        localgamma1 = localgamma1value / localgamma1weight;
        gamma1value = sumv + localgamma1value;
        gamma1weight = sumw + localgamma1weight;
        double gamma1raw = gamma1value / gamma1weight;
        // Cubing pulls values below 1 further down: a summed value of 3 over weight 4 gives a raw
        // ratio of 0.75 and a gamma1 of 0.421875, while the stored gamma1value and gamma1weight
        // stay uncubed for the parent to sum.
        gamma1 = Math.pow(gamma1raw, 3.0);
        return gamma1;
    }

    /**
     * Same computation as gamma1, and in addition it writes the branching factor, the local value
     * and the cube step, with the raw ratio and the cube rounded by Converters.round for the log
     * line.
     */
    public double gamma1x() {
        double sumv = 0.0;
        double sumw = 0.0;
        double value;
        double weight;
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma1x();
                value = snode.gamma1value;
                weight = snode.gamma1weight;
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma1x();
                value = inode.gamma1value;
                weight = inode.gamma1weight;
            }
            sumv = sumv + value;
            sumw = sumw + weight;
        }
        r.add("I-NODE "+nodeName+":  ");
        int branchFactor = children.length;
        r.add("BF = "+branchFactor+" ");
        double result;
        if (branchFactor < 2) {
            result = 0.0;
        } else {
            result = 1.0;
        }
        localgamma1value = result;
        localgamma1weight = 1.0;
        localgamma1 = localgamma1value / localgamma1weight;
        r.add(" so local gamma1 = "+localgamma1+" and ");
        gamma1value = sumv + localgamma1value;
        gamma1weight = sumw + localgamma1weight;
        double gamma1raw = gamma1value / gamma1weight;
        gamma1 = Math.pow(gamma1raw, 3.0);
        String g1r = Converters.round(new Double(gamma1raw));
        String g1 = Converters.round(new Double(gamma1));
        r.addLn("global gamma1 = cube("+gamma1value+"/"+gamma1weight+") = cube("+g1r+") = "+g1);
        return gamma1;
    }

    /**
     * Same computation and trace as gamma1x, but it recurses through the children's gamma1y
     * methods.
     */
    public double gamma1y() {
        double sumv = 0.0;
        double sumw = 0.0;
        double value;
        double weight;
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma1y();
                value = snode.gamma1value;
                weight = snode.gamma1weight;
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma1y();
                value = inode.gamma1value;
                weight = inode.gamma1weight;
            }
            sumv = sumv + value;
            sumw = sumw + weight;
        }
        r.add("I-NODE "+nodeName+":  ");
        int branchFactor = children.length;
        r.add("BF = "+branchFactor+" ");
        double result;
        if (branchFactor < 2) {
            result = 0.0;
        } else {
            result = 1.0;
        }
        localgamma1value = result;
        localgamma1weight = 1.0;
        localgamma1 = localgamma1value / localgamma1weight;
        r.add(" so local gamma1 = "+localgamma1+" and ");
        gamma1value = sumv + localgamma1value;
        gamma1weight = sumw + localgamma1weight;
        double gamma1raw = gamma1value / gamma1weight;
        gamma1 = Math.pow(gamma1raw, 3.0);
        String g1r = Converters.round(new Double(gamma1raw));
        String g1 = Converters.round(new Double(gamma1));
        r.addLn("global gamma1 = cube("+gamma1value+"/"+gamma1weight+") = cube("+g1r+") = "+g1);
        return gamma1;
    }

    /**
     * Same arithmetic as gamma2x, but it recurses through gamma2y and judges each bridge with the
     * Y form of the proximity test.
     */
    public double gamma2y() {
        int branchFactor = children.length;
        if (branchFactor < 2) {
            EvalTree et = children[0];
            et.gamma2y();
            if (et.node instanceof SurfaceNode) {
                SurfaceNode kid = (SurfaceNode) et.node;
                gamma2value = kid.gamma2value;
                gamma2weight = kid.gamma2weight;
                gamma2 = gamma2value / gamma2weight;
            } else {
                InteriorNode kid = (InteriorNode) et.node;
                gamma2value = kid.gamma2value;
                gamma2weight = kid.gamma2weight;
                gamma2 = gamma2value / gamma2weight;
            }
            r.addLn("insignificant gamma2 value for this interior node - bf < 2");
            return gamma2;
        } else {
            // Compute local gamma2 ...
            double value;
            double weight;
            double sumv = 0.0;
            double sumw = 0.0;
            for (int i = 0; i < children.length; i++) {
                EvalNode node = children[i].node;
                if (node instanceof SurfaceNode) {
                    SurfaceNode snode = (SurfaceNode) node;
                    snode.gamma2y();
                    value = snode.gamma2value;
                    weight = snode.gamma2weight;
                } else {
                    InteriorNode inode = (InteriorNode) node;
                    inode.gamma2y();
                    value = inode.gamma2value;
                    weight = inode.gamma2weight;
                }
                sumv = sumv + value;
                sumw = sumw + weight;
            }
            double v = 0.0;
            double w = proximityBridges.size();
            r.add("I-NODE "+nodeName+":  ");
            r.addLn(group);
            proximityBridgeValues = new ArrayList();
            for (ProximityBridge pb : proximityBridges) {
                if (bridgeContainsProximityBreakY(pb)) {
                    proximityBridgeValues.add(1.0);
                    v = v + 1;
                } else {
                    proximityBridgeValues.add(0.0);
                    v = v + 0.0;
                }
            }
            localgamma2value = v;
            localgamma2weight = w;
            localgamma2 = localgamma2value / localgamma2weight;
            r.add("local gamma2 value = "+localgamma2);
            gamma2value = sumv + localgamma2value;
            gamma2weight = sumw + localgamma2weight;
            gamma2 = gamma2value / gamma2weight;
            r.addLn(" global gamma2 value = " + gamma2);
            return gamma2;
        }
    }

    /**
     * Mirrors gamma2 but scores similarity bridges, counting 1 for a bridge where either the
     * relative-duration or the relative-pitch pattern changes; single-child nodes again pass the
     * child's totals through untouched.
     */
    public double gamma3() {
        int branchFactor = children.length;
        if (branchFactor < 2) {
            EvalTree et = children[0];
            et.gamma3();
            if (et.node instanceof SurfaceNode) {
                SurfaceNode kid = (SurfaceNode) et.node;
                gamma3value = kid.gamma3value;
                gamma3weight = kid.gamma3weight;
                gamma3 = gamma3value / gamma3weight;
            } else {
                InteriorNode kid = (InteriorNode) et.node;
                gamma3value = kid.gamma3value;
                gamma3weight = kid.gamma3weight;
                gamma3 = gamma3value / gamma3weight;
            }
            return gamma3;
        } else {  // Compute local gamma3 ...
            double value;
            double weight;
            double sumv = 0.0;
            double sumw = 0.0;
            for (int i = 0; i < children.length; i++) {
                EvalNode node = children[i].node;
                if (node instanceof SurfaceNode) {
                    SurfaceNode snode = (SurfaceNode) node;
                    snode.gamma3();
                    value = snode.gamma3value;
                    weight = snode.gamma3weight;
                } else {
                    InteriorNode inode = (InteriorNode) node;
                    inode.gamma3();
                    value = inode.gamma3value;
                    weight = inode.gamma3weight;
                }
                sumv = sumv + value;
                sumw = sumw + weight;
            }
            double v = 0.0;
            // The weight equals the number of similarity bridges, which is one less than the
            // branching factor and so at least one here; with three children and one breaking
            // bridge the local value is 1/2.
            double w = similarityBridges.size();
            similarityBridgeValues = new ArrayList();
            for (SimilarityBridge sb : similarityBridges) {
                if (bridgeContainsSimilarityBreak(sb)) {
                    similarityBridgeValues.add(1.0);
                    v = v + 1;
                } else {
                    similarityBridgeValues.add(0.0);
                    v = v + 0.0;
                }
            }
            localgamma3value = v;
            localgamma3weight = w;
            localgamma3 = localgamma3value / localgamma3weight;
            gamma3value = sumv + localgamma3value;
            gamma3weight = sumw + localgamma3weight;
            gamma3 = gamma3value / gamma3weight;
            return gamma3;
        }
    }

    /**
     * Trace variant of gamma3 that logs each similarity bridge's test and the local and global
     * ratios, recursing through gamma3x.
     */
    public double gamma3x() {
        int branchFactor = children.length;
        if (branchFactor < 2) {
            EvalTree et = children[0];
            et.gamma3x();
            if (et.node instanceof SurfaceNode) {
                SurfaceNode kid = (SurfaceNode) et.node;
                gamma3value = kid.gamma3value;
                gamma3weight = kid.gamma3weight;
                gamma3 = gamma3value / gamma3weight;
            } else {
                InteriorNode kid = (InteriorNode) et.node;
                gamma3value = kid.gamma3value;
                gamma3weight = kid.gamma3weight;
                gamma3 = gamma3value / gamma3weight;
            }
            r.addLn("insignificant gamma3 value for this interior node - bf < 2");
            return gamma3;
        } else {  // Compute local gamma3 ...
            double value;
            double weight;
            double sumv = 0.0;
            double sumw = 0.0;
            for (int i = 0; i < children.length; i++) {
                EvalNode node = children[i].node;
                if (node instanceof SurfaceNode) {
                    SurfaceNode snode = (SurfaceNode) node;
                    snode.gamma3x();
                    value = snode.gamma3value;
                    weight = snode.gamma3weight;
                } else {
                    InteriorNode inode = (InteriorNode) node;
                    inode.gamma3x();
                    value = inode.gamma3value;
                    weight = inode.gamma3weight;
                }
                sumv = sumv + value;
                sumw = sumw + weight;
            }
            double v = 0.0;
            double w = similarityBridges.size();
            r.add("I-NODE "+nodeName+":  ");
            r.addLn(group);
            similarityBridgeValues = new ArrayList();
            for (SimilarityBridge sb : similarityBridges) {
                if (bridgeContainsSimilarityBreakX(sb)) {
                    similarityBridgeValues.add(1.0);
                    v = v + 1;
                } else {
                    similarityBridgeValues.add(0.0);
                    v = v + 0.0;
                }
            }
            localgamma3value = v;
            localgamma3weight = w;
            localgamma3 = localgamma3value / localgamma3weight;
            r.add("local gamma3 value = "+localgamma3);
            gamma3value = sumv + localgamma3value;
            gamma3weight = sumw + localgamma3weight;
            gamma3 = gamma3value / gamma3weight;
            r.addLn(" global gamma3 value = " + gamma3);
            return gamma3;
        }
    }

    /**
     * Trace variant of gamma3 that recurses through gamma3y and uses the Y forms of the duration
     * and pitch break tests.
     */
    public double gamma3y() {
        int branchFactor = children.length;
        if (branchFactor < 2) {
            EvalTree et = children[0];
            et.gamma3y();
            if (et.node instanceof SurfaceNode) {
                SurfaceNode kid = (SurfaceNode) et.node;
                gamma3value = kid.gamma3value;
                gamma3weight = kid.gamma3weight;
                gamma3 = gamma3value / gamma3weight;
            } else {
                InteriorNode kid = (InteriorNode) et.node;
                gamma3value = kid.gamma3value;
                gamma3weight = kid.gamma3weight;
                gamma3 = gamma3value / gamma3weight;
            }
            r.addLn("insignificant gamma3 value for this interior node - bf < 2");
            return gamma3;
        } else {  // Compute local gamma3 ...
            double value;
            double weight;
            double sumv = 0.0;
            double sumw = 0.0;
            for (int i = 0; i < children.length; i++) {
                EvalNode node = children[i].node;
                if (node instanceof SurfaceNode) {
                    SurfaceNode snode = (SurfaceNode) node;
                    snode.gamma3y();
                    value = snode.gamma3value;
                    weight = snode.gamma3weight;
                } else {
                    InteriorNode inode = (InteriorNode) node;
                    inode.gamma3y();
                    value = inode.gamma3value;
                    weight = inode.gamma3weight;
                }
                sumv = sumv + value;
                sumw = sumw + weight;
            }
            double v = 0.0;
            double w = similarityBridges.size();
            r.add("I-NODE "+nodeName+":  ");
            r.addLn(group);
            similarityBridgeValues = new ArrayList();
            for (SimilarityBridge sb : similarityBridges) {
                if (bridgeContainsSimilarityBreakY(sb)) {
                    similarityBridgeValues.add(1.0);
                    v = v + 1;
                } else {
                    similarityBridgeValues.add(0.0);
                    v = v + 0.0;
                }
            }
            localgamma3value = v;
            localgamma3weight = w;
            localgamma3 = localgamma3value / localgamma3weight;
            r.add("local gamma3 value = "+localgamma3);
            gamma3value = sumv + localgamma3value;
            gamma3weight = sumw + localgamma3weight;
            gamma3 = gamma3value / gamma3weight;
            r.addLn(" global gamma3 value = " + gamma3);
            return gamma3;
        }
    }

    /**
     * Children are processed first so that their gamma4pairs lists exist before this node reads
     * them; the returned value is nonzero only at the node whose height equals Evaluator.height().
     */
    double gamma4() {
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma4();
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma4();
            }
        }
        // If the branching factor is less than 2 use the fork's only child's pair list.
        // But if that child is a surface node use an empty list
        int branchFactor = children.length;
        // With a single child the same list object is shared, not copied, so this node and that
        // interior child hold one list.
        if (branchFactor < 2) {
            EvalTree et = children[0];
            if (et.node instanceof SurfaceNode) {
                gamma4pairs = new ArrayList();
            } else {
                InteriorNode kid = (InteriorNode) et.node;
                gamma4pairs = kid.gamma4pairs;
            }
        } else {
            // We must examine the bridges.  For each bridge we must increase the 
            // distance by a suitable fuzzy amount
            ArrayList<Point> ppairs = new ArrayList();
            for (ProximityBridge pb : proximityBridges) {
                int fuzzyValue = fuzzyProximityValue(pb);
                // Each point pairs a bridge's fuzzy score with this node's height, so all points
                // made here share one y value; a node of height 2 with scores 3 and 0 adds (3,2)
                // and (0,2).
                ppairs.add(new Point(fuzzyValue, height));
            }
            ArrayList<Point> spairs = new ArrayList();
            for (SimilarityBridge sb : similarityBridges) {
                int fuzzyValue = fuzzySimilarityValue(sb);
                spairs.add(new Point(fuzzyValue, height));
            }
            ArrayList<Point> cpairs = new ArrayList();
            for (int i = 0; i < children.length; i++) {
                EvalNode node = children[i].node;
                if (!(node instanceof SurfaceNode)) {
                    InteriorNode inode = (InteriorNode) node;
                    cpairs.addAll(inode.gamma4pairs);
                }
            }
            ArrayList<Point> theListOfGamma4Pairs = new ArrayList();
            theListOfGamma4Pairs.addAll(ppairs);
            theListOfGamma4Pairs.addAll(spairs);
            // The combined list holds this node's proximity points, then its similarity points,
            // then the lists of its interior children in child order; surface children add
            // nothing.
            theListOfGamma4Pairs.addAll(cpairs);
            gamma4pairs = theListOfGamma4Pairs;
        }
        // The official ranks are computed only for the nodes of the highest height
        if (height==Evaluator.height()) {
            // Nodes below the top height still build and store their lists because parents need
            // them, but they report 0; a NaN from Statistics.g4, for example on a list it cannot
            // rank, is also reported as 0.
            gamma4value = Statistics.g4(gamma4pairs);
            if (Double.isNaN(gamma4value))
                gamma4value = 0.0;
        } else {
            gamma4value = 0.0;
        }
        return gamma4value;
    }

    /**
     * Trace variant of gamma4 that recurses through gamma4x, logs the node's height, logs each
     * bridge's fuzzy scoring through the X helpers, and writes the final point list.
     */
    double gamma4x() {
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma4x();
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma4x();
            }
        }
        r.add("I-NODE "+nodeName+":  ");
        r.addLn(group);
        r.addLn("Height of node = "+height);
        // If the branching factor is less than 2 use the fork's only child's pair list.
        // But if that child is a surface node use an empty list
        int branchFactor = children.length;
        if (branchFactor < 2) {
            EvalTree et = children[0];
            if (et.node instanceof SurfaceNode) {
                gamma4pairs = new ArrayList();
            } else {
                InteriorNode kid = (InteriorNode) et.node;
                gamma4pairs = kid.gamma4pairs;
            }
        } else {
            // We must examine the bridges.  For each bridge we must increase the 
            // distance by a suitable fuzzy amount
            ArrayList<Point> ppairs = new ArrayList();
            for (ProximityBridge pb : proximityBridges) {
                int fuzzyValue = fuzzyProximityValueX(pb);
                ppairs.add(new Point(fuzzyValue, height));
            }
            ArrayList<Point> spairs = new ArrayList();
            for (SimilarityBridge sb : similarityBridges) {
                int fuzzyValue = fuzzySimilarityValueX(sb);
                spairs.add(new Point(fuzzyValue, height));
            }
            ArrayList<Point> cpairs = new ArrayList();
            for (int i = 0; i < children.length; i++) {
                EvalNode node = children[i].node;
                if (!(node instanceof SurfaceNode)) {
                    InteriorNode inode = (InteriorNode) node;
                    cpairs.addAll(inode.gamma4pairs);
                }
            }
            ArrayList<Point> theListOfGamma4Pairs = new ArrayList();
            theListOfGamma4Pairs.addAll(ppairs);
            theListOfGamma4Pairs.addAll(spairs);
            theListOfGamma4Pairs.addAll(cpairs);
            gamma4pairs = theListOfGamma4Pairs;
        }
        // The official ranks are computed only for the nodes of the highest height
        if (height==Evaluator.height()) {
            gamma4value = Statistics.g4(gamma4pairs);
            if (Double.isNaN(gamma4value))
                gamma4value = 0.0;
        } else {
            gamma4value = 0.0;
        }
        // The list is written as the points run together, such as (3,2)(0,2)(1,1), with no
        // separator between points.
        r.addLn(stringify(gamma4pairs));
        return gamma4value;
    }

    /**
     * Trace variant of gamma4 that recurses through gamma4y and scores bridges with the Y helpers;
     * the output format matches gamma4x.
     */
    double gamma4y() {
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma4y();
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma4y();
            }
        }
        r.add("I-NODE "+nodeName+":  ");
        r.addLn(group);
        r.addLn("Height of node = "+height);
        // If the branching factor is less than 2 use the fork's only child's pair list.
        // But if that child is a surface node use an empty list
        int branchFactor = children.length;
        if (branchFactor < 2) {
            EvalTree et = children[0];
            if (et.node instanceof SurfaceNode) {
                gamma4pairs = new ArrayList();
            } else {
                InteriorNode kid = (InteriorNode) et.node;
                gamma4pairs = kid.gamma4pairs;
            }
        } else {
            // We must examine the bridges.  For each bridge we must increase the 
            // distance by a suitable fuzzy amount
            ArrayList<Point> ppairs = new ArrayList();
            for (ProximityBridge pb : proximityBridges) {
                int fuzzyValue = fuzzyProximityValueY(pb);
                ppairs.add(new Point(fuzzyValue, height));
            }
            ArrayList<Point> spairs = new ArrayList();
            for (SimilarityBridge sb : similarityBridges) {
                int fuzzyValue = fuzzySimilarityValueY(sb);
                spairs.add(new Point(fuzzyValue, height));
            }
            ArrayList<Point> cpairs = new ArrayList();
            for (int i = 0; i < children.length; i++) {
                EvalNode node = children[i].node;
                if (!(node instanceof SurfaceNode)) {
                    InteriorNode inode = (InteriorNode) node;
                    cpairs.addAll(inode.gamma4pairs);
                }
            }
            ArrayList<Point> theListOfGamma4Pairs = new ArrayList();
            theListOfGamma4Pairs.addAll(ppairs);
            theListOfGamma4Pairs.addAll(spairs);
            theListOfGamma4Pairs.addAll(cpairs);
            gamma4pairs = theListOfGamma4Pairs;
        }
        // The official ranks are computed only for the nodes of the highest height
        if (height==Evaluator.height()) {
            gamma4value = Statistics.g4(gamma4pairs);
            if (Double.isNaN(gamma4value))
                gamma4value = 0.0;
        } else {
            gamma4value = 0.0;
        }
        r.addLn(stringify(gamma4pairs));
        return gamma4value;
    }

    /**
     * Averages a per-node score over the interior nodes of the subtree. A node with two children
     * scores 1.0, with three scores 0.5, and with one or four or more scores 0. A three-child node
     * whose only interior child is a two-child leaf fork gives (1.0 + 0.5) / 2 = 0.75.
     */
    double gamma5() {
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma5();
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma5();
            }
        }
        // Determine the current node's gamma5 local contribution
        int branchFactor = children.length;
        if (branchFactor == 2) {
            gamma5local = 1.0;
        } else if (branchFactor == 3) {
            gamma5local = 0.5;
        } else {
            gamma5local = 0.0;
        }
        // The score and count are reset before summing, so calling the method again on the same
        // tree gives the same result rather than accumulating.
        gamma5score = 0.0;
        gamma5count = 0;
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            // Surface children add neither score nor count; each interior node adds 1 to the count
            // below, so gamma5count equals the number of interior nodes in the subtree and the
            // division never sees zero.
            if (!(node instanceof SurfaceNode)) {
                InteriorNode inode = (InteriorNode) node;
                gamma5score = gamma5score + inode.gamma5score;
                gamma5count = gamma5count + inode.gamma5count;
            }
        }
        gamma5score = gamma5score + gamma5local;
        gamma5count++;
        gamma5value = gamma5score / gamma5count;
        return gamma5value;
    }

    /**
     * Trace variant of gamma5 that recurses through gamma5y and logs the branching factor, the
     * local score, and the final score-over-count division.
     */
    double gamma5y() {
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma5y();
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma5y();
            }
        }
        r.add("I-NODE "+nodeName+":  ");
        r.addLn(group);
        // Determine the current node's gamma5 local contribution
        int branchFactor = children.length;
        r.add("BF="+branchFactor);
        if (branchFactor == 2) {
            gamma5local = 1.0;
        } else if (branchFactor == 3) {
            gamma5local = 0.5;
        } else {
            gamma5local = 0.0;
        }
        r.add("->gamma5local="+gamma5local+" so ");
        gamma5score = 0.0;
        gamma5count = 0;
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (!(node instanceof SurfaceNode)) {
                InteriorNode inode = (InteriorNode) node;
                gamma5score = gamma5score + inode.gamma5score;
                gamma5count = gamma5count + inode.gamma5count;
            }
        }
        gamma5score = gamma5score + gamma5local;
        gamma5count++;
        gamma5value = gamma5score / gamma5count;
        r.addLn("gamma5value=("+gamma5score+"/"+gamma5count+")="+gamma5value);
        return gamma5value;
    }
    
    /**
     * Sums gamma6count over all children after recursing into them. At the top-height node the
     * value is 1 minus the square of play commands counted with reuse over that sum; with 4 and 8
     * it is 1 - 0.25 = 0.75. Other nodes store -1.0.
     */
    double gamma6() {
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma6();
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma6();
            }
        }
        gamma6count = 0.0;
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                gamma6count = gamma6count + snode.gamma6count;
            } else {
                InteriorNode inode = (InteriorNode) node;
                gamma6count = gamma6count + inode.gamma6count;
            }
        }
        // The official ranks are computed only for the nodes of the highest height
        if (height==Evaluator.height()) {
            // Counting play commands walks the whole definition through the interpreter's
            // dictionaries, so it is done only at the top-height node and not repeated at every
            // level.
            int nrp = nrOfPlayCommandsInCommand(name, interpreter);
            gamma6value = 1.0 - Math.pow(1.0*nrp/(1.0*gamma6count), 2.0);
        }  else {
            gamma6value = -1.0;  // flag for invalid gamma6 value
        }
        return gamma6value;
    }

    /**
     * Trace variant of gamma6 that recurses through gamma6x, logs the node's name, definition and
     * summed count, and at the top height logs both counts and the formula with its result.
     */
    double gamma6x() {
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma6x();
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma6x();
            }
        }
        r.add("I-NODE "+nodeName+":  ");
        r.add(name+" = ");
        r.add(group);
        gamma6count = 0.0;
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                gamma6count = gamma6count + snode.gamma6count;
            } else {
                InteriorNode inode = (InteriorNode) node;
                gamma6count = gamma6count + inode.gamma6count;
            }
        }
        r.addLn(" -- gamma6count="+gamma6count);
        // The official ranks are computed only for the nodes of the highest height
        if (height==Evaluator.height()) {
            int nrp = nrOfPlayCommandsInCommand(name, interpreter);
            gamma6value = 1.0 - Math.pow(1.0*nrp/(1.0*gamma6count), 2.0);
            r.addLn("Number of play commands used, assuming no reuse = "+(int)gamma6count);
            r.add("gamma6value = 1 - ("+nrp+"/"+(int)gamma6count+")^2 = ");
            r.addLn("gamma6value="+gamma6value);
        }  else {
            gamma6value = -1.0;  // flag for invalid gamma6 value
        }
        return gamma6value;
    }

    /**
     * Trace variant of gamma6 that recurses through gamma6y; its logging matches gamma6x.
     */
    double gamma6y() {
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                snode.gamma6y();
            } else {
                InteriorNode inode = (InteriorNode) node;
                inode.gamma6y();
            }
        }
        r.add("I-NODE "+nodeName+":  ");
        r.add(name+" = ");
        r.add(group);
        gamma6count = 0.0;
        for (int i = 0; i < children.length; i++) {
            EvalNode node = children[i].node;
            if (node instanceof SurfaceNode) {
                SurfaceNode snode = (SurfaceNode) node;
                gamma6count = gamma6count + snode.gamma6count;
            } else {
                InteriorNode inode = (InteriorNode) node;
                gamma6count = gamma6count + inode.gamma6count;
            }
        }
        r.addLn(" -- gamma6count="+gamma6count);
        // The official ranks are computed only for the nodes of the highest height
        if (height==Evaluator.height()) {
            int nrp = nrOfPlayCommandsInCommand(name, interpreter);
            gamma6value = 1.0 - Math.pow(1.0*nrp/(1.0*gamma6count), 2.0);
            r.addLn("Number of play commands used, assuming no reuse = "+(int)gamma6count);
            r.add("gamma6value = 1 - ("+nrp+"/"+(int)gamma6count+")^2 = ");
            r.addLn("gamma6value="+gamma6value);
        }  else {
            gamma6value = -1.0;  // flag for invalid gamma6 value
        }
        return gamma6value;
    }

    /**
     * A bridge counts as a proximity break if either test holds; both tests are always evaluated,
     * which matters in the X and Y forms where each test writes its own trace.
     */
    private boolean bridgeContainsProximityBreak(ProximityBridge pb) {
        boolean result = false;
        if (bridgeContainsBeginEndPairBreak(pb)) {
            result = true;
        }
        if (bridgeContainsAttackPointBreak(pb)) {
            result = true;
        }
        return result;
    }

    /**
     * Calls both logging tests without short-circuiting, so the begin/end trace and the
     * attack-point trace are both written for each bridge even when the first already found a
     * break.
     */
    private boolean bridgeContainsProximityBreakX(ProximityBridge pb) {
        boolean result = false;
        if (bridgeContainsBeginEndPairBreakX(pb)) {
            result = true;
        }
        if (bridgeContainsAttackPointBreakX(pb)) {
            result = true;
        }
        return result;
    }

    private boolean bridgeContainsProximityBreakY(ProximityBridge pb) {
        boolean result = false;
        if (bridgeContainsBeginEndPairBreakY(pb)) {
            result = true;
        }
        if (bridgeContainsAttackPointBreakY(pb)) {
            result = true;
        }
        return result;
    }

    /**
     * A bridge counts as a similarity break if the relative durations or the relative pitches
     * change between the middle two values; both tests run for each bridge.
     */
    private boolean bridgeContainsSimilarityBreak(SimilarityBridge sb) {
        boolean result = false;
        if (bridgeContainsDurationSimilarityBreak(sb)) {
            result = true;
        }
        if (bridgeContainsPitchSimilarityBreak(sb)) {
            result = true;
        }
        return result;
    }

    private boolean bridgeContainsSimilarityBreakX(SimilarityBridge sb) {
        boolean result = false;
        if (bridgeContainsDurationSimilarityBreakX(sb)) {
            result = true;
        }
        if (bridgeContainsPitchSimilarityBreakX(sb)) {
            result = true;
        }
        return result;
    }

    private boolean bridgeContainsSimilarityBreakY(SimilarityBridge sb) {
        boolean result = false;
        if (bridgeContainsDurationSimilarityBreakY(sb)) {
            result = true;
        }
        if (bridgeContainsPitchSimilarityBreakY(sb)) {
            result = true;
        }
        return result;
    }

    /**
     * Needs four attack points across the bridge and reports a break when the middle gap is
     * strictly larger than both outer gaps. Points 0, 1, 3, 3.5 give gaps 1, 2, 0.5 and a break;
     * equal gaps, such as 1, 1, 1, give none.
     */
    private boolean bridgeContainsAttackPointBreak(ProximityBridge pb) {
        String s = " GPR2b(Attack-Point) breaks";
        boolean result = false;
        ArrayList<Double> apList = pb.attackPoints();
        // The size test comes before someNullDouble because that helper reads indexes 0 to 3
        // without checking the size.
        if (apList.size() < 4) {
            return false;
        } else if (someNullDouble(apList)) {
            return false;
        } else {
            double n12 = apList.get(1) - apList.get(0);
            double n23 = apList.get(2) - apList.get(1);
            double n34 = apList.get(3) - apList.get(2);
            if ((n23 > n12) & (n23 > n34)) {
                result = true;
            }
            return result;
        }
    }

    /**
     * Same test as the plain form, but it writes one line with the four values and a bar between
     * the second and third when there is a break, such as 0.0 1.0 | 3.0 3.5. Nothing is written
     * when fewer than four values are present or any is null.
     */
    private boolean bridgeContainsAttackPointBreakX(ProximityBridge pb) {
        String s = " GPR2b(Attack-Point) breaks";
        boolean result = false;
        ArrayList<Double> apList = pb.attackPoints();
        if (apList.size() < 4) {
            return false;
        } else if (someNullDouble(apList)) {
            return false;
        } else {
            s = s + " " + apList.get(0);
            s = s + " " + apList.get(1);
            double n12 = apList.get(1) - apList.get(0);
            double n23 = apList.get(2) - apList.get(1);
            double n34 = apList.get(3) - apList.get(2);
            if ((n23 > n12) & (n23 > n34)) {
                s = s + " |";
                result = true;
            }
            s = s + " " + apList.get(2);
            s = s + " " + apList.get(3);
            r.addLn(s);
            return result;
        }
    }

    /**
     * Same test and log line as bridgeContainsAttackPointBreakX; it is reached through the Y chain
     * of break tests.
     */
    private boolean bridgeContainsAttackPointBreakY(ProximityBridge pb) {
        String s = " GPR2b(Attack-Point) breaks";
        boolean result = false;
        ArrayList<Double> apList = pb.attackPoints();
        if (apList.size() < 4) {
            return false;
        } else if (someNullDouble(apList)) {
            return false;
        } else {
            s = s + " " + apList.get(0);
            s = s + " " + apList.get(1);
            double n12 = apList.get(1) - apList.get(0);
            double n23 = apList.get(2) - apList.get(1);
            double n34 = apList.get(3) - apList.get(2);
            if ((n23 > n12) & (n23 > n34)) {
                s = s + " |";
                result = true;
            }
            s = s + " " + apList.get(2);
            s = s + " " + apList.get(3);
            r.addLn(s);
            return result;
        }
    }

    /**
     * Reports a break when the first two relative durations are equal, the last two are equal, and
     * the middle two differ; 1, 1, 2, 2 breaks while 1, 1, 1, 2 does not. The comparison is exact
     * double equality.
     */
    private boolean bridgeContainsDurationSimilarityBreak(SimilarityBridge sb) {
        boolean result = false;
        ArrayList<Double> rdList = sb.relativeDurations();
        if (rdList.size() < 4) {
            return false;
        } else if (someNullDouble(rdList)) {
            return false;
        } else {
            double n1 = rdList.get(0);
            double n2 = rdList.get(1);
            double n3 = rdList.get(2);
            double n4 = rdList.get(3);
            if ((n1 == n2) & (n2 != n3) & (n3 == n4)) {
                result = true;
            }
            return result;
        }
    }

    /**
     * Same test as the plain duration form, logging the four durations on one line with a bar
     * between the second and third when they break.
     */
    private boolean bridgeContainsDurationSimilarityBreakX(SimilarityBridge sb) {
        String s = " GPR3d(length) breaks";
        boolean result = false;
        ArrayList<Double> rdList = sb.relativeDurations();
        if (rdList.size() < 4) {
            return false;
        } else if (someNullDouble(rdList)) {
            return false;
        } else {
            s = s + " " + rdList.get(0);
            s = s + " " + rdList.get(1);
            double n1 = rdList.get(0);
            double n2 = rdList.get(1);
            double n3 = rdList.get(2);
            double n4 = rdList.get(3);
            if ((n1 == n2) & (n2 != n3) & (n3 == n4)) {
                s = s + " |";
                result = true;
            }
            s = s + " " + rdList.get(2);
            s = s + " " + rdList.get(3);
            r.addLn(s);
            return result;
        }
    }

    private boolean bridgeContainsDurationSimilarityBreakY(SimilarityBridge sb) {
        String s = " GPR3d(length) breaks";
        boolean result = false;
        ArrayList<Double> rdList = sb.relativeDurations();
        if (rdList.size() < 4) {
            return false;
        } else if (someNullDouble(rdList)) {
            return false;
        } else {
            s = s + " " + rdList.get(0);
            s = s + " " + rdList.get(1);
            double n1 = rdList.get(0);
            double n2 = rdList.get(1);
            double n3 = rdList.get(2);
            double n4 = rdList.get(3);
            if ((n1 == n2) & (n2 != n3) & (n3 == n4)) {
                s = s + " |";
                result = true;
            }
            s = s + " " + rdList.get(2);
            s = s + " " + rdList.get(3);
            r.addLn(s);
            return result;
        }
    }

    /**
     * Each gap is the begin of the next note minus the end of the previous one, and it is negative
     * when they overlap. Pairs (0,1) (1.5,2) (3,4) (4.2,5) give gaps 0.5, 1.0, 0.2, so the middle
     * gap wins and the bridge breaks.
     */
    private boolean bridgeContainsBeginEndPairBreak(ProximityBridge pb) {
        boolean result = false;
        ArrayList<PairOfDoubles> beList = pb.beginEndPairs();
        if (beList.size() < 4) {
            return false;
        } else if (someNullPair(beList)) {
            return false;
        } else {
            double tibe12 = beList.get(1).b() - beList.get(0).e();
            double tibe23 = beList.get(2).b() - beList.get(1).e();
            double tibe34 = beList.get(3).b() - beList.get(2).e();
            if ((tibe23 > tibe12) & (tibe23 > tibe34)) {
                result = true;
            }
            return result;
        }
    }

    /**
     * The label is written before the size and null checks, so it appears even when the method
     * returns early; values go out with r.add and no line end, so the attack-point line that
     * follows in the X chain completes the line.
     */
    private boolean bridgeContainsBeginEndPairBreakX(ProximityBridge pb) {
        boolean result = false;
        r.add("GPR2a(Slur/Rest) breaks");
        ArrayList<PairOfDoubles> beList = pb.beginEndPairs();
        if (beList.size() < 4) {
            return false;
        } else if (someNullPair(beList)) {
            return false;
        } else {
            r.add(" " + beList.get(0));
            r.add(" " + beList.get(1));
            double tibe12 = beList.get(1).b() - beList.get(0).e();
            double tibe23 = beList.get(2).b() - beList.get(1).e();
            double tibe34 = beList.get(3).b() - beList.get(2).e();
            if ((tibe23 > tibe12) & (tibe23 > tibe34)) {
                r.add(" |");
                result = true;
            }
            r.add(" " + beList.get(2));
            r.add(" " + beList.get(3));
            return result;
        }
    }

    /**
     * Precondition: the list has at least four entries, since ArrayList.get throws
     * IndexOutOfBoundsException otherwise; every caller tests the size first.
     */
    private boolean someNullInteger(ArrayList<Integer> rpList) {
        // True if any of the first four values is null
        if (rpList.get(0) == null) {
            return true;
        }
        if (rpList.get(1) == null) {
            return true;
        }
        if (rpList.get(2) == null) {
            return true;
        }
        if (rpList.get(3) == null) {
            return true;
        }
        return false;
    }

    private boolean someNullDouble(ArrayList<Double> apList) {
        // True if any of the first four values is null
        if (apList.get(0) == null) {
            return true;
        }
        if (apList.get(1) == null) {
            return true;
        }
        if (apList.get(2) == null) {
            return true;
        }
        if (apList.get(3) == null) {
            return true;
        }
        return false;
    }

    /**
     * Each pair is checked for null before its b() and e() are read, so no end is read from a null
     * pair; like the other null helpers it needs at least four entries.
     */
    private boolean someNullPair(ArrayList<PairOfDoubles> beList) {
        // True if any of the first four pairs, or one of their ends, is null
        if (beList.get(0) == null) {
            return true;
        }
        if (beList.get(0).b() == null) {
            return true;
        }
        if (beList.get(0).e() == null) {
            return true;
        }
        if (beList.get(1) == null) {
            return true;
        }
        if (beList.get(1).b() == null) {
            return true;
        }
        if (beList.get(1).e() == null) {
            return true;
        }
        if (beList.get(2) == null) {
            return true;
        }
        if (beList.get(2).b() == null) {
            return true;
        }
        if (beList.get(2).e() == null) {
            return true;
        }
        if (beList.get(3) == null) {
            return true;
        }
        if (beList.get(3).b() == null) {
            return true;
        }
        if (beList.get(3).e() == null) {
            return true;
        }
        return false;
    }

    /**
     * Same check and output as bridgeContainsBeginEndPairBreakX, reached through the Y chain of
     * proximity tests.
     */
    private boolean bridgeContainsBeginEndPairBreakY(ProximityBridge pb) {
        boolean result = false;
        r.add("GPR2a(Slur/Rest) breaks");
        ArrayList<PairOfDoubles> beList = pb.beginEndPairs();
        if (beList.size() < 4) {
            return false;
        } else if (someNullPair(beList)) {
            return false;
        } else {
            r.add(" " + beList.get(0));
            r.add(" " + beList.get(1));
            double tibe12 = beList.get(1).b() - beList.get(0).e();
            double tibe23 = beList.get(2).b() - beList.get(1).e();
            double tibe34 = beList.get(3).b() - beList.get(2).e();
            if ((tibe23 > tibe12) & (tibe23 > tibe34)) {
                r.add(" |");
                result = true;
            }
            r.add(" " + beList.get(2));
            r.add(" " + beList.get(3));
            return result;
        }
    }

    /**
     * Relative pitches are Integer values widened to double before comparing, so the equality
     * tests stay exact; 2, 2, 5, 5 breaks and 2, 2, 2, 5 does not.
     */
    private boolean bridgeContainsPitchSimilarityBreak(SimilarityBridge sb) {
        boolean result = false;
        ArrayList<Integer> rpList = sb.relativePitches();
        if (rpList.size() < 4) {
            return false;
        } else if (someNullInteger(rpList)) {
            return false;
        } else {
            double n1 = rpList.get(0);
            double n2 = rpList.get(1);
            double n3 = rpList.get(2);
            double n4 = rpList.get(3);
            if ((n1 == n2) & (n2 != n3) & (n3 == n4)) {
                result = true;
            }
            return result;
        }
    }

    /**
     * Same pitch test as the plain form, logging the four relative pitches with a bar between the
     * second and third when they break.
     */
    private boolean bridgeContainsPitchSimilarityBreakX(SimilarityBridge sb) {
        String s = " GPR3d(registral) breaks";
        boolean result = false;
        ArrayList<Integer> rpList = sb.relativePitches();
        if (rpList.size() < 4) {
            return false;
        } else if (someNullInteger(rpList)) {
            return false;
        } else {
            s = s + " " + rpList.get(0);
            s = s + " " + rpList.get(1);
            double n1 = rpList.get(0);
            double n2 = rpList.get(1);
            double n3 = rpList.get(2);
            double n4 = rpList.get(3);
            if ((n1 == n2) & (n2 != n3) & (n3 == n4)) {
                s = s + " |";
                result = true;
            }
            s = s + " " + rpList.get(2);
            s = s + " " + rpList.get(3);
            r.addLn(s);
            return result;
        }
    }

    private boolean bridgeContainsPitchSimilarityBreakY(SimilarityBridge sb) {
        String s = " GPR3d(registral) breaks";
        boolean result = false;
        ArrayList<Integer> rpList = sb.relativePitches();
        if (rpList.size() < 4) {
            return false;
        } else if (someNullInteger(rpList)) {
            return false;
        } else {
            s = s + " " + rpList.get(0);
            s = s + " " + rpList.get(1);
            double n1 = rpList.get(0);
            double n2 = rpList.get(1);
            double n3 = rpList.get(2);
            double n4 = rpList.get(3);
            if ((n1 == n2) & (n2 != n3) & (n3 == n4)) {
                s = s + " |";
                result = true;
            }
            s = s + " " + rpList.get(2);
            s = s + " " + rpList.get(3);
            r.addLn(s);
            return result;
        }
    }

    /**
     * Sums the children's gamma2 totals and adds one point per proximity bridge that breaks,
     * weighted by the number of bridges, with no logging; a single child's totals are passed up
     * unchanged.
     */
    public double gamma2() {
        int branchFactor = children.length;
        if (branchFactor < 2) {
            EvalTree et = children[0];
            et.gamma2();
            if (et.node instanceof SurfaceNode) {
                SurfaceNode kid = (SurfaceNode) et.node;
                gamma2value = kid.gamma2value;
                gamma2weight = kid.gamma2weight;
                gamma2 = gamma2value / gamma2weight;
            } else {
                InteriorNode kid = (InteriorNode) et.node;
                gamma2value = kid.gamma2value;
                gamma2weight = kid.gamma2weight;
                gamma2 = gamma2value / gamma2weight;
            }
            return gamma2;
        } else {
            // Compute local gamma2 ...
            double value;
            double weight;
            double sumv = 0.0;
            double sumw = 0.0;
            for (int i = 0; i < children.length; i++) {
                EvalNode node = children[i].node;
                if (node instanceof SurfaceNode) {
                    SurfaceNode snode = (SurfaceNode) node;
                    snode.gamma2();
                    value = snode.gamma2value;
                    weight = snode.gamma2weight;
                } else {
                    InteriorNode inode = (InteriorNode) node;
                    inode.gamma2();
                    value = inode.gamma2value;
                    weight = inode.gamma2weight;
                }
                sumv = sumv + value;
                sumw = sumw + weight;
            }
            double v = 0.0;
            double w = proximityBridges.size();
            proximityBridgeValues = new ArrayList();
            for (ProximityBridge pb : proximityBridges) {
                if (bridgeContainsProximityBreak(pb)) {
                    proximityBridgeValues.add(1.0);
                    v = v + 1;
                } else {
                    proximityBridgeValues.add(0.0);
                    v = v + 0.0;
                }
            }
            localgamma2value = v;
            localgamma2weight = w;
            localgamma2 = localgamma2value / localgamma2weight;
            gamma2value = sumv + localgamma2value;
            gamma2weight = sumw + localgamma2weight;
            gamma2 = gamma2value / gamma2weight;
            return gamma2;
        }
    }

    /**
     * Requires at least one child, since children[0] is read; with a single child the left and
     * right pairs both come from that one node.
     */
    private void establishPairs() {
        EvalTree left = children[0];
        EvalTree right = children[children.length - 1];
        // The outer pairs come from the leftmost and the rightmost child
        if (left.node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode) left.node;
            apPairLeft = sn.apPairLeft;
            bePairLeft = sn.bePairLeft;
            rdPairLeft = sn.rdPairLeft;
            rpPairLeft = sn.rpPairLeft;
        } else {
            InteriorNode inode = (InteriorNode) left.node;
            apPairLeft = inode.apPairLeft;
            bePairLeft = inode.bePairLeft;
            rdPairLeft = inode.rdPairLeft;
            rpPairLeft = inode.rpPairLeft;
        }
        if (right.node instanceof SurfaceNode) {
            SurfaceNode sn = (SurfaceNode) right.node;
            apPairRight = sn.apPairRight;
            bePairRight = sn.bePairRight;
            rdPairRight = sn.rdPairRight;
            rpPairRight = sn.rpPairRight;
        } else {
            InteriorNode inode = (InteriorNode) right.node;
            apPairRight = inode.apPairRight;
            bePairRight = inode.bePairRight;
            rdPairRight = inode.rdPairRight;
            rpPairRight = inode.rpPairRight;
        }
    }

    /**
     * Scores a proximity bridge from 0 to 3 as the capped sum of two parts. The attack-point part
     * applies when the middle gap is the largest: under 0.5 gives 1, up to and including 1.0 gives
     * 2, above that 3. The begin/end part uses the middle silence: under 0.25 gives 1, under 0.5
     * gives 2, otherwise 3.
     */
    private int fuzzyProximityValue(ProximityBridge pb) {
        // Fuzzify the attack point part - values 0, 1, 2, 3
        int apValue;
        ArrayList<Double> apq = pb.attackPoints();
        // The || short-circuits, so someNullDouble is reached only when the list has at least four
        // entries.
        if ((apq.size() < 4) || (someNullDouble(apq))) {
            apValue = 0;
        } else {
            double ap1 = apq.get(0);
            double ap2 = apq.get(1);
            double ap3 = apq.get(2);
            double ap4 = apq.get(3);
            double diff12 = ap2 - ap1;
            double diff23 = ap3 - ap2;
            double diff34 = ap4 - ap3;
            if ((diff12 < diff23) & (diff34 < diff23)) {
                double diff = diff23;
                // The boundaries are uneven: a middle gap of exactly 0.5 scores 2 because it fails
                // the strict test, and exactly 1.0 still scores 2 because the second test is
                // inclusive.
                if (diff < 0.5) {
                    apValue = 1;
                } else if (diff <= 1.0) {
                    apValue = 2;
                } else {
                    apValue = 3;
                }
            } else {
                apValue = 0;
            }
        }
        // Fuzzify the begin/end pair part - values 0, 1, 2, 3
        int bepValue;
        ArrayList<PairOfDoubles> bepq = pb.beginEndPairs();
        if ((bepq.size() < 4) || (someNullPair(bepq))) {
            bepValue = 0;
        } else {
            PairOfDoubles bep1 = bepq.get(0);
            PairOfDoubles bep2 = bepq.get(1);
            PairOfDoubles bep3 = bepq.get(2);
            PairOfDoubles bep4 = bepq.get(3);
            double tibe12 = bep2.b() - bep1.e();
            double tibe23 = bep3.b() - bep2.e();
            double tibe34 = bep4.b() - bep3.e();
            boolean gpr2b;
            if ((tibe23 > tibe12) & (tibe23 > tibe34)) {
                gpr2b = true;
            } else {
                gpr2b = false;
            }
            if ((gpr2b)) {
                if (tibe23 < 0.25) {
                    bepValue = 1;
                } else if (tibe23 < 0.5) {
                    bepValue = 2;
                } else {
                    bepValue = 3;
                }
            } else {
                bepValue = 0;
            }
        }
        // Both parts can reach 3, so the cap matters; a middle gap of 0.75 (2) together with a
        // silence of 0.3 (2) sums to 4 and returns 3.
        return Math.min(3,(apValue + bepValue));
    }

    /**
     * Same scoring as fuzzyProximityValue, also writing one line with the begin/end part, the
     * attack-point part and the capped sum; the line ends with the newline inside rInfo because
     * r.add adds none.
     */
    private int fuzzyProximityValueX(ProximityBridge pb) {
        // Fuzzify the attack point part - values 0, 1, 2, 3
        int apValue;
        String apInfo;
        ArrayList<Double> apq = pb.attackPoints();
        if ((apq.size() < 4) || (someNullDouble(apq))) {
            apValue = 0;
            apInfo = "(d:~GPR2d->"+apValue+") ";
        } else {
            double ap1 = apq.get(0);
            double ap2 = apq.get(1);
            double ap3 = apq.get(2);
            double ap4 = apq.get(3);
            double diff12 = ap2 - ap1;
            double diff23 = ap3 - ap2;
            double diff34 = ap4 - ap3;
            if ((diff12 < diff23) & (diff34 < diff23)) {
                double diff = diff23;
                if (diff < 0.5) {
                    apValue = 1;
                } else if (diff <= 1.0) {
                    apValue = 2;
                } else {
                    apValue = 3;
                }
                apInfo = "(d:(diff="+diff+")->"+apValue+") ";
            } else {
                apValue = 0;
                apInfo = "(d:~GPR2d->"+apValue+") ";
            }
        }
        // Fuzzify the begin/end pair part - values 0, 1, 2, 3
        int bepValue;
        String bepInfo;
        ArrayList<PairOfDoubles> bepq = pb.beginEndPairs();
        if ((bepq.size() < 4) || (someNullPair(bepq))) {
            bepValue = 0;
            bepInfo = "(a:~GPR2a->"+bepValue+") ";
        } else {
            PairOfDoubles bep1 = bepq.get(0);
            PairOfDoubles bep2 = bepq.get(1);
            PairOfDoubles bep3 = bepq.get(2);
            PairOfDoubles bep4 = bepq.get(3);
            double tibe12 = bep2.b() - bep1.e();
            double tibe23 = bep3.b() - bep2.e();
            double tibe34 = bep4.b() - bep3.e();
            boolean gpr2b;
            if ((tibe23 > tibe12) & (tibe23 > tibe34)) {
                gpr2b = true;
            } else {
                gpr2b = false;
            }
            if ((gpr2b)) {
                double dist = tibe23;
                if (tibe23 < 0.25) {
                    bepValue = 1;
                } else if (tibe23 < 0.5) {
                    bepValue = 2;
                } else {
                    bepValue = 3;
                }
                bepInfo = "(a:(dist="+dist+")->"+bepValue+") ";
            } else {
                bepValue = 0;
                bepInfo = "(a:~GPR2a->"+bepValue+") ";
            }
        }
        int fuzzyValue = Math.min(3,(apValue + bepValue));
        String rInfo = " min(3,"+bepValue+"+"+apValue+")="+fuzzyValue+"\n";
        r.add(bepInfo + apInfo + rInfo);
        return fuzzyValue;
    }

    /**
     * Same scoring and log line as fuzzyProximityValueX, reached from gamma4y.
     */
    private int fuzzyProximityValueY(ProximityBridge pb) {
        // Fuzzify the attack point part - values 0, 1, 2, 3
        int apValue;
        String apInfo;
        ArrayList<Double> apq = pb.attackPoints();
        if ((apq.size() < 4) || (someNullDouble(apq))) {
            apValue = 0;
            apInfo = "(d:~GPR2d->"+apValue+") ";
        } else {
            double ap1 = apq.get(0);
            double ap2 = apq.get(1);
            double ap3 = apq.get(2);
            double ap4 = apq.get(3);
            double diff12 = ap2 - ap1;
            double diff23 = ap3 - ap2;
            double diff34 = ap4 - ap3;
            if ((diff12 < diff23) & (diff34 < diff23)) {
                double diff = diff23;
                if (diff < 0.5) {
                    apValue = 1;
                } else if (diff <= 1.0) {
                    apValue = 2;
                } else {
                    apValue = 3;
                }
                apInfo = "(d:(diff="+diff+")->"+apValue+") ";
            } else {
                apValue = 0;
                apInfo = "(d:~GPR2d->"+apValue+") ";
            }
        }
        // Fuzzify the begin/end pair part - values 0, 1, 2, 3
        int bepValue;
        String bepInfo;
        ArrayList<PairOfDoubles> bepq = pb.beginEndPairs();
        if ((bepq.size() < 4) || (someNullPair(bepq))) {
            bepValue = 0;
            bepInfo = "(a:~GPR2a->"+bepValue+") ";
        } else {
            PairOfDoubles bep1 = bepq.get(0);
            PairOfDoubles bep2 = bepq.get(1);
            PairOfDoubles bep3 = bepq.get(2);
            PairOfDoubles bep4 = bepq.get(3);
            double tibe12 = bep2.b() - bep1.e();
            double tibe23 = bep3.b() - bep2.e();
            double tibe34 = bep4.b() - bep3.e();
            boolean gpr2b;
            if ((tibe23 > tibe12) & (tibe23 > tibe34)) {
                gpr2b = true;
            } else {
                gpr2b = false;
            }
            if ((gpr2b)) {
                double dist = tibe23;
                if (tibe23 < 0.25) {
                    bepValue = 1;
                } else if (tibe23 < 0.5) {
                    bepValue = 2;
                } else {
                    bepValue = 3;
                }
                bepInfo = "(a:(dist="+dist+")->"+bepValue+") ";
            } else {
                bepValue = 0;
                bepInfo = "(a:~GPR2a->"+bepValue+") ";
            }
        }
        int fuzzyValue = Math.min(3,(apValue + bepValue));
        String rInfo = " min(3,"+apValue+"+"+bepValue+")="+fuzzyValue+"\n";
        r.add(bepInfo + apInfo + rInfo);
        return fuzzyValue;
    }

    /**
     * Scores a similarity bridge from 0 to 3 as the capped sum of two parts. The duration part
     * uses the same pattern as the duration break test and scores the size of the middle change:
     * under 0.5 gives 1, up to 2.0 gives 2, more gives 3. Durations 1, 1, 0.5, 0.5 change by 0.5
     * and score 2.
     */
    private int fuzzySimilarityValue(SimilarityBridge sb) {
        // Fuzzify the relative duration part first - values 0, 1, 2, 3
        int rdValue;
        ArrayList<Double> rdq = sb.relativeDurations();
        if ((rdq.size() < 4) || (someNullDouble(rdq))) {
            rdValue = 0;
        } else {
            double rd1 = rdq.get(0);
            double rd2 = rdq.get(1);
            double rd3 = rdq.get(2);
            double rd4 = rdq.get(3);
            boolean same12 = (rd1 == rd2);
            boolean same34 = (rd3 == rd4);
            boolean diff23 = (rd2 != rd3);
            if (same12 & same34 & diff23) {
                double diff = Math.abs(rd2 - rd3);
                if (diff < 0.5) {
                    rdValue = 1;
                } else if (diff <= 2.0) {
                    rdValue = 2;
                } else {
                    rdValue = 3;
                }
            } else {
                rdValue = 0;
            }
        }
        // Fuzzify the relative pitch part second - values 0, 1, 2, 3
        int rpValue = -1;
        ArrayList<Integer> rpq = sb.relativePitches();
        if ((rpq.size() < 4) || (someNullInteger(rpq))) {
            rpValue = 0;
        } else {
            int rp1 = rpq.get(0);
            int rp2 = rpq.get(1);
            int rp3 = rpq.get(2);
            int rp4 = rpq.get(3);
            int dist12 = Math.abs(rp1 - rp2);
            int dist23 = Math.abs(rp2 - rp3);
            int dist34 = Math.abs(rp3 - rp4);
            boolean leftOK = dist12 < dist23;
            boolean rightOK = dist34 < dist23;
            if (leftOK & rightOK) {
                // Because the middle interval exceeds both outer ones here, diff is a whole number
                // of at least 1. Pitches 60, 62, 67, 68 give intervals 2, 5, 1; the larger outer
                // one is 2, diff is 3, and the part scores 3.
                double maxDist = Math.max(dist12, dist34);
                double diff = Math.abs(maxDist - dist23);
                if (diff == 1.0) {
                    rpValue = 1;
                } else if (diff == 2.0) {
                    rpValue = 2;
                } else {
                    rpValue = 3;
                }
            } else {
                rpValue = 0;
            }
        }
        // With the duration part at 2 and the pitch part at 3 the sum is 5, which the cap reduces
        // to 3.
        return Math.min(3, rdValue+rpValue);
    }

    /**
     * Same scoring as fuzzySimilarityValue, also writing one line with the pitch part, the
     * duration part and the capped sum.
     */
    private int fuzzySimilarityValueX(SimilarityBridge sb) {
        // Fuzzify the relative duration part first - values 0, 1, 2, 3
        int rdValue;
        String rdInfo;
        ArrayList<Double> rdq = sb.relativeDurations();
        if ((rdq.size() < 4) || (someNullDouble(rdq))) {
            rdValue = 0;
            rdInfo = "(d:~GPR3Sd->"+rdValue+") ";
        } else {
            double rd1 = rdq.get(0);
            double rd2 = rdq.get(1);
            double rd3 = rdq.get(2);
            double rd4 = rdq.get(3);
            boolean same12 = (rd1 == rd2);
            boolean same34 = (rd3 == rd4);
            boolean diff23 = (rd2 != rd3);
            if (same12 & same34 & diff23) {
                double diff = Math.abs(rd2 - rd3);
                if (diff < 0.5) {
                    rdValue = 1;
                } else if (diff <= 2.0) {
                    rdValue = 2;
                } else {
                    rdValue = 3;
                }
                rdInfo = "(d:(diff="+diff+")->"+rdValue+") ";
            } else {
                rdValue = 0;
                rdInfo = "(d:~GPR3Sd->"+rdValue+") ";
            }
        }
        // Fuzzify the relative pitch part second - values 0, 1, 2, 3
        int rpValue = -1;
        String rpInfo;
        ArrayList<Integer> rpq = sb.relativePitches();
        if ((rpq.size() < 4) || (someNullInteger(rpq))) {
            rpValue = 0;
            rpInfo = "(a:~GPR3Sa->"+rpValue+") ";
        } else {
            int rp1 = rpq.get(0);
            int rp2 = rpq.get(1);
            int rp3 = rpq.get(2);
            int rp4 = rpq.get(3);
            int dist12 = Math.abs(rp1 - rp2);
            int dist23 = Math.abs(rp2 - rp3);
            int dist34 = Math.abs(rp3 - rp4);
            boolean leftOK = dist12 < dist23;
            boolean rightOK = dist34 < dist23;
            if (leftOK & rightOK) {
                double maxDist = Math.max(dist12, dist34);
                double diff = Math.abs(maxDist - dist23);
                if (diff == 1.0) {
                    rpValue = 1;
                } else if (diff == 2.0) {
                    rpValue = 2;
                } else {
                    rpValue = 3;
                }
                rpInfo = "(a:diff="+diff+")->"+rpValue+") ";
            } else {
                rpValue = 0;
                rpInfo = "(a:~GPR3Sa->"+rpValue+") ";
            }
        }
        int fuzzyValue = Math.min(3, rdValue+rpValue);
        String rInfo = " min(3,"+rdValue+"+"+rpValue+")="+fuzzyValue+"\n";
        r.add(rpInfo + rdInfo + rInfo);
        return fuzzyValue;
    }

    /**
     * Same scoring and log line as fuzzySimilarityValueX, reached from gamma4y.
     */
    private int fuzzySimilarityValueY(SimilarityBridge sb) {
        // Fuzzify the relative duration part first - values 0, 1, 2, 3
        int rdValue;
        String rdInfo;
        ArrayList<Double> rdq = sb.relativeDurations();
        if ((rdq.size() < 4) || (someNullDouble(rdq))) {
            rdValue = 0;
            rdInfo = "(d:~GPR3Sd->"+rdValue+") ";
        } else {
            double rd1 = rdq.get(0);
            double rd2 = rdq.get(1);
            double rd3 = rdq.get(2);
            double rd4 = rdq.get(3);
            boolean same12 = (rd1 == rd2);
            boolean same34 = (rd3 == rd4);
            boolean diff23 = (rd2 != rd3);
            if (same12 & same34 & diff23) {
                double diff = Math.abs(rd2 - rd3);
                if (diff < 0.5) {
                    rdValue = 1;
                } else if (diff <= 2.0) {
                    rdValue = 2;
                } else {
                    rdValue = 3;
                }
                rdInfo = "(d:(diff="+diff+")->"+rdValue+") ";
            } else {
                rdValue = 0;
                rdInfo = "(d:~GPR3Sd->"+rdValue+") ";
            }
        }
        // Fuzzify the relative pitch part second - values 0, 1, 2, 3
        int rpValue = -1;
        String rpInfo;
        ArrayList<Integer> rpq = sb.relativePitches();
        if ((rpq.size() < 4) || (someNullInteger(rpq))) {
            rpValue = 0;
            rpInfo = "(a:~GPR3Sa->"+rpValue+") ";
        } else {
            int rp1 = rpq.get(0);
            int rp2 = rpq.get(1);
            int rp3 = rpq.get(2);
            int rp4 = rpq.get(3);
            int dist12 = Math.abs(rp1 - rp2);
            int dist23 = Math.abs(rp2 - rp3);
            int dist34 = Math.abs(rp3 - rp4);
            boolean leftOK = dist12 < dist23;
            boolean rightOK = dist34 < dist23;
            if (leftOK & rightOK) {
                double maxDist = Math.max(dist12, dist34);
                double diff = Math.abs(maxDist - dist23);
                if (diff == 1.0) {
                    rpValue = 1;
                } else if (diff == 2.0) {
                    rpValue = 2;
                } else {
                    rpValue = 3;
                }
                rpInfo = "(a:(diff="+diff+")->"+rpValue+") ";
            } else {
                rpValue = 0;
                rpInfo = "(a:~GPR3Sa->"+rpValue+") ";
            }
        }
        int fuzzyValue = Math.min(3, rdValue+rpValue);
        String rInfo = " min(3,"+rdValue+"+"+rpValue+")="+fuzzyValue+"\n";
        r.add(rpInfo + rdInfo + rInfo);
        return fuzzyValue;
    }

    /**
     * One EvalTree is made per token, in token order; a repeated token produces a separate child
     * each time, and all children share the same duration, pitch, time, Recorder and symbol
     * generator arguments.
     */
    private EvalTree[] generateChildren(Interpreter interpreter, ClayCommandDictionary dictionary,
            DNum relDur, INum relPit, DNum time, Recorder r, SymGen sg) {
        EvalTree[] result = new EvalTree[commandList.size()];
        int x = 0;
        for (String n : commandList) {
            result[x] = new EvalTree(interpreter, n, dictionary, relDur, relPit, time, r, sg);
            x++;
        }
        return result;
    }

    /**
     * Computed bottom-up as one more than the tallest child; children reporting heights 1 and 2
     * make this node 3. This is separate from the height field, which establishNodeHeights fills
     * from the top.
     */
    public int height() {  // by definition this interior node is a fork
        int max = 0;
        for (int i = 0; i < children.length; i++) {
            int h = children[i].height();
            if (h > max) {
                max = h;
            }
        }
        return 1 + max;
    }

    /**
     * Shares one Expander and one set across the whole walk. The name is tried as a command, then
     * a reduction, then a macro, and each returned name is walked the same way. Then, for the
     * set's names that are commands and surface nodes, play tokens in their expanded definitions
     * are added up.
     */
    private int nrOfPlayCommandsInCommand(String name, Interpreter interp) {
        r.addLn("Determining nr of play commands used, assuming reuse ...");
        HashSet<String> s = new HashSet();
        Expander expander = new Expander(interp);
        String[] names;
        if (interp.clayCommandDictionary().commandp(name)) {
            names = interp.clayCommandDictionary().noopCommand(name, expander, s);
        } else if (interp.clayReductionDictionary().reductionp(name)) {
            names = interp.clayReductionDictionary().noopReduction(name, expander, s);
        } else if (interp.clayMacroDictionary().macrop(name)) {
            names = interp.clayMacroDictionary().noopMacro(name, expander, s);
        } else {
            names = new String[0];
        }
        for (String n : names) {
            nrOfPlayCommandsInCommand(n, interp, expander, s);
        }
        int result = 0;
        // Each name is counted once because the set holds no duplicates; two surface commands with
        // 3 and 2 play tokens give 5. HashSet iteration order is unspecified, so the order of the
        // trace lines may vary but the total does not.
        for (String x : s) {
            if (interp.clayCommandDictionary().commandp(x) &&
                    Predicates.nodeIsSurfaceNode(x, interp)) {
                ArrayList<String> cl = determineCommandList(x);
                ArrayList<String> primitiveCommandList = primitiveCommandList(cl);
                int count = countPlayCommands(primitiveCommandList);
                result = result + count;
                r.add("name="+x);
                r.addLn(" pcount="+count);
            }
        }
        r.addLn("Number of play command used, assuming reuse = "+result);
        return result;
    }

    /**
     * Counts tokens exactly equal to the string P, case-sensitively; a list P R P X gives 2.
     */
    private int countPlayCommands(ArrayList<String> s) {
        int count = 0;
        for (String x : s) {
            if (x.equals("P")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Passes the same expander and set into each dictionary call and recurses on the names
     * returned; it returns nothing, so its outcome reaches the caller only through what those
     * calls do with the set.
     */
    private void nrOfPlayCommandsInCommand(String name, Interpreter interp, Expander expander,
            HashSet<String> s) {
        String[] names;
        if (interp.clayCommandDictionary().commandp(name)) {
            names = interp.clayCommandDictionary().noopCommand(name, expander, s);
        } else if (interp.clayReductionDictionary().reductionp(name)) {
            names = interp.clayReductionDictionary().noopReduction(name, expander, s);
        } else if (interp.clayMacroDictionary().macrop(name)) {
            names = interp.clayMacroDictionary().noopMacro(name, expander, s);
        } else {
            names = new String[0];
        }
        for (String na : names) {
            nrOfPlayCommandsInCommand(na, interp, expander, s);
        }
    }

    /**
     * Each value is followed by one space, so 1.0 and 0.5 give the string "1.0 0.5 " with a
     * trailing space.
     */
    private String stringFormD(ArrayList<Double> durYield) {
        String s = "";
        for (Double d : durYield) {
            s = s + d + " ";
        }
        return s;
    }

    private String stringFormI(ArrayList<Integer> pitYield) {
        String s = "";
        for (Integer p : pitYield) {
            s = s + p + " ";
        }
        return s;
    }

    /**
     * Children are written first, so the text area shows a subtree before its parent. The pair
     * fields must be non-null, since their b() and e() are read, and gamma fields still at -1.0
     * show that a measure has not been run.
     */
    public void display() {
        for (EvalTree et : children) {
            et.display();
        }
        ta.append("proximitry bridges ...");
        for (ProximityBridge pb : proximityBridges) {
            ta.append("\n" + pb.toString() + " ");
        }
        ta.append("\nsimilarity bridges ...");
        for (SimilarityBridge sb : similarityBridges) {
            ta.append("\n" + sb.toString() + " ");
        }
        ta.append("\nleft attack point pair:  ");
        ta.append("(" + apPairLeft.b() + "," + apPairLeft.e() + ")");
        ta.append(" right attack point pair:  ");
        ta.append("(" + apPairRight.b() + "," + apPairRight.e() + ")");
        ta.append("\nleft (begin,end) pair pair:  ");
        ta.append("(" + bePairLeft.b() + "," + bePairLeft.e() + ")");
        ta.append(" right (begin,end) pair pair:  ");
        ta.append("(" + bePairRight.b() + "," + bePairRight.e() + ")");
        ta.append("\nleft relative duration pair:  ");
        ta.append("(" + rdPairLeft.b() + "," + rdPairLeft.e() + ")");
        ta.append(" right relative duration pair:  ");
        ta.append("(" + rdPairRight.b() + "," + rdPairRight.e() + ")");
        ta.append("\nleft relative pitch pair:  ");
        ta.append("(" + rpPairLeft.b() + "," + rpPairLeft.e() + ")");
        ta.append(" right relative pitch pair:  ");
        ta.append("(" + rpPairRight.b() + "," + rpPairRight.e() + ")");
        ta.append("\ngamma1 = gamma1value/gamma1weight = " + gamma1value + "/" + gamma1weight);
        ta.append(" = " + gamma1);
        ta.append("\n");
        ta.append("gamma2 = gamma2value/gamma2weight = " + gamma2value + "/" + gamma2weight);
        ta.append(" = " + gamma2);
        ta.append("\n");
        ta.append("gamma3 = gamma3value/gamma3weight = " + gamma3value + "/" + gamma3weight);
        ta.append(" = " + gamma3);
        ta.append("\n");
        ta.append("height = " + height+"\n");
    }

    /**
     * StringTokenizer with its default delimiters splits on space, tab, newline, carriage return
     * and form feed, and drops empty tokens, so a blank definition gives an empty list and no
     * children.
     */
    private void determineCommandList() {
        commandList = new ArrayList();
        group = interpreter.nonterminalDefinitionLookup(name);
        StringTokenizer tokenizer = new StringTokenizer(group);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            commandList.add(token);
        }
    }

    /**
     * Tokenizes another name's definition.
     */
    private ArrayList<String> determineCommandList(String name) {
        // Returns a fresh list and leaves this node's commandList and group fields alone; it is
        // used when counting play commands in other definitions.
        ArrayList result = new ArrayList();
        String group = interpreter.nonterminalDefinitionLookup(name);
        StringTokenizer tokenizer = new StringTokenizer(group);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            result.add(token);
        }
        return result;
    }

    /**
     * Writes a label, then each entry followed by a space, then a newline.
     */
    private void displayArrayList(String string, ArrayList<String> commandList) {
        ta.append(string + " = ");
        for (String c : commandList) {
            ta.append(c + " ");
        }
        ta.append("\n");
    }

    /**
     * If expansion throws, the error is logged and the command is returned unchanged, so a failed
     * term counts as one token of itself in the primitive list.
     */
    private String expandTerm(String command) {
        String expansion = command;
        try {
            expansion = interpreter.expandTerm(command);
        } catch (DurationMacroExpansionException ex) {
            Logger.getLogger(SurfaceNode.class.getName()).log(Level.SEVERE, null, ex);
        }
        return expansion;
    }

    /**
     * Flattens the commands into primitive tokens in order: if A expands to P R P and B to P, the
     * list A B becomes P R P P.
     */
    private ArrayList<String> primitiveCommandList(ArrayList<String> commandList) {
        ArrayList<String> result = new ArrayList();
        for (String command : commandList) {
            String expansion = expandTerm(command);
            addTo(expansion, result);
        }
        return result;
    }

    /**
     * Appends the expansion's whitespace-separated tokens onto the list it is given, changing it
     * in place.
     */
    private void addTo(String expansion, ArrayList<String> result) {
        StringTokenizer tokenizer = new StringTokenizer(expansion);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            result.add(token);
        }
    }

    /**
     * Concatenates each point's text with nothing between them, so an empty list gives an empty
     * string.
     */
    private String stringify(ArrayList<Point> gamma4pairs) {
        String result = "";
        for (Point gp : gamma4pairs) {
            result = result+stringify(gp);
        }
        return result;
    }

    private String stringify(Point gp) {
        return "("+gp.x+","+gp.y+")";
    }
}
