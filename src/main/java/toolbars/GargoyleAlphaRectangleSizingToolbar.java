/*
 * Builds a fixed, one-row toolbar of ten icon buttons that scale a note's duration. Five buttons
 * expand it (X2, X3, X5, X7, XDOT) and five give the inverse (S2, S3, S5, S7, SDOT). The
 * constructor first reads an icon width and height from Parameters for the given frame.
 * makeToolBar then loads each PNG beside this class, scales it to that size, and registers the
 * frame as the listener with a distinct action command. The accessors wrap one already-built
 * button in a new yellow single-cell panel, so they only work after construction.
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

public class GargoyleAlphaRectangleSizingToolbar extends JToolBar{

	/**
	 * Ten buttons, each created once in makeToolBar and kept so the panel accessors can hand them
	 * out later.
	 */
	private JButton x2Button;
	private JButton x3Button;
	private JButton x5Button;	
	private JButton x7Button;
	private JButton xdotButton;	
	private JButton s2Button;
	private JButton s3Button;
	private JButton s5Button;	
	private JButton s7Button;	
	private JButton sdotButton;
	/**
	 * Icon size in pixels applied to every button image, taken from Parameters for the owning
	 * frame.
	 */
	private int height;
	private int width;
	
	/**
	 * The frame must implement ActionListener, because makeToolBar casts it to register every
	 * button; any other frame fails there with a ClassCastException.
	 */
	public GargoyleAlphaRectangleSizingToolbar(JFrame jframe) {
		super();
		// The size is read before makeToolBar runs because the icons are scaled with these fields;
		// in the other order they would still be 0.
		width    = Parameters.getWidth(jframe);
		height   = Parameters.getHeight(jframe);
		makeToolBar(jframe);
	}

	/**
	 * A Swing component has only one parent, so adding x2Button here removes it from this
	 * toolbar's row and puts it in the returned panel. A second call moves it again, into the
	 * newer panel.
	 */
	public JPanel x2Button() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(x2Button);
		return p;
	}

	/**
	 * Same wrapping as x2Button(): it moves x3Button out of the toolbar into a fresh yellow 1x1
	 * panel.
	 */
	public JPanel x3Button() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(x3Button);		
		return p;

	}
	public JPanel x5Button() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(x5Button);		
		return p;
	}
	public JPanel x7Button() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(x7Button);		
		return p;
	}
	/**
	 * Same wrapping for the XDOT button; each remaining accessor below follows the identical
	 * pattern for its own field.
	 */
	public JPanel xdotButton() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(xdotButton);		
		return p;
	}	
	public JPanel s2Button() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(s2Button);		
		return p;
	}
	public JPanel s3Button() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(s3Button);		
		return p;
	}
	public JPanel s5Button() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(s5Button);		
		return p;
	}
	public JPanel s7Button() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(s7Button);		
		return p;
	}
	public JPanel sdotButton() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(sdotButton);		
		return p;
	}	
	private void makeToolBar(final JFrame jframe) {
			// GridLayout(1,10) gives ten equal cells in a single row, filled left to right in the
			// add order at the end. Turning off floating keeps the bar docked in the frame.
			setLayout(new GridLayout(1,10));
			setFloatable(false);
	
			// The resource name resolves relative to this class's package. SCALE_SMOOTH resizes to
			// width by height, and ImageIcon waits for the image to finish loading before the
			// button uses it.
			Image x2Image   = jframe.getToolkit().getImage(getClass().getResource("X2dur.png"));		
			Image x2i = x2Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon x2 = new ImageIcon(x2i);	
			
			Image x3Image   = jframe.getToolkit().getImage(getClass().getResource("X3dur.png"));		
			Image x3i = x3Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon x3 = new ImageIcon(x3i);	
			
			Image x5Image   = jframe.getToolkit().getImage(getClass().getResource("X5dur.png"));		
			Image x5i = x5Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon x5 = new ImageIcon(x5i);	
			
			Image x7Image   = jframe.getToolkit().getImage(getClass().getResource("X7dur.png"));		
			Image x7i = x7Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon x7 = new ImageIcon(x7i);	
			
			// The XDOT and SDOT icons are held in locals named expand and shrink, but they are
			// wired to xdotButton and sdotButton below.
			Image expandImage   = jframe.getToolkit().getImage(getClass().getResource("XDOTdur.png"));		
			Image expandi = expandImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon expand = new ImageIcon(expandi);	
			
			Image s2Image   = jframe.getToolkit().getImage(getClass().getResource("S2dur.png"));		
			Image s2i = s2Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon s2 = new ImageIcon(s2i);	
			
			Image s3Image   = jframe.getToolkit().getImage(getClass().getResource("S3dur.png"));		
			Image s3i = s3Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon s3 = new ImageIcon(s3i);	
			
			Image s5Image   = jframe.getToolkit().getImage(getClass().getResource("S5dur.png"));		
			Image s5i = s5Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon s5 = new ImageIcon(s5i);	
		
			Image s7Image   = jframe.getToolkit().getImage(getClass().getResource("S7dur.png"));		
			Image s7i = s7Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon s7 = new ImageIcon(s7i);	
		
			Image shrinkImage   = jframe.getToolkit().getImage(getClass().getResource("SDOTdur.png"));		
			Image shrinki = shrinkImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon shrink = new ImageIcon(shrinki);	
			
			// The action command string is all the frame's listener receives to tell buttons
			// apart. These same strings X2 to S7 are also sent by GargoyleAlphaSizingToolbar.
			x2Button = new JButton(x2);
			x2Button.setActionCommand("X2");
			x2Button.setToolTipText("X2 :: expand the duration of the note by a factor of 2");
			x2Button.addActionListener((ActionListener) jframe);
			
			x3Button = new JButton(x3);
			x3Button.setActionCommand("X3");
			x3Button.setToolTipText("X3 :: expand the duration of the note by a factor of 3");
			x3Button.addActionListener((ActionListener) jframe);
			
			x5Button = new JButton(x5);
			x5Button.setActionCommand("X5");
			x5Button.setToolTipText("X5 :: expand the duration of the note by a factor of 5");
			x5Button.addActionListener((ActionListener) jframe);
			
			x7Button = new JButton(x7);
			x7Button.setActionCommand("X7");
			x7Button.setToolTipText("X7 :: expand the duration of the note by a factor of 7");
			x7Button.addActionListener((ActionListener) jframe);
			
			// The tooltips state XDOT multiplies by 1.5 and SDOT inverts it. For example, a
			// duration of 4 would become 6 and return to 4; this class only sends the command.
			xdotButton = new JButton(expand);
			xdotButton.setActionCommand("XDOT");
			xdotButton.setToolTipText("XDOT :: expand the duration of the note by a factor of 1.5");
			xdotButton.addActionListener((ActionListener) jframe);			
			
			s2Button = new JButton(s2);
			s2Button.setActionCommand("S2");
			s2Button.setToolTipText("S2 :: inverse to X2");
			s2Button.addActionListener((ActionListener) jframe);
			
			s3Button = new JButton(s3);
			s3Button.setActionCommand("S3");
			s3Button.setToolTipText("S3 :: inverse to X3");
			s3Button.addActionListener((ActionListener) jframe);
			
			s5Button = new JButton(s5);
			s5Button.setActionCommand("S5");
			s5Button.setToolTipText("S5 :: inverse to X5");
			s5Button.addActionListener((ActionListener) jframe);
			
			s7Button = new JButton(s7);
			s7Button.setActionCommand("S7");
			s7Button.setToolTipText("S7 :: inverse to X7");
			s7Button.addActionListener((ActionListener) jframe);
			
			sdotButton = new JButton(shrink);
			sdotButton.setActionCommand("SDOT");
			sdotButton.setToolTipText("SDOT  :: inverse to XDOT");
			sdotButton.addActionListener((ActionListener) jframe);
	
			// Add order fixes the visible order: the five expanding buttons on the left, then the
			// five inverses in matching order.
			add(x2Button);
			add(x3Button);
			add(x5Button);
			add(x7Button);
			add(xdotButton);			
			add(s2Button);
			add(s3Button);
			add(s5Button);
			add(s7Button);
			add(sdotButton);			
	}

}
