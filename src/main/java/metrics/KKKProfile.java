/*
 * Builds, from a key name, a fixed list of twelve named pitch weights and exposes it as text or as
 * a twelve-slot numeric vector. The constructor matches the name against twenty-four exact
 * strings, and the matching private init method fills the list with twelve ProfileElement entries
 * in the fixed order C, C#, D, Eb, E, F, F#, G, Ab, A, Bb, B. Every major list is the C major
 * weights rotated so that 6.35 sits on the key's tonic, and every minor list is the C minor
 * weights rotated so that 6.33 sits on its tonic. getVector and toString only read the list, so
 * they work only after the constructor has matched a name.
 */
package metrics;

import java.util.ArrayList;

/**
 * No public method changes the list after construction, but both fields are package-private, so
 * other classes in the metrics package can read or replace them directly.
 */
public class KKKProfile {
	/**
	 * Holds twelve entries once a name has matched, ordered by semitone upward from C; it stays
	 * null for any name the constructor does not recognise.
	 */
	ArrayList<ProfileElement> profile;
	/**
	 * Kept exactly as passed, even when it matched no branch, so getName can return a name for
	 * which no weights were built.
	 */
	String name;
	
	/**
	 * Matching is exact and case-sensitive, so "cmajor" or "C major" match nothing. Sharps are
	 * spelled SHARP and flats FLAT, and only the spellings in this chain exist, so "DFLATmajor" or
	 * "GSHARPminor" also fall through. A null name throws NullPointerException at the first equals
	 * call.
	 */
	public KKKProfile(String name) {
		this.name = name;
		// The else-if chain runs at most one init method, so the list is built once; with no final
		// else, an unknown name returns normally and leaves profile null.
		if (name.equals("Cmajor")) {
			initCmajor();
		}
		else if (name.equals("Cminor")) {
			initCminor();
		}
		else if (name.equals("CSHARPmajor")) {
			initCSHARPmajor();
		}
		else if (name.equals("CSHARPminor")) {
			initCSHARPminor();
		}
		else if (name.equals("Dmajor")) {
			initDmajor();
		}
		else if (name.equals("Dminor")) {
			initDminor();
		}
		else if (name.equals("EFLATmajor")) {
			initEFLATmajor();
		}
		else if (name.equals("EFLATminor")) {
			initEFLATminor();
		}
		else if (name.equals("Emajor")) {
			initEmajor();
		}
		else if (name.equals("Eminor")) {
			initEminor();
		}
		else if (name.equals("Fmajor")) {
			initFmajor();
		}
		else if (name.equals("Fminor")) {
			initFminor();
		}
		else if (name.equals("FSHARPmajor")) {
			initFSHARPmajor();
		}
		else if (name.equals("FSHARPminor")) {
			initFSHARPminor();
		}
		else if (name.equals("Gmajor")) {
			initGmajor();
		}
		else if (name.equals("Gminor")) {
			initGminor();
		}
		else if (name.equals("AFLATmajor")) {
			initAFLATmajor();
		}
		else if (name.equals("AFLATminor")) {
			initAFLATminor();
		}
		else if (name.equals("Amajor")) {
			initAmajor();
		}
		else if (name.equals("Aminor")) {
			initAminor();
		}
		else if (name.equals("BFLATmajor")) {
			initBFLATmajor();
		}
		else if (name.equals("BFLATminor")) {
			initBFLATminor();
		}
		else if (name.equals("Bmajor")) {
			initBmajor();
		}
		else if (name.equals("Bminor")) {
			// This is the last branch. A name that falls past it leaves profile null, and a later
			// toString or getVector call then throws NullPointerException when it iterates.
			initBminor();
		}
	}
	
	/**
	 * Returns the selector string given to the constructor, such as "EFLATminor", not a display
	 * form of the key.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Joins each element's own string form in list order. This code adds no separator, so the
	 * output layout depends entirely on ProfileElement.toString.
	 */
	public String toString() {
		String result = "";
		for (ProfileElement pe : profile) {
			// Each + creates a new String; with only twelve entries the cost is negligible.
			result = result + pe;
		}
		return result;
	}
	
