/*
 * Checked exception with an optional message; it adds no fields or behaviour.
 */
package interpreter;

public class SaveMidiException extends Exception {

    public SaveMidiException() {
    }

    public SaveMidiException(String msg) {
        super(msg);
    }
}
