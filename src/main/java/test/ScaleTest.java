/*
 * Drives the Scale API on two predefined scales and prints each result to standard output: key,
 * mode, intervals, size, name and equality, then pitch classes and MIDI numbers computed from
 * scale degrees. Step order matters because s1 is later passed Mode.MINOR through setMode, so the
 * final computeDegree lookups run after that call. Nothing is asserted, so correctness is judged
 * by reading the output.
 */
package test;

import note.Mode;
import note.NoSuchDegreeException;
import note.Scale;

public class ScaleTest {

    public static void main(String[] argv) {

        System.out.println("\nEstablish a couple of scales ...");
        // s1 refers to the same object as the shared Scale.C_MAJOR constant, so any state that
        // setMode changes further down is also seen through that constant.
        Scale s1 = Scale.C_MAJOR;
        Scale s2 = Scale.X_DOM7TH;

        System.out.println("\nTest the key() referencer ...");
        System.out.println("key of s1 = " + s1.key());
        System.out.println("key of s2 = " + s2.key());

        System.out.println("\nTest the mode() referencer ...");
        System.out.println("mode of s1 = " + s1.mode());
        System.out.println("mode of s2 = " + s2.mode());

        System.out.println("\nTest the toString() method ...");
        System.out.println(s1.toString());
        System.out.println(s2.toString());

        System.out.println("\nTest the intervals() referencer ...");
        System.out.println("intervals of s1 = " + format(s1.intervals()));
        System.out.println("intervals of s2 = " + format(s2.intervals()));

        System.out.println("\nTest the size() method ...");
        System.out.println("size of s1 = " + s1.size());
        System.out.println("size of s2 = " + s2.size());

        System.out.println("\nTest the name() method ...");
        System.out.println("name of s1 = " + s1.name());
        System.out.println("name of s2 = " + s2.name());

        System.out.println("\nTesting the equals() method ...");
        if (s1.equals(s2))
            System.out.println("s1 and s2 are equal");
        else
            System.out.println("s1 and s2 are not equal");
        if (s1.equals(s1))
            System.out.println("s1 and s1 are equal");
        else
            System.out.println("s1 and s1 are not equal");

        System.out.println("\nTesting the computePitchClass() method ...");
        System.out.println(s1.toString());
        // Degrees run from 1 to 10 for both scales, so the printout shows what computePitchClass
        // returns at and beyond the size() values printed above.
        for (int d = 1; d <= 10; d++)
            System.out.println("pitch class for d = " + d + " = " + s1.computePitchClass(d));
        System.out.println(s2.toString());
        for (int d = 1; d <= 10; d++)
            System.out.println("pitch class for d = " + d + " = " + s2.computePitchClass(d));

        System.out.println("\nTesting the computeMidiNumber() method ...");
        System.out.println(s1.toString());
        // Both scales get the same arguments, degree 2 and location 4, so any difference in the
        // two results comes from the scales themselves.
        System.out.println("Midi number for degree = 2 and location = 4 is " + s1.computeMidiNumber(2, 4));
        System.out.println(s2.toString());
        System.out.println("Midi number for degree = 2 and location = 4 is " + s2.computeMidiNumber(2, 4));

        System.out.println("\nTesting the lastInterval() method ...");
        System.out.println(s1.toString());
        System.out.println("Last interval of s1 = " + s1.lastInterval());
        System.out.println(s2.toString());
        System.out.println("Last interval of s2 = " + s2.lastInterval());

        System.out.println("\nTesting the setMode() method ...");
        System.out.println(s1.toString());
        s1.setMode(Mode.MINOR);
        System.out.println(s1.toString());

        System.out.println("\nTesting the computeDegree() method ...");
        System.out.println(s1.toString());
        // Each lookup has its own try block, so a NoSuchDegreeException from one name does not
        // skip the other; when it is thrown, the catch branch reports that the degree does not
        // exist.
        try {
            System.out.println("Degree of E = " + s1.computeDegree("E"));
        } catch (NoSuchDegreeException ex) {
            System.out.println("Degree of E does not exist.");
        }
        try {
            System.out.println("Degree of W = " + s1.computeDegree("W"));
        } catch (NoSuchDegreeException ex) {
            System.out.println("Degree of W does not exist.");
        }
    }

    /**
     * Same formatter as in ModeTest: {2,2,1} gives "<2,2,1>", and the array must not be empty.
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
