/*
 * Derives sizes from a frame's current pixel size with integer division, so results truncate; for
 * a 960 by 600 frame, getWidth gives 47, getHeight 55 and getMetaWidth 132.
 */
package extras;

import javax.swing.JFrame;

public class Parameters {

   public static int getWidth(JFrame jframe) {
      return (jframe.getWidth() / 12) / 2 + 7;
   }

   public static int getHeight(JFrame jframe) {
      return (jframe.getHeight() / 6) / 2 + 5;
   }

   public static int getMetaWidth(JFrame jframe) {
      return (jframe.getWidth() / 8) + 12;
   }

   public static int getMetaHeight(JFrame jframe) {
      // For a height of 600 this gives 600 / 6 = 100, then 100 / 4 = 25, plus 1 = 26.
      return (jframe.getHeight() / 6) / 4 + 1;
   }

   public Parameters() {
   }
}
