package utilities;

import interpreter.DurationMacroExpansionException;
import interpreter.Interpreter;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Predicates {

    /**
     * The check is a substring search, so a multi-character string such as 23 also counts as a
     * digit.
     */
    public static boolean digitp (String ch) {
	String digits = "0123456789";
	return digits.indexOf(ch) >= 0;
    }

    /**
     * Looks up the definition of name, expands the first term, and reports whether the first token
     * of that expansion is primitive. If expansion throws, the error is logged and the unexpanded
     * term is checked instead.
     */
    public static boolean nodeIsSurfaceNode (String name, Interpreter interpreter) {
	String group = interpreter.nonterminalDefinitionLookup(name);
	String term = Referencers.first(group);
	try {
	    term = interpreter.expandTerm(term);
	} catch (DurationMacroExpansionException ex) {
	    Logger.getLogger(Predicates.class.getName()).log(Level.SEVERE, null, ex);
	}
	String first = Referencers.first(term);
	return interpreter.isPrimitive(first);
    }

}
