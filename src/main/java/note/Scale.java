package note;

/**
 * A key and a mode. Degrees are 1-based and wrap around the mode's size. The constants are shared
 * objects, and setMode changes them in place.
 */
public class Scale
{
	public static final Scale C_MAJOR = new Scale (Key.C, Mode.MAJOR);
	public static final Scale C_MINOR = new Scale (Key.C, Mode.MINOR);
	public static final Scale C_CHROMATIC = new Scale (Key.C, Mode.CHROMATIC);
	public static final Scale D_MAJOR = new Scale (Key.D, Mode.MAJOR);
	public static final Scale E_MAJOR = new Scale (Key.E, Mode.MAJOR);
	public static final Scale F_MAJOR = new Scale (Key.F, Mode.MAJOR);
	public static final Scale G_MAJOR = new Scale (Key.G, Mode.MAJOR);
	public static final Scale X_DOM7TH = new Scale (Key.X, Mode.DOM7TH);

	private Key key;
	private Mode mode;

	public Scale (Key key, Mode mode)
	{
		this.key = key;
		this.mode = mode;
	}

	/**
	 * A new scale for a name such as "G_MINOR" (any case), or null when the name is not a scale.
	 */
	public static Scale forName (String name)
	{
		for (Key k : Key.values ())
		{
			for (Mode m : Mode.values ())
			{
				if (name.equalsIgnoreCase (k.name () + "_" + m.name ()))
				{
					return new Scale (k, m);
				}
			}
		}
		return null;
	}

	public static boolean isScaleName (String token)
	{
		return forName (token) != null;
	}

	public Key key ()
	{
		return key;
	}

	public Mode mode ()
	{
		return mode;
	}

	public void setMode (Mode m)
	{
		mode = m;
	}

	public int[] intervals ()
	{
		return mode.intervals ();
	}

	public int size ()
	{
		return intervals ().length;
	}

	public int lastInterval ()
	{
		return intervals ()[size () - 1];
	}

	public String name ()
	{
		return key.name () + "_" + mode.name ();
	}

	/**
	 * The one-letter pitch class of a degree: degree 1 is the key, and degree size()+1 is the key
	 * again.
	 */
	public String computePitchClass (int degree)
	{
		int[] steps = intervals ();
		int index = key.ordinal ();
		for (int i = 0; i < Math.floorMod (degree - 1, steps.length); i++)
		{
			index += steps[i];
		}
		return Key.values ()[index % 12].name ();
	}

	/**
	 * location is the octave of the note's own name, as in MidiMap: degree 2 of C major at
	 * location 4 is D4 = 50.
	 */
	public int computeMidiNumber (int degree, int location)
	{
		return 12 * location + Key.valueOf (computePitchClass (degree)).ordinal ();
	}

	public int computeDegree (String pitchClass) throws NoSuchDegreeException
	{
		for (int d = 1; d <= size (); d++)
		{
			if (computePitchClass (d).equals (pitchClass))
			{
				return d;
			}
		}
		throw new NoSuchDegreeException (pitchClass + " is not in " + name ());
	}

	@Override public boolean equals (Object o)
	{
		return o instanceof Scale && ((Scale) o).key == key && ((Scale) o).mode == mode;
	}

	@Override public int hashCode ()
	{
		return name ().hashCode ();
	}

	/**
	 * For example "C_MAJOR <2,2,1,2,2,2,1>".
	 */
	@Override public String toString ()
	{
		return key.name () + "_" + mode;
	}
}