	/**
	 * Copies the weights into a fresh array indexed by semitone above C, so index 0 is C, 2 is D
	 * and 11 is B. For "Dmajor", vector[2] is 6.35 and vector[0] is 2.29. Because every list uses
	 * the same names in the same order, equal indices in two vectors refer to the same pitch.
	 */
	public Double[] getVector() {
		// The size is fixed at 12, matching the twelve entries that every init method adds; a
		// longer list would raise ArrayIndexOutOfBoundsException here.
		Double[] vector = new Double[12];
		// x follows the list position, so the array order comes from insertion order and not from
		// any lookup by pitch name.
		int x = 0;
		for (ProfileElement pe : profile) {
			// Each call returns a new array of Double values, so a caller that overwrites slots
			// does not change the stored profile.
			vector[x] = pe.weight();
			x++;
		}
		return vector;
	}
	/*
	C=6.35
	C#=2.23
	D=3.48
	Eb=2.33
	E=4.38
	F=4.09
	F#=2.52
	G=5.19
	Ab=2.39
	A=3.66
	Bb=2.29
	B=2.88
	 */
	private void initCmajor() {
		// This is the base major list: for a major key whose tonic is k semitones above C, the
		// weight at index i equals this list's weight at index (i - k) mod 12. Its largest value,
		// 6.35, is at the tonic, and the second largest, 5.19, is seven semitones up at G.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 6.35));
		profile.add(new ProfileElement("C#", 2.23));
		profile.add(new ProfileElement("D", 3.48));
		profile.add(new ProfileElement("Eb", 2.33));
		profile.add(new ProfileElement("E", 4.38));
		profile.add(new ProfileElement("F", 4.09));
		profile.add(new ProfileElement("F#", 2.52));
		profile.add(new ProfileElement("G", 5.19));
		profile.add(new ProfileElement("Ab", 2.39));
		profile.add(new ProfileElement("A", 3.66));
		profile.add(new ProfileElement("Bb", 2.29));
		profile.add(new ProfileElement("B", 2.88));
	}
	
	/*
	C=6.33
	C#=2.68
	D=3.52
	Eb=5.38
	E=2.60
	F=3.53
	F#=2.54
	G=4.75
	G#=3.98
	A=2.69
	Bb=3.34
	B=3.17
	 */
	private void initCminor() {
		// This is the base minor list, rotated by the other minor keys in the same way as the
		// major list; 6.33 is at the tonic and 5.38 three semitones up at Eb. The name stored at
		// index 8 is Ab, as in every other list.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 6.33));
		profile.add(new ProfileElement("C#", 2.68));
		profile.add(new ProfileElement("D", 3.52));
		profile.add(new ProfileElement("Eb", 5.38));
		profile.add(new ProfileElement("E", 2.60));
		profile.add(new ProfileElement("F", 3.53));
		profile.add(new ProfileElement("F#", 2.54));
		profile.add(new ProfileElement("G", 4.75));
		profile.add(new ProfileElement("Ab", 3.98));
		profile.add(new ProfileElement("A", 2.69));
		profile.add(new ProfileElement("Bb", 3.34));
		profile.add(new ProfileElement("B", 3.17));
	}

	/*
	C=2.88
	C#=6.35
	D=2.23
	Eb=3.48
	E=2.33
	F=4.38
	F#=4.09
	G=2.52
	Ab=5.19
	A=2.39
	Bb=3.66
	B=2.29
	 */
	private void initCSHARPmajor() {
		// Rotated by k = 1, so C takes index (0 - 1) mod 12 = 11 of the C major list, which is B's
		// 2.88, and C# takes 6.35.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.88));
		profile.add(new ProfileElement("C#", 6.35));
		profile.add(new ProfileElement("D", 2.23));
		profile.add(new ProfileElement("Eb", 3.48));
		profile.add(new ProfileElement("E", 2.33));
		profile.add(new ProfileElement("F", 4.38));
		profile.add(new ProfileElement("F#", 4.09));
		profile.add(new ProfileElement("G", 2.52));
		profile.add(new ProfileElement("Ab", 5.19));
		profile.add(new ProfileElement("A", 2.39));
		profile.add(new ProfileElement("Bb", 3.66));
		profile.add(new ProfileElement("B", 2.29));
	}

