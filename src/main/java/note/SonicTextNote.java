package note;

import gui.MxMControlFrame;

/* composite object of SonicNote and TextNote */

public class SonicTextNote extends SilentNote implements Note {
	
	
	SonicNote sn;
	TextNote tn;
	MxMControlFrame mcf;
	
	/**
	 * Every method here forwards to the text note first, then the sonic note.
	 */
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
		// Sets the degree fields directly instead of calling each note's setDegree.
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
		// If this throws, the sonic note's scale stays unpopped.
		tn.popScale();
		sn.popScale();
	}
	
	@Override
	public void popScaleStar() {
		tn.popScaleStar();
		sn.popScaleStar();
		
	}
	
}
