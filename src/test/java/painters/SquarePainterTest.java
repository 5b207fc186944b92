/*
 * Checks that SquarePainter, driven one word at a time through interpret, leaves the expected
 * pixels in its image and restores its side on pop; each painter's frame is disposed once its
 * checks end.
 */
package painters;

import static org.junit.jupiter.api.Assertions.*;

import interpreter.ClayParameters;

import java.awt.Color;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class SquarePainterTest {

    @Test
    void paintFillsAndDrawOutlinesASquareOneSideOn() throws Exception {
        SquarePainter painter = new SquarePainter("test", 200, 200, 0, 0, null, new JTextArea());
        for (String word : "green paint mfd violet draw".split(" ")) {
            painter.interpret(word, new ClayParameters("canvas", "", "D23"), null);
        }
        // Expected pixels: (115,115) is green, (100,40) is violet, and (100,60) and (125,100) stay
        // white.
        assertEquals(Color.GREEN, new Color(painter.image().getRGB(115, 115)));
        assertEquals(Color.WHITE, new Color(painter.image().getRGB(100, 60)));
        assertEquals(Colors.violet, new Color(painter.image().getRGB(100, 40)));
        assertEquals(Color.WHITE, new Color(painter.image().getRGB(125, 100)));
        painter.theFrame.dispose();
    }

    @Test
    void popUndoesPushWithoutAWorldPane() throws Exception {
        // Both the longer and the shorter constructors are checked, and pop must bring the side
        // back to 40 after x2.
        for (SquarePainter painter : new SquarePainter[]{new SquarePainter("test", 200, 200), new SquarePainter("test", 200, 200, 0, 0)}) {
            for (String word : "push x2 pop".split(" ")) {
                painter.interpret(word, new ClayParameters("canvas", "", "D23"), null);
            }
            assertEquals(40, painter.side());
            painter.theFrame.dispose();
        }
    }
}
