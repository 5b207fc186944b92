/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package Dictionary;

public class ClaySpaceException extends Exception
  { public ClaySpaceException()
      { super(); }
    public ClaySpaceException (String msg)
      { super (msg); }
  }
