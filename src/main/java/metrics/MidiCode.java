/*
 * Ordered list of pitch and duration pairs that callers append to, trim from the end and read by
 * index; toString prints them as "<(60,1.0)(62,0.5)>", or "<>" when the list is empty.
 */
package metrics;

import java.util.ArrayList;

public class MidiCode { // MIDI CODE   
    
   ArrayList<MidiCodePair> midi_code = new ArrayList<MidiCodePair>();
   
   public int size() {return midi_code.size();}
   
   public void add(int pitch, double duration) {
       midi_code.add(new MidiCodePair(pitch,duration));
   }
   
   /**
    * Throws IndexOutOfBoundsException when the list is empty.
    */
   public void drop() {  // drop the last pair in the midi code
       midi_code.remove(midi_code.size()-1);
   }
   
   public MidiCodePair get(int i) { return midi_code.get(i); }
   
   public String toString() { // O(n^2) string building
       String result = "<";
       for (int i = 0; i < midi_code.size(); i++) {
           result = result + midi_code.get(i).toString();
       }
       result = result + ">";
       return result;
   }        
                   
}
