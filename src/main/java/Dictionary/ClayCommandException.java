/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package Dictionary;

public class ClayCommandException extends Exception {
	public ClayCommandException() {
		super();
	}

	public ClayCommandException(String msg) {
		super(msg);
	}

}
