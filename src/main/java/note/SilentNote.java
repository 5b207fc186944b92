package note;

import gui.MxMControlFrame;

import java.util.Stack;

import metrics.KKKProfile;
import metrics.KKKProfiles;
import metrics.MidiCode;
import numerics.Rational;
import utilities.Converters;
import utilities.Random;

/**
 * Keeps the pitch, duration, scale stack, instrument and volume of a note, and records what it
 * plays for the metrics. It makes no sound and draws nothing.
 */
public class SilentNote implements Note
{
	public static final int MINVOL = 16, MEDVOL = 64, MAXVOL = 127;

	/**
	 * Static, because the interpreter switches statistics on and off without the note in hand.
	 */
	private static boolean statshotMode = false;

	protected MxMControlFrame mcf;
	protected Rational duration = new Rational (1, 1);
	protected Scale scale = Scale.C_MAJOR;
	protected int degree = 1;
	/**
	 * The octave of the note's own name: C5 = 60.
	 */
	protected int location = 5;
	/**
	 * Never empty; the top is scale and the bottom is the base scale.
	 */
	protected Stack<Scale> scaleStack = new Stack<Scale> ();
	protected Memory memory = new Memory (this);
	protected int previousMidiNumber = -1;
	protected int playCount = 0;
	protected int restCount = 0;
	protected String instrument = "PIANO";
	protected int volume = 100;
	private Stack<String> timbreStack = new Stack<String> ();

	private MidiCode midiCode = new MidiCode ();
	private StringBuilder pdppc = new StringBuilder ();
	private int statPlays = 0, statRests = 0;
	private double statPlayTime = 0, statRestTime = 0;
	private int lowest = Integer.MAX_VALUE, highest = Integer.MIN_VALUE;
	private boolean ikkMode = false;
	private double[] ikkProfile = new double[12];
	private StringBuilder ikkReport = new StringBuilder ();

	public SilentNote ()
	{
		scaleStack.push (scale);
	}

	public SilentNote (MxMControlFrame mcf)
	{
		this ();
		this.mcf = mcf;
	}

	public static void statshotOn ()
	{
		statshotMode = true;
	}

	public static void statshotOff ()
	{
		statshotMode = false;
	}

	/**
	 * Records the note: its midi pair, its pitch class and decimal duration, and, when switched on,
	 * the statistics and the incremental key.
	 */
	public void play ()
	{
		++playCount;
		int midi = get_current_midi_number ();
		String pc = scale.computePitchClass (degree);
		double d = duration.doubleValue ();
		midiCode.add (midi, d);
		pdppc.append (pc + d + " ");
		if (statshotMode)
		{
			++statPlays;
			statPlayTime += d;
			lowest = Math.min (lowest, midi);
			highest = Math.max (highest, midi);
		}
		if (ikkMode)
		{
			ikkProfile[Key.valueOf (pc).ordinal ()] += d;
			ikkReport.append (pc + d + " " + bestKey () + "\n");
		}
	}

	/**
	 * A rest goes into the statistics only: the midi code and the pitch-class sequence hold pitches.
	 */
	public void rest ()
	{
		++restCount;
		if (statshotMode)
		{
			++statRests;
			statRestTime += duration.doubleValue ();
		}
	}

	/**
	 * One step up the scale; lowerPitch undoes it exactly.
	 */
	public void raisePitch ()
	{
		int midi = get_current_midi_number () + scale.intervals ()[degree - 1];
		degree = degree % scale.size () + 1;
		location = Math.floorDiv (midi, 12);
	}

	public void lowerPitch ()
	{
		int midi = get_current_midi_number ();
		degree = degree == 1 ? scale.size () : degree - 1;
		location = Math.floorDiv (midi - scale.intervals ()[degree - 1], 12);
	}

	public void setDegree (int n)
	{
		degree = n;
	}

	/**
	 * Keeps the pitch; throws, changing nothing, when the pitch is not in s.
	 */
	public void pushScale (Scale s) throws InvalidScaleChangeException
	{
		check (s);
		int midi = get_current_midi_number ();
		scaleStack.push (s);
		scale = s;
		settle (midi);
	}

