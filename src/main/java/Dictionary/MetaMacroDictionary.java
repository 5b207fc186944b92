/*
 * Keeps metamacro definitions in a map sorted by symbol, loaded at construction from
 * CLAY/METAMACROS under the working directory and written back to that same path by save. Loading
 * checks that the file exists, then walks XMLScanner tokens through three parse methods
 * (parseMetaMacros calls parseMetaMacroItems, which calls parseMetaMacroItem once per macro
 * element). Load errors are reported as text in the JTextArea given to the constructor, which also
 * receives displaySymbols output. The map is replaced by empty and by loading, and changed by the
 * add and delete methods.
 */
package Dictionary;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JTextArea;

import scanner.XMLScanner;
import scanner.XMLScannerException;
import scanner.XMLToken;

public class MetaMacroDictionary {

   /**
    * A TreeMap with String keys, so display, displaySymbols and save visit symbols in ascending
    * string order.
    */
   private TreeMap<String, MetaMacroDefinition> definitions;
   private JTextArea ta;

   public MetaMacroDictionary(JTextArea textArea) {
      this.ta = textArea;
      // load the dictionary from CLAY/METAMACROS
      try {
         // A failure partway through the file keeps every macro already parsed, since each one is
         // added as soon as its closing tag is read.
         loadMetaMacros("CLAY", "METAMACROS", ta);
      } catch (XMLScannerException ex) {
         // The "1:" and "2:" prefixes tell scanner errors apart from structure errors.
         ta.append("1:  " + ex + "\n");
      } catch (MetaMacrosException ex) {
         ta.append("2:  " + ex + "\n");
      }
   }

   public TreeMap<String, MetaMacroDefinition> definitions() {
      return this.definitions;
   }

   public void add(MetaMacroDefinition def) {
      // Keyed by the definition's own symbol, so an existing entry with that symbol is replaced.
      definitions.put(def.symbol(), def);
   }

   public void delete(String name) {
      definitions.remove(name);
   }

   /**
    * Writes to the area passed in, not the one held since construction.
    */
   public void display(JTextArea ta) {
      ta.append("<> Metamacro definitions ...\n");
      Set<String> s = definitions.keySet();
      for (String x : s) {
         MetaMacroDefinition def = definitions.get(x);
         ta.append("-" + def.symbol() + " >> " + def.expansion().trim() + "\n");
      }
   }

   /**
    * Puts all symbols on one line of the stored area, and writes nothing at all when the map is
    * empty.
    */
   public void displaySymbols() {
      if (definitions.isEmpty()) {
         return;
      }
      ta.append("<> Metamacros ...");
      Set<String> s = definitions.keySet();
      for (String x : s) {
         MetaMacroDefinition def = definitions.get(x);
         ta.append(" " + def.symbol());
      }
      ta.append("\n");
   }

   public void empty() {
      definitions = new TreeMap<String, MetaMacroDefinition>();
   }

   public String get(String term) {
      // Precondition: the term must be present, which member checks; for a missing term the map
      // returns null and calling expansion on it throws NullPointerException.
      return definitions.get(term).expansion();
   }

   public boolean member(String term) {
      return definitions.get(term) != null;
   }

// save //
   public void save() {
      String userDir = System.getProperty("user.dir");
      String dirname = userDir + "/" + "CLAY";
      // The same path loadMetaMacros builds from "CLAY" and "METAMACROS", so a saved file is what
      // the next construction reads.
      String filename = dirname + "/" + "METAMACROS";

      try {

        File vf = new File(filename);
        // Replaces any existing file; if it cannot be created, for example because the directory
        // is missing, only a stack trace is printed and nothing is saved.
        FileOutputStream vfos = new FileOutputStream(vf);
        PrintStream ps = new PrintStream(vfos);
        this.writeMetaMacrosAsXML(ps);
        ps.close();
      } catch (FileNotFoundException ex) {
          ex.printStackTrace();
     }
   }

   private void writeMetaMacroItemsAsXML(PrintStream ps) {
      Set<String> s = definitions.keySet();
      for (String x : s) {
          System.out.println(s);
         MetaMacroDefinition def = definitions.get(x);
         // The element order written here (macro, then symbol, then expansion) is the order
         // parseMetaMacroItem demands when reading.
         ps.print("      <macro>\n");
         ps.print("         <symbol> ");
         String z = def.symbol().trim();
         ps.print(z);
         ps.print("    </symbol>\n");
         ps.print("         <expansion> ");
         z = def.expansion().trim();
         ps.print(z);
         ps.print("    </expansion>\n");
         ps.print("      </macro>\n");
      }

   }

