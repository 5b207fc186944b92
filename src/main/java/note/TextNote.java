package note;

import gui.MxMControlFrame;

/**
 * Writes each note and rest to the output area, in the form the interpreter's info mode asks for:
 * physical "C1", functional "(1,1)", midi "(60,1)".
 */
public class TextNote extends SilentNote implements Note
{
	public TextNote (MxMControlFrame mxmcf)
	{
		super (mxmcf);
	}

	/**
	 * In physical mode a change of pitch is first marked with one "/" (up) or "\" (down) per
	 * started octave.
	 */
	@Override public void play ()
	{
		super.play ();
		String infoMode = mcf.interpreter ().infoMode ();
		int midi = get_current_midi_number ();
		if (infoMode.equalsIgnoreCase ("physical"))
		{
			if (previousMidiNumber != -1 && previousMidiNumber != midi)
			{
				String mark = midi > previousMidiNumber ? "/" : "\\";
				mcf.ta ().append (mark.repeat ((Math.abs (midi - previousMidiNumber) + 11) / 12) + " ");
			}
			previousMidiNumber = midi;
			mcf.ta ().append (scale.computePitchClass (degree) + duration + " ");
		}
		else if (infoMode.equalsIgnoreCase ("functional"))
		{
			mcf.ta ().append ("(" + degree + "," + duration + ")");
		}
		else if (infoMode.equalsIgnoreCase ("midi"))
		{
			mcf.ta ().append ("(" + midi + "," + duration + ")");
		}
	}

	@Override public void rest ()
	{
		super.rest ();
		String infoMode = mcf.interpreter ().infoMode ();
		if (infoMode.equalsIgnoreCase ("physical"))
		{
			mcf.ta ().append ("R" + duration + " ");
		}
		else if (infoMode.equalsIgnoreCase ("functional"))
		{
			mcf.ta ().append ("(-1," + duration + ")");
		}
		else if (infoMode.equalsIgnoreCase ("midi"))
		{
			mcf.ta ().append ("(0," + duration + ")");
		}
	}
}
