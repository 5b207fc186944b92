/*
 * Builds a fixed, one-row toolbar of four icon buttons: PLAY, PLAYXRP, PLAYXLP and REST. Each
 * button sends its action command to the owning frame. The constructor takes the icon size from
 * Parameters before makeToolBar loads and scales each PNG. The red-panel accessors rewrap an
 * already-built button for placement elsewhere.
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

public class GargoyleAlphaRenderingToolbar extends JToolBar {

	private JButton playButton;
	private JButton playXRPButton;
	private JButton playXLPButton;
	private JButton restButton;
	private int height;
	private int width;
	
	/**
	 * The frame must implement ActionListener, since makeToolBar casts it to register each button.
	 * The size fields are set first because makeToolBar scales the icons with them.
	 */
	public GargoyleAlphaRenderingToolbar(JFrame jframe) {
		super();
		width    = Parameters.getWidth(jframe);
		height   = Parameters.getHeight(jframe);
		makeToolBar(jframe);
	}

	/**
	 * Adding the button to this new panel detaches it from the toolbar, because a Swing component
	 * has only one parent. Repeated calls move it to the latest panel.
	 */
	public JPanel playButton() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.red); 
		p.add(playButton);
		return p;
	}

	public JPanel playXRPButton() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.red); 
		p.add(playXRPButton);
		return p;
	}

	public JPanel playXLPButton() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.red); 
		p.add(playXLPButton);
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
		
		// Four equal cells in one row, filled in the add order at the end; floating is disabled so
		// the bar stays docked.
		setLayout(new GridLayout(1,4));
		 setFloatable(false);

		 // Each PNG is found relative to this class's package and scaled to width by height.
		 Image playImage   = jframe.getToolkit().getImage(getClass().getResource("PLAY.png"));		
		 Image pi = playImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
		 ImageIcon play = new ImageIcon(pi);	

		 Image playrpxImage   = jframe.getToolkit().getImage(getClass().getResource("playXRP.png"));		
		 Image rpxi = playrpxImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
		 ImageIcon playXRP = new ImageIcon(rpxi);	
		 
		 Image playlpxImage   = jframe.getToolkit().getImage(getClass().getResource("playXLP.png"));		
		 Image lpxi = playlpxImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
		 ImageIcon playXLP = new ImageIcon(lpxi);	
		 
		 Image restImage   = jframe.getToolkit().getImage(getClass().getResource("REST.png"));		
		 Image di = restImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
		 ImageIcon rest = new ImageIcon(di);	
		 
		 playButton = new JButton(play);
		 playButton.setActionCommand("PLAY");
		 playButton.setToolTipText("PLAY :: play the note");
		 playButton.addActionListener((ActionListener) jframe);
		 
		 // According to the tooltips, PLAYXRP and PLAYXLP play the chromatic successor and
		 // predecessor of the note. The frame's listener distinguishes them only by these command
		 // strings.
		 playXRPButton = new JButton(playXRP);
		 playXRPButton.setActionCommand("PLAYXRP");
		 playXRPButton.setToolTipText("PLAYXRP :: play the chromatic successor of the note");
		 playXRPButton.addActionListener((ActionListener) jframe);
		 
		 playXLPButton = new JButton(playXLP);
		 playXLPButton.setActionCommand("PLAYXLP");
		 playXLPButton.setToolTipText("PLAYXLP :: play the chromatic predecessor of the note");
		 playXLPButton.addActionListener((ActionListener) jframe);
		 
		 restButton = new JButton(rest);
		 restButton.setActionCommand("REST");
		 restButton.setToolTipText("REST :: rest the note");
		 restButton.addActionListener((ActionListener) jframe);

		 add(playButton);
		 add(playXRPButton);
		 add(playXLPButton);
		 add(restButton);

	}
}
