/*
 * Checked exception raised for malformed tags or an early end of stream.
 */
package scanner;

public class XMLScannerException extends Exception
{
    public XMLScannerException () { super (); }

    public XMLScannerException ( String msg ) { super ( msg ); }
}
