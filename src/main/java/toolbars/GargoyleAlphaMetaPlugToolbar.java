/*
 * Builds a non-floating toolbar holding one icon button that sends "-UNPLUG" to the constructor's
 * frame, which must implement ActionListener. The constructor sets the icon size from Parameters
 * first so makeToolBar can scale the icon, and unplugButton wraps that button in a new dark-gray
 * panel.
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

public class GargoyleAlphaMetaPlugToolbar extends JToolBar {


	// the buttons

	private JButton unplugButton;


	// standard measurements

	private int height;
	private int width;


	// getters

	public GargoyleAlphaMetaPlugToolbar(JFrame jframe){

		// set the standard measurements

		width = Parameters.getMetaWidth(jframe);
		height = Parameters.getMetaHeight(jframe);


		// make the tool-bar

		makeToolBar(jframe);
	}


	public JPanel unplugButton(){

		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 1));
		p.setBackground(Color.DARK_GRAY);
		// Adding here removes the button from the toolbar, since a component has one parent.
		p.add(unplugButton);

		return p;

	}



	// the tool-bar maker

	private void makeToolBar(JFrame jframe){

		setLayout(new GridLayout(1, 1));
		setFloatable(false);


		Image unplugImage = jframe.getToolkit().getImage(getClass().getResource("UNPLUG.png"));
		Image unplugi = unplugImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		ImageIcon unplug = new ImageIcon(unplugi);


		unplugButton = new JButton(unplug);
		unplugButton.setActionCommand("-UNPLUG");
		unplugButton.setToolTipText("-UNPLUG :: terminate the Clay thread");
		// Throws ClassCastException if the frame is not an ActionListener.
		unplugButton.addActionListener((ActionListener) jframe);


		add(unplugButton);

	}



}