	/**
	 * Keeps the degree: the note moves to the same degree of s in its location, so a tune played
	 * after G_MAJOR starts on G where it would start on C in C_MAJOR.
	 */
	public void pushScalePlus (Scale s)
	{
		scaleStack.push (s);
		scale = s;
		degree = (degree - 1) % s.size () + 1;
	}

	/**
	 * Keeps the pitch; throws, changing nothing, when the pitch is not in the scale below or only
	 * the base scale is left.
	 */
	public void popScale () throws InvalidScaleChangeException
	{
		if (scaleStack.size () == 1)
		{
			throw new InvalidScaleChangeException ("the base scale " + scale.name () + " cannot be popped");
		}
		check (scaleStack.get (scaleStack.size () - 2));
		popScaleStar ();
	}

	/**
	 * Keeps the pitch when it is in the scale below, otherwise moves to its nearest tone below;
	 * does nothing on the base scale.
	 */
	public void popScaleStar ()
	{
		if (scaleStack.size () > 1)
		{
			int midi = get_current_midi_number ();
			scaleStack.pop ();
			scale = scaleStack.peek ();
			settle (midi);
		}
	}

	/**
	 * Makes s the only scale and moves to its tonic in the current location.
	 */
	public void establishScale (Scale s)
	{
		scaleStack.clear ();
		scaleStack.push (s);
		scale = s;
		degree = 1;
	}

	private void check (Scale s) throws InvalidScaleChangeException
	{
		String pc = scale.computePitchClass (degree);
		try
		{
			s.computeDegree (pc);
		}
		catch (NoSuchDegreeException e)
		{
			throw new InvalidScaleChangeException (pc + " is not in " + s.name ());
		}
	}

	/**
	 * Moves to the highest tone of the current scale at or below midi.
	 */
	private void settle (int midi)
	{
		for (;; --midi)
		{
			try
			{
				degree = scale.computeDegree (Key.values ()[Math.floorMod (midi, 12)].name ());
				location = Math.floorDiv (midi, 12);
				return;
			}
			catch (NoSuchDegreeException e)
			{
			}
		}
	}

	public void displayScaleStack ()
	{
		String s = "TOP OF SCALESTACK\n";
		for (int i = scaleStack.size () - 1; i >= 0; --i)
		{
			s += scaleStack.get (i) + "\n";
		}
		s += "BOTTOM OF SCALESTACK\n";
		if (mcf == null)
		{
			System.out.print (s);
		}
		else
		{
			mcf.ta ().append (s);
		}
	}

	public int get_current_midi_number ()
	{
		return scale.computeMidiNumber (degree, location);
	}

	public void scaleDuration (int num, int den)
	{
		duration = duration.times (num, den);
	}

	public void setInstrument (String name)
	{
		instrument = name;
	}

	public void pushTimbre ()
	{
		timbreStack.push (instrument);
	}

	public void popTimbre ()
	{
		if (!timbreStack.isEmpty ())
		{
			instrument = timbreStack.pop ();
		}
	}

	/**
	 * Volume is the midi attack velocity, from MINVOL to MAXVOL; INCVOL and DECVOL step by 16.
	 */
	public void changeVolume (String word)
	{
		if (word.equalsIgnoreCase ("INCVOL"))
		{
			volume = Math.min (volume + 16, MAXVOL);
		}
		else if (word.equalsIgnoreCase ("DECVOL"))
		{
			volume = Math.max (volume - 16, MINVOL);
		}
		else if (word.equalsIgnoreCase ("RNDVOL"))
		{
			volume = Random.integer (MINVOL, MAXVOL);
		}
		else if (word.equalsIgnoreCase ("MAXVOL"))
		{
			volume = MAXVOL;
		}
		else if (word.equalsIgnoreCase ("MEDVOL"))
		{
			volume = MEDVOL;
		}
		else if (word.equalsIgnoreCase ("MINVOL"))
		{
			volume = MINVOL;
		}
	}

