/*
 * Signals a command word that SquarePainter.interpret does not recognize.
 */
package painters;

public class SquarePainterInterpretException extends Exception
{

    public SquarePainterInterpretException()
    {
    }
    
    public SquarePainterInterpretException(String msg)
    {
        super(msg);
    }
}
