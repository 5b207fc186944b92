/*
 * Measures programs typed in the Tonal world with -DATA, -STATS and -TRACE, and compares the
 * numbers reported. The setup defines two motifs, a phrase and a song built from them, and two
 * eight-note scale runs, one in G major. gamma and gamma2AndGamma3 cut single lines out of a -DATA
 * report, so that two programs written differently can be checked for equal measures.
 */
package gui;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import metrics.Evaluator;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * -DATA, -STATS and -TRACE measure the programs typed in the tonal world.
 */
class MetricsTest {

    @TempDir
    Path dir;
    World world;

    @BeforeEach
    void openTheTonalWorld() throws Exception {
        world = new World(dir);
        for (String line : new String[]{"M1 = P P R P P", "M2 = RP P P LP P P", "PHRASE = M1 M2", "SONG = PHRASE PHRASE",
            "CM = P RP P RP P RP P RP P RP P RP P RP P", "GM = G_MAJOR P RP P RP P RP P RP P RP P RP P RP P"}) {
            world.type(line);
        }
    }

    @AfterEach
    void close() throws Exception {
        world.close();
    }

    @Test
    void dataOfASongGivesGammaAndItsExplanationAndStatsItsStatistics() throws Exception {
        String data = world.type("-DATA(SONG)");
        // The gamma is the weighted sum on the next line, five terms at 0.15 and one at 0.25: 0.15
        // + 0.043 + 0.086 + 0.038 + 0.15 + 0.1875 comes to about 0.65.
        assertTrue(data.contains("~~~~~ gamma of SONG ...\n0.65"), data);
        assertTrue(data.contains("      = (0.15*1.0) + (0.15*0.286) + (0.15*0.571) + (0.15*0.25) + (0.15*1.0) + (0.25*0.75)\n"), data);
        assertFalse(data.contains("BF=") || data.contains("-- gamma6count"), data);
        // M1 has four plays and a rest, and M2 has four plays with one step up, so SONG, twice M1
        // M2, gives 16 plays, 2 rests and a highest midi of 62.
        assertTrue(world.type("-STATS(SONG)").endsWith("~~~~~ statistics of SONG ...\n"
                + "plays 16, rests 2, play time 16.0, rest time 2.0, lowest midi 60, highest midi 62\n"));
    }

    @Test
    void programsWrittenWithPlayAndRestMeasureAsThoseWrittenWithPAndR() throws Exception {
        // Each pair writes the same tune with PLAY and REST or with P and R, and AM reaches the
        // tune through M, which is defined with >>.
        for (String line : new String[]{"A = PLAY RP PLAY REST PLAY", "AP = P RP P R P", "D = A A", "DP = AP AP",
            "M >> PLAY RP PLAY REST PLAY", "AM = M"}) {
            world.type(line);
        }
        assertEquals(gamma("AP"), gamma("A"));
        assertEquals(gamma("DP"), gamma("D"));
        assertEquals(gamma("AP"), gamma("AM"));
    }

    private String gamma(String program) throws Exception {
        String data = world.type("-DATA(" + program + ")");
        // The line after the gamma heading holds the value alone.
        return data.substring(data.indexOf("~~~~~ gamma of")).split("\n")[1];
    }

    @Test
    void aProgramOfOneTokenHasTheProximityAndSimilarityOfThatToken() throws Exception {
        world.type("ONCE = M1");
        world.type("TWICEONCE = ONCE ONCE");
        world.type("TWICEM1 = M1 M1");
        assertEquals(gamma2AndGamma3("TWICEM1"), gamma2AndGamma3("TWICEONCE"));
    }

    private String gamma2AndGamma3(String program) throws Exception {
        String data = world.type("-DATA(" + program + ")");
        // The report is split at the explanation's leading "      = " and then at " + ", so
        // terms[1] and terms[2] are the second and third weighted terms.
        String[] terms = data.substring(data.indexOf("~~~~~ gamma of")).split("\n      = ")[1].split(" \\+ ");
        return terms[1] + " + " + terms[2];
    }

