/*
 * Creates twenty-four shared KKKProfile objects, one major and one minor for each of twelve tonics
 * going up by semitone from C, each constructed from a string equal to its own field name.
 * displayKeyProfiles prints them all, in that same order, to a Swing text area. The profiles are
 * built once when the class is initialised and are reached only through the static fields.
 */
package metrics;

import javax.swing.JTextArea;

/**
 * Holds no instance state; every member is static.
 */
public class KKKProfiles { // KKK PROFILES

    /**
     * The fields are public and not final, so any code can replace a profile and
     * displayKeyProfiles will then print the replacement; the name string is the only constructor
     * argument and so the only thing that distinguishes the profiles when they are built.
     */
    public static KKKProfile Cmajor = new KKKProfile("Cmajor"), Cminor = new KKKProfile("Cminor"),
            CSHARPmajor = new KKKProfile("CSHARPmajor"), CSHARPminor = new KKKProfile("CSHARPminor"),
            Dmajor = new KKKProfile("Dmajor"), Dminor = new KKKProfile("Dminor"),
            EFLATmajor = new KKKProfile("EFLATmajor"), EFLATminor = new KKKProfile("EFLATminor"),
            Emajor = new KKKProfile("Emajor"), Eminor = new KKKProfile("Eminor"),
            Fmajor = new KKKProfile("Fmajor"), Fminor = new KKKProfile("Fminor"),
            FSHARPmajor = new KKKProfile("FSHARPmajor"), FSHARPminor = new KKKProfile("FSHARPminor"),
            Gmajor = new KKKProfile("Gmajor"), Gminor = new KKKProfile("Gminor"),
            AFLATmajor = new KKKProfile("AFLATmajor"), AFLATminor = new KKKProfile("AFLATminor"),
            Amajor = new KKKProfile("Amajor"), Aminor = new KKKProfile("Aminor"),
            BFLATmajor = new KKKProfile("BFLATmajor"), BFLATminor = new KKKProfile("BFLATminor"),
            Bmajor = new KKKProfile("Bmajor"), Bminor = new KKKProfile("Bminor");

    /**
     * For each profile appends a blank line, a header naming the key, then the profile's
     * toString() and a newline, in declaration order from Cmajor to Bminor; a null area throws
     * NullPointerException on the first append.
     */
    public static void displayKeyProfiles(JTextArea textOutputArea) {
        textOutputArea.append("\nCmajor key profile ...\n"); textOutputArea.append(Cmajor.toString()+"\n");
        textOutputArea.append("\nCminor key profile ...\n"); textOutputArea.append(Cminor.toString()+"\n");
        textOutputArea.append("\nCSHARPmajor key profile ...\n"); textOutputArea.append(CSHARPmajor.toString()+"\n");
        textOutputArea.append("\nCSHARPminor key profile ...\n"); textOutputArea.append(CSHARPminor.toString()+"\n");
        textOutputArea.append("\nDmajor key profile ...\n"); textOutputArea.append(Dmajor.toString()+"\n");
        textOutputArea.append("\nDminor key profile ...\n"); textOutputArea.append(Dminor.toString()+"\n");
        textOutputArea.append("\nEFLATmajor key profile ...\n"); textOutputArea.append(EFLATmajor.toString()+"\n");
        textOutputArea.append("\nEFLATminor key profile ...\n"); textOutputArea.append(EFLATminor.toString()+"\n");
        textOutputArea.append("\nEmajor key profile ...\n"); textOutputArea.append(Emajor.toString()+"\n");
        textOutputArea.append("\nEminor key profile ...\n"); textOutputArea.append(Eminor.toString()+"\n");
        textOutputArea.append("\nFmajor key profile ...\n"); textOutputArea.append(Fmajor.toString()+"\n");
        textOutputArea.append("\nFminor key profile ...\n"); textOutputArea.append(Fminor.toString()+"\n");
        textOutputArea.append("\nFSHARPmajor key profile ...\n"); textOutputArea.append(FSHARPmajor.toString()+"\n");
        textOutputArea.append("\nFSHARPminor key profile ...\n"); textOutputArea.append(FSHARPminor.toString()+"\n");
        textOutputArea.append("\nGmajor key profile ...\n"); textOutputArea.append(Gmajor.toString()+"\n");
        textOutputArea.append("\nGminor key profile ...\n"); textOutputArea.append(Gminor.toString()+"\n");
        textOutputArea.append("\nAFLATmajor key profile ...\n"); textOutputArea.append(AFLATmajor.toString()+"\n");
        textOutputArea.append("\nAFLATminor key profile ...\n"); textOutputArea.append(AFLATminor.toString()+"\n");
        textOutputArea.append("\nAmajor key profile ...\n"); textOutputArea.append(Amajor.toString()+"\n");
        textOutputArea.append("\nAminor key profile ...\n"); textOutputArea.append(Aminor.toString()+"\n");
        textOutputArea.append("\nBFLATmajor key profile ...\n"); textOutputArea.append(BFLATmajor.toString()+"\n");
        textOutputArea.append("\nBFLATminor key profile ...\n"); textOutputArea.append(BFLATminor.toString()+"\n");
        textOutputArea.append("\nBmajor key profile ...\n"); textOutputArea.append(Bmajor.toString()+"\n");
        textOutputArea.append("\nBminor key profile ...\n"); textOutputArea.append(Bminor.toString()+"\n");
    }

}
