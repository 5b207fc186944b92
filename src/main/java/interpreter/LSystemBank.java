/*
 * Holds L-systems in a list supplied by the caller and finds them by name, ignoring case. exists
 * and get scan in insertion order, so with duplicate names the first one added wins, and get
 * returns null when no name matches.
 */
package interpreter;

import java.util.ArrayList;

import javax.swing.JTextArea;

/**
 * collection of L-systems looked up by name
 *
 */
public class LSystemBank {

    ArrayList<LSystem> ls;

    public LSystemBank(ArrayList<LSystem> ls) {
        this.ls = ls;
    }

    public void add(LSystem nls) {
        ls.add(nls);
    }

    /**
     * Each LSystem.toString begins with a newline, so entries appear separated below the heading.
     */
    public void display(JTextArea ta) {
        ta.append("L-System Bank" + "\n");
        for (LSystem lsystem : ls) {
            ta.append(lsystem.toString());
        }
    }

    public boolean exists(String input) {
        for (LSystem lsystem : ls) {
            if (lsystem.name.equalsIgnoreCase(input)) {
                return true;
            }
        }
        return false;
    }

    public LSystem get(String input) {
        for (LSystem lsystem : ls) {
            if (lsystem.name.equalsIgnoreCase(input)) {
                return lsystem;
            }
        }
        return null;
    }
}