    @Test
    void aLongRestMeasuresAsTwoRests() throws Exception {
        // RL must measure the same as two RESTs in a row.
        world.type("LONGREST = PLAY PLAY RL PLAY PLAY");
        world.type("TWORESTS = PLAY PLAY REST REST PLAY PLAY");
        assertEquals(gamma("TWORESTS"), gamma("LONGREST"));
    }

    @Test
    void aPartBeginsAfterTheLastNoteOfThePartBeforeIt() throws Exception {
        world.type("FOUR = P P P P");
        world.type("UPDOWN = RP P LP P P");
        world.type("BOTH = FOUR UPDOWN");
        // UPDOWN's pitches 1 0 0 follow FOUR's last 0, not a second 1: no similarity break inside
        assertTrue(world.type("-DATA(BOTH)").contains("      = (0.15*1.0) + (0.15*0.667) + (0.15*0.667) + "));
    }

    @Test
    void aMeasurementLeavesTheCounterAsItFoundItAndEndsAtStopN() throws Exception {
        // The counter starts at -3 and LOOP adds one on each pass, so it plays C1, D1, E1 and F1
        // and STOP?N ends it at 1. -STATS counts the same four plays, up to midi 65, and the LOOP
        // typed afterwards shows the counter it started from was unchanged.
        world.type("-- -- --");
        world.type("LOOP = PLAY RP ++ STOP?N LOOP");
        assertTrue(world.type("-STATS(LOOP)").endsWith("~~~~~ statistics of LOOP ...\nplays 4, rests 0, play time 4.0,"
                + " rest time 0.0, lowest midi 60, highest midi 65\n"));
        assertTrue(world.type("LOOP").endsWith("C1 / D1 / E1 / F1 \n~~~~~ STOP?N: the counter is 1\n"));
    }

    @Test
    void theKeysFoundAreCMajorAndGMajor() throws Exception {
        assertTrue(world.type("-DATA(CM)").contains("~~~~~ key of CM ...\nC major\n"));
        // Clicking -DATA asks for the program's name, and lowercase gm is accepted for GM.
        World.answer("gm");
        assertTrue(world.click("-DATA").contains("~~~~~ key of GM ...\nG major\n"));
    }

    @Test
    void traceOnWritesTheCorrelationTableAndOffDoesNot() throws Exception {
        World.answer("ON");
        world.click("-TRACE");
        // With trace on, the report holds the key correlation table, and its first row is C major
        // for CM.
        assertTrue(world.type("-DATA(CM)").contains("Key/Corrolation Table ...\nC major    0.901352(1)***"));
        world.type("-TRACE(OFF)");
        assertFalse(world.type("-DATA(CM)").contains("Key/Corrolation Table"));
    }

    @Test
    void anUndefinedOrUnmeasurableProgramAnswersWithHashesAndTheWorldGoesOn() throws Exception {
        assertTrue(world.type("-DATA(NOSUCH)").endsWith("### NOSUCH is not a defined program\n"));
        // RESTFIRST, defined after BROKEN names it, begins with a rest, and -DATA reports that the
        // gamma cannot measure BROKEN.
        world.type("BROKEN = CM RESTFIRST");
        world.type("RESTFIRST = R P P");
        assertTrue(world.type("-DATA(BROKEN)").contains("### the gamma cannot measure BROKEN"));
        // the failed tree leaves no surface node behind for the next one to follow
        world.frame.ta().setText("");
        // The window is cleared first, so only the text from this one gamma1y call is checked.
        new Evaluator("CM", world.frame.interpreter().clayCommandDictionary(), world.frame.interpreter()).gamma1y();
        assertFalse(world.frame.ta().getText().contains("predecessor"));
        // After the failed measure the world still plays, starting again at C1.
        assertTrue(world.type("PLAY").endsWith("C1 "));
    }
}
