/*
 * Exercises the note model without sound, mostly through SilentNote. The tests cover stepping
 * through scales, strict and Plus/Star scale pushes and pops, exact rational durations and their
 * decimal records, and statistics switched on and off. They also check SonicTextNote, whose calls
 * must reach both of its parts, and Rational arithmetic. Each test builds its own notes.
 * statshotOn and statshotOff are called on the class rather than on a note.
 */
package note;

import static org.junit.jupiter.api.Assertions.*;

import numerics.Rational;

import org.junit.jupiter.api.Test;

class NoteModelTest
{
	@Test void raiseAndLowerWalkTheScaleAndUndoEachOther ()
	{
		SilentNote n = new SilentNote ();
		n.establishScale (Scale.X_DOM7TH);
		String start = n.toString ();
		// Six successive tones of X_DOM7TH from where a new note starts; raising once per value
		// and then lowering the same number of times must return to the start.
		int[] expected = { 66, 70, 73, 76, 78, 82 };
		for (int midi : expected)
		{
			assertEquals (midi, n.get_current_midi_number ());
			n.raisePitch ();
		}
		for (int i = 0; i < expected.length; i++)
		{
			n.lowerPitch ();
		}
		assertEquals (start, n.toString ());
		// One more lower goes below the first tone, to 64.
		n.lowerPitch ();
		assertEquals (64, n.get_current_midi_number ());
	}

	@Test void strictPushAndPopKeepThePitchOrChangeNothing () throws InvalidScaleChangeException
	{
		SilentNote n = new SilentNote ();
		n.raisePitch ();
		n.raisePitch ();
		String onE = n.toString ();
		// Both failing calls must leave the note on E exactly as it was.
		assertThrows (InvalidScaleChangeException.class, () -> n.pushScale (Scale.C_MINOR));
		assertThrows (InvalidScaleChangeException.class, () -> n.popScale ());
		assertEquals (onE, n.toString ());
		n.pushScale (Scale.C_CHROMATIC);
		// Pushing the chromatic scale on E keeps the pitch, which sits at degree 5 of the new
		// scale.
		assertEquals (5, n.degree);
		n.lowerPitch ();
		// One chromatic step down from E is not a tone of C major, so the pop is refused; after
		// raising back to E the pop succeeds.
		assertThrows (InvalidScaleChangeException.class, () -> n.popScale ());
		n.raisePitch ();
		n.popScale ();
		assertEquals (onE, n.toString ());
	}

	@Test void pushKeepsTheDegreeAndPopFallsToTheNearestToneBelow ()
	{
		SilentNote n = new SilentNote ();
		// pushScalePlus keeps the degree, not the pitch: from degree 1 the note moves to G, 67,
		// and after one raise, degree 2 of C minor gives 62.
		n.pushScalePlus (Scale.forName ("g_major"));
		assertEquals (67, n.get_current_midi_number ());
		n.raisePitch ();
		n.pushScalePlus (Scale.C_MINOR);
		assertEquals (62, n.get_current_midi_number ());
		n.raisePitch ();
		// Raised to 63 in C minor, popping to G major falls to the nearest tone below, 62. Popping
		// to C major keeps 62, and the extra pop leaves C major in place.
		n.popScaleStar ();
		assertEquals (62, n.get_current_midi_number ());
		n.popScaleStar ();
		n.popScaleStar ();
		assertEquals (Scale.C_MAJOR, n.scale ());
		assertEquals (62, n.get_current_midi_number ());
		// forName accepts lower case and returns null for a scale it does not know.
		assertNull (Scale.forName ("H_MAJOR"));
	}

	@Test void durationScalesExactlyAndIsRecordedAsDecimal ()
	{
		SilentNote n = new SilentNote ();
		// 3/1 times 1/2 is exactly 3/2. play and rest use that duration, then 2/3 brings it back
		// to 1.
		n.scaleDuration (3, 1);
		n.scaleDuration (1, 2);
		assertTrue (n.duration ().eq ("3/2"));
		n.play ();
		n.rest ();
		n.scaleDuration (2, 3);
		n.raisePitch ();
		n.play ();
		// Each play is recorded as a pitch letter with a decimal duration; the rest adds no entry
		// to this sequence.
		assertEquals ("C1.5 D1.0", n.pdppcSeq ());
		assertEquals ("<(60,1.5)(62,1.0)>", n.midi_code ().toString ());
		// With false, musicString describes the last note with its instrument; with true, it
		// describes a rest.
		assertEquals ("I[PIANO] [62]/0.25a100", n.musicString (false));
		assertEquals ("R/0.25", n.musicString (true));
	}

	@Test void statisticsCountOnlyWhileStatshotIsOn ()
	{
		SilentNote n = new SilentNote ();
		n.play ();
		SilentNote.statshotOn ();
		n.raisePitch ();
		n.play ();
		n.rest ();
		SilentNote.statshotOff ();
		n.play ();
		// Only the raise, play and rest between On and Off are counted, so 62 is both the lowest
		// and the highest midi.
		assertEquals ("plays 1, rests 1, play time 1.0, rest time 1.0, lowest midi 62, highest midi 62", n.statshot ());
	}

	@Test void sonicTextNoteMovesBothParts () throws InvalidScaleChangeException
	{
		// Both parts are built with null. The equal toString results show that every call on stn
		// reached sn and tn alike.
		SonicNote sn = new SonicNote (null);
		TextNote tn = new TextNote (null);
		SonicTextNote stn = new SonicTextNote (null, sn, tn);
		stn.pushScale (Scale.C_CHROMATIC);
		stn.raisePitch ();
		stn.scaleDuration (1, 2);
		stn.setInstrument ("TRUMPET");
		stn.pushTimbre ();
		stn.setInstrument ("FLUTE");
		stn.popTimbre ();
		stn.changeVolume ("MAXVOL");
		assertEquals (sn.toString (), tn.toString ());
		// popTimbre brings back TRUMPET after FLUTE, the raise in the chromatic scale gives 61,
		// and MAXVOL shows as a127.
		assertEquals ("I[TRUMPET] [61]/0.125a127", stn.musicString (false));
	}

	@Test void rationalsCompareByValueAndPrintReduced ()
	{
		// 2/4 equals 1/2 and prints reduced. Times 4 it prints as the integer 2, and a negative
		// denominator moves the sign to the front.
		Rational r = new Rational (2, 4);
		assertTrue (r.eq ("1/2"));
		assertFalse (r.eq ("2"));
		assertEquals ("3/2", r.times (3, 1).toString ());
		assertEquals ("2", r.times (4, 1).toString ());
		assertEquals ("-1/3", new Rational (1, -3).toString ());
	}
}
