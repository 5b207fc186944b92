package note;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Midi names C0 ... G10 (pitch class and octave) and their numbers 0 ... 127; C5 = 60.
 */
public class MidiMap
{
	public static final int LOWLOCATION = 0;
	public static final int HIGHLOCATION = 10;

	private Map<String,Integer> numbers = new LinkedHashMap<String,Integer> ();

	public MidiMap ()
	{
		for (int m = 0; m <= 127; m++)
		{
			numbers.put (Key.values ()[m % 12].name () + m / 12, m);
		}
	}

	/**
	 * In ascending midi order.
	 */
	public Set<String> midiNameSet ()
	{
		return numbers.keySet ();
	}

	/**
	 * -1 for a name that is not in the map.
	 */
	public int midiNumber (String name)
	{
		return numbers.getOrDefault (name, -1);
	}
}
