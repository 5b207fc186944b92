/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package Dictionary;

public class ClayCommandReductionException extends Exception {
	public ClayCommandReductionException()
      { super(); }
    public ClayCommandReductionException (String msg)
      { super (msg); }

}
