/*
 * Each test gets a new 400 by 300 painter placed by establish, runs space-separated words through
 * interpret, and checks pixels of painter.image() or the rectangle's size; the frame is disposed
 * after each test. Moves step by one side of the rectangle, so the coordinates below follow from
 * the 20 by 20 start at (20, 120).
 */
package painters;

import static org.junit.jupiter.api.Assertions.*;

import interpreter.ClayParameters;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives a rectangle painter as the tonal world makes it: 7 arguments, then left and top margin
 * and mbk, which leaves it at (20, 120) with a 20 by 20 rectangle. The world pane is only used by
 * star, so it is null here.
 */
class RectanglePainterTest {

    RectanglePainter painter;
    /**
     * Every word gets these parameters; with them, expand and shrink are checked to work by a
     * factor of 2 or 3.
     */
    ClayParameters parameters = new ClayParameters("canvas", "", "D23");

    @BeforeEach
    void establish() {
        painter = new RectanglePainter("test", 400, 300, 0, 0, null, new JTextArea());
        painter.moveToLeftMargin();
        painter.moveToTopMargin();
        painter.mbk();
    }

    @AfterEach
    void dispose() {
        painter.theFrame.dispose();
    }

    void run(String words) throws Exception {
        for (String word : words.split(" ")) {
            painter.interpret(word, parameters, null);
        }
    }

    void assertPixel(Color c, int x, int y) {
        // The message carries the coordinates, so a failing pixel can be found.
        assertEquals(c, new Color(painter.image().getRGB(x, y)), "at " + x + "," + y);
    }

    @Test
    void paintFillsAndDrawOutlinesWhereTheMovesLead() throws Exception {
        // red paint fills at (20,120). Two mrt reach (60,120), where blue draw leaves the centre
        // white but colours the edge at (60,110). Two mfd go up to (60,80) for green, and mlt with
        // four mbk end at (40,160) for orange.
        run("red paint mrt mrt blue draw mfd mfd green paint mlt mbk mbk mbk mbk orange paint");
        assertPixel(Color.RED, 20, 120);
        assertPixel(Color.WHITE, 20, 105);
        assertPixel(Color.BLUE, 60, 110);
        assertPixel(Color.WHITE, 60, 120);
        assertPixel(Color.GREEN, 60, 80);
        assertPixel(Colors.orange, 40, 160);
    }

    @Test
    void turnsMoveSidewaysAndSwapTheSidesAtNinety() throws Exception {
        // x2w makes the width 40, and after tr three mfd go 60 right to (80,120). The sides swap,
        // so the 40 side runs up and down, covering (80,135) but not (95,120).
        run("x2w tr mfd mfd mfd red paint");
        assertPixel(Color.RED, 80, 135);
        assertPixel(Color.WHITE, 95, 120);
        // tl turns back, three mfd go up to (80,60), and the 40 side is horizontal again, covering
        // (95,60) but not (80,75).
        run("tl mfd mfd mfd blue paint");
        assertPixel(Color.BLUE, 95, 60);
        assertPixel(Color.WHITE, 80, 75);
        // ta turns around, six mfd go down to (80,180), and tl makes the 40 side vertical again,
        // covering (80,195).
        run("ta mfd mfd mfd mfd mfd mfd tl green paint");
        assertPixel(Color.GREEN, 80, 195);
        // turn may go either way, so exactly one of the two probed points must be black.
        run("tl mfd mfd mfd mfd mfd mfd mfd turn mfd mfd mfd black paint");
        boolean right = new Color(painter.image().getRGB(140, 40)).equals(Color.BLACK);
        boolean left = new Color(painter.image().getRGB(20, 40)).equals(Color.BLACK);
        assertTrue(right ^ left);
    }

    @Test
    void moveJumpsSomewhereOnTheCanvas() throws Exception {
        // move lands somewhere the test cannot predict, so only the number of red pixels anywhere
        // is checked, at least 100.
        run("move red paint");
        int red = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                red += painter.image().getRGB(x, y) == Color.RED.getRGB() ? 1 : 0;
            }
        }
        assertTrue(red >= 100, "red pixels " + red);
    }

    void assertSize(double h, double w) {
        assertEquals(h, painter.theRectangle().height(), 1e-9);
        assertEquals(w, painter.theRectangle().width(), 1e-9);
    }

    @Test
    void sizeWordsMultiplyAndDivideHeightAndWidth() throws Exception {
        // x2 x3 x5 x7 multiply both sides by 210, taking 20 to 4200. The second run undoes that
        // and makes the height 4200 and the width 120. The third run brings both sides back to 20.
        run("x2 x3 x5 x7");
        assertSize(4200, 4200);
        run("s7 s5 s3 s2 x2h x3h x5h x7h x2w x3w");
        assertSize(4200, 120);
        run("s2h s3h s5h s7h s2w s3w x5w x7w s5w s7w");
        assertSize(20, 20);
        // expand may scale by 2 or 3, so 40 or 60 is accepted, and shrink must then divide by 2 or
        // 3.
        run("expand");
        double h = painter.height();
        assertTrue(h == 40 || h == 60, "expand D23 gave " + h);
        assertSize(h, h);
        run("shrink");
        double r = h / painter.height();
        assertTrue(Math.abs(r - 2) < 1e-9 || Math.abs(r - 3) < 1e-9, "shrink D23 by " + r);
    }

    @Test
    void popRestoresPlaceColourAndSize() throws Exception {
        // push saves place, colour and size. After x2, the moves and blue tr, pop returns to the
        // red 20 by 20 at (20,120), so (35,120) stays white.
        run("red push x2 mrt mrt mfd blue tr pop paint");
        assertPixel(Color.RED, 20, 120);
        assertPixel(Color.WHITE, 35, 120);
    }

    @Test
    void popUndoesPushWithoutAWorldPane() throws Exception {
        // Painters from the shorter constructors have no world pane; push and then pop must still
        // restore the height.
        for (RectanglePainter other : new RectanglePainter[]{new RectanglePainter("test", 400, 300), new RectanglePainter("test", 400, 300, 0, 0)}) {
            double h = other.height();
            for (String word : "push x2 pop".split(" ")) {
                other.interpret(word, parameters, null);
            }
            assertEquals(h, other.height());
            other.theFrame.dispose();
        }
    }

    @Test
    void popOnAnEmptyStackOnlyShowsAMessage() throws Exception {
        int[] shown = {0};
        // The timer closes and counts each dialog that shows; pop on an empty stack must show
        // exactly one.
        Timer closer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    shown[0]++;
                    w.dispose();
                }
            }
        });
        closer.start();
        run("pop");
        closer.stop();
        assertEquals(1, shown[0]);
        // paint after the failed pop still fills black at the start point, so the pop changed
        // nothing.
        run("paint");
        assertPixel(Color.BLACK, 20, 120);
    }

    @Test
    void waitTakesASecondAndAnUnknownWordThrows() throws Exception {
        long start = System.nanoTime();
        run("wait");
        // wait must take at least a second, and jump is not a painter word, so it throws.
        assertTrue(System.nanoTime() - start >= 1_000_000_000L);
        assertThrows(RectanglePainterInterpretException.class, () -> run("jump"));
    }
}
