/*
 * Builds a non-floating three-button toolbar whose buttons each send a mode-change command string
 * to the constructor's frame, which must implement ActionListener. The constructor sets the icon
 * size from Parameters, then makeToolBar scales the three icons to that size and adds the buttons
 * left to right. The three panel methods each return a new light-gray one-cell panel holding one
 * of those buttons.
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

public class GargoyleAlphaMetaConstraintsToolbar extends JToolBar {

	
	// the buttons
	
	private JButton renderButton;
	private JButton infoButton;
	private JButton layoutButton;
	
	
	// standard measurements
	
	private int height;
	private int width;
	
	
	// getters
	
	public GargoyleAlphaMetaConstraintsToolbar(JFrame jframe){
		
		// set the standard measurements
		
		width = Parameters.getMetaWidth(jframe);
		// Set first because makeToolBar scales every icon to these values.
		height = Parameters.getMetaHeight(jframe);
		
		
		// make the tool-bar
		
		makeToolBar(jframe);
	}
	
	
	public JPanel renderButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.LIGHT_GRAY);
		// Since a component has one parent, this moves the button out of the toolbar and into the
		// returned panel.
		p.add(renderButton);
		
		return p;
		
	}
	

	public JPanel infoButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.LIGHT_GRAY);
		p.add(infoButton);
		
		return p;
		
	}

	
	public JPanel layoutButton(){
		
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.LIGHT_GRAY);
		p.add(layoutButton);
		
		return p;
		
	}
		
	
	// the tool-bar maker
	
	private void makeToolBar(JFrame jframe){
		
		setLayout(new GridLayout(1, 3));
		setFloatable(false);
		
		
		Image renderImage = jframe.getToolkit().getImage(getClass().getResource("RENDERING.png"));
		Image renderi = renderImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon render = new ImageIcon(renderi);
		
		Image infoImage = jframe.getToolkit().getImage(getClass().getResource("INFO.png"));
		Image infoi = infoImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon info = new ImageIcon(infoi);
				
		Image graphicsImage = jframe.getToolkit().getImage(getClass().getResource("LAYOUT.png"));
		Image graphicsi = graphicsImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		// The listener must match "-GRAPHICS" for this button, even though the button and its icon
		// carry layout names.
		ImageIcon graphics = new ImageIcon(graphicsi);
		
		
		
		renderButton = new JButton(render);
		renderButton.setActionCommand("-RENDER");
		renderButton.setToolTipText("-RENDER :: change the rendering mode");
		// The cast fails with ClassCastException when the frame is not an ActionListener.
		renderButton.addActionListener((ActionListener) jframe);
		
		infoButton = new JButton(info);
		infoButton.setActionCommand("-INFO");
		infoButton.setToolTipText("-INFO :: change the information mode");
		infoButton.addActionListener((ActionListener) jframe);
		
		layoutButton = new JButton(graphics);
		layoutButton.setActionCommand("-GRAPHICS");
		layoutButton.setToolTipText("-GRAPHICS :: change something about the graphics");
		layoutButton.addActionListener((ActionListener) jframe);
		
		
		// The add order fixes the cells of the one-by-three grid: render, info, layout from left
		// to right.
		add(renderButton);
		add(infoButton);
		add(layoutButton);
		

		
	}

	
	
}