	/*
	C=3.17
	C#=6.33
	D=2.68
	Eb=3.52
	E=5.38
	F=2.60
	F#=3.53
	G=2.54
	Ab=4.75
	A=3.98
	Bb=2.69
	B=3.34
	 */
	private void initCSHARPminor() {
		// Rotated by k = 1, so C takes C minor's index 11 weight, 3.17, and E, three semitones
		// above C#, takes 5.38.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 3.17));
		profile.add(new ProfileElement("C#", 6.33));
		profile.add(new ProfileElement("D", 2.68));
		profile.add(new ProfileElement("Eb", 3.52));
		profile.add(new ProfileElement("E", 5.38));
		profile.add(new ProfileElement("F", 2.60));
		profile.add(new ProfileElement("F#", 3.53));
		profile.add(new ProfileElement("G", 2.54));
		profile.add(new ProfileElement("Ab", 4.75));
		profile.add(new ProfileElement("A", 3.98));
		profile.add(new ProfileElement("Bb", 2.69));
		profile.add(new ProfileElement("B", 3.34));
	}

	/*
	C=2.29
	C#=2.88
	D=6.35
	Eb=2.23
	E=3.48
	F=2.33
	F#=4.38
	G=4.09
	Ab=2.52
	A=5.19
	Bb=2.39
	B=3.66
	 */
	private void initDmajor() {
		// Rotated by k = 2, so C takes C major's index 10 weight, 2.29, and A, seven semitones
		// above D, takes 5.19.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.29));
		profile.add(new ProfileElement("C#", 2.88));
		profile.add(new ProfileElement("D", 6.35));
		profile.add(new ProfileElement("Eb", 2.23));
		profile.add(new ProfileElement("E", 3.48));
		profile.add(new ProfileElement("F", 2.33));
		profile.add(new ProfileElement("F#", 4.38));
		profile.add(new ProfileElement("G", 4.09));
		profile.add(new ProfileElement("Ab", 2.52));
		profile.add(new ProfileElement("A", 5.19));
		profile.add(new ProfileElement("Bb", 2.39));
		profile.add(new ProfileElement("B", 3.66));
	}

	/*
	C=3.34
	C#=3.17
	D=6.33
	Eb=2.68
	E=3.52
	F=5.38
	F#=2.60
	G=3.53
	Ab=2.54
	A=4.75
	Bb=3.98
	B=2.69
	 */
	private void initDminor() {
		// Rotated by k = 2, so C takes C minor's index 10 weight, 3.34, and F takes 5.38.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 3.34));
		profile.add(new ProfileElement("C#", 3.17));
		profile.add(new ProfileElement("D", 6.33));
		profile.add(new ProfileElement("Eb", 2.68));
		profile.add(new ProfileElement("E", 3.52));
		profile.add(new ProfileElement("F", 5.38));
		profile.add(new ProfileElement("F#", 2.60));
		profile.add(new ProfileElement("G", 3.53));
		profile.add(new ProfileElement("Ab", 2.54));
		profile.add(new ProfileElement("A", 4.75));
		profile.add(new ProfileElement("Bb", 3.98));
		profile.add(new ProfileElement("B", 2.69));
	}

	/*
	C=3.66
	C#=2.29
	D=2.88
	Eb=6.35
	E=2.23
	F=3.48
	F#=2.33
	G=4.38
	Ab=4.09
	A=2.52
	Bb=5.19
	B=2.39
	 */
	private void initEFLATmajor() {
		// Rotated by k = 3, so C takes C major's index 9 weight, 3.66, and Bb takes 5.19.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 3.66));
		profile.add(new ProfileElement("C#", 2.29));
		profile.add(new ProfileElement("D", 2.88));
		profile.add(new ProfileElement("Eb", 6.35));
		profile.add(new ProfileElement("E", 2.23));
		profile.add(new ProfileElement("F", 3.48));
		profile.add(new ProfileElement("F#", 2.33));
		profile.add(new ProfileElement("G", 4.38));
		profile.add(new ProfileElement("Ab", 4.09));
		profile.add(new ProfileElement("A", 2.52));
		profile.add(new ProfileElement("Bb", 5.19));
		profile.add(new ProfileElement("B", 2.39));
	}

