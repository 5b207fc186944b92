/*
 * Stores command definitions in a TreeMap keyed by symbol, so every listing comes out in sorted
 * symbol order, and writes listings to the text area given at construction. Callers test names
 * with commandp or member before calling get, displayCommand, displayCommand1 or noopCommand,
 * because these use the lookup result directly. displayCommand and noopCommand share a visited set
 * owned by the caller. A walk over nested groups therefore prints or marks each symbol once, while
 * each call still returns that group's names for the next step.
 */
package Dictionary;

import interpreter.Expander;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JTextArea;

import utilities.Converters;

public class ClayCommandDictionary {
	/**
	 * Keyed by each definition's own symbol, in natural String order.
	 */
	private TreeMap<String, ClayCommandDefinition> definitions;
	/**
	 * Output target for display, displayCommand, displayCommand1 and displaySymbols; toString
	 * builds a String instead.
	 */
	private JTextArea ta;
	private Expander expander;

	public ClayCommandDictionary(JTextArea a) {
		definitions = new TreeMap<>();
		ta = a;
	}

	/**
	 * Returns the field itself, not a copy. The clearing methods assign a new map, so a map
	 * obtained earlier keeps its old entries.
	 */
	public TreeMap<String, ClayCommandDefinition> definitions() {
		return definitions;
	}

	public void add(ClayCommandDefinition def) {
		// put replaces any earlier definition that has the same symbol.
		definitions.put(def.symbol(), def);
	}

	public void delete(String name) {
		definitions.remove(name);
	}

	// Remove all temporary commands from the active dictionary
	public void deleteTemporaryCommands() {
		// Survivors are collected first and the map is rebuilt, because removing entries while
		// iterating keySet would throw ConcurrentModificationException. For example, "$TEMP$a" and
		// "go" leave only "go".
		ArrayList<ClayCommandDefinition> tmp = new ArrayList<>();
		Set<String> s = definitions.keySet();
		for (String x : s) {
			ClayCommandDefinition def = definitions.get(x);
			if (!def.isTemporary()) {
				tmp.add(def);
			}
		}
		definitions = new TreeMap<>();
		for (ClayCommandDefinition d : tmp) {
			add(d);
		}
	}

	// Remove every command from the active dictionary
	public void deleteAllLocalCommands() {
		definitions = new TreeMap<>();
	}

	// **** used to display active dictionaries
	public void display() {
		Set<String> s = definitions.keySet();
		if (s.isEmpty())
			return;
		for (String x : s) {
			ClayCommandDefinition def = definitions.get(x);
			ta.append(def.symbol() + " = " + def.group().trim() + "\n");
		}
	}

	// *** used to display commands
	public String[] displayCommand(String name, Expander expander, HashSet<String> s) {
		// name must be defined: an unknown name gives null here and the next line throws
		// NullPointerException.
		ClayCommandDefinition def = definitions.get(name);
		// s is the caller's visited set. A symbol already in it is not printed again, but its
		// group is still returned so the caller can keep walking.
		if (!s.contains(def.symbol())) {
			ta.append(def.symbol() + " = " + def.group().trim() + "\n");
			s.add(def.symbol());
		}
		String namesAsString = def.group();
		// Splits the untrimmed group text with Converters.separate, using a single space as the
		// separator.
		return Converters.separate(namesAsString, " ");
	}

	// Auxiliary method for displaying this struct
	public boolean commandp(String name) {
		return (definitions.get(name) != null);
	}

	// **** Display a single definition ********************
	public void displayCommand1(String name) {
		ClayCommandDefinition def = definitions.get(name);
		// Prints every time, with no visited-set check, in the same "symbol = group" form that
		// display uses.
		ta.append(def.symbol() + " = " + def.group().trim() + "\n");
	}

	// Marks the command as visited in 's' and returns the names of its group
	// without displaying anything
	public String[] noopCommand(String name, Expander expander, HashSet<String> s) {
		// Has the same lookup precondition as displayCommand; only the marking in s happens here.
		ClayCommandDefinition def = definitions.get(name);
		if (!s.contains(def.symbol())) {
			s.add(def.symbol());
		}
		String namesAsString = def.group();
		return Converters.separate(namesAsString, " ");
	}

	@Override
	public String toString() {
		// Each entry becomes "symbol = trimmed group". For example, go -> " a b " produces the
		// BEGIN line, then "go = a b", then the END line.
		String result = "BEGIN COMMAND DEFINITIONS\n";
		Set<String> s = definitions.keySet();
		for (String x : s) {
			ClayCommandDefinition def = definitions.get(x);
			String command = def.symbol() + " = " + def.group().trim() + "\n";
			result = result + command;
		}
		result = result + "END COMMAND DEFINITIONS\n";
		return result;
	}

	public void displaySymbols() {
		if (definitions.isEmpty())
			return;
		// Writes a single line: the label, then each symbol preceded by a space, e.g. "~~~~~
		// Commands: a go".
		ta.append("~~~~~ Commands:");
		Set<String> s = definitions.keySet();
		for (String x : s) {
			ClayCommandDefinition def = definitions.get(x);
			ta.append(" " + def.symbol());
		}
		ta.append("\n");
	}

	public void empty() {
		// Has the same effect as deleteAllLocalCommands.
		definitions = new TreeMap<>();
	}

	public String get(String term) {
		// Throws NullPointerException when term is not defined; test with member first.
		return definitions.get(term).group();
	}

	public boolean member(String term) {
		return (definitions.get(term) != null);
	}

}
