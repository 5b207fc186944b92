/*
 * Maps each of the twelve pitch-class keys to a fixed Colors constant, and the capital letter in
 * each constant's name matches its key, as with V and naVajowhite.
 */
package note;

import extras.Colors;

public class AlphaPalette extends Palette
{

	public AlphaPalette()
	{
		colors.put ("C",Colors.Chartreuse);	
		colors.put ("V",Colors.naVajowhite);	
		colors.put ("D",Colors.Dogtongue);	
		colors.put ("W",Colors.periWinkle);	
		colors.put ("E",Colors.Eggplant);	
		colors.put ("F",Colors.Fuchsia);	
		colors.put ("X",Colors.bordeauX);	
		colors.put ("G",Colors.Grass);	
		colors.put ("Y",Colors.slategraY);	
		colors.put ("A",Colors.Aquamarine);	
		colors.put ("Z",Colors.ooZe);	
		colors.put ("B",Colors.Burntsienna);	
	}
}
