/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package Dictionary;

public class ClayReductionException extends Exception {
	public ClayReductionException() {
		super();
	}

	public ClayReductionException(String msg) {
		super(msg);
	}

}
