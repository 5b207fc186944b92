/*
 * Drives a turtle-style painter that draws and fills one rectangle whose height and width change
 * under text commands. interpret maps each case-insensitive command word to a method here or in
 * Painter. Size commands pass amounts derived from the current height or width to SRectangle's
 * expand or shrink. The m-prefixed movement commands step by those sides, and colour commands set
 * the brush colour. push and pop save and restore the rectangle's size together with the painter's
 * location, colour, brush width and heading on two parallel stacks, while the margin and newline
 * methods place the painter on a line grid sized from the rectangle's height.
 */
package painters;

import frames.GargoyleAlphaRectangleControlFrame;
import frames.MxMAlphaAlgorithmicCompositionControlFrame;

import interpreter.ClayParameters;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import painter.Painter;

import shapes.SRectangle;

import utilities.Random;

public class RectanglePainter extends Painter {

    /**
     * Starting size of 20 by 20; resetTheRectangle and resetRectangle return to these values, and
     * sideLength copies the height once when the object is built.
     */
    int initRectangleHeight = 20;
    int initRectangleWidth = 20;
    int sideLength = initRectangleHeight;
    /**
     * Brush width set by all four constructors and by resetBrushWidth.
     */
    int initBrushWidth = 2;

    // A stack of the shapes
    private Stack<IntegerPair> shapestack;
    /**
     * Saved painter states, changed only together with shapestack by push and pop, so both stacks
     * always hold the same number of entries.
     */
    private Stack<RectanglePainterStackFrame> painterstack;

    /**
     * The one rectangle all size commands change; resetRectangle replaces this object, while
     * resetTheRectangle changes it in place.
     */
    private SRectangle theRectangle = new SRectangle(initRectangleWidth, initRectangleHeight);
    /**
     * Read only by star and the two control-frame casts; its type decides which frame's star
     * button anchors the macro menu.
     */
    private JFrame rectangleWorldPane;
    /**
     * Receives the messages that expand and shrink write when verbatim is true.
     */
    private JTextArea textOutputArea;
    private int topMargin;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;
    /**
     * Multiplier of the rectangle's height that gives the newline step; 3 with a height of 20
     * gives a step of 60.
     */
    private double newLineParameter = 3;

    /**
     * This constructor and the next leave the world pane and the output area null, and the margins
     * at zero. star and verbose expand or shrink need one of the constructors that take a world
     * pane.
     */
    public RectanglePainter(String title, int w, int h) {
        super(title, w, h);
        setBrushWidth(initBrushWidth);
        shapestack = new Stack<>();
        painterstack = new Stack<>();
    }

    public RectanglePainter(String title, int w, int h, int x, int y) {
        super(title, w, h, x, y);
        setBrushWidth(initBrushWidth);
        shapestack = new Stack<>();
        painterstack = new Stack<>();
    }

    /**
     * Keeps the world pane and output area but never calls establishMargins, so all four margins
     * stay zero and moveToLeftMargin goes to x = 0.
     */
    public RectanglePainter(String title, int w, int h, JFrame worldPane, JTextArea outputArea) {
        super(title, w, h);
        setBrushWidth(initBrushWidth);
        shapestack = new Stack<>();
        painterstack = new Stack<>();
        rectangleWorldPane = worldPane;
        textOutputArea = outputArea;
    }

    public RectanglePainter(String title, int w, int h, int x, int y, JFrame worldPane, JTextArea outputArea) {
        super(title, w, h, x, y);
        setBrushWidth(initBrushWidth);
        shapestack = new Stack<>();
        painterstack = new Stack<>();
        rectangleWorldPane = worldPane;
        textOutputArea = outputArea;
        // Runs after super so getHeight and getWidth give this painter's size when the bottom and
        // right margins are derived.
        establishMargins();
    }

    /**
     * Resets the sides of the existing rectangle object, so any reference taken through
     * theRectangle() also sees the reset.
     */
    public void resetTheRectangle() {
        theRectangle.resetHeight(initRectangleHeight);
        theRectangle.resetWidth(initRectangleWidth);
    }

