/*
 * Draws rectangles the same way as GraphicsNote and also writes a text transcript to the frame's
 * text area. In "physical" mode each note is drawn, then written as its pitch class and duration,
 * preceded by octave marks when its MIDI number differs from the previous note's. Rests are
 * written as R plus the duration. "functional" mode writes (degree,duration), with -1 for a rest,
 * and "midi" mode writes (midiNumber,duration), with 0 for a rest. previousMidiNumber carries
 * state between calls.
 */
package note;

import gui.MxMControlFrame;

import java.awt.Color;

import javax.swing.JTextArea;

import painters.RectanglePainter;

public class GraphicsTextNote extends AbstractGraphicsNote implements Note
{

	JTextArea textOutputArea;

	public GraphicsTextNote (MxMControlFrame mxmcf)
	{
		mcf = mxmcf;
		painter = (RectanglePainter)mcf.painter();
		textOutputArea = mcf.ta();
		palette = new StandardPalette(); 
	}

	@Override public void play ()
	{
		++playCount;
		String infoMode = mcf.interpreter().infoMode();
		if (infoMode.equalsIgnoreCase ("physical"))
		{
			physicalPlay();
		}
		else if (infoMode.equalsIgnoreCase ("functional"))
		{
			functionalPlay();
		}
		else if (infoMode.equalsIgnoreCase ("midi"))
		{
			midiPlay();
		}
	}

	@Override public String toString ()
	{
		return "GraphicsText" + super.toString();
	}

	private void midiPlay ()
	{
		int midiNumber = scale.computeMidiNumber (degree, location);
		// Pairs are appended with no separator or newline, so successive notes run together on one
		// line.
		textOutputArea.append ("(" + midiNumber + "," + duration + ")");
	}

	private void functionalPlay ()
	{
		textOutputArea.append ("(" + degree + "," + duration + ")");
	}

	private void physicalPlay ()
	{
		String pcs = scale.computePitchClass (degree);
		painter.setColor (palette.get (pcs));
	
		try 
		{
			changeRectangle (painter, duration);
		} 
		catch (RationalChangeTroubleException e) 
		{
			// Returning here also skips the transcript, so this note leaves only the two error
			// lines.
			textOutputArea.append ("### trouble in ChangeRectangle of GraphicsNote\n");
			textOutputArea.append ("--- duration=" + duration + "\n");
			return;
		}
		
		int d = memory.relativeLocationInHalfSteps();
		if (d >= 0)
		{
			int distance = d * vpar; 
			painter.mfd (distance);
			painter.s2w();
			painter.mrt();
			painter.x2w();
			painter.paint();
			painter.setColor (Color.WHITE);
			painter.draw();
			painter.s2w();
			painter.mlt();
			painter.x2w();
			painter.setColor (palette.get (pcs));
			painter.mbk (distance);
		}
		else				
		{
			int distance = (d * vpar * -1);
			painter.mbk (distance);
			painter.s2w();
			painter.mrt();
			painter.x2w();
			painter.paint();
			painter.setColor (Color.WHITE);
			painter.draw();
			painter.s2w();
			painter.mlt();
			painter.x2w();
			painter.setColor (palette.get (pcs));
			painter.mfd (distance);
		}
		painter.mrt();

		try 
		{
			unchangeRectangle (painter, duration);
		} 
		catch (RationalUnchangeTroubleException e) 
		{
			// This path also leaves previousMidiNumber unchanged, although the rectangle has
			// already been drawn.
			textOutputArea.append ("### trouble in UnchangeRectangle of GraphicsNote\n");
			textOutputArea.append ("--- duration=" + duration + "\n");
			return;
		}


		// The comparison is against the last note that got this far; rests never update
		// previousMidiNumber.
		int currentMidiNumber = scale.computeMidiNumber (degree, location);
		if (previousMidiNumber == -1)
		{
			// This is the first time through
			textOutputArea.append ("");
		}
		else if (previousMidiNumber == currentMidiNumber)
		{
			// A repeated pitch gets no mark, only the pitch-class text below.
			textOutputArea.append ("");
		}
		else
		{
			String di = computeDirectionIndicator (previousMidiNumber, currentMidiNumber);
			textOutputArea.append (di + " ");
		}
		previousMidiNumber = currentMidiNumber;
		// The pitch class and duration are joined with no space between them and followed by a
		// trailing space, after any "/ " or "\ " mark.
		textOutputArea.append ("" + pcs + "" + duration + " ");
	}



