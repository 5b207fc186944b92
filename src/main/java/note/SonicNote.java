package note;

import gui.MxMControlFrame;

import org.jfugue.Player;

import utilities.SymGen;

/**
 * Sounds each note through JFugue. play and rest return when
 * the sound has ended.
 */
public class SonicNote extends SilentNote implements Note
{
	private static SymGen ids = new SymGen ("S");
	private static Player player;

	private String id;

	public SonicNote (MxMControlFrame mxmcf)
	{
		super (mxmcf);
		id = ids.next ();
	}

	public String id ()
	{
		return id;
	}

	@Override public void play ()
	{
		super.play ();
		player ().play (musicString (false));
	}

	/**
	 * A JFugue rest alone takes no time, so the rest waits for its length at JFugue's tempo of 120
	 * quarter notes a minute.
	 */
	@Override public void rest ()
	{
		super.rest ();
		try
		{
			Thread.sleep ((long) (duration.doubleValue () * 500));
		}
		catch (InterruptedException e)
		{
		}
	}

	public static synchronized void stopPlaying ()
	{
		if (player != null)
		{
			player.stop ();
		}
	}

	/**
	 * A new player for every note: JFugue closes a player's sequencer when its track ends, and
	 * that may come after the next note has opened it again.
	 */
	private static synchronized Player player ()
	{
		player = new Player ();
		return player;
	}
}
