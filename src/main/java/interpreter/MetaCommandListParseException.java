/*
 * Checked exception that MetaCommand throws when a parenthesised parameter is empty or unclosed.
 */
package interpreter;

public class MetaCommandListParseException extends Exception {

    public MetaCommandListParseException() {
    }

    public MetaCommandListParseException(String msg) {
        super(msg);
    }
}
