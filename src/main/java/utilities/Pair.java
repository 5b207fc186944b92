/*
 * Holds two values of possibly different types, read through b() and e().
 */
package utilities;

public class Pair<A,B> {
    A b;
    B e;

    public Pair(A b,B e) {
	this.b=b;
	this.e=e;
    }
	
    public A b() {
	return b;
    }

    public B e() {
	return e;
    }
	
    public String toString() {
	return "("+b+","+e+")";
    }
}
