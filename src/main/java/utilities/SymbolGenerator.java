package utilities;

/*
 * SymbolGenerator produces unique names 
 * by appending the (ever-increasing)
 * number of earlier calls 
 * to a prefix of $TEMP$DFM
 */

public class SymbolGenerator {

    int n=0;

    public SymbolGenerator () {
    }

    /**
     * First call returns the prefix with 0; separate instances repeat the same names.
     */
    public String next() {
	n++;
	return "$TEMP$DFM"+(n-1);
    }
}
