/*
 * Builds a fixed toolbar of ten icon buttons that send square-sizing commands to the enclosing
 * frame. The constructor reads an icon width and height from Parameters for that frame.
 * makeToolBar then loads each PNG from this class's resources and scales it to that size. It wraps
 * each icon in a JButton with an action command and tooltip, and registers the frame as the
 * button's listener. A click therefore reaches the frame's actionPerformed with a string such as
 * "X2" or "SHRINK". The methods named after the buttons each place one of these shared buttons in
 * a yellow single-cell panel for use elsewhere.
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
 * GargoyleAlphaSquareSizingToolbar.java
 *
 *	A GargoyleAlphaSquareSizingToolbar is the tool bar for x, s, expand, and shrink commands.
 *
 */

public class GargoyleAlphaSquareSizingToolbar extends JToolBar 
{
    /**
     * Set once by makeToolBar during construction, and shared between the toolbar and the
     * panel-wrapper methods below.
     */
    private JButton x2Button, x3Button, x5Button, x7Button;
    private JButton expandButton, s2Button, s3Button, s5Button, s7Button, shrinkButton;	
    /**
     * Icon size in pixels, applied to every scaled image; it must hold its final value before
     * makeToolBar runs.
     */
    private int height;
    private int width;

    public GargoyleAlphaSquareSizingToolbar(JFrame parent) 
    {
        // Size is read before makeToolBar because that method scales every icon with these fields;
        // calling it first would scale with the default zero values.
        width = Parameters.getWidth(parent);
        height = Parameters.getHeight(parent);
        // The frame passed here must implement ActionListener, since makeToolBar casts it to one
        // for every button.
        makeToolBar(parent);	
    }    