    /**
     * inc, inch and incw pass a fixed delta; in every expand and shrink call here the first
     * argument is paired with height and the second with width.
     */
    public void inc(int delta) {
        theRectangle.expand(delta, delta);
    }

    public void inch(int delta) {
        theRectangle.expand(delta, 0.0);
    }

    public void incw(int delta) {
        theRectangle.expand(0.0, delta);
    }

    public void dec(int delta) {
        theRectangle.shrink(delta, delta);
    }

    public void dech(int delta) {
        theRectangle.shrink(delta, 0.0);
    }

    public void decw(int delta) {
        theRectangle.shrink(0.0, delta);
    }

    public void resetBrushWidth() {
        setBrushWidth(initBrushWidth);
    }

    public SRectangle theRectangle() {
        return theRectangle;
    }

    /**
     * Tests command against each word in turn, ignoring case, and runs the first match; parameters
     * is read only by expand and shrink, macroMenu only by star.
     */
    public void interpret(String command, ClayParameters parameters, JPopupMenu macroMenu) throws RectanglePainterInterpretException {
        if (command.equalsIgnoreCase("draw")) {
            draw();

        } else if (command.equalsIgnoreCase("paint")) {
            paint();

        } else if (command.equalsIgnoreCase("wait")) {
            waitOneUnit();

        } else if (command.equalsIgnoreCase("x2")) {
            x2();

        } else if (command.equalsIgnoreCase("x3")) {
            x3();

        } else if (command.equalsIgnoreCase("x5")) {
            x5();

        } else if (command.equalsIgnoreCase("x7")) {
            x7();

        } else if (command.equalsIgnoreCase("s2")) {
            s2();

        } else if (command.equalsIgnoreCase("s3")) {
            s3();

        } else if (command.equalsIgnoreCase("s5")) {
            s5();

        } else if (command.equalsIgnoreCase("s7")) {
            s7();

        } else if (command.equalsIgnoreCase("x2H")) {
            x2h();

        } else if (command.equalsIgnoreCase("x3H")) {
            x3h();

        } else if (command.equalsIgnoreCase("x5H")) {
            x5h();

        } else if (command.equalsIgnoreCase("x7H")) {
            x7h();

        } else if (command.equalsIgnoreCase("s2H")) {
            s2h();

        } else if (command.equalsIgnoreCase("s3H")) {
            s3h();

        } else if (command.equalsIgnoreCase("s5H")) {
            s5h();

        } else if (command.equalsIgnoreCase("s7H")) {
            s7h();

        } else if (command.equalsIgnoreCase("x2W")) {
            x2w();

        } else if (command.equalsIgnoreCase("x3W")) {
            x3w();

        } else if (command.equalsIgnoreCase("x5W")) {
            x5w();

        } else if (command.equalsIgnoreCase("x7W")) {
            x7w();

        } else if (command.equalsIgnoreCase("s2W")) {
            s2w();

        } else if (command.equalsIgnoreCase("s3W")) {
            s3w();

        } else if (command.equalsIgnoreCase("s5W")) {
            s5w();

        } else if (command.equalsIgnoreCase("s7W")) {
            s7w();

        } else if (command.equalsIgnoreCase("mfd")) {
            mfd();

        } else if (command.equalsIgnoreCase("mbk")) {
            mbk();

        } else if (command.equalsIgnoreCase("mrt")) {
            mrt();

        } else if (command.equalsIgnoreCase("mlt")) {
            mlt();

        } else if (command.equalsIgnoreCase("move")) {
            move();

        } else if (command.equalsIgnoreCase("turn")) {
            turn();

        } else if (command.equalsIgnoreCase("tr")) {
            tr();

        } else if (command.equalsIgnoreCase("tl")) {
            tl();

        } else if (command.equalsIgnoreCase("ta")) {
            ta();

        } else if (command.equalsIgnoreCase("expand")) {
            expand(parameters);

        } else if (command.equalsIgnoreCase("shrink")) {
            shrink(parameters);

        } else if (command.equalsIgnoreCase("push")) {
            push();

        } else if (command.equalsIgnoreCase("pop")) {
            pop();

        } else if (command.equalsIgnoreCase("star")) {
            star(macroMenu);

        } else if (command.equalsIgnoreCase("blue")) {
            blue();

        } else if (command.equalsIgnoreCase("green")) {
            green();

        } else if (command.equalsIgnoreCase("red")) {
            red();

        } else if (command.equalsIgnoreCase("yellow")) {
            yellow();

        } else if (command.equalsIgnoreCase("black")) {
            black();

        } else if (command.equalsIgnoreCase("white")) {
            white();

        } else if (command.equalsIgnoreCase("lightgray")) {
            lightgray();

        } else if (command.equalsIgnoreCase("gray")) {
            gray();

        } else if (command.equalsIgnoreCase("orange")) {
            orange();

        } else if (command.equalsIgnoreCase("darkgray")) {
            darkgray();

        } else if (command.equalsIgnoreCase("violet")) {
            violet();

        } else if (command.equalsIgnoreCase("color")) {
            color();

        } else if (command.equalsIgnoreCase("stop?s")
                | command.equalsIgnoreCase("stop?p")) {
        } else {
            // stop?s and stop?p are accepted and do nothing; any other unmatched word lands here,
            // with the command itself as the exception message.
            throw new RectanglePainterInterpretException(command);
        }
    }

