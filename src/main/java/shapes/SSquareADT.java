/*
 * Square operations: side length, the measures derived from it, and resizing by a single amount.
 */
package shapes;

public interface SSquareADT
{
    public double side ();
    
    public double area ();
    
    public double perimeter ();
    
    public double diagonal ();
    
    public void expand ( double amount );
    
    public void shrink ( double amount );
    
    public String toString ();    
}
