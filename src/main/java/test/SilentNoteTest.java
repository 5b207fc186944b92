/*
 * Declares main and a SilentNote helper, both with empty bodies.
 */
package test;

import note.SilentNote;

public class SilentNoteTest {

    public static void main(String[] argv) {

    }

    private static void testPlay(SilentNote sn) {
    }

}
