/*
 * Exercises the Mode API on two constants. It prints name(), the intervals() array through the
 * local formatter, and toString(), then compares the modes with equals() and finally calls the
 * static list(). Everything goes to standard output and nothing is asserted, so the results must
 * be checked by reading them.
 */
package test;

import note.Mode;

public class ModeTest {

    public static void main(String[] argv) {

        // Establish a couple of modes
        Mode m1 = Mode.PHRYGIAN;
        Mode m2 = Mode.DIM7TH;

        // Test method name()
        System.out.println("\nTesting the name() method ...");
        System.out.println("Name of mode m1 = " + m1.name());
        System.out.println("Name of mode m2 = " + m2.name());

        // Test method intervals()
        System.out.println("\nTesting the intervals() method ...");
        System.out.println("Intervals of mode m1 = " + format(m1.intervals()));
        System.out.println("Intervals of mode m2 = " + format(m2.intervals()));

        // Test method toString()
        System.out.println("\nTesting the toString() method ...");
        System.out.println(m1.toString());
        System.out.println(m2.toString());

        // Test method equals()
        System.out.println("\nTesting the equals() method ...");
        if (m1.equals(m2))
            System.out.println("m1 and m2 are equal");
        else
            System.out.println("m1 and m2 are not equal");
        // Comparing a mode with itself covers the reflexive case, alongside the m1 and m2
        // comparison above.
        if (m1.equals(m1))
            System.out.println("m1 and m1 are equal");
        else
            System.out.println("m1 and m1 are not equal");

        // Test static method list()
        System.out.println("\nTesting the static list() method ...");
        Mode.list();
    }

    /**
     * Joins the array as comma-separated text in angle brackets, so {1,3,2} gives "<1,3,2>". The
     * loop stops one element short so the last element gets ">" instead of a comma. An empty array
     * makes the last index -1 and throws ArrayIndexOutOfBoundsException.
     */
    private static String format(int[] intervals) {
        String buffer = "<";
        for (int i = 0; i < intervals.length - 1; i++) {
            buffer += intervals[i] + ",";
        }
        buffer += intervals[intervals.length - 1] + ">";
        return buffer;
    }
}
