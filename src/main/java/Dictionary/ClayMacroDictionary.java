/*
 * Stores macro definitions in a TreeMap keyed by symbol and prints them to the given text area in
 * sorted symbol order, using " >> " between symbol and expansion. Both displayMacro overloads take
 * a visited set owned by the caller, so a walk prints each macro once. Before splitting, they
 * remove the macro's own name from its expansion as a whole word. The four-argument overload reads
 * the expansion from a ClaySpaceStack and passes it through the Expander, instead of using this
 * map. noopMacro only marks and splits, using a single space as the separator.
 */
package Dictionary;

import interpreter.Expander;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.swing.JTextArea;

import utilities.Converters;

public class ClayMacroDictionary
  { private TreeMap<String, ClayMacroDefinition> definitions;
    /**
     * Output target for display, displaySymbols, the displayMacro overloads and the ill_2 and
     * ill_3 dumps.
     */
    private JTextArea ta;
    
    public ClayMacroDictionary(JTextArea a)
      { definitions = new TreeMap<>(); ta = a; }
    
    /**
     * Returns the field itself. Clearing assigns a new map, so a map obtained earlier keeps its
     * entries.
     */
    public TreeMap<String, ClayMacroDefinition> definitions()
	  { return definitions; }
    
    /**
     * A later macro with the same symbol replaces the earlier one.
     */
    public void add(ClayMacroDefinition def)
	  { definitions.put(def.symbol(),def); }
    
    public void delete (String name)
	  { definitions.remove(name); }
    
    // Remove all temporary macros from the active dictionary
    public void deleteTemporaryMacros()
      { ArrayList<ClayMacroDefinition> tmp = new ArrayList<>();
        // Survivors are collected first and the map is rebuilt, which avoids modifying the map
        // while iterating its keySet. For example, "$TEMP$m" and "sq" leave only "sq".
        Set<String> s = definitions.keySet();
        for (String x: s)
          { ClayMacroDefinition def = definitions.get(x);
            if (!def.isTemporary()) { tmp.add(def); }
          }
        definitions = new TreeMap<>();
        for (ClayMacroDefinition d : tmp) { add(d); }
      }
    
    // Remove every macro from the active dictionary
    public void deleteAllLocalMacros()
	  { definitions = new TreeMap<>(); }
    
    // Marks the macro as visited in 's' and returns the names of its
    // expansion without displaying anything
    public String[] noopMacro(String name, Expander expander, HashSet<String> s)
      { ClayMacroDefinition def = definitions.get(name);
	    // An undefined name makes def null, and this line throws NullPointerException.
	    if (!s.contains(def.symbol()))
	      { s.add(def.symbol());
	      }
	    String namesAsString = def.expansion();
	    // Splits the raw expansion on a single space, with no recursive-call removal, unlike
	    // displayMacro.
	    return Converters.separate(namesAsString, " ");
      }
    
  
    @Override
    public String toString()
	  { String result = "BEGIN MACRO DEFINITIONS\n";
	    Set<String> s = definitions.keySet();
	    for (String x : s)
	      { ClayMacroDefinition def = definitions.get(x);
            // Uses " = " as the separator, whereas display and displayMacro use " >> ".
            String command = def.symbol() + " = " + def.expansion().trim() + "\n";
            result = result + command;
          }
	    result = result + "END MACRO DEFINITIONS\n";
	    return result;
	  }

   
    // Auxiliary method for displaying this struct
    public boolean macrop(String name)
      { return (definitions.get(name) != null); }
   
    // *** used to display macros
    public String[] displayMacro(String name, Expander expander, HashSet<String> s)
      { ClayMacroDefinition def = definitions.get(name);
	    // Prints only the first time a symbol is met in s; the names are returned in every case.
	    // name must be defined in this map.
	    if (!s.contains(def.symbol()))
	      { ta.append(def.symbol() + " >> " + def.expansion().trim() + "\n");
		    s.add(def.symbol());
	      }
	    String namesAsString = def.expansion();
	    // Removing the macro's own name means a walk that follows the returned names is not handed
	    // this macro again directly. For example, name "x" with expansion "y x z" becomes "y  z".
	    namesAsString = deleteAnyRecursiveCalls(name, namesAsString);
	    // Splits with the delimiter string "  +^?:", not the single space that noopMacro uses.
	    return Converters.separate(namesAsString, "  +^?:");
      }
    
 // *** used to display macros
    public String[] displayMacro(String name, Expander expander, HashSet<String> s, ClaySpaceStack css)
    { String symbol = name; 
	    // The expansion comes from css.getMacroDefinition, not from this map, so name need not be
	    // defined here; name itself is what gets printed and recorded in s.
	    String expansion = css.getMacroDefinition(name);
	    if (!s.contains(symbol))
	      { ta.append(symbol + " >> " + expansion.trim() + "\n");
		    s.add(symbol);
	      }
	    // The printed text is the raw expansion, but the names returned are taken from
	    // expander.expandTerm's result, after recursive references are removed.
	    String namesAsString = expander.expandTerm(expansion);
	    namesAsString = deleteAnyRecursiveCalls(name, namesAsString);
	    return Converters.separate(namesAsString, "  +^?:");
    }
    
    /**
     * Removes every occurrence of head as a whole word. For example, head "ab" and body
     * "ab cab ab" give " cab ".
     */
    private String deleteAnyRecursiveCalls(String head, String body) 
      { return body.replaceAll("(?<!\\S)" + Pattern.quote(head) + "(?!\\S)", "");
      } 
    
    // **** used to display active dictionaries
    public void display()
      { Set<String> s = definitions.keySet();
        // An empty dictionary prints nothing.
        if (s.isEmpty()) return;
        for (String  x: s)
          { ClayMacroDefinition def = definitions.get(x);
            // Shows "symbol >> trimmed expansion", one line per macro in sorted order.
            ta.append(def.symbol() + " >> " + def.expansion().trim() + "\n");
          }
      }
  
    public void displaySymbols()
      { if (definitions.isEmpty()) return;
    	// One line: this label, then " symbol" for each key.
    	ta.append("Macros... ");
        Set<String> s = definitions.keySet();
        for (String  x: s)
          { ClayMacroDefinition def = definitions.get(x);
            ta.append(" " + def.symbol());
          }
        ta.append("\n");
      }
    
    /**
     * Joins the sorted symbols with single spaces. For example, keys "a" and "sq" give "a sq"; an
     * empty map gives "".
     */
    public String collectSymbols()
      { String theSymbols = "";
    	if (definitions.isEmpty()) return "";
        Set<String> s = definitions.keySet();
        for (String  x: s)
          { ClayMacroDefinition def = definitions.get(x);
            theSymbols = theSymbols + def.symbol() + " ";
          }
        // trim drops the trailing space that the loop leaves after the last symbol.
        return theSymbols.trim();
      }
    
    public void empty()
	  { definitions = new TreeMap<>(); }
    
    /**
     * Throws NullPointerException for an undefined term; test with member or macrop first.
     */
    public String get(String term)
	  { return definitions.get(term).expansion(); }
    
    public boolean member(String term)
	  { return (definitions.get(term)!= null); }
    
    /**
     * Writes where and each name between ">>>" and "<<<" marker lines labelled ill_2.
     */
    private void ill_2(String where, String[] names)
    { ta.append("ill_2 >>> " + where + "\n");
      for (String n : names)
        { ta.append("name = " + n + "\n"); }
      ta.append("ill_2 <<< " + where + "\n");
    }
    
    /**
     * Same dump format as ill_2, but labelled ill_3.
     */
    private void ill_3(String where, String[] names)
    { ta.append("ill_3 >>> " + where + "\n");
      for (String n : names)
        { ta.append("name = " + n + "\n"); }
      ta.append("ill_3 <<< " + where + "\n");
    }
   
  }
