/*
 * Builds a fixed, one-row toolbar of three image buttons that report clicks to the given frame,
 * with icons sized through Parameters as in the other toolbars here. Only the counter button has
 * its own icon and the command "STOP?N". The painter and shape buttons use the checkerboard image
 * and the command "NYI". Each accessor wraps its button in a one-cell Colors.GOLD panel, which
 * takes the button out of the toolbar.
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

public class GargoyleAlphaControlToolbar extends JToolBar {
    
    public GargoyleAlphaControlToolbar(JFrame jf) {
        // Size is fetched before makeToolBar because every icon is scaled to it; zero values would
        // make getScaledInstance throw.
        width = Parameters.getWidth(jf);
        height = Parameters.getHeight(jf);
        makeToolBar(jf);
    }

    public JPanel stopIfPainterButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Colors.GOLD);
        p.add(stopIfPainterButton);
        return p;
    }
    public JPanel stopIfCounterButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Colors.GOLD);
        p.add(stopIfCounterButton);
        return p;
    }
    public JPanel stopIfShapeButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Colors.GOLD);
        p.add(stopIfShapeButton);
        return p;
    }

    private void makeToolBar(JFrame jf){

        // GridLayout ignores the column count when the row count is non-zero. With one row and
        // three buttons it makes three columns, so all three buttons still share the single row.
        setLayout(new GridLayout(1,2));
        setFloatable(false);

        Image stopIfPainterImage = jf.getToolkit().getImage(

							   getClass().getResource("checkerboard.png"));

        Image stopIfPainteri = stopIfPainterImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon stopIfPainter = new ImageIcon(stopIfPainteri);

        Image stopIfShapeImage = jf.getToolkit().getImage(

							   getClass().getResource("checkerboard.png"));
						
        Image stopIfShapei = stopIfShapeImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon stopIfShape = new ImageIcon(stopIfShapei);

        Image stopIfCounterImage = jf.getToolkit().getImage(

							   getClass().getResource("STOP?N.png"));
	
        Image stopIfCounteri = stopIfCounterImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon stopIfCounter = new ImageIcon(stopIfCounteri);

        stopIfPainterButton = new JButton(stopIfPainter); 
        stopIfPainterButton.setActionCommand("NYI");
        stopIfPainterButton.setToolTipText("NYI :: not yet implemented");
        stopIfPainterButton.addActionListener((ActionListener)jf);
		
        stopIfShapeButton = new JButton(stopIfShape); 
        stopIfShapeButton.setActionCommand("NYI");
        stopIfShapeButton.setToolTipText("NYI :: not yet implemented");
        stopIfShapeButton.addActionListener((ActionListener)jf);
		
        stopIfCounterButton = new JButton(stopIfCounter); 
        stopIfCounterButton.setActionCommand("STOP?N");
        stopIfCounterButton.setToolTipText("STOP?N :: stop executing the command if the counter is sufficiently large");
        // The frame must be an ActionListener, and it identifies this button by the "STOP?N"
        // command rather than by the button object.
        stopIfCounterButton.addActionListener((ActionListener)jf);
		
        add(stopIfPainterButton);
        add(stopIfShapeButton);
        add(stopIfCounterButton);
    }
  
    private JButton stopIfPainterButton, stopIfShapeButton, stopIfCounterButton;

    private int height, width;

}
