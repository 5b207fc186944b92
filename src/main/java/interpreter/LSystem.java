package interpreter;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import utilities.Converters;

/**
 *
 * An L-system or Lindenmayer system is a parallel rewriting system
 *
 */
public class LSystem {

    String name;
    String vocabulary;
    String start;
    ArrayList<LSProduction> productions;
    String current;
    int generation;
    /**
     * Static field: constructing any LSystem replaces the text area that generateMacroDefinition
     * writes to for every instance.
     */
    static JTextArea ta;

    /**
     * Constructor for L-System
     *
     * @param name of the system
     * @param vocabulary space separated symbols of the system
     * @param start the start word of the system
     * @param productions rewriting rules of the form "lhs --> rhs"
     * @param ta For the textArea
     */
    public LSystem(String name, String vocabulary, String start, ArrayList<String> productions, JTextArea ta) {
        this.ta = ta;
        this.name = name.toUpperCase();
        this.vocabulary = vocabulary;
        this.start = start.toUpperCase();
        this.productions = generate(productions);
        // This uses the start argument before upper-casing; explore and generateMacroDefinition
        // both reset current to the upper-cased start.
        current = start;
        generation = 0;
    }

    /**
     * Every production must contain "-->". Without it indexOf gives -1 and substring throws. For
     * example, "F --> F G F" gives lhs "F" and rhs "F G F".
     */
    private ArrayList<LSProduction> generate(ArrayList<String> productions) {
        ArrayList<LSProduction> result = new ArrayList();

        for (String s : productions) {
            int x = s.indexOf("-->");
            String lhs = s.substring(0, x).trim();
            String rhs = s.substring(x + 3).trim();
            result.add(new LSProduction(lhs, rhs));
        }
        return result;
    }

    @Override
    public String toString() {
        String result = "\nname=" + name + "\n";
        result = result + "vocabularity = { " + vocabulary + " }\n";
        result = result + "productions..." + "\n";

        for (LSProduction lsp : productions) {
            result = result + lsp.toString() + "\n";
        }
        result = result + "start=" + start + "\n";
        return result;
    }

    private static String[] yesnooptions = {"YES", "NO"};

    /**
     * Generation 0 is echoed first. A YES answer (option 0) rewrites once more; NO or closing the
     * dialog (-1) stops.
     */
    void explore(JTextArea ta) {
        int response;
        ta.append(toString() + "\n");
        generation = 0;
        current = start;
        while (true) {
            ta.append("G" + generation + ": " + current + textRepLength(current) + "\n");
            response = JOptionPane.showOptionDialog(null, "Generation" + (generation + 1) + "?",
                    "Explore", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, yesnooptions, "  NO  ");
            if (response == 0) {
                next();
            } else {
                break;
            }
        }
        if (response == 1) {
            return;
        }
    }

    /**
     * Parallel rewrite: every symbol is replaced in one pass. With A --> A B and B --> A, "A B"
     * becomes "A B A". Each symbol needs a production, or lsp.rhs() throws NullPointerException;
     * lhs matching ignores case, as the start word is upper-cased.
     */
    private void next() {
        generation++;
        String nextGen = "";
        String currentString = " " + current + " ";
        String[] elements = Converters.separate(currentString, " ");
        for (String s : elements) {
            LSProduction lsp = getProduction(s);
            nextGen = nextGen + lsp.rhs() + " ";
        }
        nextGen = nextGen.trim();
        current = nextGen;
    }

    private LSProduction getProduction(String s) {
        for (LSProduction lsp : productions) {
            if (lsp.lhs().equalsIgnoreCase(s)) {
                return lsp;
            }
        }
        return null;
    }

    // generate a macro definition from generation n of this L-System by
    // substituting commands for vocabulary symbols. Echo the generation and
    // the definition to the text area, and return the definition as a string.
    String generateMacroDefinition(String commands, int n) {

        // The word is always rebuilt from start, so the result depends only on n; n <= 0 uses the
        // start word.
        generation = 0;
        current = start;
        for (int i = 1; i <= n; i++) {
            next();
        }
        ta.append(current + "\n");

        String[] elements = Converters.separate(current, " ");
        String[] v = Converters.separate(vocabulary, " ");
        // Commands pair with vocabulary symbols by position, so c needs at least as many entries
        // as v. A symbol not in the vocabulary appears as "null" in the result.
        String[] c = Converters.separate(commands, " ");

        String result = "";
        for (String s : elements) {
            result = result + substitute(s, v, c) + " ";
        }
        result = result.trim();
        ta.append(result + "\n");
        return result;
    }

    // given a vocabulary element s, find the corresponding command
    private String substitute(String s, String[] v, String[] c) {
        for (int i = 0; i < v.length; i++) {
            if (s.equalsIgnoreCase(v[i])) {
                return c[i];
            }
        }
        return null;
    }

    // return a string showing the total and per-symbol counts
    private String textRepLength(String current) {
        // current will be sequence over vocabulary
        StringTokenizer st = new StringTokenizer(" " + vocabulary + " ", " ");
        // Example: vocabulary "A B" and current "A B A" give " (3S = 2A 1B)".
        int size = st.countTokens();
        int[] counts = new int[size];
        String[] symbols = new String[size];
        for (int i = 0; i < size; i++) {
            String token = st.nextToken();
            symbols[i] = token;
            counts[i] = count(token, current);
        }
        int total = 0;
        for (int i = 0; i < counts.length; i++) {
            total += counts[i];
        }
        String s = null;
        if (total == 1) {
            s = "1S =";
        } else {
            s = total + "S =";
        }

        for (int i = 0; i < counts.length; i++) {
            String pair = counts[i] + symbols[i];
            s = s + " " + pair;
        }
        s = " (" + s + ")";
        return s;
    }

    // count the number of occurrences of input sym in input current
    private int count(String sym, String current) {
        int result = 0;
        for (int i = 0; i < current.length(); i++) {
            // Matching is one character at a time, so a symbol longer than one character always
            // counts zero.
            if (current.substring(i, i + 1).equalsIgnoreCase(sym)) {
                result++;
            }
        }
        return result;
    }
}
