package utilities;

import java.util.StringTokenizer;

public class Referencers {


    // get the prefix of a string made of nonnegative digits 0-9

    public static String getPrefixDigits (String x) {
	if (x.equals("")) {
	    return "";
	}
	else {
	    if (Predicates.digitp(x.substring(0,1))) {
		return x.substring(0,1)+getPrefixDigits(x.substring(1));
	    }
	    else {
		return "";
	    }
	}
    }

    // get the first element of a string considered as a list

    public static String first (String s) {
	// Throws NoSuchElementException when s has no tokens.
	StringTokenizer tokenizer = new StringTokenizer(s);
	return tokenizer.nextToken();
    }


    // get the rest of a tokenized string considered as a list

    public static String rest (StringTokenizer st) {
	String result="";
	while (st.hasMoreTokens()) {
	    result = result+" "+st.nextToken();
	}
	return result;
    }

}
