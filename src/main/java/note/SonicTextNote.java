/*
 * Pairs a sonic note with a text note so that one Note call reaches both. Each changing method
 * (play, rest, pitch, degree, scale, duration, timbre, instrument, volume) forwards to the text
 * note first and then to the sonic note. Queries for midi number, music string, scale, duration
 * and toString read only from the sonic note. The scale stack display reads only from the text
 * note.
 */
package note;

import gui.MxMControlFrame;

import numerics.Rational;

/* composite object of SonicNote and TextNote */

public class SonicTextNote extends SilentNote implements Note {
	
	
	SonicNote sn;
	TextNote tn;
	MxMControlFrame mcf;
	
	public SonicTextNote(MxMControlFrame mcf, SonicNote sn, TextNote tn){
		super();
		this.mcf = mcf;
		this.sn = sn;
		this.tn = tn;
		
	}
	
	@Override
	public void play(){
		tn.play();
		sn.play();
	}
	
	@Override
	public void rest(){
		tn.rest();
		sn.rest();
	}
	
	public SonicNote getSonicNote(){
		return sn;
	}
	
	@Override
	public void raisePitch(){
		tn.raisePitch();
		sn.raisePitch();
	}
	
	@Override
	public void lowerPitch(){
		tn.lowerPitch();
		sn.lowerPitch();
	}
	
	@Override
	public void setDegree(int n){
		// Writes the degree fields directly rather than calling a method, so it depends on both
		// classes sharing this package.
		tn.degree = n;
		sn.degree = n;
	}
	
	@Override
	public void pushScalePlus(Scale s){
		tn.pushScalePlus(s);
		sn.pushScalePlus(s);
	}
	
	@Override
	public void popScale() throws InvalidScaleChangeException{
		// If the text note's pop throws, the sonic note is never popped, and the two scale stacks
		// then differ by one entry.
		tn.popScale();
		sn.popScale();
	}
	
	@Override
	public void popScaleStar() {
		tn.popScaleStar();
		sn.popScaleStar();
		
	}
	
	@Override
	public void pushScale(Scale s) throws InvalidScaleChangeException{
		tn.pushScale(s);
		sn.pushScale(s);
	}

	@Override
	public void establishScale(Scale s){
		tn.establishScale(s);
		sn.establishScale(s);
	}

	@Override
	public void scaleDuration(int num, int den){
		tn.scaleDuration(num, den);
		sn.scaleDuration(num, den);
	}

	@Override
	public void setInstrument(String name){
		tn.setInstrument(name);
		sn.setInstrument(name);
	}

	@Override
	public void pushTimbre(){
		tn.pushTimbre();
		sn.pushTimbre();
	}

	@Override
	public void popTimbre(){
		tn.popTimbre();
		sn.popTimbre();
	}

	@Override
	public void changeVolume(String word){
		tn.changeVolume(word);
		sn.changeVolume(word);
	}

	@Override
	public void displayScaleStack(){
		// Only the text note is shown, since both notes receive the same scale pushes and pops.
		tn.displayScaleStack();
	}

	@Override
	public int get_current_midi_number(){
		return sn.get_current_midi_number();
	}

	@Override
	public String musicString(boolean rest){
		return sn.musicString(rest);
	}

	@Override
	public Scale scale(){
		return sn.scale();
	}

	@Override
	public Rational duration(){
		return sn.duration();
	}

	@Override
	public String toString(){
		return sn.toString();
	}
	
}
