/*
 * Holds a macro symbol and its expansion text; isTemporary tests for a "$TEMP$" prefix.
 */
package Dictionary;

public class ClayMacroDefinition 
	{ private String symbol;
	  private String expansion;
	  
	  public ClayMacroDefinition(String s, String e)
	  	{ symbol = s; expansion = e; }
	  
	  public boolean isTemporary()
	    { if (symbol.length() < 6) return false;
	      return symbol.substring(0,6).equals("$TEMP$");
	    }  
	  
	  String symbol()
	    { return symbol; }
	  
	  String expansion()
	    { return expansion; }
	  
	}
