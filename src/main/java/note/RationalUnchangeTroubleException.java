/*
 * Checked exception declaring no constructor, message or field of its own.
 */
package note;

public class RationalUnchangeTroubleException extends Exception
{
}