    /**
     * Shape first, then painter state; pop takes both off, and since the two stacks change only
     * here and in pop their heights stay equal.
     */
    private void push() {
        pushshape();
        pushpainter();
    }

    public void pop() {
        // An empty stack shows a dialog instead of letting Stack.pop throw EmptyStackException.
        if (painterstack.empty() | shapestack.empty()) {
            JOptionPane.showMessageDialog(this, "stack is empty");
        } else {
            popshape();
            poppainter();
        }
    }

    private void pushpainter() {
        // The frame constructor copies the location and colour, so later moves or colour changes
        // do not alter the saved state.
        RectanglePainterStackFrame frame
                = new RectanglePainterStackFrame(location, color, brushWidth, heading);
        painterstack.push(frame);
        displayPainterStack();
    }

    private void displayPainterStack() {
        System.out.println(">>>CirclePainter stack");
        // Prints every saved frame to standard output, bottom of the stack first, each time a
        // state is pushed.
        for (RectanglePainterStackFrame frame : painterstack) {
            System.out.println(frame.toString());
        }
        System.out.println("<<<CirclePainter stack");
    }

    private void poppainter() {
        // Restores location, then colour, brush width and heading from the most recent push.
        RectanglePainterStackFrame frame = painterstack.pop();
        moveTo(frame.location());
        setColor(frame.color());
        setBrushWidth(frame.brushWidth());
        setHeading(frame.heading());
    }

    private void pushshape() {
        // The casts truncate the sides, so a height of 20.7 comes back as 20 after pop.
        int h = (int) theRectangle.height();
        int w = (int) theRectangle.width();
        shapestack.push(new IntegerPair(h, w));
    }

    private void popshape() {
        IntegerPair pair = shapestack.pop();
        int h = pair.height();
        int w = pair.width();
        theRectangle.resetHeight(h);
        theRectangle.resetWidth(w);
    }

    public void orange() {
        setColor(Colors.orange);
    }

    public void violet() {
        setColor(Colors.violet);
    }

    public void black() {
        setColor(Color.BLACK);
    }

    public void blue() {
        setColor(Color.BLUE);
    }

    public void green() {
        setColor(Color.GREEN);
    }

    public void color() {
        setColor(utilities.Random.color());
    }

    public void draw() {
        // At a heading of exactly 90 a new rectangle with the two sides exchanged is drawn in
        // place of theRectangle, which keeps its own sides; any other heading draws theRectangle
        // as it is.
        if (heading() == 90) {
            int h = (int) theRectangle.width();
            int w = (int) theRectangle.height();
            SRectangle swapped = new SRectangle(h, w);
            draw(swapped);
        } else {
            draw(theRectangle);
        }
    }

