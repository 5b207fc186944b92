/*
 * Stores a rule's two sides unchanged, without checks, and prints them joined by an arrow; a null
 * side prints as null.
 */
package interpreter;

/**
 * One rewriting rule of an L-system, "lhs --> rhs".
 */
public class LSProduction {

    private final String lhs;
    private final String rhs;

    public LSProduction(String lhs, String rhs) {
        this.lhs = lhs;
        this.rhs = rhs;
    }

    public String lhs() {
        return lhs;
    }

    public String rhs() {
        return rhs;
    }

    @Override
    public String toString() {
        return lhs + " --> " + rhs;
    }
}
