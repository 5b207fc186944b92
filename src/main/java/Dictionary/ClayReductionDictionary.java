/*
 * Stores reduction definitions in a TreeMap keyed by symbol and prints them to the given text area
 * as "symbol -> reduction" in sorted order. displayReduction and noopReduction share a visited set
 * owned by the caller: the first prints a symbol once and marks it, the second only marks it, and
 * both return the reduction split on single spaces. get, displayReduction and noopReduction
 * require a defined name; reductionp and member test for one.
 */
package Dictionary;

import interpreter.Expander;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JTextArea;

import utilities.Converters;

public class ClayReductionDictionary {
	/**
	 * Keyed by each reduction's symbol, in natural String order.
	 */
	private TreeMap<String, ClayReductionDefinition> definitions;
	private JTextArea ta;
	Expander expander;

	public ClayReductionDictionary(JTextArea a) {
		definitions = new TreeMap<>();
		ta = a;
	}

	/**
	 * Returns the field itself. The clearing methods assign a new map, so a map obtained earlier
	 * is not emptied.
	 */
	public TreeMap<String, ClayReductionDefinition> definitions() {
		return definitions;
	}

	public void add(ClayReductionDefinition red) {
		// put replaces an existing reduction with the same symbol.
		definitions.put(red.symbol(), red);
	}

	public void delete(String name) {
		definitions.remove(name);
	}

	// Remove all temporary reductions from the active dictionary
	public void deleteTemporaryReductions() {
		// Kept entries are gathered first so that no removal happens during keySet iteration; the
		// map is then rebuilt from them.
		ArrayList<ClayReductionDefinition> tmp = new ArrayList<>();
		Set<String> s = definitions.keySet();
		for (String x : s) {
			ClayReductionDefinition def = definitions.get(x);
			if (!def.isTemporary()) {
				tmp.add(def);
			}
		}
		definitions = new TreeMap<>();
		for (ClayReductionDefinition d : tmp) {
			add(d);
		}
	}

	// Remove every reduction from the active dictionary
	public void deleteAllLocalReductions() {
		definitions = new TreeMap<>();
	}

	// **** used to display active dictionaries
	public void display() {
		Set<String> s = definitions.keySet();
		if (s.isEmpty())
			return;
		for (String x : s) {
			ClayReductionDefinition def = definitions.get(x);
			// Trims only the displayed reduction; the stored text keeps its whitespace.
			ta.append(def.symbol() + " -> " + def.reduction().trim() + "\n");
		}
	}

	// *** used to display reductions
	public String[] displayReduction(String name, Expander expander, HashSet<String> s) {
		// An undefined name makes def null, and the next line throws NullPointerException.
		ClayReductionDefinition def = definitions.get(name);
		// s persists across calls, so a reduction met twice in one walk is printed once.
		if (!s.contains(def.symbol())) {
			ta.append(def.symbol() + " -> " + def.reduction().trim() + "\n");
			s.add(def.symbol());
		}
		String namesAsString = def.reduction();
		// Returns the untrimmed reduction text split with Converters.separate, using a single
		// space.
		return Converters.separate(namesAsString, " ");
	}

	// Marks the reduction as visited in 's' and returns the names of its
	// reduction without displaying anything
	public String[] noopReduction(String name, Expander expander, HashSet<String> s) {
		// Has the same lookup precondition as displayReduction.
		ClayReductionDefinition def = definitions.get(name);
		if (!s.contains(def.symbol())) {
			s.add(def.symbol());
		}
		String namesAsString = def.reduction();
		return Converters.separate(namesAsString, " ");
	}

	/**
	 * Same test as member.
	 */
	public boolean reductionp(String name) {
		return (definitions.get(name) != null);
	}


	@Override
	public String toString() {
		// The output carries the REDUCTION DEFINITIONS markers and the " -> " separator, as
		// display does.
		String result = "BEGIN REDUCTION DEFINITIONS\n";
		// Sorted key order makes the dump deterministic for a given set of reductions.
		Set<String> s = definitions.keySet();
		for (String x : s) {
			ClayReductionDefinition def = definitions.get(x);
			String command = def.symbol() + " -> " + def.reduction().trim() + "\n";
			result = result + command;
		}
		result = result + "END REDUCTION DEFINITIONS\n";
		return result;
	}

	public void displaySymbols() {
		if (definitions.isEmpty())
			return;
		// One line: this label, then " symbol" for each key.
		ta.append("~~~~~ Reductions:");
		Set<String> s = definitions.keySet();
		for (String x : s) {
			ClayReductionDefinition def = definitions.get(x);
			ta.append(" " + def.symbol());
		}
		ta.append("\n");
	}

	/**
	 * Same effect as deleteAllLocalReductions.
	 */
	public void empty() {
		definitions = new TreeMap<>();
	}

	public String get(String term) {
		// Throws NullPointerException for an undefined term.
		return definitions.get(term).reduction();
	}

	public boolean member(String term) {
		return (definitions.get(term) != null);
	}

}
