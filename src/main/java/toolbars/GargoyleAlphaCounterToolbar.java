/*
 * Builds a fixed toolbar with two image buttons whose action commands, "++" and "--", are sent to
 * the frame passed in, which must implement ActionListener. The icons come from PLUSPLUS.png and
 * MINUSMINUS.png beside this class. The constructor fetches the width and height from Parameters
 * before makeToolBar scales the icons to that size. Each accessor wraps its button in a one-cell
 * Colors.WHATEVER panel, which moves the button out of the toolbar.
 */
package toolbars;

import extras.Colors;
import extras.Parameters;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class GargoyleAlphaCounterToolbar extends JToolBar {

    public GargoyleAlphaCounterToolbar(JFrame jf) {
        width = Parameters.getWidth(jf);
        height = Parameters.getHeight(jf);
        makeToolBar(jf);
    }

    public JPanel plusplusButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Colors.WHATEVER);
        p.add(plusplusButton);
        return p;
    }

    public JPanel minusminusButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Colors.WHATEVER);
        p.add(minusminusButton);
        return p;
    }

    private void makeToolBar(JFrame jf){

        // Two equal cells in one row, filled left to right in the order the buttons are added
        // below.
        setLayout(new GridLayout(1,2));
        setFloatable(false);

        Image plusplusImage = jf.getToolkit().getImage(
							   getClass().getResource("PLUSPLUS.png"));

        Image plusplusi = plusplusImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon plusplus = new ImageIcon(plusplusi);

        Image minusminusImage = jf.getToolkit().getImage(
							   getClass().getResource("MINUSMINUS.png"));
						
        Image minusminusi = minusminusImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon minusminus = new ImageIcon(minusminusi);

        plusplusButton = new JButton(plusplus); 
        plusplusButton.setActionCommand("++");
        plusplusButton.setToolTipText("++ :: increment the counter");
        plusplusButton.addActionListener((ActionListener)jf);
		
        minusminusButton = new JButton(minusminus); 
        minusminusButton.setActionCommand("--");
        minusminusButton.setToolTipText("-- :: decrement the counter");
        minusminusButton.addActionListener((ActionListener)jf);
		
        add(plusplusButton);
        add(minusminusButton);
    }

    private JButton plusplusButton, minusminusButton;

    private int height, width;

}
