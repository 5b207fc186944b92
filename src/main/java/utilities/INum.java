/*
 * Mutable int holder, so several callers can share and update one counter through a reference.
 */
package utilities;

public class INum {
    int d;

    public INum (int n) {
	d=n;
    }
    public void inc (int n) {
	d=d+n;
    }
    public void dec (int n) {
	d=d-n;
    }
    public void set (int n) {
	d=n;
    }
    public int get () {
	return d;
    }
}
