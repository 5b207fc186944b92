/*
 * Drawing support shared by graphic notes: a static scale factor (vpar) and a static palette read
 * by every subclass instance, plus two methods that turn a note duration, given as a Rational,
 * into a sequence of painter calls. Subclasses call changeRectangle before drawing and
 * unchangeRectangle after, passing the same painter and duration. Only the listed ratios are
 * handled, and any other raises a checked exception for the caller to report.
 */
package note;

import numerics.Rational;

import painters.RectanglePainter;

public class AbstractGraphicsNote extends SilentNote implements Note
{
	/**
	 * Because the field is static, the new value applies to every note at once, and no range is
	 * checked.
	 */
	public static void setVpar(int v)
	{
		vpar = v; 
	}

	/**
	 * Adds a signed step, so 3 with deltaV -1 gives 2; repeated calls can push the value to zero
	 * or below.
	 */
	public static void changeVpar(int deltaV)
	{
		vpar += deltaV; 
	}

	/**
	 * The subclasses multiply a half-step offset by this value: with the default 3, an offset of 4
	 * half steps gives a painter distance of 12.
	 */
	public static int vpar = 3;  
	/**
	 * All instances share this palette; setPalette sets it, and constructing a GraphicsNote or
	 * GraphicsTextNote replaces it with a StandardPalette.
	 */
	protected static Palette palette;

	protected RectanglePainter painter;

	/**
	 * Tests r against each listed ratio in turn and applies the first matching branch, with one
	 * call per prime factor: x for the numerator and s for the denominator. For example 12 = 2·2·3
	 * gives x2w, x2w, x3w, and 8/5 gives x2w three times, then s5w.
	 */
	protected void changeRectangle (RectanglePainter painter, Rational r) throws RationalChangeTroubleException
	{
		// Ratio 1 needs no calls, but it must match here so the final else does not reject it.
		if (r.eq("1"))
		{
			// no change
		}
		else if (r.eq("2"))
		{
			painter.x2w();
		}
		else if (r.eq("1/2"))
		{
			painter.s2w();
		}
		else if (r.eq("3"))
		{
			painter.x3w();
		}
		else if (r.eq("1/3"))
		{
			painter.s3w();
		}
		else if (r.eq("4"))
		{
			painter.x2w();
			painter.x2w();
		}
		else if (r.eq("1/4"))
		{
			painter.s2w();
			painter.s2w();
		}
		else if (r.eq("5"))
		{
			painter.x5w();
		}
		else if (r.eq("1/5"))
		{
			painter.s5w();
		}
		else if (r.eq("2/5"))
		{
			painter.s5w();
			painter.x2w();
		}
		else if (r.eq("5/2"))
		{
			painter.x5w();
			painter.s2w();
		}
		else if (r.eq("6"))
		{
			painter.x2w();
			painter.x3w();
		}
		else if (r.eq("12"))
		{
			painter.x2w();
			painter.x2w();
			painter.x3w();
		}
		else if (r.eq("1/6"))
		{
			painter.s2w();
			painter.s3w();
		}
		else if (r.eq("1/12"))
		{
			painter.s2w();
			painter.s2w();
			painter.s3w();
		}
		else if (r.eq("7"))
		{
			painter.x7w();
		}
		else if (r.eq("1/7"))
		{
			painter.s7w();
		}
		else if (r.eq("8"))
		{
			painter.x2w();
			painter.x2w();
			painter.x2w();
		}
		else if (r.eq("1/8"))
		{
			painter.s2w();
			painter.s2w();
			painter.s2w();
		}
		else if (r.eq("2/3"))
		{
			painter.x2w();
			painter.s3w();
		}
		else if (r.eq("3/2"))
		{
			painter.x3w();
			painter.s2w();
		}
		else if (r.eq("3/7"))
		{
			painter.x3w();
			painter.s7w();
		}
		else if (r.eq("7/3"))
		{
			painter.x7w();
			painter.s3w();
		}
		else if (r.eq("3/5"))
		{
			painter.x3w();
			painter.s5w();
		}
		else if (r.eq("5/3"))
		{
			painter.x5w();
			painter.s3w();
		}
		else if (r.eq("13/5"))
		{
			painter.x13w();
			painter.s5w();
		}
		else if (r.eq("5/13"))
		{
			painter.x5w();
			painter.s13w();
		}
		else if (r.eq("8/5"))
		{
			painter.x2w();
			painter.x2w();
			painter.x2w();
			painter.s5w();
		}
		else if (r.eq("5/8"))
		{
			painter.x5w();
			painter.s2w();
			painter.s2w();
			painter.s2w();
		}
		else if (r.eq("2/5"))
		{
			painter.x2w();
			painter.s5w();
		}
		else if (r.eq("5/2"))
		{
			painter.x5w();
			painter.s2w();
		}
		else if (r.eq("3/4"))
		{
			painter.x3w();
			painter.s2w();
			painter.s2w();
		}
		else if (r.eq("4/3"))
		{
			painter.x2w();
			painter.x2w();
			painter.s3w();
		}
		else if (r.eq("9"))
		{
			painter.x3w();
			painter.x3w();
		}
		else if (r.eq("9/2"))
		{
			painter.x3w();
			painter.x3w();
			painter.s2w();
		}
		else if (r.eq("13/3"))
		{
			painter.x13w();
			painter.s3w();
		}
		else if (r.eq("3/13"))
		{
			painter.x3w();
			painter.s13w();
		}
		else if (r.eq("15/2"))
		{
			painter.x3w();
			painter.x5w();
			painter.s2w();
		}
		else if (r.eq("2/15"))
		{
			painter.x2w();
			painter.s3w();
			painter.s5w();
		}
		else 
		{
			// A ratio not listed above, such as 11 or 5/4, ends here before any painter call is
			// made.
			throw new RationalChangeTroubleException();
		}
	}

