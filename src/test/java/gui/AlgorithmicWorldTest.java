/*
 * Drives the Algorithmic Composition world through a World opened in a new temporary directory for
 * each test, and closed after it, by clicking its buttons and typing Clay lines, then checks the
 * text window's output. Answers for the dialogs a button opens are handed to World.answer before
 * the click, in the order the dialogs ask for them.
 */
package gui;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the Algorithmic Composition world: its L-system buttons, each dialog answered as a
 * person would, and the Clay commands of the Tonal world.
 */
class AlgorithmicWorldTest {

    @TempDir
    Path dir;
    World world;

    @BeforeEach
    void openTheAlgorithmicWorld() throws Exception {
        world = new World(dir, true);
    }

    @AfterEach
    void close() throws Exception {
        world.close();
    }

    @Test
    void displayListsTheThreeSystemsWithTheirProductions() throws Exception {
        String text = world.click("-DISPLAYLSYSTEMS");
        assertTrue(text.contains("name=ALGAE\nvocabularity = { A B }\nproductions...\nA --> A B\nB --> A\nstart=A\n"), text);
        assertTrue(text.contains("name=CANTORDUST\nvocabularity = { A B }\nproductions...\nA --> A B A\nB --> B B B\n"), text);
        assertTrue(text.contains("name=KOCHCURVE\nvocabularity = { A B C }\nproductions...\nA --> A B A C A C A B A\n"), text);
    }

    @Test
    void exploringAlgaeShowsAGenerationForEachYes() throws Exception {
        // The answers are the system's name, then one YES for each further generation and NO to
        // stop, so three YESes print G1 to G3 after G0; G3 has 5 symbols, 3 A and 2 B.
        World.answer("algae", "YES", "YES", "YES", "NO");
        assertTrue(world.click("-EXPLORELSYSTEM").endsWith("G0: A (1S = 1A 0B)\nG1: A B (2S = 1A 1B)\n"
                + "G2: A B A (3S = 2A 1B)\nG3: A B A A B (5S = 3A 2B)\n"));
    }

    @Test
    void composingWithCantorDustDefinesAProgramThatPlaysGenerationTwo() throws Exception {
        // The answers are the system, the generation, the command for A, the command for B and the
        // new program's name. Generation 2 of A --> A B A, B --> B B B is A B A B B B A B A, which
        // plays as C1 R1 C1 R1 R1 R1 C1 R1 C1.
        World.answer("cantordust", "2", "play", "rest", "dust");
        world.click("-COMPOSEWITHLSYSTEM");
        assertTrue(world.type("DUST").endsWith("Clay> DUST\nC1 R1 C1 R1 R1 R1 C1 R1 C1 "));
    }

    @Test
    void aNewSystemIsDisplayedAndComposedWith() throws Exception {
        // The answers are the name, the vocabulary, the start symbol and the two productions.
        World.answer("FIB", "A B", "A", "A --> B", "B --> A B");
        world.click("-NEWLSYSTEM");
        assertTrue(world.click("-DISPLAYLSYSTEMS").endsWith("name=FIB\nvocabularity = { A B }\nproductions...\n"
                + "A --> B\nB --> A B\nstart=A\n"));
        // Generation 4 of FIB runs A, B, A B, B A B, A B B A B, and with A played and B rested
        // that gives C1 R1 R1 C1 R1.
        World.answer("FIB", "4", "PLAY", "REST", "F4");
        world.click("-COMPOSEWITHLSYSTEM");
        assertTrue(world.type("F4").endsWith("C1 R1 R1 C1 R1 "));
    }

    @Test
    void anUnknownSystemOrAProductionWithoutArrowEndsTheCommand() throws Exception {
        World.answer("FERN");
        assertTrue(world.click("-EXPLORELSYSTEM").endsWith("### there is no L-System named FERN\n"));
        // The last answer, A A, has no arrow, so the command ends with a message instead of
        // defining TWO.
        World.answer("TWO", "A", "A", "A A");
        assertTrue(world.click("-NEWLSYSTEM").endsWith("### a production is written lhs --> rhs\n"));
    }

    @Test
    void clayCommandsAndDefinitionsWorkAsInTheTonalWorld() throws Exception {
        assertTrue(world.type("PLAY RP PLAY").endsWith("C1 / D1 "));
        world.type("TUNE = PLAY RP PLAY LP PLAY");
        assertTrue(world.type("TUNE").endsWith("D1 / E1 \\ D1 "));
        world.type("-HISTORY(ON)");
        // TUNE left the pitch at D1, so clicking RP and then PLAY plays E1, one step up.
        world.click("RP");
        assertTrue(world.click("PLAY").endsWith("/ E1 "));
        assertTrue(world.click("-RESERVED").endsWith("~~~~~ reserved for future use\n"));
    }
}
