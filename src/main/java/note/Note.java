/*
 * Declares what an interpreter does to a note: step its pitch, keep a stack of scales, scale its
 * duration, keep a timbre stack, apply volume words and give music-string output. SilentNote
 * implements every one of these.
 */
package note;

import numerics.Rational;

/**
 * What the interpreter does to whichever note renders the music.
 */
public interface Note
{
	void play ();

	void rest ();

	void raisePitch ();

	void lowerPitch ();

	void setDegree (int n);

	void pushScale (Scale s) throws InvalidScaleChangeException;

	void pushScalePlus (Scale s);

	void popScale () throws InvalidScaleChangeException;

	void popScaleStar ();

	void establishScale (Scale s);

	void displayScaleStack ();

	int get_current_midi_number ();

	void scaleDuration (int num, int den);

	void setInstrument (String name);

	void pushTimbre ();

	void popTimbre ();

	void changeVolume (String word);

	String musicString (boolean rest);

	Scale scale ();

	Rational duration ();
}
