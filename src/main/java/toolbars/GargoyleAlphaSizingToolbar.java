/*
 * Builds a fixed, one-row toolbar of ten icon buttons that resize a circle. X2, X3, X5 and X7
 * scale it up and S2 to S7 are their inverses. According to their tooltips, EXPAND and SHRINK
 * change it by a random amount tied to the SIZE parameter. The constructor reads the icon size
 * from Parameters, and makeToolBar then loads and scales each PNG and registers the frame as the
 * listener. The yellow-panel accessors rewrap a built button, so they depend on construction
 * having finished.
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

public class GargoyleAlphaSizingToolbar extends JToolBar{

	/**
	 * Buttons created once in makeToolBar and reused by the accessors, so each accessor hands out
	 * the same instance.
	 */
	private JButton x2Button;
	private JButton x3Button;
	private JButton x5Button;	
	private JButton x7Button;
	private JButton expandButton;	
	private JButton s2Button;
	private JButton s3Button;
	private JButton s5Button;	
	private JButton s7Button;	
	private JButton shrinkButton;
	/**
	 * Pixel size used for every icon, fixed at construction from Parameters.
	 */
	private int height;
	private int width;
	
	/**
	 * The frame is cast to ActionListener for every button, so a frame that does not implement it
	 * fails with ClassCastException.
	 */
	public GargoyleAlphaSizingToolbar(JFrame jframe) {
		super();
		// Width and height are read before makeToolBar, which scales the icons with them.
		// Reversed, both would still be 0.
		width    = Parameters.getWidth(jframe);
		height   = Parameters.getHeight(jframe);
		makeToolBar(jframe);
	}

	/**
	 * Adding x2Button to this panel removes it from the toolbar, because a Swing component sits in
	 * one container at a time. A later call moves it again.
	 */
	public JPanel x2Button() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(x2Button);
		return p;
	}

	/**
	 * Same as x2Button(): it moves x3Button into a new yellow single-cell panel.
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
	 * Same wrapping for the EXPAND button; the accessors that follow repeat it for the shrinking
	 * buttons.
	 */
	public JPanel expandButton() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(expandButton);		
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
	public JPanel shrinkButton() {
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1,1));
		p.setBackground(Color.yellow); 
		p.add(shrinkButton);		
		return p;
	}	
	private void makeToolBar(final JFrame jframe) {
			// Ten equal cells in one row, in the add order at the end; setFloatable(false) keeps
			// the bar fixed in place.
			setLayout(new GridLayout(1,10));
			setFloatable(false);
	
			// getResource looks up the PNG relative to this class's package. getScaledInstance
			// then resizes it smoothly to width by height, and ImageIcon waits until loading
			// completes.
			Image x2Image   = jframe.getToolkit().getImage(getClass().getResource("X2.png"));		
			Image x2i = x2Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon x2 = new ImageIcon(x2i);	
			
			Image x3Image   = jframe.getToolkit().getImage(getClass().getResource("X3.png"));		
			Image x3i = x3Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon x3 = new ImageIcon(x3i);	
			
			Image x5Image   = jframe.getToolkit().getImage(getClass().getResource("X5.png"));		
			Image x5i = x5Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon x5 = new ImageIcon(x5i);	
			
			Image x7Image   = jframe.getToolkit().getImage(getClass().getResource("X7.png"));		
			Image x7i = x7Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon x7 = new ImageIcon(x7i);	
			
			Image expandImage   = jframe.getToolkit().getImage(getClass().getResource("EXPAND.png"));		
			Image expandi = expandImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon expand = new ImageIcon(expandi);	
			
			
			Image s2Image   = jframe.getToolkit().getImage(getClass().getResource("S2.png"));		
			Image s2i = s2Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon s2 = new ImageIcon(s2i);	
			
			Image s3Image   = jframe.getToolkit().getImage(getClass().getResource("S3.png"));		
			Image s3i = s3Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon s3 = new ImageIcon(s3i);	
			
			Image s5Image   = jframe.getToolkit().getImage(getClass().getResource("S5.png"));		
			Image s5i = s5Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon s5 = new ImageIcon(s5i);	
		
			Image s7Image   = jframe.getToolkit().getImage(getClass().getResource("S7.png"));		
			Image s7i = s7Image.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon s7 = new ImageIcon(s7i);	
		
			Image shrinkImage   = jframe.getToolkit().getImage(getClass().getResource("SHRINK.png"));		
			Image shrinki = shrinkImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);	
			ImageIcon shrink = new ImageIcon(shrinki);	
			
			// The command strings X2 to S7 match those of GargoyleAlphaRectangleSizingToolbar. A
			// listener receiving both sees identical commands, with only EXPAND and SHRINK unique
			// to this bar.
			x2Button = new JButton(x2);
			x2Button.setActionCommand("X2");
			x2Button.setToolTipText("X2 :: expand the circle by a factor of 2");
			x2Button.addActionListener((ActionListener) jframe);
			
			x3Button = new JButton(x3);
			x3Button.setActionCommand("X3");
			x3Button.setToolTipText("X3 :: expand the circle by a factor of 3");
			x3Button.addActionListener((ActionListener) jframe);
			
			x5Button = new JButton(x5);
			x5Button.setActionCommand("X5");
			x5Button.setToolTipText("X5 :: expand the circle by a factor of 5");
			x5Button.addActionListener((ActionListener) jframe);
			
			x7Button = new JButton(x7);
			x7Button.setActionCommand("X7");
			x7Button.setToolTipText("X7 :: expand the circle by a factor of 7");
			x7Button.addActionListener((ActionListener) jframe);
			
			// Per its tooltip, EXPAND grows the circle by a random amount instead of a fixed
			// factor; the amount is left to the frame's listener.
			expandButton = new JButton(expand);
			expandButton.setActionCommand("EXPAND");
			expandButton.setToolTipText("EXPAND :: expand the circle by a random amount consistent with the SIZE parameter");
			expandButton.addActionListener((ActionListener) jframe);			
			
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
			
			// SHRINK is listed as a random decrease rather than the exact inverse of EXPAND,
			// unlike the S buttons, which undo their X counterparts.
			shrinkButton = new JButton(shrink);
			shrinkButton.setActionCommand("SHRINK");
			shrinkButton.setToolTipText("SHRINK  :: shrink the circle by a random amount consistent with the SIZE parameter");
			shrinkButton.addActionListener((ActionListener) jframe);
	
			// Expanding buttons fill the left five cells and shrinking buttons the right five,
			// each half in matching order.
			add(x2Button);
			add(x3Button);
			add(x5Button);
			add(x7Button);
			add(expandButton);			
			add(s2Button);
			add(s3Button);
			add(s5Button);
			add(s7Button);
			add(shrinkButton);			
	}

}
