/*
 * Builds a non-floating two-button toolbar whose buttons send "-MACRO" and "-END" to the
 * constructor's frame, which must implement ActionListener. The constructor sets the icon size
 * from Parameters before makeToolBar scales both icons, and the two panel methods each wrap one
 * built button in a new gray one-cell panel.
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

public class GargoyleAlphaMetaProgrammingToolbar extends JToolBar {

	
	// the buttons
	
	private JButton macroButton;
	private JButton endButton;
	
	
	// standard measurements
	
	private int height;
	private int width;
	
	
	// getters
	
	public GargoyleAlphaMetaProgrammingToolbar(JFrame jframe){
		
		// set the standard measurements
		
		width = Parameters.getMetaWidth(jframe);
		// Set before makeToolBar, which scales both icons to these values.
		height = Parameters.getMetaHeight(jframe);

		
		// make the tool-bar
		
		makeToolBar(jframe);
	}
	

	public JPanel macroButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.GRAY);
		// This takes the button out of the toolbar, since a component has only one parent.
		p.add(macroButton);
		
		return p;
		
	}
	
	
	public JPanel endButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.GRAY);
		p.add(endButton);
		
		return p;
		
	}

	
	// the tool-bar maker
	
	private void makeToolBar(JFrame jframe){
		
		setLayout(new GridLayout(1, 2));
		setFloatable(false);
		

		// The locals named begin hold the macro button's icon; the macro button is added first, so
		// it takes the left cell of the one-by-two grid.
		Image beginImage = jframe.getToolkit().getImage(getClass().getResource("MACRO.png"));
		Image begini = beginImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon begin = new ImageIcon(begini);
		
		Image endImage = jframe.getToolkit().getImage(getClass().getResource("END.png"));
		Image endi = endImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon end = new ImageIcon(endi);
		
		
		macroButton = new JButton(begin);
		macroButton.setActionCommand("-MACRO");
		macroButton.setToolTipText("-MACRO :: begin 'writing' a macro");
		macroButton.addActionListener((ActionListener) jframe);
		
		endButton = new JButton(end);
		endButton.setActionCommand("-END");
		endButton.setToolTipText("-END :: end 'writing' a program");
		endButton.addActionListener((ActionListener) jframe);
		
		
		add(macroButton);
		add(endButton);

		
	}
	

	
}
