/*
 * Holds a command-reduction symbol and its group-reduction text; isTemporary tests for a "$TEMP$"
 * prefix.
 */
package Dictionary;

public class ClayCommandReductionDefinition 
	{ private String symbol;
	  private String groupreduction;
	  
	  public ClayCommandReductionDefinition(String s, String gr)
	  	{ symbol = s; groupreduction = gr; }
	  
	  public boolean isTemporary()
	    { if (symbol.length() < 6) return false;
	      return symbol.substring(0,6).equals("$TEMP$");
	    }  
	  
	  String symbol()
	    { return symbol; }
	  
	  String groupreduction()
	    { return groupreduction; }
	 
	  
	}
