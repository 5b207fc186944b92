/*
 * Expands commands through the Interpreter's expandTerm and falls back to the original command
 * when expansion throws DurationMacroExpansionException. primitiveCommandList applies this to each
 * command and splits every result on whitespace into one flat token list.
 */
package interpreter;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Expander {

    Interpreter interpreter;

    public Expander(Interpreter interpreter) {
        this.interpreter = interpreter;
    }

    /**
     * The failure is logged at SEVERE and not rethrown, so callers cannot tell a failed expansion
     * from a command that expands to itself.
     */
    public String expandTerm(String command) {
        String expansion = command;
        try {
            expansion = interpreter.expandTerm(command);
        } catch (DurationMacroExpansionException ex) {
            Logger.getLogger(Expander.class.getName()).log(Level.SEVERE, null, ex);
        }
        return expansion;
    }

    private ArrayList<String> primitiveCommandList(ArrayList<String> commandList) {
        ArrayList<String> result = new ArrayList();
        for (String command : commandList) {
            String expansion = expandTerm(command);
            addTo(expansion, result);
        }
        return result;
    }

    /**
     * For example, "A B" adds "A" then "B". Whitespace-only or empty expansions add nothing.
     */
    private void addTo(String expansion, ArrayList<String> result) {
        StringTokenizer tokenizer = new StringTokenizer(expansion);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            result.add(token);
        }
    }
}
