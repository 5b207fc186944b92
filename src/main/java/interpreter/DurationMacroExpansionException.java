/*
 * Checked exception; Expander catches it and logs it, and keeps the unexpanded command.
 */
package interpreter;

public class DurationMacroExpansionException extends Exception {

    public DurationMacroExpansionException() {
    }

    public DurationMacroExpansionException(String msg) {
        super(msg);
    }
}
