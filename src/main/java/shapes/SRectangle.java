package shapes;

/**
 * Height comes first in the constructor, expand and shrink, as the rectangle painter calls them.
 * The sizes are never checked, so they can be zero or negative.
 */
public class SRectangle implements SRectangleADT
{
    //------------------------------------
    //  constructor
    //------------------------------------
    
    public SRectangle ( double h, double w )
    {
        height = h;
        width = w;
    }
    
    public double height ()
    {
        return height;
    }
    
    public double width ()
    {
        return width;
    }
    
    public void resetHeight ( int h )
    {
        height = h;
    }
    
    public void resetWidth ( int w )
    {
        width = w;
    }
    
    public double area ()
    {
        return height*width;
    }
    
    public double perimeter ()
    {
        return 2*(height+width);
    }
    
    public double diagonal ()
    {
        return Math.sqrt(height*height+width*width);
    }
    
    public void expand ( double heightChange, double widthChange )
    {
        height = height + heightChange;
        width = width + widthChange;
    }
    
    public void shrink ( double heightChange, double widthChange )
    {
        height = height - heightChange;
        width = width - widthChange;
    }
    
    @Override
    public String toString ()
    {
        return "<Rectangle: height="+height+", width="+width+">";
    }
    
    //-------------------------------------------
    //  data members
    //-------------------------------------------
    
    private double height;
    private double width;
    
}// class SRectangle
