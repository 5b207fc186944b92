/*
 * Pairs a key name with a Double r; toString prints "(key,r)", e.g. "(Cmajor,0.8)".
 */
package metrics;

public class KeyCorPair {
    
    private String key;
    private Double r;
    
    public KeyCorPair(String key, Double r) {
        this.key = key; this.r = r;
    }
    
    public String toString()
    {return "("+key+","+r+")";} 
    
    public String key() {return key;}
    public Double r() {return r;}
   
}