	/**
	 * Chooses the up or down builder; equal numbers give an empty string.
	 */
	private String computeDirectionIndicator (int previousMidiNumber, int currentMidiNumber)
	{
		if (previousMidiNumber == currentMidiNumber)
			return "";

		if (previousMidiNumber < currentMidiNumber)
		{
			return computeDirectionUpIndicator (previousMidiNumber, currentMidiNumber);
		}

		return computeDirectionDownIndicator (previousMidiNumber, currentMidiNumber);
	}
	
	/**
	 * Adds one "/" and raises previous by 12 each time until it is no longer below current: 60 to
	 * 67 gives "/", 60 to 72 gives "/", and 60 to 73 gives "//".
	 */
	private String computeDirectionUpIndicator (int previousMidiNumber, int currentMidiNumber)
	{
		if (previousMidiNumber < currentMidiNumber)
		{
			// one mark per octave climbed
			return "/" + computeDirectionUpIndicator (previousMidiNumber+12, currentMidiNumber);
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Works like the up case but with backslashes: 72 to 60 gives one and 72 to 59 gives two.
	 */
	private String computeDirectionDownIndicator (int previousMidiNumber, int currentMidiNumber)
	{
		if (previousMidiNumber > currentMidiNumber)
		{
			return "\\" + computeDirectionDownIndicator (previousMidiNumber-12, currentMidiNumber);
		}
		else
		{
			return "";
		}
	}

	@Override public void rest ()
	{
		++restCount;
		String infoMode = mcf.interpreter().infoMode();
		if (infoMode.equalsIgnoreCase ("physical"))
		{
			physicalRest();
		}
		else if (infoMode.equalsIgnoreCase ("functional"))
		{
			functionalRest();
		}
		else if (infoMode.equalsIgnoreCase ("midi"))
		{
			midiRest();
		}
	}

	private void midiRest()
	{
		textOutputArea.append ("(0," + duration + ")");
	}

	private void functionalRest()
	{
		textOutputArea.append ("(-1," + duration + ")");
	}

	/**
	 * The color is set to black before paint, so the fill is black, while the outline here is
	 * white.
	 */
	private void physicalRest()
	{
		painter.setColor (Color.BLACK);
		String pcs = scale.computePitchClass (degree);
		try 
		{
			changeRectangle (painter, duration);
		} 
		catch (RationalChangeTroubleException e) 
		{
			textOutputArea.append ("### trouble in ChangeRectangle of GraphicsNote\n");
			textOutputArea.append ("--- duration=" + duration + "\n");
			return;
		}
		
		int d = memory.relativeLocationInHalfSteps();
		if (d >= 0)
		{
			int distance = d * vpar; 
			painter.mfd (distance);
			painter.s2w();
			painter.mrt();
			painter.x2w();
			painter.paint();
			painter.setColor (Color.WHITE);
			painter.draw();
			painter.s2w();
			painter.mlt();
			painter.x2w();
			painter.setColor (palette.get (pcs));
			painter.mbk (distance);
		}
		else				
		{
			int distance = d * vpar * -1;
			painter.mbk (distance);
			painter.s2w();
			painter.mrt();
			painter.x2w();
			painter.paint();
			painter.setColor (Color.WHITE);
			painter.draw();
			painter.s2w();
			painter.mlt();
			painter.x2w();
			painter.setColor (palette.get (pcs));
			painter.mfd (distance);
		}
		painter.mrt();

		try 
		{
			unchangeRectangle (painter, duration);
		} 
		catch (RationalUnchangeTroubleException e) 
		{
			textOutputArea.append ("### trouble in UnchangeRectangle of GraphicsNote\n");
			textOutputArea.append ("--- duration=" + duration + "\n");
			return;
		}
		// Written only when both rectangle steps succeed.
		textOutputArea.append ("R" + duration + " ");
	}

	/**
	 * Lists the scales from the last element of scaleStack to the first, one per line between the
	 * two markers.
	 */
	@Override
	public void displayScaleStack()
	{
		textOutputArea.append ("TOP OF SCALESTACK\n");
		for (int i = scaleStack.size()-1; i >= 0; --i)
		{
			Scale s = scaleStack.get(i);
			textOutputArea.append (s + "\n");
		}
		textOutputArea.append ("BOTTOM OF SCALESTACK\n");
	}
}