	/*
	C=2.69
	C#=3.34
	D=3.17
	Eb=6.33
	E=2.68
	F=3.52
	F#=5.38
	G=2.60
	Ab=3.53
	A=2.54
	Bb=4.75
	B=3.98
	 */
	private void initEFLATminor() {
		// Rotated by k = 3, so C takes C minor's index 9 weight, 2.69, and F#, three semitones
		// above Eb, takes 5.38.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.69));
		profile.add(new ProfileElement("C#", 3.34));
		profile.add(new ProfileElement("D", 3.17));
		profile.add(new ProfileElement("Eb", 6.33));
		profile.add(new ProfileElement("E", 2.68));
		profile.add(new ProfileElement("F", 3.52));
		profile.add(new ProfileElement("F#", 5.38));
		profile.add(new ProfileElement("G", 2.60));
		profile.add(new ProfileElement("Ab", 3.53));
		profile.add(new ProfileElement("A", 2.54));
		profile.add(new ProfileElement("Bb", 4.75));
		profile.add(new ProfileElement("B", 3.98));
	}

	/*
	C=2.39
	C#=3.66
	D=2.29
	Eb=2.88
	E=6.35
	F=2.23
	F#=3.48
	G=2.33
	Ab=4.38
	A=4.09
	Bb=2.52
	B=5.19
	 */
	private void initEmajor() {
		// Rotated by k = 4, so C takes C major's index 8 weight, 2.39, and B takes 5.19.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.39));
		profile.add(new ProfileElement("C#", 3.66));
		profile.add(new ProfileElement("D", 2.29));
		profile.add(new ProfileElement("Eb", 2.88));
		profile.add(new ProfileElement("E", 6.35));
		profile.add(new ProfileElement("F", 2.23));
		profile.add(new ProfileElement("F#", 3.48));
		profile.add(new ProfileElement("G", 2.33));
		profile.add(new ProfileElement("Ab", 4.38));
		profile.add(new ProfileElement("A", 4.09));
		profile.add(new ProfileElement("Bb", 2.52));
		profile.add(new ProfileElement("B", 5.19));
	}

	/*
	C=3.98
	C#=2.69
	D=3.34
	Eb=3.17
	E=6.33
	F=2.68
	F#=3.52
	G=5.38
	Ab=2.60
	A=3.53
	Bb=2.54
	B=4.75
	 */
	private void initEminor() {
		// Rotated by k = 4, so C takes C minor's index 8 weight, 3.98, and G takes 5.38.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 3.98));
		profile.add(new ProfileElement("C#", 2.69));
		profile.add(new ProfileElement("D", 3.34));
		profile.add(new ProfileElement("Eb", 3.17));
		profile.add(new ProfileElement("E", 6.33));
		profile.add(new ProfileElement("F", 2.68));
		profile.add(new ProfileElement("F#", 3.52));
		profile.add(new ProfileElement("G", 5.38));
		profile.add(new ProfileElement("Ab", 2.60));
		profile.add(new ProfileElement("A", 3.53));
		profile.add(new ProfileElement("Bb", 2.54));
		profile.add(new ProfileElement("B", 4.75));
	}

	/*
	C=5.19
	C#=2.39
	D=3.66
	Eb=2.29
	E=2.88
	F=6.35
	F#=2.23
	G=3.48
	Ab=2.33
	A=4.38
	Bb=4.09
	B=2.52
	 */
	private void initFmajor() {
		// Rotated by k = 5, so C takes C major's index 7 weight, 5.19; that makes C the
		// second-highest entry, as the pitch seven semitones above F.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 5.19));
		profile.add(new ProfileElement("C#", 2.39));
		profile.add(new ProfileElement("D", 3.66));
		profile.add(new ProfileElement("Eb", 2.29));
		profile.add(new ProfileElement("E", 2.88));
		profile.add(new ProfileElement("F", 6.35));
		profile.add(new ProfileElement("F#", 2.23));
		profile.add(new ProfileElement("G", 3.48));
		profile.add(new ProfileElement("Ab", 2.33));
		profile.add(new ProfileElement("A", 4.38));
		profile.add(new ProfileElement("Bb", 4.09));
		profile.add(new ProfileElement("B", 2.52));
	}

	/*
	C=4.75
	C#=3.98
	D=2.69
	Eb=3.34
	E=3.17
	F=6.33
	F#=2.68
	G=3.52
	Ab=5.38
	A=2.60
	Bb=3.53
	B=2.54
	 */
	private void initFminor() {
		// Rotated by k = 5, so C takes C minor's index 7 weight, 4.75, and Ab takes 5.38.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 4.75));
		profile.add(new ProfileElement("C#", 3.98));
		profile.add(new ProfileElement("D", 2.69));
		profile.add(new ProfileElement("Eb", 3.34));
		profile.add(new ProfileElement("E", 3.17));
		profile.add(new ProfileElement("F", 6.33));
		profile.add(new ProfileElement("F#", 2.68));
		profile.add(new ProfileElement("G", 3.52));
		profile.add(new ProfileElement("Ab", 5.38));
		profile.add(new ProfileElement("A", 2.60));
		profile.add(new ProfileElement("Bb", 3.53));
		profile.add(new ProfileElement("B", 2.54));
	}

