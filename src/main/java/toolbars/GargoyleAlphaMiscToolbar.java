/*
 * Builds a non-floating tool bar with two image buttons that send STUB and STAR to the owning
 * frame as its ActionListener. Unlike the meta tool bars, it sizes its icons with
 * Parameters.getWidth and getHeight. The stub panel method uses a green background and the star
 * one Colors.BROWN. Taking either panel moves its button out of the tool bar.
 */
package toolbars;

import extras.Colors;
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

// tool bar with the recursion stub and the user defined program selector

public class GargoyleAlphaMiscToolbar extends JToolBar
{
   private JButton stubButton;
   private JButton starButton;
   private int height;
   private int width;

// constructor
   public GargoyleAlphaMiscToolbar(JFrame frame)
   {
     // Assigned before makeToolBar because both icons are scaled to this width and height.
     width = Parameters.getWidth(frame);
     height = Parameters.getHeight(frame);
     makeToolBar(frame);
   }

   /**
    * Each call wraps the shared stub button in a new panel, which detaches it from the tool bar or
    * any earlier panel.
    */
   public JPanel stubButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.green);
     p.add(stubButton);
     return p;
   }

   public JPanel starButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Colors.BROWN);
     p.add(starButton);
     return p;
   }

   private void makeToolBar(JFrame frame) {
     // Four columns are declared for one row of two buttons. GridLayout computes (2 + 1 - 1) / 1 =
     // 2 columns, so each button gets half the width.
     setLayout(new GridLayout(1,4));
     setFloatable(false);

     Image stubImage = frame.getToolkit().getImage(getClass().getResource("BULLSEYE.png"));
     Image stubi = stubImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon stub = new ImageIcon(stubi);

     Image starImage = frame.getToolkit().getImage(getClass().getResource("STAR.png"));
     Image stari = starImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon star = new ImageIcon(stari);

     stubButton = new JButton(stub);
     // These commands have no leading dash, unlike the meta tool bars. The frame receives exactly
     // this string.
     stubButton.setActionCommand("STUB");
     stubButton.setToolTipText("STUB :: temporary stub denoting name of a recursive program during composition");
     stubButton.addActionListener((ActionListener)frame);

     starButton = new JButton(star);
     starButton.setActionCommand("STAR");
     starButton.setToolTipText("STAR :: select a user defined program (not applicable from the text input line)");
     starButton.addActionListener((ActionListener)frame);

     add(stubButton);
     add(starButton);

   }

}