    public void gray() {
        setColor(Color.GRAY);
    }

    public void mbk() {
        // Backward and forward moves step by the rectangle's height.
        mbk(theRectangle.height());
    }

    public void mfd() {
        mfd(theRectangle.height());
    }

    public void mlt() {
        // Turns, moves forward by the width, then turns the other way, giving a sideways step of
        // one width.
        tl();
        mfd(theRectangle.width());
        tr();
    }

    @Override
    public void move() {
        super.move();
    }

    public void mrt() {
        // Mirror of mlt, turning right first.
        tr();
        mfd(theRectangle.width());
        tl();
    }

    public void paint() {
        // Same side exchange at heading 90 as draw, but filled.
        if (heading() == 90) {
            int h = (int) theRectangle.width();
            int w = (int) theRectangle.height();
            SRectangle swapped = new SRectangle(h, w);
            paint(swapped);
        } else {
            paint(theRectangle);
        }
    }

    public void lightgray() {
        setColor(Colors.lightGray);
    }

    public void darkgray() {
        setColor(Colors.darkGray);
    }

    public void mediumlightgray() {

    }

    public void mediumdarkgray() {

    }

    public void red() {
        setColor(Color.RED);
    }

    public void white() {
        setColor(Color.WHITE);
    }

    public void yellow() {
        setColor(Color.YELLOW);
    }

    public void x2() {
        // Passes the current height and width as the amounts; x3, x5 and x7 pass 2, 4 and 6 times
        // them, so with height 20 x3 passes 40.
        theRectangle.expand(theRectangle.height(), theRectangle.width());
    }

    public void x3() {
        theRectangle.expand(theRectangle.height() * 2, theRectangle.width() * 2);
    }

    public void x5() {
        theRectangle.expand(theRectangle.height() * 4, theRectangle.width() * 4);
    }

    public void x7() {
        theRectangle.expand(theRectangle.height() * 6, theRectangle.width() * 6);
    }

    public void x2w() {
        // Width-only variants; x11w to x19w follow the same pattern with 10, 12, 16 and 18 times
        // the width and are not reached from interpret.
        theRectangle.expand(0, theRectangle.width());
    }

    public void x3w() {
        theRectangle.expand(0, theRectangle.width() * 2);
    }

    public void x5w() {
        theRectangle.expand(0, theRectangle.width() * 4);
    }

    public void x7w() {
        theRectangle.expand(0, theRectangle.width() * 6);
    }

    public void x11w() {
        theRectangle.expand(0, theRectangle.width() * 10);
    }

    public void x13w() {
        theRectangle.expand(0, theRectangle.width() * 12);
    }

    public void x17w() {
        theRectangle.expand(0, theRectangle.width() * 16);
    }

    public void x19w() {
        theRectangle.expand(0, theRectangle.width() * 18);
    }

    public void x2h() {
        // Height-only variants with 1, 2, 4 and 6 times the height.
        theRectangle.expand(theRectangle.height(), 0);
    }

    public void x3h() {
        theRectangle.expand(theRectangle.height() * 2, 0);
    }

    public void x5h() {
        theRectangle.expand(theRectangle.height() * 4, 0);
    }

    public void x7h() {
        theRectangle.expand(theRectangle.height() * 6, 0);
    }

    public void s2() {
        // height() returns a double, so the division is not truncated: on a height of 30, s2
        // passes 15 and s3 passes 30 / 3 * 2 = 20.
        theRectangle.shrink(theRectangle.height() / 2, theRectangle.width() / 2);
    }

    public void s3() {
        theRectangle.shrink(theRectangle.height() / 3 * 2, theRectangle.width() / 3 * 2);
    }

    public void s5() {
        theRectangle.shrink(theRectangle.height() / 5 * 4, theRectangle.width() / 5 * 4);
    }