   private void writeMetaMacrosAsXML(PrintStream ps) {
      ps.println("<metamacros>");
      writeMetaMacroItemsAsXML(ps);
      ps.println("</metamacros>");
   }
// load and parse //

   private void add(String symbol, MetaMacroDefinition metaMacroDefinition) {
      definitions.put(symbol, metaMacroDefinition);
   }

   private void loadMetaMacros(String location, String name, JTextArea ta)
           throws XMLScannerException, MetaMacrosException {

      // The map is created before the existence check, so a missing file leaves an empty
      // dictionary rather than a null map.
      definitions = new TreeMap<String, MetaMacroDefinition>();

      String userDir = System.getProperty("user.dir");
      try {
         String fn = userDir + "/" + location;
         fn = fn + "/" + name;
         File d = new File(fn);
         // A missing file is not an error; loading just stops.
         if (!d.exists()) {
            return;
         }
      } catch (Exception e) {
         ta.append("Big troble in loadClaySpace\n");
      }
      XMLScanner xmlScanner = null;
      try {
         // If the scanner cannot open the file, the problem is reported and loading ends with the
         // empty map.
         xmlScanner = new XMLScanner(userDir, location, name);
      } catch (FileNotFoundException ex) {
         ta.append("### trouble in loadMetaMacros\n");
         return;
      }
      parseMetaMacros(xmlScanner);
   }

   /**
    * On entry the scanner's current token is the opening macro tag; each following token must be
    * the expected symbol or expansion tag or its text, and the first mismatch throws with the
    * expected tag named.
    */
   private void parseMetaMacroItem(XMLScanner scanner) throws XMLScannerException, MetaMacrosException {
      XMLToken token = scanner.nextToken();
      if (!token.begin("symbol")) {
         throw new MetaMacrosException("### BEGIN symbol EXPECTED in parseMacroItem");
      }
      token = scanner.nextToken();
      String symbol = token.text();
      token = scanner.nextToken();
      if (!token.end("symbol")) {
         throw new MetaMacrosException("### END symbol EXPECTED in parseMacroItem");
      }
      token = scanner.nextToken();
      if (!token.begin("expansion")) {
         throw new MetaMacrosException("### BEGIN expansion EXPECTED in parseMacroItem");
      }
      token = scanner.nextToken();
      String expansion = token.text();
      token = scanner.nextToken();
      if (!token.end("expansion")) {
         throw new MetaMacrosException("### END expansion EXPECTED in parseMacroItem");
      }
      
      // we're all done with this macro, add it to the dictionary here ...
      token = scanner.nextToken();
      if (!token.end("macro")) {
         System.out.println("END macro EXPECTED\n");
         throw new MetaMacrosException("### END macro EXPECTED in parseMacroItem");
      }

      // Added only after the closing macro tag is confirmed, so a malformed item is never stored.
      this.add(symbol, new MetaMacroDefinition(symbol, expansion));

      // Advances past the closing macro tag so the current token is the next opening macro tag or
      // the closing metamacros tag, which the caller tests without advancing.
      token = scanner.nextToken();
   }

   private void parseMetaMacroItems(XMLScanner scanner) throws XMLScannerException, MetaMacrosException {

      XMLToken token = scanner.currentToken();

      // Tests the current token instead of reading a new one, because parseMetaMacros and each
      // item call have already advanced; with zero macros the loop body never runs.
      while (token.begin("macro")) {
         parseMetaMacroItem(scanner);
         token = scanner.currentToken();
      }
   }

   private void parseMetaMacros(XMLScanner scanner) throws XMLScannerException, MetaMacrosException {
      XMLToken token = scanner.nextToken();
      if (!token.begin("metamacros")) {
         ta.append("BEGIN metamacros EXPECTED\n");
         throw new MetaMacrosException("### BEGIN metamacros EXPECTED in parseMetaMacros");
      }
      // Steps onto the first item, or onto the closing tag when the file holds no macros.
      token = scanner.nextToken();
      parseMetaMacroItems(scanner);

      // should be at metamacros end here
      token = scanner.currentToken();
      // Whatever token stopped the item loop must close the root; for a file holding only the two
      // metamacros tags the loop never runs and this check passes at once.
      if (!token.end("metamacros")) {
         ta.append("END metamacros EXPECTED\n");
         throw new MetaMacrosException("### END metamacros EXPECTED in parseMetaMacros");
      }
   }
}
