/*
 * Immutable pitch and duration pair held by MidiCode; toString gives "(pitch,duration)", for
 * example "(60,0.5)".
 */
package metrics;

class MidiCodePair { // MIDI CODE PAIR - PITCH, DURATION
    
    private int pitch;
    private double duration;
    
    public MidiCodePair(int pitch, double duration) {
        this.pitch = pitch; this.duration = duration;
    }
    
    public int pitch() {return pitch;}
    public double duration() {return duration;}
    
    public String toString()
    {return "("+pitch+","+duration+")";}
    
}
