/*
 * Builds a non-floating three-button toolbar for the clean, clear and delete commands; each button
 * sends its action-command string to the constructor's frame, which must implement ActionListener.
 * The constructor takes the icon size from Parameters before makeToolBar scales the icons, and the
 * dark-gray panel methods each wrap one built button in a new one-cell panel.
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

public class GargoyleAlphaMetaErasingToolbar extends JToolBar {


	// the buttons

private JButton cleanButton;
private JButton clearButton;

private JButton deleteButton;


// standard measurements

private int height;
private int width;


// getters

public GargoyleAlphaMetaErasingToolbar(JFrame jframe){

// set the standard measurements

width = Parameters.getMetaWidth(jframe);
// Must be set before makeToolBar, which passes them to getScaledInstance.
height = Parameters.getMetaHeight(jframe);


// make the tool-bar

makeToolBar(jframe);
}


public JPanel cleanButton(){

JPanel p = new JPanel();
p.setLayout(new GridLayout(1, 1));
p.setBackground(Color.DARK_GRAY);
// Adding the button to this panel takes it out of the toolbar, because a component has only one
// parent.
p.add(cleanButton);

return p;

}


public JPanel clearButton(){

JPanel p = new JPanel();
p.setLayout(new GridLayout(1, 1));
p.setBackground(Color.DARK_GRAY);
p.add(clearButton);

return p;

}


public JPanel deleteButton(){

JPanel p = new JPanel();
p.setLayout(new GridLayout(1, 1));
p.setBackground(Color.DARK_GRAY);
p.add(deleteButton);

return p;

}


// the tool-bar maker

private void makeToolBar(JFrame jframe){

setLayout(new GridLayout(1, 3));
setFloatable(false);


// The clear icon is loaded first, but the clean button is still added first, since add order alone
// places the buttons.
Image clearImage = jframe.getToolkit().getImage(getClass().getResource("CLEAR.png"));
Image cleari = clearImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
ImageIcon clear = new ImageIcon(cleari);

Image cleanImage = jframe.getToolkit().getImage(getClass().getResource("CLEAN.png"));
Image cleani = cleanImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
ImageIcon clean = new ImageIcon(cleani);

Image deleteImage = jframe.getToolkit().getImage(getClass().getResource("DELETE.png"));
Image deletei = deleteImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
ImageIcon delete = new ImageIcon(deletei);




cleanButton = new JButton(clean);
cleanButton.setActionCommand("-CLEAN");
cleanButton.setToolTipText("-CLEAN :: make the graphics window white");
// If the frame is not an ActionListener this cast throws, and because the adds come last the
// toolbar is left with no buttons.
cleanButton.addActionListener((ActionListener) jframe);


clearButton = new JButton(clear);
clearButton.setActionCommand("-CLEAR");
clearButton.setToolTipText("-CLEAR :: empty the text window");
clearButton.addActionListener((ActionListener) jframe);

deleteButton = new JButton(delete);
deleteButton.setActionCommand("-DELETE");
deleteButton.setToolTipText("-DELETE :: delete a specified command from the current region");
deleteButton.addActionListener((ActionListener) jframe);


add(cleanButton);
add(clearButton);

add(deleteButton);


}



}
