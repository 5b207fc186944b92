/*
 * Builds a non-floating five-button toolbar of query commands about the current region; each
 * button sends a short action-command string to the constructor's frame, which must implement
 * ActionListener and match those strings. The constructor takes the icon size from Parameters
 * before makeToolBar loads and scales five icons, creates the buttons and adds them left to right.
 * The five public panel methods each wrap one built button in a new gray one-cell panel for use
 * outside the toolbar.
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

public class GargoyleAlphaMetaHelpToolbar extends JToolBar {
	
	
	// the buttons
	
	private JButton locationButton;
	
	private JButton clayCommandNamesButton;
	private JButton clayCommandDefinitionsButton;
	
	private JButton metaCommandNamesButton;
	private JButton metaCommandDefinitionsButton;
	
	
	// standard measurements
	
	private int height;
	private int width;
	
	
	// getters
	
	public GargoyleAlphaMetaHelpToolbar(JFrame jframe){
		
		// set the standard measurements
		
		width = Parameters.getMetaWidth(jframe);
		// getScaledInstance in makeToolBar reads both values, so they are set first; a zero in
		// either makes it throw, and a negative one keeps the aspect ratio.
		height = Parameters.getMetaHeight(jframe);
		
		
		// make the tool-bar
		
		makeToolBar(jframe);
	}
	

	public JPanel locationButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.gray);
		// Adding the button here detaches it from the toolbar, as a Swing component has one
		// parent; a second call moves it again, into the newer panel.
		p.add(locationButton);
		
		return p;
		
	}
	
	
	public JPanel clayCommandNamesButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.gray);
		p.add(clayCommandNamesButton);
		
		return p;
		
	}

	
	public JPanel clayCommandDefinitionsButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.gray);
		p.add(clayCommandDefinitionsButton);
		
		return p;
		
	}

	
	public JPanel metaCommandNamesButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.gray);
		p.add(metaCommandNamesButton);
		
		return p;
		
	}


	public JPanel metaCommandDefinitionsButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.gray);
		p.add(metaCommandDefinitionsButton);
		
		return p;
		
	}
	
	
	// the tool-bar maker
	
	private void makeToolBar(JFrame jframe){
		
		// One row of five equal cells, filled in add order.
		setLayout(new GridLayout(1, 5));
		setFloatable(false);
		
		
		Image locationImage = jframe.getToolkit().getImage(getClass().getResource("LOCATION.png"));
		Image locationi = locationImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon location = new ImageIcon(locationi);

		
		// Each name is relative, so it is looked up in this class's package; if the file is
		// absent, getResource returns null.
		Image ccnImage = jframe.getToolkit().getImage(getClass().getResource("CCN.png"));
		Image ccni = ccnImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon ccn = new ImageIcon(ccni);
		
		Image ccdImage = jframe.getToolkit().getImage(getClass().getResource("CCD.png"));
		Image ccdi = ccdImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon ccd = new ImageIcon(ccdi);


		Image mcnImage = jframe.getToolkit().getImage(getClass().getResource("MCN.png"));
		Image mcni = mcnImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon mcn = new ImageIcon(mcni);
		
		Image mcdImage = jframe.getToolkit().getImage(getClass().getResource("MCD.png"));
		Image mcdi = mcdImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon mcd = new ImageIcon(mcdi);

		
		locationButton = new JButton(location);
		locationButton.setActionCommand("-@?");
		locationButton.setToolTipText("-@? :: display the location of the current region in Clay space");
		locationButton.addActionListener((ActionListener) jframe);
		
		clayCommandNamesButton = new JButton(ccn);
		clayCommandNamesButton.setActionCommand("-S?");
		clayCommandNamesButton.setToolTipText("-S? :: display the names of the Clay commands defined in the current region");
		clayCommandNamesButton.addActionListener((ActionListener) jframe);

		clayCommandDefinitionsButton = new JButton(ccd);
		// The command strings differ only by trailing characters, "-S?" versus "-S??" and "-MC?"
		// versus "-MC??", so a listener testing with startsWith on the shorter one would also
		// catch the longer; exact equality keeps them apart.
		clayCommandDefinitionsButton.setActionCommand("-S??");
		clayCommandDefinitionsButton.setToolTipText("-S?? :: display the definitions of the Clay commands defined in the current region");
		clayCommandDefinitionsButton.addActionListener((ActionListener) jframe);

		metaCommandNamesButton = new JButton(mcn);
		metaCommandNamesButton.setActionCommand("-MC?");
		metaCommandNamesButton.setToolTipText("-MC? :: display the names of the Meta commands defined in the current region");
		metaCommandNamesButton.addActionListener((ActionListener) jframe);

		metaCommandDefinitionsButton = new JButton(mcd);
		metaCommandDefinitionsButton.setActionCommand("-MC??");
		metaCommandDefinitionsButton.setToolTipText("-MC?? :: display the definitions of the Meta commands defined in the current region");
		metaCommandDefinitionsButton.addActionListener((ActionListener) jframe);

		// This order fixes the cells: location, then the two Clay buttons, then the two Meta
		// buttons.
		add(locationButton);		
		
		add(clayCommandNamesButton);
		add(clayCommandDefinitionsButton);
		
		add(metaCommandNamesButton);
		add(metaCommandDefinitionsButton);
		

		
	}

	
}
