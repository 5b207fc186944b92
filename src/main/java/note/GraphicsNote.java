/*
 * Draws each note or rest as a colored rectangle through the frame's RectanglePainter. play and
 * rest count the call, then dispatch on the interpreter's info mode, and only "physical" mode
 * draws anything. The color comes from the shared palette, looked up by the scale's pitch class
 * for the current degree. The offset is memory's half-step distance times vpar, and the size is
 * set by the inherited change/unchange pair applied to the duration.
 */
package note;

import gui.MxMControlFrame;

import java.awt.Color;

import javax.swing.JTextArea;

import painters.RectanglePainter;

public class GraphicsNote extends AbstractGraphicsNote implements Note
{

	JTextArea textOutputArea;

	public GraphicsNote (MxMControlFrame mxmcf)
	{
		mcf = mxmcf;
		painter = (RectanglePainter)mcf.painter();
		textOutputArea = mcf.ta();
		// Replaces the static palette shared by every note, so an earlier setPalette choice is
		// discarded.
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
		return "Graphics" + super.toString();
	}

	private void midiPlay ()
	{
	}

	private void functionalPlay ()
	{
	}

	/**
	 * Order: set the color, apply changeRectangle, move by the offset, fill, outline in white,
	 * move back by the same distance in the opposite call, call mrt, then apply unchangeRectangle.
	 */
	private void physicalPlay ()
	{
		String pcs = scale.computePitchClass (degree);
		painter.setColor (palette.get (pcs));
	
		try 
		{
			// An unlisted duration is reported, and the note is skipped before any drawing,
			// although playCount has already been incremented.
			changeRectangle (painter, duration);
		} 
		catch (RationalChangeTroubleException e) 
		{
			textOutputArea.append ("### trouble in ChangeRectangle of GraphicsNote\n");
			textOutputArea.append ("--- duration=" + duration + "\n");
			return;
		}
		
		// With d = 0 the first branch runs with distance 0. With d = -2 and vpar 3, distance is 6
		// and is passed to mbk.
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
			// The palette color is restored after the white outline, so later painter calls use it
			// again.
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
			// If this step fails, the rectangle has already been drawn, and only the error report
			// is added.
			unchangeRectangle (painter, duration);
		} 
		catch (RationalUnchangeTroubleException e) 
		{
			textOutputArea.append ("### trouble in UnchangeRectangle of GraphicsNote\n");
			textOutputArea.append ("--- duration=" + duration + "\n");
			return;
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
	}

	private void functionalRest()
	{
	}

	/**
	 * Follows the same sequence as physicalPlay, but the fill and the outline are both black; pcs
	 * is needed only to reset the palette color at the end.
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
			painter.setColor (Color.BLACK);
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
			painter.setColor (Color.BLACK);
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
	}
}
