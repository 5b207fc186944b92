package metrics;

import java.util.ArrayList;

import utilities.Pair;

/*

The similarity bridge object stores the relative durations and
relative pitches at the facing edges of two adjacent subtrees: the
right edge of the left subtree and the left edge of the right subtree.

*/


class SimilarityBridge
{
    ArrayList<Double>relDurList;
    ArrayList<Integer>relPitList;

    Pair<Double,Double> rdPairLeft;
    Pair<Integer,Integer> rpPairLeft;

    Pair<Double,Double> rdPairRight;
    Pair<Integer,Integer> rpPairRight;

    /**
     * The left subtree gives its right-edge pairs and the right subtree gives its left-edge pairs,
     * so only the facing edges are compared.
     */
    public SimilarityBridge (EvalTree left, EvalTree right)
    {

        // Any node that is not a SurfaceNode is cast to InteriorNode. Any other node type throws
        // ClassCastException.
        if (left.node instanceof SurfaceNode)
        {
            SurfaceNode sn = (SurfaceNode) left.node;
            rdPairLeft = sn.rdPairRight;
            rpPairLeft = sn.rpPairRight;
        }
        else
        {
            // define in terms of interior node...
            InteriorNode in = (InteriorNode) left.node;
            rdPairLeft = in.rdPairRight;
            rpPairLeft = in.rpPairRight;
        }

        if (right.node instanceof SurfaceNode)
        {
            SurfaceNode sn = (SurfaceNode) right.node;
            rdPairRight = sn.rdPairLeft;
            rpPairRight = sn.rpPairLeft;
        }
        else
        {
            // define in terms of interior node...
            InteriorNode in = (InteriorNode) right.node;
            rdPairRight = in.rdPairLeft;
            rpPairRight = in.rpPairLeft;
        }

        // Fixed order: left b, left e, right b, right e. toString and callers index these
        // positions directly.
        relDurList = new ArrayList<Double>();
        relDurList.add(rdPairLeft.b());
        relDurList.add(rdPairLeft.e());
        relDurList.add(rdPairRight.b());
        relDurList.add(rdPairRight.e());

        relPitList = new ArrayList<Integer>();
        relPitList.add(rpPairLeft.b());
        relPitList.add(rpPairLeft.e());
        relPitList.add(rpPairRight.b());
        relPitList.add(rpPairRight.e());
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<Double> relativeDurations()
    {
        return relDurList;
    }

    public ArrayList<Integer> relativePitches()
    {
        return relPitList;
    }

    public String toString()
    {
        String s = "";
        s += "relative durations = < ";
        s += relDurList.get(0) + " ";
        s += relDurList.get(1) + " ";
        s += relDurList.get(2) + " ";
        s += relDurList.get(3) + " ";
        s += " >" + " relative pitches = < ";
        s += relPitList.get(0) + " ";
        s += relPitList.get(1) + " ";
        s += relPitList.get(2) + " ";
        s += relPitList.get(3) + " ";
        s += " >";
        return s;
    }
}
