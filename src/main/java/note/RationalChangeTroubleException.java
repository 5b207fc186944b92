/*
 * Checked exception with no message and no members of its own.
 */
package note;

public class RationalChangeTroubleException extends Exception
{
}