    public void s7() {
        theRectangle.shrink(theRectangle.height() / 7 * 6, theRectangle.width() / 7 * 6);
    }

    public void s2w() {
        // Width-only shrinks; s11w to s19w pass 10/11, 12/13, 16/17 and 18/19 of the width and are
        // not dispatched by interpret.
        theRectangle.shrink(0, theRectangle.width() / 2);
    }

    public void s3w() {
        theRectangle.shrink(0, theRectangle.width() / 3 * 2);
    }

    public void s5w() {
        theRectangle.shrink(0, theRectangle.width() / 5 * 4);
    }

    public void s7w() {
        theRectangle.shrink(0, theRectangle.width() / 7 * 6);
    }

    public void s11w() {
        theRectangle.shrink(0, theRectangle.width() / 11 * 10);
    }

    public void s13w() {
        theRectangle.shrink(0, theRectangle.width() / 13 * 12);
    }

    public void s17w() {
        theRectangle.shrink(0, theRectangle.width() / 17 * 16);
    }

    public void s19w() {
        theRectangle.shrink(0, theRectangle.width() / 19 * 18);
    }

    public void s2h() {
        // Height-only shrinks with the same fractions as s2 to s7.
        theRectangle.shrink(theRectangle.height() / 2, 0);
    }

    public void s3h() {
        theRectangle.shrink(theRectangle.height() / 3 * 2, 0);
    }

    public void s5h() {
        theRectangle.shrink(theRectangle.height() / 5 * 4, 0);
    }

    public void s7h() {
        theRectangle.shrink(theRectangle.height() / 7 * 6, 0);
    }

    public double height() {
        return theRectangle.height();
    }

    public double width() {
        return theRectangle.width();
    }

    private void turn() {
        // Picks tr or tl with even odds.
        if (Math.random() < 0.5) {
            tr();
        } else {
            tl();
        }
    }
    /**
     * When true, expand and shrink append a line for each D or nbhd change to textOutputArea; the
     * C tags never write.
     */
    public boolean verbatim = false;

    public void expand(ClayParameters parameters) {
        // The size tag picks how the amount is drawn; a tag that matches no branch leaves the
        // rectangle unchanged.
        if (parameters.size().equalsIgnoreCase("D23")) {
            // D23, D235 and D2357 draw n from Random.integer starting at 1 and map 1, 2, 3 and 4
            // to x2, x3, x5 and x7.
            int n = Random.integer(1, 2);
            if (n == 1) {
                x2();
                if (verbatim) {
                    textOutputArea.append("expand by a factor of 2\n");
                }

            } else if (n == 2) {
                x3();
                if (verbatim) {
                    textOutputArea.append("expand by a factor of 3\n");
                }
            }

        } else if (parameters.size().equalsIgnoreCase("D235")) {
            int n = Random.integer(1, 3);
            if (n == 1) {
                x2();
                if (verbatim) {
                    textOutputArea.append("expand by a factor of 2\n");
                }

            } else if (n == 2) {
                x3();
                if (verbatim) {
                    textOutputArea.append("expand by a factor of 3\n");
                }

            } else if (n == 3) {
                x5();
                if (verbatim) {
                    textOutputArea.append("expand by a factor of 5\n");
                }

            }
        } else if (parameters.size().equalsIgnoreCase("nbhd")) {
            // Bounds are a fifth of each side, truncated: a height of 20 gives a bound of 4, a
            // height of 4 gives 0.
            int n = Random.integer(0, (int) (theRectangle.height() / 5));
            int m = Random.integer(0, (int) (theRectangle.width() / 5));
            // Adding one means a draw of zero still grows each side by one.
            n++;
            m++;
            if (verbatim) {
                textOutputArea.append("expand by height = " + n + " width = " + m + "\n");
            }

            theRectangle.expand(n, m);

        } else if (parameters.size().equalsIgnoreCase("D2357")) {
            int n = Random.integer(1, 4);
            if (n == 1) {
                x2();
                if (verbatim) {
                    textOutputArea.append("expand by a factor of 2\n");
                }

            } else if (n == 2) {
                x3();
                if (verbatim) {
                    textOutputArea.append("expand by a factor of 3\n");
                }

            } else if (n == 3) {
                x5();
                if (verbatim) {
                    textOutputArea.append("expand by a factor of 5\n");
                }

            } else if (n == 4) {
                x7();
                if (verbatim) {
                    textOutputArea.append("expand by a factor of 7\n");
                }

            }
        } else if (parameters.size().equalsIgnoreCase("C2")) {
            // C2 scales each side by its own Math.random() value in [0, 1), so the amount stays
            // below the side; C3, C5 and C7 widen the range to [0, 2), [0, 4) and [0, 6).
            double rn = Math.random();
            double rm = Math.random();
            theRectangle.expand(theRectangle.height() * rn, theRectangle.width() * rm);

        } else if (parameters.size().equalsIgnoreCase("C3")) {
            double rn = Math.random() * 2;
            double rm = Math.random() * 2;
            theRectangle.expand(theRectangle.height() * rn, theRectangle.width() * rm);

        } else if (parameters.size().equalsIgnoreCase("C5")) {
            double rn = Math.random() * 4;
            double rm = Math.random() * 4;
            theRectangle.expand(theRectangle.height() * rn, theRectangle.width() * rm);

        } else if (parameters.size().equalsIgnoreCase("C7")) {
            double rn = Math.random() * 6;
            double rm = Math.random() * 6;
            theRectangle.expand(theRectangle.height() * rn, theRectangle.width() * rm);
        }
    }

