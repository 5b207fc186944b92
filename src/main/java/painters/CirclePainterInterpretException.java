/*
 * Checked exception whose message holds the command name that interpret could not match.
 */
package painters;

public class CirclePainterInterpretException extends Exception {

   public CirclePainterInterpretException(){
      
   }

   public CirclePainterInterpretException(String msg){
      super(msg);
   }


}
