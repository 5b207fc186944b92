/*
 * A mutable int stepped by Clay's ++ and --; STOP?N ends a run once it exceeds zero.
 */
package interpreter;

/**
 * The Clay counter, starting at 0.
 */
public class Counter {

    private int value = 0;

    public void increment() {
        value++;
    }

    public void decrement() {
        value--;
    }

    public int value() {
        return value;
    }

    /**
     * POP and the silent runs of the metrics and -MIDI use this to put back a saved value.
     */
    public void setValue(int v) {
        value = v;
    }
}
