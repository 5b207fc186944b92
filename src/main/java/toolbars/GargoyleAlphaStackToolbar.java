/*
 * Builds a fixed two-button toolbar that sends PUSH and POP commands to the enclosing frame. The
 * constructor takes the icon size from Parameters. makeToolBar scales PUSH.png and POP.png to that
 * size, gives each button its action command and tooltip, and makes the frame its listener.
 * pushButton and popButton each place the matching button in a blue single-cell panel.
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
 * GargoyleAlphaStackToolbar.java
 *
 *	A GargoyleAlphaStackToolbar is used to control the push and pop commands.
 *
 */

public class GargoyleAlphaStackToolbar extends JToolBar 
{
    /**
     * Created by makeToolBar and shared between the toolbar and the two panel-wrapper methods.
     */
    private JButton pushButton, popButton;	
    private int height;
    private int width;

    public GargoyleAlphaStackToolbar(JFrame parent) 
    {
        // Assigned before makeToolBar, which scales both icons with these values.
        width = Parameters.getWidth(parent);
        height = Parameters.getHeight(parent);
        makeToolBar(parent);	
    }    

    /**
     * Each call builds a new panel. Adding the button to it detaches the button from the toolbar
     * or from any earlier panel.
     */
    public JPanel pushButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.blue);
	p.add(pushButton);
	return(p);
    }    

    public JPanel popButton()
    {
	JPanel p = new JPanel();
	p.setLayout(new GridLayout(1,1));
	p.setBackground(java.awt.Color.blue);
	p.add(popButton);
	return(p);
    }    

    private void makeToolBar(JFrame parent)
    {
        // Two equal cells, one for each button.
        this.setLayout(new GridLayout(1,2));
        this.setFloatable(false);

        Image pushImage = parent.getToolkit().getImage(this.getClass().getResource("PUSH.png"));
        Image pushi = pushImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon push = new ImageIcon(pushi);

	Image popImage = parent.getToolkit().getImage(this.getClass().getResource("POP.png"));
        Image popi = popImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon pop = new ImageIcon(popi);

        pushButton = new JButton(push); 
        pushButton.setActionCommand("PUSH");
        pushButton.setToolTipText("PUSH :: push the painter, the circle, and the counter onto the OBJECT stack");
        // The frame must implement ActionListener, or this cast throws ClassCastException.
        pushButton.addActionListener((java.awt.event.ActionListener)parent);

        popButton = new JButton(pop); 
        popButton.setActionCommand("POP");
        popButton.setToolTipText("POP :: pop the painter, the circle, and the counter from the OBJECT stack");
        popButton.addActionListener((java.awt.event.ActionListener)parent);

        //add the buttons to the tool bar
        this.add(pushButton);
        // Pop takes the second cell, to the right of push, because cells fill in add order.
        this.add(popButton);
    }
}
