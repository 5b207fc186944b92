/*
 * Accumulates report text in one growing string that callers append to and read back whole with
 * record().
 */
package metrics;

public class Recorder {
    /**
     * Starts empty; every add method extends it, and nothing here clears it.
     */
    String record = "";
    public String record() { return record; }
    public void add(String s) { record += s; }

    public void addLn(String s) { record += s + "\n"; }
    
    public void addLn2(String s) { record += s + "\n\n"; }
    
    public void addLn() { record += "\n"; }

   /**
    * Appends a fixed prose definition of GAMMA2 in pieces with no separator between them, so each
    * piece carries its own trailing space, and a blank line follows the last piece.
    */
   public void addGamma2Definition () 
   {
add ("GAMMA2 is defined as the sum of the GPR2 values for each ");
add ("significant command divided by the number of significant ");
add ("commands.  For commands containing all Clay primitives ");
add ("(P-type nodes) this value is computed as follows:  ");
add ("The value is 0.0 if a GPR2 break occurs in the yield.  ");
add ("If no break occurs, then the value depends on the play event ");
add ("count, PEC.  If the PEC is 10 or more, the value is 1.0.  ");
add ("If the PEC is less than 10, then the value is defined to be ");
add ("(0.5 + (square(PEC*0.1) / 2).  ");
add ("For commands containg all nonprimitives (N-type nodes) this ");
add ("value is computed as follows:  ");
add ("The sum of v(k)*1/k, where k is the number of branches ");
addLn2 ("and v(k) is the GPR2-branch-value for branch k.  ");
   }
}
