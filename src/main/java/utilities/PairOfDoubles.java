/*
 * Holds two boxed Doubles, which may be null; in that case toString prints null in their place.
 */
package utilities;

public class PairOfDoubles {
    Double b;
    Double e;

    public PairOfDoubles (Double b,Double e) {
	this.b=b;
	this.e=e;
    }
	
    public Double b() {
	return b;
    }

    public Double e() {
	return e;
    }
	
    public String toString() {
	return "("+b+","+e+")";
    }
}
