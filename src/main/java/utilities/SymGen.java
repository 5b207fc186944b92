package utilities;

/*
 * SymGen produces unique names 
 * by appending the (ever-increasing)
 * number of times it has been called to a given prefix.
 */

public class SymGen {

    String prefix;
    int n;

    public SymGen (String prefix) {
	this.prefix=prefix;
	this.n=0;
    }

    /**
     * First call returns prefix+"1"; names are unique only within one instance.
     */
    public String next() {
	n++;
	return prefix+n;
    }
}
