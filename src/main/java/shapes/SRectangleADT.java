package shapes;

/**
 * Rectangle operations. expand and shrink take the width change before the height change.
 */
public interface SRectangleADT
{
    public double height ();
    
    public double width ();
    
    public double area ();
    
    public double perimeter ();
    
    public double diagonal ();
    
    public void expand ( double widthChange, double heightchange );
    
    public void shrink ( double widthChang, double heightChange );
    
    public String toString ();
}
