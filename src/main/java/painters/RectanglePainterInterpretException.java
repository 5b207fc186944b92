/*
 * Checked exception that interpret throws for an unrecognised command word.
 */
package painters;

public class RectanglePainterInterpretException extends Exception {

    public RectanglePainterInterpretException() {
    }

    public RectanglePainterInterpretException(String msg) {
        super(msg);
    }

}