    public void shrink(ClayParameters parameters) {
        if (parameters.size().equalsIgnoreCase("D23")) {
            // The D tags choose among s2, s3, s5 and s7 the same way expand chooses among x2 to
            // x7.
            int n = Random.integer(1, 2);
            if (n == 1) {
                s2();
                if (verbatim) {
                    textOutputArea.append("shrink by a factor of 2\n");
                }

            } else if (n == 2) {
                s3();
                if (verbatim) {
                    textOutputArea.append("shrink by a factor of 3\n");
                }
            }
        } else if (parameters.size().equalsIgnoreCase("nbhd")) {
            // Unlike expand, nothing is added, so either amount may be zero, and the message
            // reports only the height amount n.
            int n = Random.integer(0, (int) (theRectangle.height() / 5));
            int m = Random.integer(0, (int) (theRectangle.width() / 5));
            theRectangle.shrink(n, m);
            if (verbatim) {
                textOutputArea.append("shrink by " + n + "\n");
            }
        } else if (parameters.size().equalsIgnoreCase("D235")) {
            int n = Random.integer(1, 3);
            if (n == 1) {
                s2();
                if (verbatim) {
                    textOutputArea.append("shrink by a factor of 2\n");
                }

            } else if (n == 2) {
                s3();
                if (verbatim) {
                    textOutputArea.append("shrink by a factor of 3\n");
                }

            } else if (n == 3) {
                s5();
                if (verbatim) {
                    textOutputArea.append("shrink by a factor of 5\n");
                }

            }
        } else if (parameters.size().equalsIgnoreCase("D2357")) {
            int n = Random.integer(1, 4);
            if (n == 1) {
                s2();
                if (verbatim) {
                    textOutputArea.append("shrink by a factor of 2\n");
                }

            } else if (n == 2) {
                s3();
                if (verbatim) {
                    textOutputArea.append("shrink by a factor of 3\n");
                }

            } else if (n == 3) {
                s5();
                if (verbatim) {
                    textOutputArea.append("shrink by a factor of 5\n");
                }

            } else if (n == 4) {
                s7();
                if (verbatim) {
                    textOutputArea.append("shrink by a factor of 7\n");
                }

            }
        } else if (parameters.size().equalsIgnoreCase("C2")) {
            // C2 takes up to half of each side, drawn independently; C3, C5 and C7 cap the
            // fraction at 2/3, 4/5 and 6/7, staying strictly below what s3, s5 and s7 take.
            double rn = Math.random() / 2;
            double rm = Math.random() / 2;
            theRectangle.shrink(theRectangle.height() * rn, theRectangle.width() * rm);

        } else if (parameters.size().equalsIgnoreCase("C3")) {
            double rn = Math.random() / 3 * 2;
            double rm = Math.random() / 3 * 2;
            theRectangle.shrink(theRectangle.height() * rn, theRectangle.width() * rm);

        } else if (parameters.size().equalsIgnoreCase("C5")) {
            double rn = Math.random() / 5 * 4;
            double rm = Math.random() / 5 * 4;
            theRectangle.shrink(theRectangle.height() * rn, theRectangle.width() * rm);

        } else if (parameters.size().equalsIgnoreCase("C7")) {
            double rn = Math.random() / 7 * 6;
            double rm = Math.random() / 7 * 6;
            theRectangle.shrink(theRectangle.height() * rn, theRectangle.width() * rm);
        }
    }

