/*
 * Holds a reduction symbol and its reduction text; isTemporary tests for a "$TEMP$" prefix.
 */
package Dictionary;

public class ClayReductionDefinition 
	{ private String symbol;
	  private String reduction;
	  
	  public ClayReductionDefinition(String s, String r)
	  	{ symbol = s; reduction = r; }
	  
	  public boolean isTemporary()
	    { if (symbol.length() < 6) return false;
	      return symbol.substring(0,6).equals("$TEMP$");
	    }  
	  
	  String symbol()
	    { return symbol; }
	  
	  String reduction()
	    { return reduction; }
	 
	  
	}
