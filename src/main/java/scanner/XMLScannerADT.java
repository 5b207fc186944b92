/*
 * Operations for reading tokens one at a time, pushing them back and testing for end.
 */
package scanner;

public interface XMLScannerADT
{
  public XMLToken nextToken ()
     throws XMLScannerException;

  public XMLToken currentToken ();

  public void restoreToken ( XMLToken token );

  public boolean hasMoreTokens ();

  public void trace ();
    
}// XMLScannerADT