	/**
	 * JFugue 4 code of the note or of a rest. Duration 1 is a quarter note, JFugue's /0.25.
	 */
	public String musicString (boolean rest)
	{
		double d = duration.doubleValue () / 4;
		if (rest)
		{
			return "R/" + d;
		}
		return "I[" + instrument + "] [" + get_current_midi_number () + "]/" + d + "a" + volume;
	}

	public Scale scale ()
	{
		return scale;
	}

	public Rational duration ()
	{
		return duration;
	}

	/**
	 * For example "Note[scale=C_MAJOR, degree=1, pitch=C5, midi=60, duration=1, instrument=PIANO,
	 * volume=100]".
	 */
	@Override public String toString ()
	{
		return "Note[scale=" + scale.name () + ", degree=" + degree + ", pitch=" + scale.computePitchClass (degree) + location
			+ ", midi=" + get_current_midi_number () + ", duration=" + duration + ", instrument=" + instrument
			+ ", volume=" + volume + "]";
	}

	/**
	 * Chromatic degree counted from key from, counted again from key to: C1 is V12 and B2.
	 */
	public int mapChromaticDegree (int degree, Key from, Key to)
	{
		return Math.floorMod (degree - 1 + from.ordinal () - to.ordinal (), 12) + 1;
	}

	public MidiCode midi_code ()
	{
		return midiCode;
	}

	public String pdppcSeq ()
	{
		return pdppc.toString ().trim ();
	}

	public String statshot ()
	{
		String range = statPlays == 0 ? "" : ", lowest midi " + lowest + ", highest midi " + highest;
		return "plays " + statPlays + ", rests " + statRests + ", play time " + statPlayTime + ", rest time "
			+ statRestTime + range;
	}

	public void ikkOn ()
	{
		ikkMode = true;
	}

	public void ikkOff ()
	{
		ikkMode = false;
	}

	/**
	 * One line per note played while ikk was on: the note and the key whose Krumhansl-Kessler
	 * profile best correlates with the durations of the pitch classes played so far.
	 */
	public String ikk ()
	{
		return ikkReport.toString ();
	}

	private String bestKey ()
	{
		KKKProfile[] keys = { KKKProfiles.Cmajor, KKKProfiles.Cminor, KKKProfiles.CSHARPmajor, KKKProfiles.CSHARPminor,
			KKKProfiles.Dmajor, KKKProfiles.Dminor, KKKProfiles.EFLATmajor, KKKProfiles.EFLATminor, KKKProfiles.Emajor,
			KKKProfiles.Eminor, KKKProfiles.Fmajor, KKKProfiles.Fminor, KKKProfiles.FSHARPmajor, KKKProfiles.FSHARPminor,
			KKKProfiles.Gmajor, KKKProfiles.Gminor, KKKProfiles.AFLATmajor, KKKProfiles.AFLATminor, KKKProfiles.Amajor,
			KKKProfiles.Aminor, KKKProfiles.BFLATmajor, KKKProfiles.BFLATminor, KKKProfiles.Bmajor, KKKProfiles.Bminor };
		String best = "?";
		double bestR = -2;
		for (KKKProfile k : keys)
		{
			double r = correlation (ikkProfile, k.getVector ());
			if (r > bestR)
			{
				bestR = r;
				best = k.getName ().replace ("SHARP", "#").replace ("FLAT", "b").replace ("ma", " ma").replace ("mi", " mi");
			}
		}
		return best + " " + Converters.round (bestR);
	}

	/**
	 * Pearson correlation; NaN when every pitch class has the same duration.
	 */
	private static double correlation (double[] x, Double[] y)
	{
		double xbar = 0, ybar = 0, top = 0, xx = 0, yy = 0;
		for (int i = 0; i < 12; i++)
		{
			xbar += x[i] / 12;
			ybar += y[i] / 12;
		}
		for (int i = 0; i < 12; i++)
		{
			top += (x[i] - xbar) * (y[i] - ybar);
			xx += (x[i] - xbar) * (x[i] - xbar);
			yy += (y[i] - ybar) * (y[i] - ybar);
		}
		return top / Math.sqrt (xx * yy);
	}
}
