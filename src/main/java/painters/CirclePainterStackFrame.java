/*
 * Saves one painter state (location, color, brush width, heading); push stores a frame and pop
 * restores all four. The constructor copies location and color, so later changes to the painter's
 * objects leave the saved frame unchanged.
 */
package painters;

import java.awt.Color;
import java.awt.geom.Point2D;

public class CirclePainterStackFrame  {
   Point2D.Double location;
   Color color;
   int brushWidth;
   double heading;

   public CirclePainterStackFrame(Point2D.Double location,
                                  Color color,
                                  int brushWidth,
                                  double heading) {
      this.location = new Point2D.Double(location.x, location.y);
      // Rebuilding from red, green and blue drops alpha, so a translucent color is saved as
      // opaque.
      this.color = new Color(color.getRed(), color.getGreen(), color.getBlue());
      this.brushWidth = brushWidth;
      this.heading = heading;
   }

   Point2D.Double location() {
      return location;
   }

   Color color() {
      return color;
   }

   int brushWidth() {
      return brushWidth;
   }

   double heading() {
      return heading;
   }

   @Override
   public String toString() {
      // Produces one line per frame for the stack dump printed after each push.
      return "(" + this.location() + ")"
         + "(" + this.color() + ")"
         + "(" + this.brushWidth() + ")"
         + "(" + this.heading() + ")";
   }

}
