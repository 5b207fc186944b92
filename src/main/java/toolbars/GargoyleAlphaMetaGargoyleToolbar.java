/*
 * Builds a non-floating toolbar with a single icon button that sends "-MXM" to the constructor's
 * frame, which must implement ActionListener. The icon is scaled to the Parameters size set in the
 * constructor, and mxmButton wraps the button in a new gray panel.
 */
package toolbars;

import extras.Parameters;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class GargoyleAlphaMetaGargoyleToolbar extends JToolBar {

	
	// the buttons
	
	private JButton mxmButton;
	
	
	// standard measurements
	
	private int height;
	private int width;
	
	
	// getters
	
	public GargoyleAlphaMetaGargoyleToolbar(JFrame jframe){
		
		// set the standard measurements
		
		width = Parameters.getMetaWidth(jframe);
		height = Parameters.getMetaHeight(jframe);

		
		// make the tool-bar
		
		makeToolBar(jframe);
	}
	
	
	public JPanel mxmButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.GRAY);
		// This moves the button out of the toolbar, since a component has only one parent.
		p.add(mxmButton);
		
		return p;
		
	}	

	// the tool-bar maker
	
	private void makeToolBar(JFrame jframe){
		
		setLayout(new GridLayout(1, 1));
		setFloatable(false);
		

		Image gargoyleImage = jframe.getToolkit().getImage(getClass().getResource("MxM.png"));
		Image gargoylei = gargoyleImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon gargoyle = new ImageIcon(gargoylei);
		
		mxmButton = new JButton(gargoyle);
		// The command is the upper-case "-MXM" even though the tooltip shows "-MxM"; the listener
		// receives the command.
		mxmButton.setActionCommand("-MXM");
		mxmButton.setToolTipText("-MxM :: About MxM");
		mxmButton.addActionListener((ActionListener) jframe);
		
		
		add(mxmButton);

		
	}
	
	
}
