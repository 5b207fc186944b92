package gui;

/**
 * The start of MxM: shows the world chooser.
 */
public class Main {

	public static void main(String[] args) {
		new MxMControlFrame("MxM");
	}

}
