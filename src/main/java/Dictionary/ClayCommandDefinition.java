/*
 * Holds a command symbol and its group text; isTemporary tests for a "$TEMP$" prefix.
 */
package Dictionary;

public class ClayCommandDefinition 
	{ private String symbol;
	  private String group;
	  
	  public ClayCommandDefinition(String s, String g)
	  	{ symbol = s; group = g; }
	  
	  public boolean isTemporary()
	    { if (symbol.length() < 6) return false;
	      return symbol.substring(0,6).equals("$TEMP$");
	    }  
	  
	  String symbol()
	    { return symbol; }
	  
	  String group()
	    { return group; }
	 
	  
	}
