/*
 * Pairs a macro symbol with its expansion text. Its accessors are package-private, and unlike the
 * other definition classes it has no isTemporary check.
 */
package Dictionary;

public class MetaMacroDefinition 
{ private String symbol;
		private String expansion;
		
		public MetaMacroDefinition(String s, String e)
		{ symbol = s; expansion = e; }
		
		String symbol()
		{ return symbol; }
		
		String expansion()
		{ return expansion; }
		    
}
