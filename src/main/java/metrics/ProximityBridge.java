/*
 * Gathers the four attack points and four begin-end pairs where two adjacent evaluation subtrees
 * meet, copying edge values already held on their root nodes. The left subtree gives its
 * right-edge pairs and the right subtree its left-edge pairs, whether the root is a SurfaceNode or
 * an InteriorNode. Both lists are filled once in the constructor and read through the accessors or
 * toString.
 */
package metrics;

import java.util.ArrayList;

import utilities.Pair;
import utilities.PairOfDoubles;

/*

The proximity bridge object stores the attack points and begin-end
pairs at the facing edges of two adjacent subtrees: the right edge of
the left subtree and the left edge of the right subtree.

*/



class ProximityBridge
{
    /**
     * Always four entries after construction: the left subtree's b() and e() values, then the
     * right subtree's.
     */
    ArrayList<Double>attackPoints;
    ArrayList<PairOfDoubles>beginEndPairs;

    Pair<Double,Double> apPairLeft;
    Pair<PairOfDoubles,PairOfDoubles> bePairLeft;

    Pair<Double,Double> apPairRight;
    Pair<PairOfDoubles,PairOfDoubles> bePairRight;

    public ProximityBridge (EvalTree left, EvalTree right)
    {
        // Any root that is not a SurfaceNode is cast to InteriorNode, so another node type would
        // throw ClassCastException.
        if (left.node instanceof SurfaceNode)
        {
            SurfaceNode sn = (SurfaceNode) left.node;
            apPairLeft = sn.apPairRight;
            bePairLeft = sn.bePairRight;
        }
        else
        {
            // define in terms of interior node...
            InteriorNode in = (InteriorNode) left.node;
            apPairLeft = in.apPairRight;
            bePairLeft = in.bePairRight;
        }

        if (right.node instanceof SurfaceNode)
        {
            SurfaceNode sn = (SurfaceNode) right.node;
            apPairRight = sn.apPairLeft;
            bePairRight = sn.bePairLeft;
        }
        else
        {
            // define in terms of interior node...
            InteriorNode in = (InteriorNode) right.node;
            apPairRight = in.apPairLeft;
            bePairRight = in.bePairLeft;
        }

        attackPoints = new ArrayList<Double>();
        attackPoints.add(apPairLeft.b());
        attackPoints.add(apPairLeft.e());
        attackPoints.add(apPairRight.b());
        attackPoints.add(apPairRight.e());

        beginEndPairs = new ArrayList<PairOfDoubles>();
        beginEndPairs.add(bePairLeft.b());
        beginEndPairs.add(bePairLeft.e());
        beginEndPairs.add(bePairRight.b());
        beginEndPairs.add(bePairRight.e());

    }

    /**
     * Returns the list itself, so changes made by the caller show up in this bridge.
     */
    public ArrayList<Double> attackPoints()
    {
        return attackPoints;
    }

    public ArrayList<PairOfDoubles> beginEndPairs()
    {
        return beginEndPairs;
    }

    public String toString()
    {
        // Relies on both lists holding exactly four entries, as the constructor ensures.
        String s = "";
        s += "attack points = < ";
        s += attackPoints.get(0) + " ";
        s += attackPoints.get(1) + " ";
        s += attackPoints.get(2) + " ";
        s += attackPoints.get(3) + " ";
        s += " >" + " begin end pairs = < ";
        s += beginEndPairs.get(0) + " ";
        s += beginEndPairs.get(1) + " ";
        s += beginEndPairs.get(2) + " ";
        s += beginEndPairs.get(3) + " ";
        s += " >";
        return s;
    }
}
