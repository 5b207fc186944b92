package note;

/**
 * The twelve pitch classes in chromatic order, so ordinal() is the semitone index: C, V = C#,
 * D, W = Eb, E, F, X = F#, G, Y = Ab, A, Z = Bb, B.
 */
public enum Key
{
	C, V, D, W, E, F, X, G, Y, A, Z, B
}
