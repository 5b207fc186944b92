/*
 * Holds one saved painter state for push and pop: location, color, brush width and heading.
 * toString prints them as four parenthesized groups.
 */
package painters;

import java.awt.Color;
import java.awt.geom.Point2D;

public class SquarePainterStackFrame
{
    Point2D.Double location;
    Color color;
    int brushWidth;
    double heading;
  
    /**
     * Copies location and color so later changes to the painter's objects leave the snapshot
     * intact; the color copy keeps only red, green and blue, dropping alpha.
     */
    public SquarePainterStackFrame(Point2D.Double location, Color color, int brushWidth, double heading)
    {
         this.location = new Point2D.Double(location.x,location.y);
         this.color = new Color(color.getRed(),color.getGreen(),color.getBlue());
         this.brushWidth = brushWidth;
         this.heading = heading;
    }
    Point2D.Double location()
    {
         return location;
    }
    Color color()  
    { 
        return color;
    }
    int brushWidth()
    {
        return brushWidth;
    }
    double heading()
    {
        return heading;
    }
    
    @Override
    public String toString()
    {
        return   "(" + location() + ")" + "(" +  color() + ")" +
                "(" + brushWidth() + ")" + "(" +  heading() + ")";
    }

}
