/*
 * Checked exception with an optional message; it adds no fields or behaviour.
 */
package interpreter;

public class FatalInterpretationException extends Exception {

    public FatalInterpretationException() {
    }

    public FatalInterpretationException(String msg) {
        super(msg);
    }
}
