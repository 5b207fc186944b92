/*
 * Computes correlation statistics over integer points.
 */
package utilities;

import java.awt.Point;
import java.util.ArrayList;

public class Statistics {

    /**
     * Maps r from the range -1 to 1 onto 0 to 1: r=-1 gives 0, r=0 gives 0.5, and r=1 gives 1.
     */
    public static double g4 (ArrayList<Point> pairs) {
	return (r(pairs)+1)/2;
    }

    /**
     * Pearson correlation computed from running sums. For (1,1),(2,2),(3,3): top=3*14-6*6=6 and
     * bot=sqrt(6)*sqrt(6)=6, so r=1. An empty list, or points that all share one x value, give
     * 0/0, which is NaN.
     */
    public static double r (ArrayList<Point> pairs) {
	double sumOfProductOfXandY = 0;
	double sumOfXvalues = 0;
	double sumOfYvalues = 0;
	double sumOfXsquaredValues = 0;
	double sumOfYsquaredValues = 0;
	int n = pairs.size();  
	for (Point p : pairs) {
	    sumOfProductOfXandY = sumOfProductOfXandY + (p.x*p.y);
	    sumOfXvalues = sumOfXvalues + p.x;
	    sumOfYvalues = sumOfYvalues + p.y;
	    sumOfXsquaredValues = sumOfXsquaredValues + (p.x*p.x);
	    sumOfYsquaredValues = sumOfYsquaredValues + (p.y*p.y);
	}
	double top = n * sumOfProductOfXandY - sumOfXvalues * sumOfYvalues;
	double xbot = Math.sqrt(n * sumOfXsquaredValues - Math.pow(sumOfXvalues,2));
	double ybot = Math.sqrt(n * sumOfYsquaredValues - Math.pow(sumOfYvalues,2));
	double bot = xbot * ybot;
	return top / bot;
    }
}
