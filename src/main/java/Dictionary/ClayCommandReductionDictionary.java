/*
 * Stores command-reduction definitions in a TreeMap keyed by symbol and prints them to the given
 * text area in sorted symbol order, using " => " between symbol and text. displayCommandReduction
 * takes a visited set owned by the caller, so a walk prints each symbol once while still getting
 * each group's names. get and displayCommandReduction require a defined name; commandreductionp or
 * member tests for one first.
 */
package Dictionary;

import interpreter.Expander;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JTextArea;

import utilities.Converters;

public class ClayCommandReductionDictionary {
	/**
	 * Keyed by each definition's symbol, in natural String order.
	 */
	private TreeMap<String, ClayCommandReductionDefinition> definitions;
	private JTextArea ta;
	
	public ClayCommandReductionDictionary(JTextArea a)
	{ definitions = new TreeMap<>();
	  ta = a;
	}
	
	/**
	 * Returns the field itself. The clearing methods assign a new map, so a map obtained earlier
	 * is not emptied.
	 */
	public TreeMap<String, ClayCommandReductionDefinition> definitions()
	  { return definitions; }
	
	/**
	 * An existing definition with the same symbol is replaced.
	 */
	public void add(ClayCommandReductionDefinition def)
	  { definitions.put(def.symbol(),def); }
	
	public void delete (String name)
	  { definitions.remove(name); }
	
	// Remove all temporary commandreductions from the active dictionary
	public void deleteTemporaryCommandReductions()
	  { ArrayList<ClayCommandReductionDefinition> tmp =
		  new ArrayList<>();
	    // Non-temporary entries are collected before the map is replaced, so nothing is removed
	    // from the map while its keySet is being iterated.
	    Set<String> s = definitions.keySet();
	    for (String x: s)
	      { ClayCommandReductionDefinition def = definitions.get(x);
	        if (!def.isTemporary()) { tmp.add(def); }
	      }
	    definitions = new TreeMap<>();
	    for (ClayCommandReductionDefinition d : tmp) { add(d); }
	  }
	
	// Remove every commandreduction from the active dictionary
	public void deleteAllLocalCommandReductions()
	  { definitions = new TreeMap<>(); }
	
	// **** used to display active dictionaries
	public void display()
	  { Set<String> s = definitions.keySet();
		if (s.isEmpty()) return;
	    for (String  x: s)
	      { ClayCommandReductionDefinition def = definitions.get(x);
	        // Trims only the displayed text; the stored group reduction keeps its whitespace.
	        ta.append(def.symbol() + " => " + def.groupreduction().trim() + "\n");
	      }
	  }

	// *** used to display commandreductions
	public String[] displayCommandReduction(String name, Expander expander, HashSet<String> s)
      { ClayCommandReductionDefinition def = definitions.get(name);
	    // Prints only the first time a symbol is met in s; the split names are returned in every
	    // case. An undefined name makes def null and throws NullPointerException.
	    if (!s.contains(def.symbol()))
	      { ta.append(def.symbol() + " => " + def.groupreduction().trim() + "\n");
		    s.add(def.symbol());
	      }
	    String namesAsString = def.groupreduction();
	    // Splits with Converters.separate, using a single space as the separator.
	    return Converters.separate(namesAsString, " ");
      }
 
	@Override
	public String toString()
	  { String result = "BEGIN COMMANDREDUCTION DEFINITIONS\n";
	    // Builds "symbol => trimmed text" lines between the BEGIN and END COMMANDREDUCTION
	    // markers.
	    Set<String> s = definitions.keySet();
	    for (String x : s)
	      { ClayCommandReductionDefinition def = definitions.get(x);
	        String command = def.symbol() + " => " + def.groupreduction().trim() + "\n";
	        result = result + command;
	      }
	    result = result + "END COMMANDREDUCTION DEFINITIONS\n";
	    return result;
	  }
	
	public void displaySymbols()
	  { if (definitions.isEmpty()) return;
		// One line: this label, then " symbol" for each key in sorted order.
		ta.append("~~~~~ ChunkReductions:");
	    Set<String> s = definitions.keySet();
	    for (String  x: s)
	      { ClayCommandReductionDefinition def = definitions.get(x);
	        ta.append(" " + def.symbol());
	      }
	    ta.append("\n");
	  }
	
	/**
	 * Same effect as deleteAllLocalCommandReductions.
	 */
	public void empty()
	  { definitions = new TreeMap<>(); }
	
	/**
	 * Throws NullPointerException for an undefined term.
	 */
	public String get(String term)
	  { return definitions.get(term).groupreduction(); }
	
	public boolean member(String term)
	  { return (definitions.get(term)!= null); }
	
	/**
	 * Same test as member.
	 */
	public boolean commandreductionp(String name)
      { return (definitions.get(name) != null); }

}
