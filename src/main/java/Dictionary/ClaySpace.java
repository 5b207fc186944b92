/*
 * Groups a name and a location with one macro, command, reduction and command-reduction
 * dictionary, and exposes each dictionary through an accessor. toString joins a "location>name>"
 * header with each dictionary's own dump, in command, macro, reduction, command-reduction order.
 * completePathName and partialPathName write the location with ">" in place of "/".
 */
package Dictionary;

public class ClaySpace 
  { private ClayMacroDictionary clayMacroDictionary;
    private ClayCommandDictionary clayCommandDictionary;
    private ClayReductionDictionary clayReductionDictionary;
    private ClayCommandReductionDictionary clayCommandReductionDictionary;
    private String name;
    private String location;
    
    
    /**
     * Keeps the dictionaries it is given by reference, so edits made through the accessors, or by
     * other holders of the same objects, show up in this space.
     */
    public ClaySpace(String n, String loc, ClayMacroDictionary m, ClayCommandDictionary c, ClayReductionDictionary r, 
    		ClayCommandReductionDictionary cr)
      { clayMacroDictionary = m; clayCommandDictionary = c; clayReductionDictionary = r; clayCommandReductionDictionary = cr; 
      location = loc; name = n;
      }
    
    public void save() {
      }
    
    public String toShortString() {
    	// For example, name "c" and location "a/b" give "(c,a/b)".
    	return "(" + name + "," + location + ")";
    }
    
    @Override
    public String toString()
      { String result = "";
    	// The header is followed by the four dictionary dumps, each framed by its own BEGIN and
    	// END lines.
    	result = result + location + ">" + name + ">" + "\n";
        result = result + clayCommandDictionary.toString();
        result = result + clayMacroDictionary.toString();
        result = result + clayReductionDictionary.toString();
        result = result + clayCommandReductionDictionary.toString();
        return result;
      }
    
    public String name() { return name; }

    public String location() { return location; }
    
    public String completePathName()
      { String result = location.replaceAll("/", ">");
        result = result + ":" + name;
        return result;
      }
    
    public String partialPathName()
      { String result = location.replaceAll("/", ">");
        return result;
      }
    
    
    public ClayMacroDictionary clayMacroDictionary()  
      { return clayMacroDictionary; }
    
    public ClayCommandDictionary clayCommandDictionary()
      { return clayCommandDictionary; }
      
    public ClayReductionDictionary clayReductionDictionary()
      { return clayReductionDictionary; }    

    public ClayCommandReductionDictionary clayCommandReductionDictionary()
      { return clayCommandReductionDictionary; }   

    /**
     * Changes only the name; the location and dictionaries stay as they are.
     */
    public void setName(String csName) {
    	name = csName;   	
    }
  }
