/*
 * Builds a non-floating four-button toolbar for moving between regions and ending the program;
 * every button sends its action-command string to the constructor's frame, which must implement
 * ActionListener. The icon size comes from Parameters in the constructor and must be set before
 * makeToolBar scales the icons. Each public panel method wraps one built button in a fresh
 * one-cell gray panel.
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

public class GargoyleAlphaMetaClayspaceToolbar extends JToolBar {

	
	// the buttons
	
	private JButton enterButton;
	private JButton leaveButton;
	
	private JButton exitButton;
	private JButton homeButton;
	
	
	// standard measurements
	
	private int height;
	private int width;
	
	
	// getters
	
	public GargoyleAlphaMetaClayspaceToolbar(JFrame jframe){
		
		// set the standard measurements
		
		width = Parameters.getMetaWidth(jframe);
		// getScaledInstance in makeToolBar reads these two fields, so they are assigned first;
		// left at their default of zero, that call would throw.
		height = Parameters.getMetaHeight(jframe);

		
		// make the tool-bar
		
		makeToolBar(jframe);
	}
	
	
	public JPanel enterButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.GRAY);
		// Adding the button here removes it from the toolbar, since a Swing component can belong
		// to only one container; calling this twice leaves it only in the newer panel.
		p.add(enterButton);
		
		return p;
		
	}
	
	
	public JPanel leaveButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.GRAY);
		p.add(leaveButton);
		
		return p;
		
	}

	
	public JPanel exitButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.GRAY);
		p.add(exitButton);

		return p;
		
	}
	
	
	public JPanel homeButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.GRAY);
		p.add(homeButton);

		return p;
		
	}
	
	
	// the tool-bar maker
	
	private void makeToolBar(JFrame jframe){
		
		// Four equal cells in one row; the buttons take cells in the order they are added, not the
		// order they are built.
		setLayout(new GridLayout(1, 4));
		setFloatable(false);
		
		
		Image enterImage = jframe.getToolkit().getImage(getClass().getResource("ENTER.png"));
		Image enteri = enterImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon enter = new ImageIcon(enteri);
		
		Image leaveImage = jframe.getToolkit().getImage(getClass().getResource("LEAVE.png"));
		Image leavei = leaveImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon leave = new ImageIcon(leavei);
		
		// Resource names without a leading slash resolve against this class's package, and a
		// missing file makes getResource return null.
		Image exitImage = jframe.getToolkit().getImage(getClass().getResource("EXIT.png"));
		Image exiti = exitImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon exit = new ImageIcon(exiti);
		
		Image homeImage = jframe.getToolkit().getImage(getClass().getResource("HOME.png"));
		Image homei = homeImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon home = new ImageIcon(homei);
		
		
		
		enterButton = new JButton(enter);
		enterButton.setActionCommand("-ENTER");
		enterButton.setToolTipText("-ENTER :: enter a region subordinate to the current region");
		enterButton.addActionListener((ActionListener) jframe);

		
		leaveButton = new JButton(leave);
		leaveButton.setActionCommand("-LEAVE");
		leaveButton.setToolTipText("-LEAVE :: leave the current region and return to its parent region");
		leaveButton.addActionListener((ActionListener) jframe);
		
		homeButton = new JButton(home);
		homeButton.setActionCommand("-HOME");
		homeButton.setToolTipText("-HOME :: jump to the home region");
		homeButton.addActionListener((ActionListener) jframe);

		exitButton = new JButton(exit);
		exitButton.setActionCommand("-EXIT");
		exitButton.setToolTipText("-EXIT :: terminate execution of the Gargoyle program");
		exitButton.addActionListener((ActionListener) jframe);
		
		
		// The final left-to-right order is enter, leave, home, exit, even though the exit icon is
		// loaded before the home icon.
		add(enterButton);
		add(leaveButton);

		add(homeButton);
		add(exitButton);

		
	}

	
	
}
