/*
 * Drives a 200 by 200 circle painter word by word through interpret with the same parameters. red
 * paint fills a circle at the centre, mrt moves one diameter right, and blue draw outlines the
 * next circle. Pixels at the centre, between the circles and above are then checked.
 */
package painters;

import static org.junit.jupiter.api.Assertions.*;

import interpreter.ClayParameters;

import java.awt.Color;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class CirclePainterTest {

    @Test
    void paintFillsAndDrawOutlinesACircleOneDiameterOn() throws Exception {
        CirclePainter painter = new CirclePainter("test", 200, 200, 0, 0, null, new JTextArea());
        for (String word : "red paint mrt blue draw".split(" ")) {
            painter.interpret(word, new ClayParameters("canvas", "", "D23"), null);
        }
        assertEquals(Color.RED, new Color(painter.image().getRGB(100, 100)));
        assertEquals(Color.WHITE, new Color(painter.image().getRGB(140, 100)));
        assertEquals(Color.BLUE, new Color(painter.image().getRGB(160, 100)));
        assertEquals(Color.WHITE, new Color(painter.image().getRGB(100, 75)));
        // The painter opens its own frame, which the test disposes of.
        painter.theFrame.dispose();
    }
}
