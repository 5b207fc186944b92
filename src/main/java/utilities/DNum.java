/*
 * Mutable double holder, so several callers can share and update one number through a reference.
 */
package utilities;

public class DNum {
    double d;

    public DNum (double d) {
	this.d=d;
    }
    public void inc (double n) {
	d=d+n;
    }
    public void dec (double n) {
	d=d-n;
    }
    public void set (double n) {
	d=n;
    }
    public double get () {
	return d;
    }
}
