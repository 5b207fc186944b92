/*
 * Holds one saved painter state, location, colour, brush width and heading, that push records and
 * pop restores.
 */
package painters;

import java.awt.Color;
import java.awt.geom.Point2D;

public class RectanglePainterStackFrame {

    Point2D.Double location;
    Color color;
    int brushWidth;
    double heading;

    public RectanglePainterStackFrame(Point2D.Double location, Color color, int brushWidth, double heading) {
        // Copies the point so later moves of the painter leave the saved location unchanged.
        this.location = new Point2D.Double(location.x, location.y);
        // Copies only red, green and blue, so a restored colour is opaque whatever alpha it had.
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
        return "(" + location() + ")(" + color() + ")(" + brushWidth() + ")(" + heading() + ")";
    }

}
