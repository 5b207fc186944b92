/*
 * Builds a fixed two-button toolbar, PLAY and REST, whose icons are scaled to the size Parameters
 * gives for the frame. Both buttons send their action commands to that frame as its
 * ActionListener. The red-panel accessors rewrap either button once it is built.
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

public class GargoyleAlphaSquareRenderingToolbar extends JToolBar {

	private JButton playButton;
	private JButton restButton;
	private JButton whiteButton;
	private int height;
	private int width;
	
	/**
	 * The size must be read before makeToolBar scales the icons, and the frame must implement
	 * ActionListener.
	 */
	public GargoyleAlphaSquareRenderingToolbar(JFrame jframe) {
		super();
		width    = Parameters.getWidth(jframe);
		height   = Parameters.getHeight(jframe);
		makeToolBar(jframe);
	}

	/**
	 * Adding the button to this new panel detaches it from the toolbar, because a Swing component
	 * has only one parent.
	 */
	public JPanel playButton() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.red); 
		p.add(playButton);
		return p;
	}

	public JPanel restButton() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.red); 
		p.add(restButton);		
		return p;
	}

	
	private void makeToolBar(final JFrame jframe) {
		
		// Two equal cells side by side, PLAY then REST, per the add order below.
		setLayout(new GridLayout(1,2));
		 setFloatable(false);

		 Image playImage   = jframe.getToolkit().getImage(getClass().getResource("PLAY.png"));		
		 Image pi = playImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
		 ImageIcon play = new ImageIcon(pi);	
		 
		 Image restImage   = jframe.getToolkit().getImage(getClass().getResource("REST.png"));		
		 Image di = restImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
		 ImageIcon rest = new ImageIcon(di);	
		 
		 playButton = new JButton(play);
		 playButton.setActionCommand("PLAY");
		 playButton.setToolTipText("PLAY :: play the note");
		 playButton.addActionListener((ActionListener) jframe);
		 
		 restButton = new JButton(rest);
		 restButton.setActionCommand("REST");
		 restButton.setToolTipText("REST :: rest the ntoe");
		 restButton.addActionListener((ActionListener) jframe);

		 add(playButton);
		 add(restButton);

	 }

}
