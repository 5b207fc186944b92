/*
 * Declares an empty public class with no fields or methods.
 */
package painters;

public class Canvas {
}
