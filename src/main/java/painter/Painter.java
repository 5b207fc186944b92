package painter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;

import shapes.SCircle;
import shapes.SRectangle;
import shapes.SSquare;

import utilities.Random;

/**
 * A canvas in its own frame with a turtle on it. The origin is the top-left corner and y grows
 * down; the heading is in degrees, 0 up the screen and clockwise positive. Moves never draw.
 * Shapes are centred on the location and never rotated, and go into a white off-screen image.
 */
public class Painter extends JPanel {

    public JFrame theFrame;
    public int painterWidth;
    public int painterHeight;

    protected Point2D.Double location;
    protected Color color = Color.BLACK;
    protected int brushWidth = 1;
    protected double heading = 0;

    /**
     * Commands run on the Clay thread; a new image is only ever swapped in whole.
     */
    private volatile BufferedImage image;

    /**
     * The frame keeps the default location, the screen's top-left corner.
     */
    public Painter(String title, int w, int h) {
        this(title, w, h, 0, 0);
    }

    public Painter(String title, int w, int h, int x, int y) {
        painterWidth = w;
        painterHeight = h;
        // The image exists before the frame is shown, since Swing may paint at once.
        initializeImage();
        location = new Point2D.Double(w / 2.0, h / 2.0);
        // The frame is always 22 pixels taller than the painter.
        theFrame = new JFrame(title);
        theFrame.add(this);
        theFrame.setSize(w, h + 22);
        theFrame.setLocation(x, y);
        theFrame.setVisible(true);
        // The layout gives the painter the content pane's size; callers expect w by h.
        setSize(w, h);
    }

    /**
     * Clears the drawing to white at painterWidth by painterHeight. The painter's state is kept.
     */
    public void initializeImage() {
        BufferedImage blank = new BufferedImage(Math.max(1, painterWidth), Math.max(1, painterHeight), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = blank.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, blank.getWidth(), blank.getHeight());
        g.dispose();
        image = blank;
        repaint();
    }

    public BufferedImage image() {
        return image;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(image, 0, 0, null);
    }

    /**
     * A null colour, as a palette gives for an unknown pitch class, keeps the current one.
     */
    public void setColor(Color c) {
        if (c != null) {
            color = c;
        }
    }

    protected void setBrushWidth(int w) {
        brushWidth = w;
    }

    public void setHeading(double degrees) {
        heading = ((degrees % 360) + 360) % 360;
    }

    protected double heading() {
        return heading;
    }

    /**
     * Where the painter is, where it heads, its colour and brush, for -STATE.
     */
    public String state() {
        return "location (" + (int) location.x + "," + (int) location.y + "), heading " + heading + ", color "
                + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ", brush " + brushWidth;
    }

    protected Point2D.Double position() {
        return new Point2D.Double(location.x, location.y);
    }

    protected void moveTo(Point2D.Double p) {
        location = new Point2D.Double(p.x, p.y);
    }

    public void mfd(double d) {
        double dx = Math.sin(Math.toRadians(heading));
        double dy = Math.cos(Math.toRadians(heading));
        // At multiples of 90 degrees the steps are exact, so whole pixels stay whole.
        if (heading % 90 == 0) {
            dx = Math.rint(dx);
            dy = Math.rint(dy);
        }
        location.x += d * dx;
        location.y -= d * dy;
    }

    public void mbk(double d) {
        mfd(-d);
    }

    protected void tr() {
        tr(90);
    }

    protected void tl() {
        tl(90);
    }

    protected void ta() {
        tr(180);
    }

    protected void tr(double degrees) {
        setHeading(heading + degrees);
    }

    protected void tl(double degrees) {
        setHeading(heading - degrees);
    }

    /**
     * Jumps to a random pixel of the canvas.
     */
    public void move() {
        moveTo(new Point2D.Double(Random.integer(0, painterWidth - 1), Random.integer(0, painterHeight - 1)));
    }

    protected void moveWithinNeighborhood(int r) {
        r = Math.abs(r);
        location.x += Random.integer(-r, r);
        location.y += Random.integer(-r, r);
    }

    protected void draw(SCircle c) {
        render(circle(c.radius()), false);
    }

    protected void paint(SCircle c) {
        render(circle(c.radius()), true);
    }

    protected void draw(SSquare s) {
        render(rectangle(s.side(), s.side()), false);
    }

    protected void paint(SSquare s) {
        render(rectangle(s.side(), s.side()), true);
    }

    protected void draw(SRectangle r) {
        render(rectangle(r.height(), r.width()), false);
    }

    protected void paint(SRectangle r) {
        render(rectangle(r.height(), r.width()), true);
    }

    private Shape circle(double r) {
        return new Ellipse2D.Double(location.x - r, location.y - r, 2 * r, 2 * r);
    }

    private Shape rectangle(double h, double w) {
        return new Rectangle2D.Double(location.x - w / 2, location.y - h / 2, w, h);
    }

    /**
     * Outlines with the brush width or fills, in the current colour.
     */
    private void render(Shape s, boolean fill) {
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        if (fill) {
            g.fill(s);
        } else {
            g.setStroke(new BasicStroke(brushWidth));
            g.draw(s);
        }
        g.dispose();
        repaint();
    }
}
