/*
 * Thrown by SilentNote when a scale change cannot keep the pitch.
 */
package note;

public class InvalidScaleChangeException extends Exception
{
	public InvalidScaleChangeException (String message)
	{
		super (message);
	}
}
