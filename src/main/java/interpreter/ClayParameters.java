/*
 * Holds three string settings, move, turn and size, which the constructor sets together and getter
 * and setter pairs read or replace one at a time, with no parsing or checking.
 */
package interpreter;

public class ClayParameters {

    String move;
    String turn;
    String size;

    public ClayParameters(String m, String t, String s) {
        move = m;
        turn = t;
        size = s;
    }

    public String move() {
        return move;
    }

    public void setMove(String m) {
        move = m;
    }

    public String turn() {
        return turn;
    }

    public void setTurn(String t) {
        turn = t;
    }

    public String size() {
        return size;
    }

    public void setSize(String s) {
        size = s;
    }
}
