/*
 * Stores the control frame it is given and inherits all behavior from SilentNote.
 */
package note;

import gui.MxMControlFrame;

public class GraphicsSonicNote extends SilentNote implements Note
{

	MxMControlFrame mcf;

	public GraphicsSonicNote (MxMControlFrame mxmcf)
	{
		mcf = mxmcf;
	}

}
