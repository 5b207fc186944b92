package numerics;

/**
 * An exact fraction, kept reduced with a positive denominator, so 2/4 prints and compares as 1/2.
 */
public class Rational
{
	private final int num;
	private final int den;

	public Rational (int num, int den)
	{
		int g = gcd (num, den);
		if (den < 0)
		{
			g = -g;
		}
		this.num = num / g;
		this.den = den / g;
	}

	public Rational times (int n, int d)
	{
		return new Rational (num * n, den * d);
	}

	public double doubleValue ()
	{
		return (double) num / den;
	}

	/**
	 * Compares values with a rational written "n" or "n/d".
	 */
	public boolean eq (String s)
	{
		String[] nd = s.split ("/");
		Rational r = new Rational (Integer.parseInt (nd[0]), nd.length == 1 ? 1 : Integer.parseInt (nd[1]));
		return r.num == num && r.den == den;
	}

	@Override public String toString ()
	{
		return den == 1 ? "" + num : num + "/" + den;
	}

	private static int gcd (int a, int b)
	{
		return b == 0 ? Math.abs (a) : gcd (b, a % b);
	}
}
