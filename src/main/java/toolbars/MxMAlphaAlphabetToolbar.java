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
    private JButton setAlphabetButton, pushAlphabetButton, pushXModeButton, popAlphabetButton;	
    private int height;
    private int width;

    public MxMAlphaAlphabetToolbar(JFrame parent) 
    {

	// Read the icon size first, because makeToolBar scales all four images to it. The parent must
	// be an ActionListener or the casts throw ClassCastException.
	width = Parameters.getWidth(parent);
	height = Parameters.getHeight(parent);
        makeToolBar(parent);	
    }    	

    /**
     * Each call returns a fresh magenta panel. The button can have only one parent, so adding it
     * here removes it from the toolbar.
     */
    public JPanel setAlphabetButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(setAlphabetButton);
	return(p);
    }    

    public JPanel pushAlphabetButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(pushAlphabetButton);
	return(p);
    }    

    public JPanel pushXModeButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.magenta);
	p.add(pushXModeButton);
	return(p);
    }    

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
        Image trImage = parent.getToolkit().getImage(this.getClass().getResource("SETTHEALPHABET.png"));
        // Resources resolve relative to this class's package. Each icon is scaled to width by
        // height whatever its source size.
        Image tri     = trImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon tr = new ImageIcon(tri);

        // push alphabet
        Image tlImage = parent.getToolkit().getImage(this.getClass().getResource("pushAlphabet.png"));
        Image tli     = tlImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon tl = new ImageIcon(tli);

        // push chromatic mode
        Image taImage = parent.getToolkit().getImage(this.getClass().getResource("pushXMode.png"));
        Image tai     = taImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon ta = new ImageIcon(tai);

        // pop alphabet
        Image turnImage = parent.getToolkit().getImage(this.getClass().getResource("popAlphabet.png"));
        Image turni     = turnImage.getScaledInstance(width, height,Image.SCALE_SMOOTH);
        ImageIcon turn = new ImageIcon(turni);

        setAlphabetButton = new JButton(tr);
        setAlphabetButton.setActionCommand("SETALPHABET");
        setAlphabetButton.setToolTipText("SETALPHABET :: GUI command to run a Clay 'set alphabet' command");
        setAlphabetButton.addActionListener((java.awt.event.ActionListener)parent);

        pushAlphabetButton = new JButton(tl);
        pushAlphabetButton.setActionCommand("PUSHALPHABET");
        pushAlphabetButton.setToolTipText("PUSHALPHABET :: GUI command to run a Clay 'push alphabet' command");
        pushAlphabetButton.addActionListener((java.awt.event.ActionListener)parent);

        pushXModeButton = new JButton(ta);
        // The field is named pushXMode, but its command is CHROMATIC. The parent receives only
        // this string.
        pushXModeButton.setActionCommand("CHROMATIC");
        pushXModeButton.setToolTipText("CHROMATIC :: chromatic (push the scale with current key and chromatic mode)");
        pushXModeButton.addActionListener((java.awt.event.ActionListener)parent);

        popAlphabetButton = new JButton(turn);
        popAlphabetButton.setActionCommand("POPALPHABET");
        popAlphabetButton.setToolTipText("POPALPHABET :: Clay command to pop the alphabet");
        popAlphabetButton.addActionListener((java.awt.event.ActionListener)parent);


        //add the buttons to the tool bar
        this.add(setAlphabetButton);
        // The add order differs from the construction order. CHROMATIC appears second, between set
        // alphabet and push alphabet, so buttons are reordered here, not above.
        this.add(pushXModeButton);
        this.add(pushAlphabetButton);
        this.add(popAlphabetButton);
    }

}
