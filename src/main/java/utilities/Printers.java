package utilities;

import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JTextArea;

public class Printers {

    // print out a set of strings

    public static void printList (JTextArea ta, TreeSet<String> ts) {
	// TreeSet iteration is sorted, so words print in order, each followed by a space.
	for (String s : ts) {
	    ta.append(s + " ");
	}
	ta.append("\n");
    }

    // print the entries of a map, one per line

    public static void printMap (JTextArea ta, TreeMap<String,String> tm) {
	// Keys come out sorted; each line reads -key :: value.
	for (String k : tm.keySet()) {
	    String s = tm.get(k);
	    ta.append("-"+k+" :: "+s+"\n");
	}
	 
    }

}
