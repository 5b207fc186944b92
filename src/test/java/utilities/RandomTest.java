/*
 * Checks that Random.integer can return both bounds and returns the low bound when the high one is
 * below it.
 */
package utilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RandomTest {

    @Test
    void integerIncludesBothBoundsAndGivesLowWhenHighIsBelow() {
        Set<Integer> seen = new HashSet<>();
        // With 200 draws, missing any one of the four values is very unlikely.
        for (int i = 0; i < 200; i++) {
            seen.add(Random.integer(1, 4));
        }
        assertEquals(Set.of(1, 2, 3, 4), seen);
        assertEquals(0, Random.integer(0, -3));
    }
}
