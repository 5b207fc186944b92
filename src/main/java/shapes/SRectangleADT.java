package shapes;

/**
 * Rectangle operations. expand and shrink take the height change before the width change.
 */
public interface SRectangleADT
{
    public double height ();
    
    public double width ();
    
    public double area ();
    
    public double perimeter ();
    
    public double diagonal ();
    
    public void expand ( double heightChange, double widthChange );
    
    public void shrink ( double heightChange, double widthChange );
    
    public String toString ();
}
