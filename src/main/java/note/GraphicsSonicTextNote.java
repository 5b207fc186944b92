/*
 * Stores the frame and its text area, and inherits note behavior from SilentNote.
 */
package note;

import gui.MxMControlFrame;

import javax.swing.JTextArea;

public class GraphicsSonicTextNote extends SilentNote implements Note
{
	JTextArea textOutputArea;

	public GraphicsSonicTextNote (MxMControlFrame mxmcf)
	{
		mcf = mxmcf;
		textOutputArea = mcf.ta();
	}

}