	/*
	C=2.52
	C#=5.19
	D=2.39
	Eb=3.66
	E=2.29
	F=2.88
	F#=6.35
	G=2.23
	Ab=3.48
	A=2.33
	Bb=4.38
	B=4.09
	 */
	private void initFSHARPmajor() {
		// Rotated by k = 6, so C takes C major's index 6 weight, 2.52, and C#, wrapping past B,
		// takes 5.19.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.52));
		profile.add(new ProfileElement("C#", 5.19));
		profile.add(new ProfileElement("D", 2.39));
		profile.add(new ProfileElement("Eb", 3.66));
		profile.add(new ProfileElement("E", 2.29));
		profile.add(new ProfileElement("F", 2.88));
		profile.add(new ProfileElement("F#", 6.35));
		profile.add(new ProfileElement("G", 2.23));
		profile.add(new ProfileElement("Ab", 3.48));
		profile.add(new ProfileElement("A", 2.33));
		profile.add(new ProfileElement("Bb", 4.38));
		profile.add(new ProfileElement("B", 4.09));
	}

	/*
	C=2.54
	C#=4.75
	D=3.98
	Eb=2.69
	E=3.34
	F=3.17
	F#=6.33
	G=2.68
	Ab=3.52
	A=5.38
	Bb=2.60
	B=3.53
	 */
	private void initFSHARPminor() {
		// Rotated by k = 6, so C takes C minor's index 6 weight, 2.54, and A takes 5.38.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.54));
		profile.add(new ProfileElement("C#", 4.75));
		profile.add(new ProfileElement("D", 3.98));
		profile.add(new ProfileElement("Eb", 2.69));
		profile.add(new ProfileElement("E", 3.34));
		profile.add(new ProfileElement("F", 3.17));
		profile.add(new ProfileElement("F#", 6.33));
		profile.add(new ProfileElement("G", 2.68));
		profile.add(new ProfileElement("Ab", 3.52));
		profile.add(new ProfileElement("A", 5.38));
		profile.add(new ProfileElement("Bb", 2.60));
		profile.add(new ProfileElement("B", 3.53));
	}

	/*
	C=4.09
	C#=2.52
	D=5.19
	Eb=2.39
	E=3.66
	F=2.29
	F#=2.88
	G=6.35
	Ab=2.23
	A=3.48
	Bb=2.33
	B=4.38
	 */
	private void initGmajor() {
		// Rotated by k = 7, so C takes C major's index 5 weight, 4.09, and D, wrapping past B,
		// takes 5.19.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 4.09));
		profile.add(new ProfileElement("C#", 2.52));
		profile.add(new ProfileElement("D", 5.19));
		profile.add(new ProfileElement("Eb", 2.39));
		profile.add(new ProfileElement("E", 3.66));
		profile.add(new ProfileElement("F", 2.29));
		profile.add(new ProfileElement("F#", 2.88));
		profile.add(new ProfileElement("G", 6.35));
		profile.add(new ProfileElement("Ab", 2.23));
		profile.add(new ProfileElement("A", 3.48));
		profile.add(new ProfileElement("Bb", 2.33));
		profile.add(new ProfileElement("B", 4.38));
	}

	/*
	C=3.53
	C#=2.54
	D=4.75
	Eb=3.98
	E=2.69
	F=3.34
	F#=3.17
	G=6.33
	Ab=2.68
	A=3.52
	Bb=5.38
	B=2.60
	 */
	private void initGminor() {
		// Rotated by k = 7, so C takes C minor's index 5 weight, 3.53, and Bb takes 5.38.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 3.53));
		profile.add(new ProfileElement("C#", 2.54));
		profile.add(new ProfileElement("D", 4.75));
		profile.add(new ProfileElement("Eb", 3.98));
		profile.add(new ProfileElement("E", 2.69));
		profile.add(new ProfileElement("F", 3.34));
		profile.add(new ProfileElement("F#", 3.17));
		profile.add(new ProfileElement("G", 6.33));
		profile.add(new ProfileElement("Ab", 2.68));
		profile.add(new ProfileElement("A", 3.52));
		profile.add(new ProfileElement("Bb", 5.38));
		profile.add(new ProfileElement("B", 2.60));		
	}

