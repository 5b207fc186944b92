/*
 * Checks how MetaCommand splits a line into a command and bracketed parameters, and how
 * Converters.separate splits text.
 */
package utilities;

import static org.junit.jupiter.api.Assertions.*;

import interpreter.MetaCommand;

import java.util.List;

import org.junit.jupiter.api.Test;

class ConvertersTest {

    @Test
    void metaCommandKeepsBlanksOnlyInsideParameters() throws Exception {
        // Blanks around the name and between brackets are dropped, while blanks inside the first
        // bracket are kept.
        MetaCommand command = new MetaCommand(" record ( my file.png ) (2) ");
        assertEquals("record", command.command());
        assertEquals(List.of(" my file.png ", "2"), command.parameters());
    }

    @Test
    void separateTreatsEachCharacterAsADelimiterAndDropsEmptyPieces() {
        assertArrayEquals(new String[] {"A", "X2", "VIOLIN"}, Converters.separate("A:X2:VIOLIN", ":"));
        // Each character of the second argument is a delimiter, so runs such as ^^ leave no empty
        // pieces.
        assertArrayEquals(new String[] {"A", "B"}, Converters.separate("  +A^^B? ", "  +^?:"));
        assertEquals(0, Converters.separate("   ", " ").length);
    }
}
