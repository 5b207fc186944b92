/*
 * Checks the interpreter by calling it directly, not by typing. Each test opens a fresh tonal
 * world in its own temporary directory through World. It takes that frame's interpreter, calls its
 * methods and reads its dictionaries, space stack and text area. Closing the world afterwards
 * restores user.dir and disposes the windows. The tests cover the four definition operators and
 * redefinition, expansion down to primitive code, running commands against a SilentNote, unknown
 * words and empty lines, and removal of symgen-named definitions.
 */
package interpreter;

import static org.junit.jupiter.api.Assertions.*;

import gui.World;

import java.nio.file.Path;

import note.SilentNote;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of the language: definitions, expansion, primitive code, unknown words.
 */
class InterpreterTest {

    /**
     * JUnit makes a new directory for each test, and World points user.dir at it and creates
     * CLAY/RECTANGLE inside, so data saved in one test cannot reach another.
     */
    @TempDir
    Path dir;
    World world;
    Interpreter interpreter;

    @BeforeEach
    void openTheTonalWorld() throws Exception {
        world = new World(dir);
        // The interpreter belongs to the frame World built, after World clicked the tonal button
        // on the event thread.
        interpreter = world.frame.interpreter();
    }

    @AfterEach
    void close() throws Exception {
        // Stops any answer timer, restores user.dir and disposes every window, so the next test's
        // World finds only its own windows.
        world.close();
    }

    @Test
    void eachOperatorDefinesItsKindAndARedefinitionReplacesTheOldKind() {
        // The operators file each name in a different place: = in the command dictionary, >> in
        // the macros, -> in the reductions, and => in the command-reduction dictionary of the
        // space on top of claySpaceStack.
        interpreter.interpret("A = PLAY  RP");
        interpreter.interpret("B >> RP");
        interpreter.interpret("C -> LP");
        interpreter.interpret("D => REST");
        assertEquals("PLAY  RP", interpreter.clayCommandDictionary().get("A"));
        assertEquals("RP", interpreter.clayMacroDictionary().get("B"));
        assertEquals("LP", interpreter.clayReductionDictionary().get("C"));
        assertEquals("REST", interpreter.claySpaceStack.top().clayCommandReductionDictionary().get("D"));
        // Redefining A as a macro takes it out of the command dictionary, and
        // nonterminalDefinitionLookup then finds its macro body.
        interpreter.interpret("A >> LP");
        assertFalse(interpreter.clayCommandDictionary().member("A"));
        assertEquals("LP", interpreter.nonterminalDefinitionLookup("A"));
    }

    @Test
    void expansionGoesThroughNestedNames() throws Exception {
        interpreter.interpret("INNER >> PL RP");
        interpreter.interpret("OUTER >> INNER INNER");
        interpreter.interpret("TUNE = OUTER P CHROMATIC PQ POPALPHABET");
        // expandTerm goes all the way down, so each PL inside INNER becomes X2 P S2.
        // expandStarTerm stops at the macro level and leaves PL as written.
        assertEquals("X2 P S2 RP X2 P S2 RP", interpreter.expandTerm("OUTER"));
        assertEquals("PL RP PL RP", interpreter.expandStarTerm("OUTER"));
        assertEquals("X2 PLAY S2 RP X2 PLAY S2 RP PLAY CHROMATIC X5 S2 S2 PLAY X2 X2 S5 RESTORE",
                interpreter.pcode("TUNE"));
        // With a note passed in, the scale word CHROMATIC appears in the pcode as C_CHROMATIC.
        assertTrue(interpreter.pcode("TUNE", new SilentNote()).contains("PLAY C_CHROMATIC X5"));
        assertTrue(interpreter.isPrimitive("RP"));
        assertFalse(interpreter.isPrimitive("TUNE"));
    }

    @Test
    void namesRunTheirBodiesAndDurationsComeBack() throws Exception {
        interpreter.interpret("STEP = RP PD");
        SilentNote n = new SilentNote();
        // STEP and the command list both run on the same note n, so its sequence and remaining
        // duration gather the results of both calls.
        interpreter.interpretCommand("STEP", n);
        interpreter.interpretCommandList("PLAYXRP REST", n);
        assertEquals("D1.5 W1.0", n.pdppcSeq());
        assertEquals("1", n.duration().toString());
    }

    @Test
    void anUnknownWordIsFatalAndAnEmptyLineIsNothing() {
        // The whole list fails on BOGUS, even though PLAY comes before it.
        assertThrows(FatalInterpretationException.class,
                () -> interpreter.interpretCommandList("PLAY BOGUS", new SilentNote()));
        // Keeps the text area's contents so the test can show that an empty line writes nothing.
        String before = interpreter.ta().getText();
        interpreter.interpret("");
        assertEquals(before, interpreter.ta().getText());
    }

    @Test
    void temporaryDefinitionsAreDeleted() {
        // Names drawn from symgen mark definitions as temporary. deleteTemporaryCommands removes
        // them from both the command and macro dictionaries and keeps the ordinary KEEP.
        interpreter.interpretClayCommandDefinition(interpreter.symgen.next() + " = PLAY");
        interpreter.interpretClayMacroDefinition(interpreter.symgen.next() + " >> PLAY");
        interpreter.interpret("KEEP = PLAY");
        interpreter.deleteTemporaryCommands();
        assertEquals("[KEEP]", interpreter.clayCommandDictionary().definitions().keySet().toString());
        assertTrue(interpreter.clayMacroDictionary().definitions().isEmpty());
    }
}