	/*
	C=4.38
	C#=4.09
	D=2.52
	Eb=5.19
	E=2.39
	F=3.66
	F#=2.29
	G=2.88
	Ab=6.35
	A=2.23
	Bb=3.48
	B=2.33
	 */
	private void initAFLATmajor() {
		// Rotated by k = 8, so C takes C major's index 4 weight, 4.38, and Eb, wrapping past B,
		// takes 5.19.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 4.38));
		profile.add(new ProfileElement("C#", 4.09));
		profile.add(new ProfileElement("D", 2.52));
		profile.add(new ProfileElement("Eb", 5.19));
		profile.add(new ProfileElement("E", 2.39));
		profile.add(new ProfileElement("F", 3.66));
		profile.add(new ProfileElement("F#", 2.29));
		profile.add(new ProfileElement("G", 2.88));
		profile.add(new ProfileElement("Ab", 6.35));
		profile.add(new ProfileElement("A", 2.23));
		profile.add(new ProfileElement("Bb", 3.48));
		profile.add(new ProfileElement("B", 2.33));
	}

	/*
	C=2.60
	C#=3.53
	D=2.54
	Eb=4.75
	E=3.98
	F=2.69
	F#=3.34
	G=3.17
	Ab=6.33
	A=2.68
	Bb=3.52
	B=5.38
	 */
	private void initAFLATminor() {
		// Rotated by k = 8, so C takes C minor's index 4 weight, 2.60, and B takes 5.38.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.60));
		profile.add(new ProfileElement("C#", 3.53));
		profile.add(new ProfileElement("D", 2.54));
		profile.add(new ProfileElement("Eb", 4.75));
		profile.add(new ProfileElement("E", 3.98));
		profile.add(new ProfileElement("F", 2.69));
		profile.add(new ProfileElement("F#", 3.34));
		profile.add(new ProfileElement("G", 3.17));
		profile.add(new ProfileElement("Ab", 6.33));
		profile.add(new ProfileElement("A", 2.68));
		profile.add(new ProfileElement("Bb", 3.52));
		profile.add(new ProfileElement("B", 5.38));
	}

	/*
	C=2.33
	C#=4.38
	D=4.09
	Eb=2.52
	E=5.19
	F=2.39
	F#=3.66
	G=2.29
	Ab=2.88
	A=6.35
	Bb=2.23
	B=3.48
	 */
	private void initAmajor() {
		// Rotated by k = 9, so C takes C major's index 3 weight, 2.33, and E takes 5.19.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.33));
		profile.add(new ProfileElement("C#", 4.38));
		profile.add(new ProfileElement("D", 4.09));
		profile.add(new ProfileElement("Eb", 2.52));
		profile.add(new ProfileElement("E", 5.19));
		profile.add(new ProfileElement("F", 2.39));
		profile.add(new ProfileElement("F#", 3.66));
		profile.add(new ProfileElement("G", 2.29));
		profile.add(new ProfileElement("Ab", 2.88));
		profile.add(new ProfileElement("A", 6.35));
		profile.add(new ProfileElement("Bb", 2.23));
		profile.add(new ProfileElement("B", 3.48));
	}

	/*
	C=5.38
	C#=2.60
	D=3.53
	Eb=2.54
	E=4.75
	F=3.98
	F#=2.69
	G=3.34
	Ab=3.17
	A=6.33
	Bb=2.68
	B=3.52
	 */
	private void initAminor() {
		// Rotated by k = 9, so C takes C minor's index 3 weight, 5.38, which makes C the
		// second-highest entry after A.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 5.38));
		profile.add(new ProfileElement("C#", 2.60));
		profile.add(new ProfileElement("D", 3.53));
		profile.add(new ProfileElement("Eb", 2.54));
		profile.add(new ProfileElement("E", 4.75));
		profile.add(new ProfileElement("F", 3.98));
		profile.add(new ProfileElement("F#", 2.69));
		profile.add(new ProfileElement("G", 3.34));
		profile.add(new ProfileElement("Ab", 3.17));
		profile.add(new ProfileElement("A", 6.33));
		profile.add(new ProfileElement("Bb", 2.68));
		profile.add(new ProfileElement("B", 3.52));
	}

