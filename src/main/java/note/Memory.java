package note;

/**
 * Remembers the pitch its note had when it was made; the graphics notes draw at the distance
 * from it.
 */
class Memory
{
	private SilentNote note;
	private int reference;

	Memory (SilentNote note)
	{
		this.note = note;
		reference = pitch ();
	}

	int relativeLocationInHalfSteps ()
	{
		return pitch () - reference;
	}

	private int pitch ()
	{
		return note.scale.computeMidiNumber (note.degree, note.location);
	}
}
