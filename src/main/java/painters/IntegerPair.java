package painters;

/**
 * A rectangle's height and width, kept on the rectangle painter's shape stack.
 */
public class IntegerPair {

    private final int first;
    private final int second;

    public IntegerPair(int height, int width) {
        first = height;
        second = width;
    }

    public int height() {
        return first;
    }

    public int width() {
        return second;
    }
}
