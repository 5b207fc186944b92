/*
 * Holds named AWT colors as public static fields, plus a method that makes a random opaque color.
 * The fields are not final, so any code can reassign one, and every later reader then gets the new
 * color.
 */
package extras;

import java.awt.Color;

public class Colors {

    /**
     * Neutral grays, each with equal red, green and blue, stepping down by about 42 or 43 per
     * level from 212 to 43.
     */
    public static Color LIGHTGRAY = new Color(212, 212, 212);
    public static Color MEDIUMLIGHTGRAY = new Color(170, 170, 170);
    public static Color GRAY = new Color(127, 127, 127);
    public static Color MEDIUMDARKGRAY = new Color(85, 85, 85);
    public static Color DARKGRAY = new Color(43, 43, 43);
    public static Color GOLD = new Color(205, 103, 0);
    public static Color BROWN = new Color(92, 51, 23);
    public static Color WHATEVER = new Color(12, 191, 51);

    public static Color rawumber = new Color(115, 74, 18);

    public static Color bluenile = new Color(124, 127, 148);

    public static Color bronzeii = new Color(166, 125, 62);

    public static Color kermit = new Color(162, 188, 19);

    public static Color plum = new Color(139, 102, 139);

    /**
     * A twelve-color palette running from dark red through orange and yellow to purples and blues.
     */
    public static Color sunset1 = new Color(153, 0, 0);
    public static Color sunset2 = new Color(255, 51, 0);
    public static Color sunset3 = new Color(204, 102, 0);
    public static Color sunset4 = new Color(255, 153, 0);
    public static Color sunset5 = new Color(255, 255, 0);
    public static Color sunset6 = new Color(153, 0, 153);
    public static Color sunset7 = new Color(204, 51, 153);
    public static Color sunset8 = new Color(102, 0, 204);
    public static Color sunset9 = new Color(102, 0, 255);
    public static Color sunset10 = new Color(51, 51, 204);
    public static Color sunset11 = new Color(51, 51, 153);
    public static Color sunset12 = new Color(51, 51, 255);

    /**
     * Each channel is Math.random() times 256, truncated; since random is below 1, every channel
     * falls in 0 to 255, for example 0.999 gives 255.74 and then 255.
     */
    public static Color color() {
        int rv = (int) (Math.random() * 256);
        int gv = (int) (Math.random() * 256);
        int bv = (int) (Math.random() * 256);
        return new Color(rv, gv, bv);
    }
    
    public static Color Aquamarine = new Color(112, 219, 147);
    public static Color periWinkle = new Color(170, 170, 255);
    public static Color Burntsienna = new Color(5, 16, 17);
    public static Color Chartreuse = new Color(127, 255, 0);
    public static Color bordeauX = new Color(153, 24, 44);
    public static Color Dogtongue = new Color(246, 164, 213);
    public static Color slategraY = new Color(112, 128, 144);
    public static Color Eggplant = new Color(46, 8, 84);
    public static Color Fuchsia = new Color(255, 0, 255);
    public static Color ooZe = new Color(62, 122, 94);
    public static Color Grass = new Color(77, 189, 51);
    public static Color naVajowhite = new Color(255, 222, 173);

}
