/*
 * Gives each of the same twelve pitch-class keys its own result from Colors.color(), stored once
 * when the palette is constructed.
 */
package note;

import extras.Colors;

public class RandomPalette extends Palette
{

	public RandomPalette()
	{
		colors.put ("C",Colors.color());	
		colors.put ("V",Colors.color());	
		colors.put ("D",Colors.color());	
		colors.put ("W",Colors.color());	
		colors.put ("E",Colors.color());	
		colors.put ("F",Colors.color());	
		colors.put ("X",Colors.color());	
		colors.put ("G",Colors.color());	
		colors.put ("Y",Colors.color());	
		colors.put ("A",Colors.color());	
		colors.put ("Z",Colors.color());	
		colors.put ("B",Colors.color());	
	}
}