    /**
     * Returns a new yellow panel holding the shared x2Button. A Swing component has only one
     * parent, so adding it here removes it from the toolbar, or from any panel returned by an
     * earlier call.
     */
    public JPanel x2Button()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(x2Button);
	return(p);
    }    

    /**
     * Same wrapping as x2Button, for the X3 button, with the same effect of moving the button out
     * of its current parent.
     */
    public JPanel x3Button()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(x3Button);
	return(p);
   }    

    /**
     * Same wrapping for the X5 button.
     */
    public JPanel x5Button()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(x5Button);
	return(p);
    }    

    /**
     * Same wrapping for the X7 button.
     */
    public JPanel x7Button()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(x7Button);
	return(p);
    }    

    /**
     * Same wrapping for the random-expansion button.
     */
    public JPanel expandButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(expandButton);
	return(p);
    }    

    /**
     * Same wrapping for the S2 button; the shrink buttons use the same yellow background as the
     * expand buttons.
     */
    public JPanel s2Button()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(s2Button);
	return(p);
    }    

    /**
     * Same wrapping for the S3 button.
     */
    public JPanel s3Button()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(s3Button);
	return(p);
    }    

    /**
     * Same wrapping for the S5 button.
     */
    public JPanel s5Button()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(s5Button);
	return(p);
    }    

 
    /**
     * Same wrapping for the S7 button.
     */
    public JPanel s7Button()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(s7Button);
	return(p);
    }    

    /**
     * Same wrapping for the random-shrink button.
     */
    public JPanel shrinkButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.yellow);
	p.add(shrinkButton);
	return(p);
    }    

    private void makeToolBar(JFrame parent)
    {
        // One row of ten equal cells, one per button added at the end, so every icon gets the same
        // width regardless of its image.
        this.setLayout(new GridLayout(1,10));
        // The toolbar cannot be dragged out of its container.
        this.setFloatable(false);

        // expand x2
        Image x2Image = parent.getToolkit().getImage(this.getClass().getResource("X2sq.png"));
        // Each icon follows this pattern: getResource finds the PNG beside this class, the frame's
        // Toolkit loads it, and getScaledInstance produces a smooth copy at width by height.
        // ImageIcon then waits for that scaled image to finish loading.
        Image x2i     = x2Image.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon x2 = new ImageIcon(x2i);

        // expand x3
        Image x3Image = parent.getToolkit().getImage(this.getClass().getResource("X3sq.png"));
        Image x3i     = x3Image.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon x3= new ImageIcon(x3i);

        // expand x5
        Image x5Image = parent.getToolkit().getImage(this.getClass().getResource("X5sq.png"));
        Image x5i     = x5Image.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon x5 = new ImageIcon(x5i);

        // expand x7
        Image x7Image = parent.getToolkit().getImage(this.getClass().getResource("X7sq.png"));
        Image x7i     = x7Image.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon x7 = new ImageIcon(x7i);

        // expand random
        Image expandImage = parent.getToolkit().getImage(this.getClass().getResource("EXPANDsq.png"));
        // Same load-and-scale sequence for the random-expansion icon, which has no factor in its
        // name.
        Image expandi     = expandImage.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon expand = new ImageIcon(expandi);

        // s2
        Image s2Image = parent.getToolkit().getImage(this.getClass().getResource("S2sq.png"));
        Image s2i     = s2Image.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon s2 = new ImageIcon(s2i);

        // s3
        Image s3Image = parent.getToolkit().getImage(this.getClass().getResource("S3sq.png"));
        Image s3i     = s3Image.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon s3 = new ImageIcon(s3i);

        // s5
        Image s5Image = parent.getToolkit().getImage(this.getClass().getResource("S5sq.png"));
        Image s5i     = s5Image.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon s5 = new ImageIcon(s5i);

        // s7
        Image s7Image = parent.getToolkit().getImage(this.getClass().getResource("S7sq.png"));
        Image s7i     = s7Image.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon s7 = new ImageIcon(s7i);

        // shrink random
        Image shrinkImage = parent.getToolkit().getImage(this.getClass().getResource("SHRINKsq.png"));
        Image shrinki     = shrinkImage.getScaledInstance(width,height,Image.SCALE_SMOOTH);
        ImageIcon shrink = new ImageIcon(shrinki);

        // set bindings
        x2Button = new JButton(x2); 
        // The frame receives this string through the event's action command, which is how one
        // shared listener tells the ten buttons apart.
        x2Button.setActionCommand("X2");
        x2Button.setToolTipText("X2 :: expand the square by a factor of 2");
        // If the frame is not an ActionListener, this cast throws ClassCastException and the
        // toolbar is never completed.
        x2Button.addActionListener((java.awt.event.ActionListener)parent);

        x3Button = new JButton(x3); 
        x3Button.setActionCommand("X3");
        x3Button.setToolTipText("X3 :: expand the square by a factor of 3");
        x3Button.addActionListener((java.awt.event.ActionListener)parent);

        x5Button = new JButton(x5); 
        x5Button.setActionCommand("X5");
        x5Button.setToolTipText("X5 :: expand the square by a factor of 5");
        x5Button.addActionListener((java.awt.event.ActionListener)parent);

        x7Button = new JButton(x7); 
        x7Button.setActionCommand("X7");
        x7Button.setToolTipText("X7 :: expand the square by a factor of 7");
        x7Button.addActionListener((java.awt.event.ActionListener)parent);

        expandButton = new JButton(expand); 
        // Unlike X2 through X7, this command carries no factor, so any amount is chosen by
        // whatever handles "EXPAND".
        expandButton.setActionCommand("EXPAND");
        expandButton.setToolTipText("EXPAND :: expand the square by a random amount consistent with the SIZE parameter");
        expandButton.addActionListener((java.awt.event.ActionListener)parent);

        s2Button = new JButton(s2); 
        // Each S command pairs with the X command of the same number, for example S3 with X3.
        s2Button.setActionCommand("S2");
        s2Button.setToolTipText("S2 :: inverse to X2");
        s2Button.addActionListener((java.awt.event.ActionListener)parent);

        s3Button = new JButton(s3); 
        s3Button.setActionCommand("S3");
        s3Button.setToolTipText("S3 :: inverse to X3");
        s3Button.addActionListener((java.awt.event.ActionListener)parent);

        s5Button = new JButton(s5); 
        s5Button.setActionCommand("S5");
        s5Button.setToolTipText("S5 :: inverse to X5");
        s5Button.addActionListener((java.awt.event.ActionListener)parent);

        s7Button = new JButton(s7); 
        s7Button.setActionCommand("S7");
        s7Button.setToolTipText("S7 :: inverse to X7");
        s7Button.addActionListener((java.awt.event.ActionListener)parent);

        shrinkButton = new JButton(shrink); 
        // Counterpart of EXPAND, with no factor in the command string.
        shrinkButton.setActionCommand("SHRINK");
        shrinkButton.setToolTipText("SHRINK  :: shrink the square by a random amount consistent with the SIZE parameter");
        shrinkButton.addActionListener((java.awt.event.ActionListener)parent);

        //add the buttons to the tool bar
        this.add(x2Button);
        this.add(x3Button);
        this.add(x5Button);
        this.add(x7Button);
        this.add(expandButton);

        // Grid cells fill left to right in add order. The five expanding buttons therefore take
        // the first five cells and these five shrinking buttons the last five.
        this.add(s2Button);
        this.add(s3Button);
        this.add(s5Button);
        this.add(s7Button);
        this.add(shrinkButton);
    }
}