	/**
	 * Uses the same ratio list as changeRectangle, with every x call swapped for the matching s
	 * call and the reverse: 12 gives s2w, s2w, s3w, and 3/2 gives x2w, s3w.
	 */
	protected void unchangeRectangle (RectanglePainter painter, Rational r) throws RationalUnchangeTroubleException
	{
		if (r.eq("1"))
		{
			// no change
		}
		else if (r.eq("2"))
		{
			painter.s2w();
		}
		else if (r.eq("1/2"))
		{
			painter.x2w();
		}
		else if (r.eq("3"))
		{
			painter.s3w();
		}
		else if (r.eq("1/3"))
		{
			painter.x3w();
		}
		else if (r.eq("4"))
		{
			painter.s2w();
			painter.s2w();
		}
		else if (r.eq("1/4"))
		{
			painter.x2w();
			painter.x2w();
		}
		else if (r.eq("5"))
		{
			painter.s5w();
		}
		else if (r.eq("1/5"))
		{
			painter.x5w();
		}
		else if (r.eq("6"))
		{
			painter.s2w();
			painter.s3w();
		}
		else if (r.eq("12"))
		{
			painter.s2w();
			painter.s2w();
			painter.s3w();
		}
		else if (r.eq("1/6"))
		{
			painter.x2w();
			painter.x3w();
		}
		else if (r.eq("1/12"))
		{
			painter.x2w();
			painter.x2w();
			painter.x3w();
		}
		else if (r.eq("7"))
		{
			painter.s7w();
		}
		else if (r.eq("1/7"))
		{
			painter.x7w();
		}
		else if (r.eq("8"))
		{
			painter.s2w();
			painter.s2w();
			painter.s2w();
		}
		else if (r.eq("1/8"))
		{
			painter.x2w();
			painter.x2w();
			painter.x2w();
		}
		else if (r.eq("2/3"))
		{
			painter.s2w();
			painter.x3w();
		}
		else if (r.eq("3/2"))
		{
			painter.x2w();
			painter.s3w();
		}
		else if (r.eq("3/7"))
		{
			painter.s3w();
			painter.x7w();
		}
		else if (r.eq("7/3"))
		{
			painter.x3w();
			painter.s7w();
		}
		else if (r.eq("3/5"))
		{
			painter.s3w();
			painter.x5w();
		}
		else if (r.eq("5/3"))
		{
			painter.x3w();
			painter.s5w();
		}
		else if (r.eq("13/5"))
		{
			painter.x5w();
			painter.s13w();
		}
		else if (r.eq("5/13"))
		{
			painter.s5w();
			painter.x13w();
		}
		else if (r.eq("8/5"))
		{
			painter.x5w();
			painter.s2w();
			painter.s2w();
			painter.s2w();
		}
		else if (r.eq("5/8"))
		{
			painter.s5w();
			painter.x2w();
			painter.x2w();
			painter.x2w();
		}
		else if (r.eq("2/5"))
		{
			painter.s2w();
			painter.x5w();
		}
		else if (r.eq("5/2"))
		{
			painter.x2w();
			painter.s5w();
		}
		else if (r.eq("3/4"))
		{
			painter.s3w();
			painter.x2w();
			painter.x2w();
		}
		else if (r.eq("4/3"))
		{
			painter.s2w();
			painter.s2w();
			painter.x3w();
		}
		else if (r.eq("9"))
		{
			painter.s3w();
			painter.s3w();
		}
		else if (r.eq("9/2"))
		{
			painter.s3w();
			painter.s3w();
			painter.x2w();
		}
		else if (r.eq("13/3"))
		{
			painter.s13w();
			painter.x3w();
		}
		else if (r.eq("3/13"))
		{
			painter.s3w();
			painter.x13w();
		}
		else if (r.eq("15/2"))
		{
			painter.s3w();
			painter.s5w();
			painter.x2w();
		}
		else if (r.eq("2/15"))
		{
			painter.s2w();
			painter.x3w();
			painter.x5w();
		}
		else
		{
			// A separate exception type lets callers tell which half of the pair failed.
			throw new RationalUnchangeTroubleException();
		}
	}

	/**
	 * Names match without regard to case, so "Sunset" selects SunsetPalette, and any other name
	 * falls back to StandardPalette. A null name throws NullPointerException. The choice lasts
	 * only until the next note constructor replaces it.
	 */
	public static void setPalette (String whichPalette)
	{
		if (whichPalette.equalsIgnoreCase ("standard"))
			palette = new StandardPalette();
		else if (whichPalette.equalsIgnoreCase ("sunset"))
			palette = new SunsetPalette();
		else if (whichPalette.equalsIgnoreCase ("alpha"))
			palette = new AlphaPalette();
		else if (whichPalette.equalsIgnoreCase ("random"))
			palette = new RandomPalette();
		else
			palette = new StandardPalette();
	}

}