	/*
	C=3.48
	C#=2.33
	D=4.38
	Eb=4.09
	E=2.52
	F=5.19
	F#=2.39
	G=3.66
	Ab=2.29
	A=2.88
	Bb=6.35
	B=2.23
	 */
	private void initBFLATmajor() {
		// Rotated by k = 10, so C takes C major's index 2 weight, 3.48, and F takes 5.19.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 3.48));
		profile.add(new ProfileElement("C#", 2.33));
		profile.add(new ProfileElement("D", 4.38));
		profile.add(new ProfileElement("Eb", 4.09));
		profile.add(new ProfileElement("E", 2.52));
		profile.add(new ProfileElement("F", 5.19));
		profile.add(new ProfileElement("F#", 2.39));
		profile.add(new ProfileElement("G", 3.66));
		profile.add(new ProfileElement("Ab", 2.29));
		profile.add(new ProfileElement("A", 2.88));
		profile.add(new ProfileElement("Bb", 6.35));
		profile.add(new ProfileElement("B", 2.23));
	}

	/*
	C=3.52
	C#=5.38
	D=2.60
	Eb=3.53
	E=2.54
	F=4.75
	F#=3.98
	G=2.69
	Ab=3.34
	A=3.17
	Bb=6.33
	B=2.68
	 */
	private void initBFLATminor() {
		// Rotated by k = 10, so C takes C minor's index 2 weight, 3.52, and C#, wrapping past B,
		// takes 5.38.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 3.52));
		profile.add(new ProfileElement("C#", 5.38));
		profile.add(new ProfileElement("D", 2.60));
		profile.add(new ProfileElement("Eb", 3.53));
		profile.add(new ProfileElement("E", 2.54));
		profile.add(new ProfileElement("F", 4.75));
		profile.add(new ProfileElement("F#", 3.98));
		profile.add(new ProfileElement("G", 2.69));
		profile.add(new ProfileElement("Ab", 3.34));
		profile.add(new ProfileElement("A", 3.17));
		profile.add(new ProfileElement("Bb", 6.33));
		profile.add(new ProfileElement("B", 2.68));
	}

	/*
	C=2.23
	C#=3.48
	D=2.33
	Eb=4.38
	E=4.09
	F=2.52
	F#=5.19
	G=2.39
	Ab=3.66
	A=2.29
	Bb=2.88
	B=6.35
	 */
	private void initBmajor() {
		// Rotated by k = 11, so C takes C major's index 1 weight, 2.23, and F# takes 5.19.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.23));
		profile.add(new ProfileElement("C#", 3.48));
		profile.add(new ProfileElement("D", 2.33));
		profile.add(new ProfileElement("Eb", 4.38));
		profile.add(new ProfileElement("E", 4.09));
		profile.add(new ProfileElement("F", 2.52));
		profile.add(new ProfileElement("F#", 5.19));
		profile.add(new ProfileElement("G", 2.39));
		profile.add(new ProfileElement("Ab", 3.66));
		profile.add(new ProfileElement("A", 2.29));
		profile.add(new ProfileElement("Bb", 2.88));
		profile.add(new ProfileElement("B", 6.35));
	}

	/*
	C=2.68
	C#=3.52
	D=5.38
	Eb=2.60
	E=3.53
	F=2.54
	F#=4.75
	G=3.98
	Ab=2.69
	A=3.34
	Bb=3.17
	B=6.33
	 */
	private void initBminor() {
		// Rotated by k = 11, so C takes C minor's index 1 weight, 2.68, and D, wrapping past B,
		// takes 5.38; this is the last list, and the constructor's chain has no further keys.
		profile = new ArrayList<ProfileElement>();
		profile.add(new ProfileElement("C", 2.68));
		profile.add(new ProfileElement("C#", 3.52));
		profile.add(new ProfileElement("D", 5.38));
		profile.add(new ProfileElement("Eb", 2.60));
		profile.add(new ProfileElement("E", 3.53));
		profile.add(new ProfileElement("F", 2.54));
		profile.add(new ProfileElement("F#", 4.75));
		profile.add(new ProfileElement("G", 3.98));
		profile.add(new ProfileElement("Ab", 2.69));
		profile.add(new ProfileElement("A", 3.34));
		profile.add(new ProfileElement("Bb", 3.17));
		profile.add(new ProfileElement("B", 6.33));		
	}
}
