package note;

import java.util.Arrays;

/**
 * A mode is the list of semitone steps between successive degrees; the steps of each mode add up
 * to 12, the last one closing the octave.
 */
public enum Mode
{
	CHROMATIC (1,1,1,1,1,1,1,1,1,1,1,1),
	WHOLETONE (2,2,2,2,2,2),
	BLUES (3,2,1,1,3,2),
	MAJOR (2,2,1,2,2,2,1),
	IONIAN (2,2,1,2,2,2,1),
	DORIAN (2,1,2,2,2,1,2),
	PHRYGIAN (1,2,2,2,1,2,2),
	LYDIAN (2,2,2,1,2,2,1),
	MIXOLYDIAN (2,2,1,2,2,1,2),
	MINOR (2,1,2,2,1,2,2),
	AOLEAN (2,1,2,2,1,2,2),
	LOCRIAN (1,2,2,1,2,2,2),
	MAJTRIAD (4,3,5),
	MINTRIAD (3,4,5),
	AUGTRIAD (4,4,4),
	DIMTRIAD (3,3,6),
	MAJ7TH (4,3,4,1),
	MIN7TH (3,4,3,2),
	DIM7TH (3,3,3,3),
	DOM7TH (4,3,3,2);

	private final int[] steps;

	Mode (int... steps)
	{
		this.steps = steps;
	}

	/**
	 * A copy, so callers cannot change the mode.
	 */
	public int[] intervals ()
	{
		return steps.clone ();
	}

	/**
	 * For example "PHRYGIAN <1,2,2,2,1,2,2>".
	 */
	@Override public String toString ()
	{
		return name () + " " + Arrays.toString (steps).replace ('[', '<').replace (']', '>').replace (" ", "");
	}

	public static void list ()
	{
		for (Mode m : values ())
		{
			System.out.println (m);
		}
	}
}
