package utilities;

import java.util.StringTokenizer;

public class Converters {

    public static String removeDots(String s) {
	return s.replace(".", "");
    }

    /**
     * Blanks inside parentheses stay, so a parameter such as a file name keeps them.
     */
    public static String removeMostWhiteSpace(String s) {
	StringBuilder result = new StringBuilder();
	boolean inside = false;
	for (char c : s.toCharArray()) {
	    if (c == '(') {
		inside = true;
	    } else if (c == ')') {
		inside = false;
	    }
	    if (inside || !Character.isWhitespace(c)) {
		result.append(c);
	    }
	}
	return result.toString();
    }

    /**
     * Half-up to three places, for trace text: 0.1245 gives "0.125".
     */
    public static String round(Double d) {
	if (d.isNaN() || d.isInfinite()) {
	    return d.toString();
	}
	return String.valueOf(Math.round(d * 1000) / 1000.0);
    }

    /**
     * Every character of delimiters separates; there are no empty pieces.
     */
    public static String[] separate(String s, String delimiters) {
	StringTokenizer st = new StringTokenizer(s, delimiters);
	String[] result = new String[st.countTokens()];
	for (int i = 0; i < result.length; i++) {
	    result[i] = st.nextToken();
	}
	return result;
    }

    public static String[] isolateStrings(String s) {
	return separate(s, " \t\n\r\f");
    }
}
