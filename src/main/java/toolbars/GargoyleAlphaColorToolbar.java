/*
 * Builds a fixed, single-row Swing toolbar of twelve image buttons whose clicks are reported to
 * the frame passed in. The constructor takes icon width and height from Parameters, and then
 * makeToolBar loads each icon from a class-relative resource and scales it to that size.
 * makeToolBar also creates the buttons, tags them with action commands and adds them in display
 * order. The frame must implement ActionListener, because it is cast to one and registered on
 * every button. Each public accessor wraps one already-built button in its own orange panel for
 * callers that lay buttons out elsewhere.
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

public class GargoyleAlphaColorToolbar extends JToolBar {

    public GargoyleAlphaColorToolbar(JFrame jf) {
        // Width and height must be set before makeToolBar runs, because every icon is scaled to
        // them; left at their default of 0, getScaledInstance would throw
        // IllegalArgumentException.
        width = Parameters.getWidth(jf);
        height = Parameters.getHeight(jf);
        makeToolBar(jf);
    }

    /**
     * Wraps the button in a one-cell GridLayout so it stretches to fill the panel, with orange
     * showing around it. Adding a component to a new container removes it from its current one, so
     * calling this moves the button out of the toolbar. Calling it again moves the button into the
     * newest panel.
     */
    public JPanel musicalInstrumentsButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(musicalInstrumentsButton);
        return p;
    }
    /**
     * Same one-cell orange wrapper as above; each accessor below repeats it for its own button,
     * with the same effect of taking that button out of its previous container.
     */
    public JPanel volumeButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(volumeButton);
        return p;
    }
    public JPanel yellowButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(yellowButton);
        return p;
    }
    public JPanel greenButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(greenButton);
        return p;
    }
    public JPanel whiteButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(whiteButton);
        return p;
    }
    public JPanel lightgrayButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(lightgrayButton);
        return p;
    }
    public JPanel orangeButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(orangeButton);
        return p;
    }
    public JPanel grayButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(grayButton);
        return p;
    }
    public JPanel violetButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(violetButton);
        return p;
    }
    public JPanel darkgrayButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(darkgrayButton);
        return p;
    }
    public JPanel blackButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(blackButton);
        return p;
    }
    /**
     * Like the other accessors, this relies on makeToolBar having assigned the field, which the
     * constructor always does before returning.
     */
    public JPanel colorButton() {
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1,1));
        p.setBackground(Color.orange);
        p.add(colorButton);
        return p;
    }

    private void makeToolBar(JFrame jf){

        // One row of twelve equal cells, matching the twelve buttons added at the end;
        // setFloatable(false) stops the toolbar from being dragged out of the frame.
        setLayout(new GridLayout(1,12));
        setFloatable(false);

        // getResource resolves the name relative to this class's package, so the png files must
        // sit beside the class on the classpath. Toolkit.getImage loads lazily, and ImageIcon
        // waits for the scaled image to finish loading before the button sizes itself around it.
        Image musicalInstrumentsImage = jf.getToolkit().getImage(

							   getClass().getResource("MUSICALINSTRUMENTS.png"));

        Image bi = musicalInstrumentsImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon musicalInstruments = new ImageIcon(bi);

        Image volumeImage = jf.getToolkit().getImage(
							   getClass().getResource("VOLUME.png"));

        Image ri = volumeImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon volume = new ImageIcon(ri);

        // Ten of the twelve icons come from the same checkerboard.png; each is loaded and scaled
        // separately, but those ten buttons all show the same picture.
        Image yellowImage = jf.getToolkit().getImage(
							   getClass().getResource("checkerboard.png"));
						
        Image yi = yellowImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon yellow = new ImageIcon(yi);
	
        Image violetImage = jf.getToolkit().getImage(

							   getClass().getResource("checkerboard.png"));
        Image vi = violetImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon violet = new ImageIcon(vi);

        Image greenImage = jf.getToolkit().getImage(		
							   getClass().getResource("checkerboard.png"));
        Image gi = greenImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon green = new ImageIcon(gi);

        Image orangeImage = jf.getToolkit().getImage(		
							   getClass().getResource("checkerboard.png"));
        Image oi = orangeImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon orange = new ImageIcon(oi);								
								
        Image whiteImage = jf.getToolkit().getImage(		
							   getClass().getResource("checkerboard.png"));
        Image si = whiteImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon white = new ImageIcon(si);

        Image lightgrayImage = jf.getToolkit().getImage(		
							   getClass().getResource("checkerboard.png"));
        Image lgi = lightgrayImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon lightgray = new ImageIcon(lgi);

        Image grayImage = jf.getToolkit().getImage(		
							   getClass().getResource("checkerboard.png"));
        Image ggi = grayImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon gray = new ImageIcon(ggi);

        Image darkgrayImage = jf.getToolkit().getImage(		
							   getClass().getResource("checkerboard.png"));
        Image dgi = darkgrayImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon darkgray = new ImageIcon(dgi);

        Image blackImage = jf.getToolkit().getImage(		
							   getClass().getResource("checkerboard.png"));
        Image bbi = blackImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon black = new ImageIcon(bbi);

        Image colorImage = jf.getToolkit().getImage(		
							   getClass().getResource("checkerboard.png"));
        Image ci = colorImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        ImageIcon color = new ImageIcon(ci);
        
        // Each button sends its action command to the frame, which is how the frame tells buttons
        // apart. The cast to ActionListener throws ClassCastException here if the frame does not
        // implement that interface.
        musicalInstrumentsButton = new JButton(musicalInstruments); 
        musicalInstrumentsButton.setActionCommand("SELECTINSTRUMENT");
        musicalInstrumentsButton.setToolTipText("SELECTINSTRUMENT :: GUI command to run a Clay 'change instrument' command");
        musicalInstrumentsButton.addActionListener((ActionListener)jf);
		
        volumeButton = new JButton(volume); 
        volumeButton.setActionCommand("VOLUME");
        volumeButton.setToolTipText("VOLUME :: GUI command to run a Clay 'volume' command");
        volumeButton.addActionListener((ActionListener)jf);
		
        // All ten checkerboard buttons share the command "NYI", so the frame receives the same
        // command string whichever of them is clicked.
        yellowButton = new JButton(yellow); 
        yellowButton.setActionCommand("NYI");
        yellowButton.setToolTipText("NYI :: not yet implemented");
        yellowButton.addActionListener((ActionListener)jf);
		
        greenButton = new JButton(green); 
        greenButton.setActionCommand("NYI");
        greenButton.setToolTipText("NYI :: not yet implemented");
        greenButton.addActionListener((ActionListener)jf);
		
        whiteButton = new JButton(white); 
        whiteButton.setActionCommand("NYI");
        whiteButton.setToolTipText("NYI :: not yet implemented");
        whiteButton.addActionListener((ActionListener)jf);
		
        lightgrayButton = new JButton(lightgray); 
        lightgrayButton.setActionCommand("NYI");
        lightgrayButton.setToolTipText("NYI :: not yet implemented");
        lightgrayButton.addActionListener((ActionListener)jf);
		
        violetButton = new JButton(violet); 
        violetButton.setActionCommand("NYI");
        violetButton.setToolTipText("NYI :: not yet implemented");
        violetButton.addActionListener((ActionListener)jf);
		
        grayButton = new JButton(gray); 
        grayButton.setActionCommand("NYI");
        grayButton.setToolTipText("NYI :: not yet implemented");
        grayButton.addActionListener((ActionListener)jf);
		
        orangeButton = new JButton(orange); 
        orangeButton.setActionCommand("NYI");
        orangeButton.setToolTipText("NYI :: not yet implemented");
        orangeButton.addActionListener((ActionListener)jf);
		
        darkgrayButton = new JButton(darkgray); 
        darkgrayButton.setActionCommand("NYI");
        darkgrayButton.setToolTipText("NYI :: not yet implemented");
        darkgrayButton.addActionListener((ActionListener)jf);
		
        blackButton = new JButton(black); 
        blackButton.setActionCommand("NYI");
        blackButton.setToolTipText("NYI :: not yet implemented");
        blackButton.addActionListener((ActionListener)jf);
		
        colorButton = new JButton(color); 
        colorButton.setActionCommand("NYI");
        colorButton.setToolTipText("NYI :: not yet implemented");
		colorButton.addActionListener((ActionListener)jf);
			
        // Add order, not creation order, sets each button's left-to-right cell in the GridLayout.
        // Violet lands fourth and orange sixth, ahead of white and light gray, although they were
        // created after them.
        add(musicalInstrumentsButton);
        add(volumeButton);
        add(yellowButton);
        add(violetButton);		
        add(greenButton);
        add(orangeButton);
        add(whiteButton);
        add(lightgrayButton);
        add(grayButton);
		add(darkgrayButton);
		add(blackButton);
		add(colorButton);
    }
  
    /**
     * Created once in makeToolBar and then shared between the toolbar and any panel an accessor
     * returns; a button can sit in only one container at a time.
     */
    private JButton musicalInstrumentsButton, volumeButton, yellowButton, greenButton;
    private JButton whiteButton, lightgrayButton, violetButton, grayButton;
    private JButton orangeButton, darkgrayButton, blackButton, colorButton;


    /**
     * Icon size in pixels, obtained from Parameters for the frame and used by every
     * getScaledInstance call in makeToolBar.
     */
    private int height, width;
}
