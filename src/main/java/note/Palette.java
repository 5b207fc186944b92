/*
 * Base lookup from a pitch-class string to a Color; subclasses fill the map, and get returns null
 * for a key that was never added.
 */
package note;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class Palette
{
	protected Map<String,Color> colors;

	public Palette()
	{
		colors = new HashMap<String,Color> ();
	}

	public Color get(String pc)
	{
		return colors.get (pc);
	}

}
