/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package Dictionary;

public class ClayMacroException extends Exception
  { public ClayMacroException()
      { super(); }
    public ClayMacroException (String msg)
      { super (msg); }
  }
