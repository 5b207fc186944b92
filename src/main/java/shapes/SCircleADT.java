/*
 * Circle operations: radius, the measures derived from it, and growing or shrinking by an amount.
 */
package shapes;

public interface SCircleADT
{
    public double radius ();
    
    public double diameter ();
    
    public double area ();
    
    public double perimeter ();
    
    public void expand ( double amount );
    
    public void shrink ( double amount );
    
    public String toString ();
}
