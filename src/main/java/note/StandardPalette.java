/*
 * Fills the inherited colors map with one color per single-letter note string, mixing
 * java.awt.Color constants with custom colors from Colors.
 */
package note;

import extras.Colors;

import java.awt.Color;

/* Standard Palette for Rainbow coded notes */

public class StandardPalette extends Palette {

    public StandardPalette() {
        super();
        // note in standard scale: palette.get(note string)
        colors.put("Z", Colors.rawumber);
        colors.put("B", Color.CYAN);
        colors.put("C", Color.BLUE);
        colors.put("V", Colors.bluenile);
        colors.put("D", Color.RED);
        colors.put("W", Colors.bronzeii);
        colors.put("E", Color.YELLOW);
        colors.put("F", Colors.Aquamarine);
        colors.put("X", Colors.kermit);
        colors.put("G", Colors.Grass);

        colors.put("Y", Colors.plum);
        colors.put("A", Color.MAGENTA);

    }


}