    private void waitOneUnit() {
        try {
            // Blocks the calling thread for one second.
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            // An interrupt is logged and not rethrown, and sleep has cleared the thread's
            // interrupt status, so the caller carries on after a shorter wait.
            Logger.getLogger(RectanglePainter.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void resetRectangle() {
        // Replaces the rectangle object, so references earlier taken through theRectangle() keep
        // the old one.
        theRectangle = new SRectangle(initRectangleWidth, initRectangleHeight);
    }

    private void star(JPopupMenu macroMenu) {
        // The menu opens at the star button's top-left corner, in either world's control frame.
        macroMenu.show(rectangleWorldPane instanceof GargoyleAlphaRectangleControlFrame ? getRCF().starButton() : getACCF().starButton(), 0, 0);
    }

    public GargoyleAlphaRectangleControlFrame getRCF() {
        // The cast throws ClassCastException if the world pane is of another frame type.
        return (GargoyleAlphaRectangleControlFrame) rectangleWorldPane;
    }

    public MxMAlphaAlgorithmicCompositionControlFrame getACCF() {
        return (MxMAlphaAlgorithmicCompositionControlFrame) rectangleWorldPane;
    }

    public void moveToLeftMargin() {
        // Keeps the current row, truncated to an int, and jumps to leftMargin, which is 0 unless
        // establishMargins ran.
        int y = (int) position().y;
        int x = leftMargin;
        moveTo(new Point2D.Double(x, y));
    }

    public void moveToTopMargin() {
        int x = (int) position().x;
        int y = topMargin;
        moveTo(new Point2D.Double(x, y));
    }

    /**
     * Top and left margins are fixed at 100 and 20; bottom and right depend on the painter's size.
     */
    private void establishMargins() {
        establishTopMargin();
        establishLeftMargin();
        establishBottomMargin();
        establishRightMargin();
    }

    private void establishTopMargin() {
        topMargin = 100;
    }

    private void establishLeftMargin() {
        leftMargin = 20;
    }

    private void establishBottomMargin() {
        // Half the painter's height less 100; a height of 800 gives 300.
        bottomMargin = getHeight() / 2 - 100;
    }

    private void establishRightMargin() {
        rightMargin = getWidth() / 2 - 100;
    }

    public void incNewLineParameter() {
        newLineParameter++;
    }

    public void decNewLineParameter() {
        // No lower bound, so repeated calls can make the newline step zero or negative.
        newLineParameter--;
        System.out.println("newLineParameter=" + newLineParameter);
    }

    public double newLineParameter() {
        return newLineParameter;
    }

    private int lineSize() {
        // Height times newLineParameter, truncated: 20 times 3 gives 60.
        int lineLength = (int) (theRectangle.height() * newLineParameter);
        System.out.println("ls=" + lineLength);
        return lineLength;
    }

    public void newline() {
        // Goes to the left margin on the same row first, then calls mbk with lineSize.
        moveToLeftMargin();
        mbk(lineSize());
    }
}
