/*
 * Maps the same twelve note letters to sunset1 through sunset12 from Colors.
 */
package note;

import extras.Colors;

public class SunsetPalette extends Palette {

    public SunsetPalette() {
        super();
        // note in standard scale: palette.get(note string)
        colors.put("C", Colors.sunset4);
        colors.put("V", Colors.sunset2);
        colors.put("D", Colors.sunset3);
        colors.put("W", Colors.sunset1);
        colors.put("E", Colors.sunset5);
        colors.put("F", Colors.sunset6);
        colors.put("X", Colors.sunset7);
        colors.put("G", Colors.sunset8);
        colors.put("Y", Colors.sunset9);
        colors.put("A", Colors.sunset10);
        colors.put("Z", Colors.sunset11);
        colors.put("B", Colors.sunset12);
    }

}
