/*
 * Builds a fixed four-button toolbar that sends alphabet commands to the enclosing frame:
 * SETALPHABET, PUSHALPHABET, CHROMATIC and POPALPHABET. The constructor takes the icon size from
 * Parameters first, because makeToolBar scales each PNG resource to that size. makeToolBar then
 * wraps each icon in a button whose listener is the frame. The methods named after the buttons
 * return a magenta single-cell panel holding that button, which moves it out of the toolbar. The
 * buttons appear in a different order from the one they are built in.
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

/**
 * Toolbar for the alphabet commands 
 * 
 */
public class MxMAlphaAlphabetToolbar extends JToolBar 
{
    /**
     * Built once by makeToolBar and shared between the toolbar and the panel-wrapper methods.
     */
    private JButton setAlphabetButton, pushAlphabetButton, pushXModeButton, popAlphabetButton;	
    private int height;
    private int width;

    public MxMAlphaAlphabetToolbar(JFrame parent) 
    {

	// Assigned before makeToolBar because every getScaledInstance call there reads them.
	width = Parameters.getWidth(parent);
	height = Parameters.getHeight(parent);
        makeToolBar(parent);	
    }    	

    /**
     * Each call returns a new panel. Adding the button removes it from the toolbar or from a panel
     * returned earlier.
     */
    public JPanel setAlphabetButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(setAlphabetButton);
	return(p);
    }    

    /**
     * Same wrapping for the push-alphabet button.
     */
    public JPanel pushAlphabetButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(pushAlphabetButton);
	return(p);
    }    

    /**
     * Same wrapping for the button that sends CHROMATIC.
     */
    public JPanel pushXModeButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(pushXModeButton);
	return(p);
    }    

    /**
     * Same wrapping for the pop-alphabet button.
     */
    public JPanel popAlphabetButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(popAlphabetButton);
	return(p);
    }    

    private void makeToolBar(JFrame parent)
    {
        // One row of four equal cells.
        this.setLayout(new GridLayout(1,4));
        this.setFloatable(false);

        // set alphabet
        Image setAlphabetImage = parent.getToolkit().getImage(this.getClass().getResource("SETTHEALPHABET.png"));
        Image setAlphabeti     = setAlphabetImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon setAlphabet = new ImageIcon(setAlphabeti);

        // push alphabet
        Image pushAlphabetImage = parent.getToolkit().getImage(this.getClass().getResource("pushAlphabet.png"));
        Image pushAlphabeti     = pushAlphabetImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon pushAlphabet = new ImageIcon(pushAlphabeti);

        // push chromatic mode
        Image pushXModeImage = parent.getToolkit().getImage(this.getClass().getResource("pushXMode.png"));
        Image pushXModei     = pushXModeImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon pushXMode = new ImageIcon(pushXModei);

        // pop alphabet
        Image popAlphabetImage = parent.getToolkit().getImage(this.getClass().getResource("popAlphabet.png"));
        Image popAlphabeti     = popAlphabetImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon popAlphabet = new ImageIcon(popAlphabeti);

        setAlphabetButton = new JButton(setAlphabet);
        // The turning toolbar's first button sends this same string, so a frame hosting both
        // toolbars handles the two identically.
        setAlphabetButton.setActionCommand("SETALPHABET");
        setAlphabetButton.setToolTipText("SETALPHABET :: GUI command to run a Clay 'set alphabet' command");
        // The frame must implement ActionListener; otherwise this cast throws ClassCastException.
        setAlphabetButton.addActionListener((java.awt.event.ActionListener)parent);

        pushAlphabetButton = new JButton(pushAlphabet);
        pushAlphabetButton.setActionCommand("PUSHALPHABET");
        pushAlphabetButton.setToolTipText("PUSHALPHABET :: GUI command to run a Clay 'push alphabet' command");
        pushAlphabetButton.addActionListener((java.awt.event.ActionListener)parent);

        pushXModeButton = new JButton(pushXMode);
        // The field and icon are named pushXMode, but the frame receives CHROMATIC and matches on
        // that string.
        pushXModeButton.setActionCommand("CHROMATIC");
        pushXModeButton.setToolTipText("CHROMATIC :: chromatic (push the scale with current key and chromatic mode)");
        pushXModeButton.addActionListener((java.awt.event.ActionListener)parent);

        popAlphabetButton = new JButton(popAlphabet);
        popAlphabetButton.setActionCommand("POPALPHABET");
        popAlphabetButton.setToolTipText("POPALPHABET :: Clay command to pop the alphabet");
        popAlphabetButton.addActionListener((java.awt.event.ActionListener)parent);


        //add the buttons to the tool bar
        this.add(setAlphabetButton);
        // Added before pushAlphabetButton, so the cells read set, chromatic, push, pop rather than
        // the order the buttons were built in.
        this.add(pushXModeButton);
        this.add(pushAlphabetButton);
        this.add(popAlphabetButton);
    }

}
