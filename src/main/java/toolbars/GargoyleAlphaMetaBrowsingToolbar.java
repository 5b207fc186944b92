/*
 * Builds a non-floating toolbar of three icon buttons whose clicks all go to the frame given to
 * the constructor, so that frame must implement ActionListener and tell the buttons apart by their
 * action-command strings. The constructor reads the icon size from Parameters before calling
 * makeToolBar, which scales every icon to that size. Each public panel method wraps one
 * already-built button in a new one-cell panel for placement elsewhere.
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

public class GargoyleAlphaMetaBrowsingToolbar extends JToolBar {

	
	// the buttons
	
	private JButton recordingsButton;
	/**
	 * Built from the same image and given the same "-RESERVED" command as the recordings button,
	 * so the listener cannot tell which of the two was pressed.
	 */
	private JButton paintingsButton;
	
	private JButton dataButton;
	
	
	// standard measurements
	
	private int height;
	private int width;
	
	
	// getters
	
	public GargoyleAlphaMetaBrowsingToolbar(JFrame jframe){
		
		// set the standard measurements
		
		width = Parameters.getMetaWidth(jframe);
		// Assigned before makeToolBar runs because getScaledInstance reads them; a zero in either
		// makes that call throw, while a negative value keeps the image's aspect ratio.
		height = Parameters.getMetaHeight(jframe);
		
		
		// make the tool-bar
		
		makeToolBar(jframe);
	}
	
	
	public JPanel recordingsButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.LIGHT_GRAY);
		// A Swing component has only one parent, so this add moves the button out of the toolbar,
		// or out of a panel returned by an earlier call.
		p.add(recordingsButton);
		
		return p;
		
	}
	
	
	public JPanel paintingsButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.LIGHT_GRAY);
		p.add(paintingsButton);

		return p;
		
	}
	
	
	public JPanel dataButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.LIGHT_GRAY);
		p.add(dataButton);

		return p;
		
	}
	
	
	// the tool-bar maker
	
	private void makeToolBar(JFrame jframe){
		
		setLayout(new GridLayout(1, 3));
		setFloatable(false);
		
		
		Image recordingsImage = jframe.getToolkit().getImage(getClass().getResource("RESERVED.png"));
		Image recordingsi = recordingsImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon recordings = new ImageIcon(recordingsi);
		
		Image paintingsImage = jframe.getToolkit().getImage(getClass().getResource("RESERVED.png"));
		Image paintingsi = paintingsImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon paintings = new ImageIcon(paintingsi);
		
		Image dataImage = jframe.getToolkit().getImage(getClass().getResource("DATA.png"));
		Image datai = dataImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon data = new ImageIcon(datai);
		
		
		
		
		recordingsButton = new JButton(recordings);
		recordingsButton.setActionCommand("-RESERVED");
		recordingsButton.setToolTipText("-RESERVED :: reserved for future use");
		// The cast throws ClassCastException if the frame does not implement ActionListener.
		recordingsButton.addActionListener((ActionListener) jframe);
		
		
		paintingsButton = new JButton(paintings);
		paintingsButton.setActionCommand("-RESERVED");
		paintingsButton.setToolTipText("-RESERVED :: reserved for future use");
		paintingsButton.addActionListener((ActionListener) jframe);
		

		dataButton = new JButton(data);
		dataButton.setActionCommand("-DATA");
		dataButton.setToolTipText("-DATA :: display data");
		dataButton.addActionListener((ActionListener) jframe);
		
		
		add(recordingsButton);
		add(paintingsButton);
		add(dataButton);

		
	}

	
	
}
