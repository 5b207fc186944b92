/*
 * Builds a fixed four-button toolbar whose buttons post commands to the enclosing frame. The
 * constructor reads the icon size from Parameters before makeToolBar runs. makeToolBar scales the
 * setAlphabet, pushAlphabet, pushXMode and popAlphabet PNGs and binds them to buttons with the
 * commands SETALPHABET, PUSHALPHABET, TA and TURN. The frame listens to all four. The methods
 * named after the buttons each place one button in a magenta single-cell panel.
 */
package toolbars;

import extras.Parameters;

import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class GargoyleAlphaTurningToolbar extends JToolBar 
{
    /**
     * Listed in the order they appear in the toolbar. What a click does depends on the command
     * strings set in makeToolBar, not on these names.
     */
    private JButton trButton, tlButton, taButton, turnButton;	
    private int height;
    private int width;

    public GargoyleAlphaTurningToolbar(JFrame parent) 
    {

	// Set first because makeToolBar scales all four icons with these fields.
	width = Parameters.getWidth(parent);
	height = Parameters.getHeight(parent);
        makeToolBar(parent);	
    }    	

    /**
     * Returns a new magenta panel holding trButton. This moves the button out of the toolbar,
     * since a component can have only one parent.
     */
    public JPanel trButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(trButton);
	return(p);
    }    

    /**
     * Same wrapping for tlButton.
     */
    public JPanel tlButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(tlButton);
	return(p);
    }    

    /**
     * Same wrapping for taButton.
     */
    public JPanel taButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(taButton);
	return(p);
    }    

    /**
     * Same wrapping for turnButton.
     */
    public JPanel turnButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(turnButton);
	return(p);
    }    

    private void makeToolBar(JFrame parent)
    {

        // Four equal cells in one row, matching the four buttons added at the end.
        this.setLayout(new GridLayout(1,4));
        this.setFloatable(false);

        // tr button image
        Image trImage = parent.getToolkit().getImage(this.getClass().getResource("setAlphabet.png"));
        Image tri     = trImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon tr = new ImageIcon(tri);

        // tl button image
        Image tlImage = parent.getToolkit().getImage(this.getClass().getResource("pushAlphabet.png"));
        Image tli     = tlImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon tl = new ImageIcon(tli);

        // ta button image
        Image taImage = parent.getToolkit().getImage(this.getClass().getResource("pushXMode.png"));
        Image tai     = taImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon ta = new ImageIcon(tai);

        // turn button image
        Image turnImage = parent.getToolkit().getImage(this.getClass().getResource("popAlphabet.png"));
        Image turni     = turnImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon turn = new ImageIcon(turni);


        // Sends SETALPHABET with the same tooltip as the alphabet toolbar's set-alphabet button,
        // so the frame cannot tell which toolbar the event came from.
        trButton = new JButton(tr);
        trButton.setActionCommand("SETALPHABET");
        trButton.setToolTipText("SETALPHABET :: GUI command to run a Clay 'set alphabet' command");
        trButton.addActionListener((java.awt.event.ActionListener)parent);

        // Sends PUSHALPHABET, the command also used by the alphabet toolbar's push-alphabet
        // button.
        tlButton = new JButton(tl);
        tlButton.setActionCommand("PUSHALPHABET");
        tlButton.setToolTipText("TL :: turn the painter 90 degrees to its left");
        tlButton.addActionListener((java.awt.event.ActionListener)parent);

        // Sends TA and uses the pushXMode icon.
        taButton = new JButton(ta);
        taButton.setActionCommand("TA");
        taButton.setToolTipText("TA :: turn the painter around");
        taButton.addActionListener((java.awt.event.ActionListener)parent);

        // Sends TURN and uses the popAlphabet icon.
        turnButton = new JButton(turn);
        turnButton.setActionCommand("TURN");
        turnButton.setToolTipText("TURN :: turn the painter a random amount consistent with the TURN parameter");
        turnButton.addActionListener((java.awt.event.ActionListener)parent);


        //add the buttons to the tool bar
        this.add(trButton);
        // Add order fixes the cells left to right: tr, tl, ta, then turn.
        this.add(tlButton);
        this.add(taButton);
        this.add(turnButton);
    }

}
