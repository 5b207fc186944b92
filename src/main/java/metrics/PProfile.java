/*
 * Builds a twelve-bin pitch-class duration profile from a space-separated string of note tokens,
 * each a pitch name followed directly by a numeric duration. The constructor seeds all twelve bins
 * with zero. For each token it splits off the name with pc, takes the rest as the duration with
 * dur, folds enharmonic and single-letter aliases onto one spelling with canon, and adds the
 * duration to that bin. toString and getVector read the bins back in the same fixed order, from C
 * up to B.
 */
package metrics;

import java.util.HashMap;
import java.util.StringTokenizer;

public class PProfile {

    private String pdppcSeq;
    /**
     * Keyed by the twelve canonical names set in initialize; each value is the summed duration of
     * the tokens that map to that name.
     */
    private HashMap<String, Double> profile;

    public PProfile(String pdppcSequence) {
        pdppcSeq = pdppcSequence;
        profile = new HashMap<String,Double>();
        // Seeding must come before the loop: the sum below unboxes the old value, so a key missing
        // from the map would give null and throw NullPointerException.
        initialize(profile);
        StringTokenizer st = new StringTokenizer (pdppcSeq, " ");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // For example "Bb2" splits into name "Bb" and duration "2", which canon keeps as "Bb";
            // "Db0.5" splits into "Db" and "0.5" and lands in the C# bin.
            String pc = pc(token);
            String dur = dur(pc,token);
            System.out.println("token=" + token + "pc=" + pc + "dur=" + dur + "\n");
            String canonicalPC = canon(pc);
            // A token with nothing numeric after its name leaves an empty or non-numeric duration,
            // and the Double constructor then throws NumberFormatException.
            Double duration = new Double(dur);
            Double oldDuration = profile.get(canonicalPC);
            Double newDuration = oldDuration + duration;
            profile.put(canonicalPC, newDuration);
        }

    }

    /**
     * Each name is joined to its value with no separator, as in "C0.0 C#1.5 ...", and trim removes
     * the final space.
     */
    public String toString() {
        String result = "";
        result += ("C" + profile.get("C") + " ");
        result += ("C#" + profile.get("C#") + " ");
        result += ("D" + profile.get("D") + " ");
        result += ("Eb" + profile.get("Eb") + " ");
        result += ("E" + profile.get("E") + " ");
        result += ("F" + profile.get("F") + " ");
        result += ("F#" + profile.get("F#") + " ");
        result += ("G" + profile.get("G") + " ");
        result += ("Ab" + profile.get("Ab") + " ");
        result += ("A" + profile.get("A") + " ");
        result += ("Bb" + profile.get("Bb") + " ");
        result += ("B" + profile.get("B") + " ");
        return result.trim();
    }

    /**
     * Index i holds the bin i semitones above C, so index 0 is C and index 11 is B; a new array is
     * built on every call.
     */
    public Double[] getVector() {
        Double[] vector = new Double[12];
        vector[0] = profile.get("C");
        vector[1] = profile.get("C#");
        vector[2] = profile.get("D");
        vector[3] = profile.get("Eb");
        vector[4] = profile.get("E");
        vector[5] = profile.get("F");
        vector[6] = profile.get("F#");
        vector[7] = profile.get("G");
        vector[8] = profile.get("Ab");
        vector[9] = profile.get("A");
        vector[10] = profile.get("Bb");
        vector[11] = profile.get("B");
        return vector;
    }

    private void initialize(HashMap<String,Double> profile) {
        profile.put("C", 0.0);
        profile.put("C#", 0.0);
        profile.put("D", 0.0);
        profile.put("Eb", 0.0);
        profile.put("E", 0.0);
        profile.put("F", 0.0);
        profile.put("F#", 0.0);
        profile.put("G", 0.0);
        profile.put("Ab", 0.0);
        profile.put("A", 0.0);
        profile.put("Bb", 0.0);
        profile.put("B", 0.0);
    }

    /**
     * Recursively collects the longest prefix of uppercase letters, '#' and 'b', stopping at the
     * first other character, so "F#1.5" yields "F#". Because 'b' counts, a lowercase b after a
     * letter is read as a flat.
     */
    private String pc(String token) {
        if (token.equals("")) {
            return "";
        }
        String ch = token.substring(0,1);
        if (letter(ch) | operator(ch) ) {
            return ch + pc(token.substring(1));
        }
        else {
            return "";
        }
    }
    
    private boolean letter(String ch) {
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(ch) >= 0;
    }

    private boolean operator(String ch) {
        return "#b".indexOf(ch) >= 0;
    }

    /**
     * Relies on the name being an exact prefix of the token, which pc ensures, so the remainder of
     * the token is the duration text.
     */
    private String dur(String pc, String token) {
        return token.substring(pc.length());
    }

    /**
     * Maps each sharp, flat and single-letter alias for a black key to one spelling. Any other
     * name, including the naturals, is returned unchanged and must already be one of the twelve
     * keys.
     */
    private String canon(String pc) {
        if ( pc.equals("C#") ) {
            return "C#";
        }
        if ( pc.equals("Db") ) {
            return "C#";
        }
        if ( pc.equals("V") ) {
            return "C#";
        }
        if ( pc.equals("D#") ) {
            return "Eb";
        }
        if ( pc.equals("Eb") ) {
            return "Eb";
        }
        if ( pc.equals("W") ) {
            return "Eb";
        }
        if ( pc.equals("F#") ) {
            return "F#";
        }
        if ( pc.equals("Gb") ) {
            return "F#";
        }
        if ( pc.equals("X") ) {
            return "F#";
        }
        if ( pc.equals("G#") ) {
            return "Ab";
        }
        if ( pc.equals("Ab") ) {
            return "Ab";
        }
        if ( pc.equals("Y") ) {
            return "Ab";
        }
        if ( pc.equals("A#") ) {
            return "Bb";
        }
        if ( pc.equals("Bb") ) {
            return "Bb";
        }
        if ( pc.equals("Z") ) {
            return "Bb";
        }
        return pc;
    }

    
}
