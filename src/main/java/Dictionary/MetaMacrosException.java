/*
 * Checked exception the metamacro loader throws when the file's element structure is not as
 * expected.
 */
package Dictionary;

public class MetaMacrosException extends Exception {
    
    public MetaMacrosException(){
        super();
        
    }
    
    public MetaMacrosException(String msg){
        super(msg);
    }
    
}
