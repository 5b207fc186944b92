/*
 * Thrown by Scale.computeDegree for a pitch class outside the scale.
 */
package note;

public class NoSuchDegreeException extends Exception
{
	public NoSuchDegreeException (String message)
	{
		super (message);
	}
}
