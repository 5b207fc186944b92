/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package Dictionary;

public class ClaySpaceStackUnderflowException extends Exception
  { public ClaySpaceStackUnderflowException()
      { super(); }
    public ClaySpaceStackUnderflowException (String msg)
      { super (msg); }
  }
