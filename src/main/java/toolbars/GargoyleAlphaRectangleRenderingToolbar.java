/*
 * Builds a non-floating tool bar of four note commands, PLAY, PLAYXRP, PLAYXLP and REST. Each is
 * an image button that reports its command string to the owning frame acting as ActionListener.
 * The constructor sets the icon size from Parameters.getWidth and getHeight before makeToolBar
 * scales the icons. All four buttons go on the bar in a one by four grid. Each red panel method
 * can wrap one of them for placement elsewhere, which takes it off the bar.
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

// tool bar of note playing and resting commands

public class GargoyleAlphaRectangleRenderingToolbar extends JToolBar
{
   private JButton playButton;
   private JButton playXRPButton;
   private JButton playXLPButton;
   private JButton restButton;
   private int height;
   private int width;

// constructor
   public GargoyleAlphaRectangleRenderingToolbar(JFrame frame)
   {
     // Set before makeToolBar, which reads width and height for every getScaledInstance call.
     width = Parameters.getWidth(frame);
     height = Parameters.getHeight(frame);
     makeToolBar(frame);
   }

   /**
    * Each call gives a new red one-cell panel around the shared button. Since a Swing component
    * has one parent, the button leaves the tool bar or any panel made earlier.
    */
   public JPanel playButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.red);
     p.add(playButton);
     return p;
   }

   public JPanel playXRPButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.red);
     p.add(playXRPButton);
     return p;
   }

   public JPanel playXLPButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.red);
     p.add(playXLPButton);
     return p;
   }

   public JPanel restButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.red);
     p.add(restButton);
     return p;
   }

   private void makeToolBar(JFrame frame) {
     setLayout(new GridLayout(1,4));
     setFloatable(false);

     Image playImage = frame.getToolkit().getImage(getClass().getResource("PLAY.png"));
     // Scaled to exactly width by height with SCALE_SMOOTH, so an image whose proportions differ
     // from this box is stretched.
     Image pi = playImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon play = new ImageIcon(pi);

     Image playrpxImage = frame.getToolkit().getImage(getClass().getResource("playXRP.png"));
     Image rpxi = playrpxImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon playXRP = new ImageIcon(rpxi);

     Image playlpxImage = frame.getToolkit().getImage(getClass().getResource("playXLP.png"));
     Image lpxi = playlpxImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon playXLP = new ImageIcon(lpxi);

     Image restImage = frame.getToolkit().getImage(getClass().getResource("REST.png"));
     Image ri = restImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     // The rest icon is held in a variable named draw and given to restButton below.
     ImageIcon draw = new ImageIcon(ri);

     playButton = new JButton(play);
     playButton.setActionCommand("PLAY");
     playButton.setToolTipText("PLAY :: play the note");
     // Fails with ClassCastException unless the frame implements ActionListener.
     playButton.addActionListener((ActionListener)frame);

     playXRPButton = new JButton(playXRP);
     playXRPButton.setActionCommand("PLAYXRP");
     playXRPButton.setToolTipText("PLAYXRP :: play the chromatic successor of the note");
     playXRPButton.addActionListener((ActionListener)frame);

     playXLPButton = new JButton(playXLP);
     playXLPButton.setActionCommand("PLAYXLP");
     playXLPButton.setToolTipText("PLAYXLP :: play the chromatic predecessor of the note");
     playXLPButton.addActionListener((ActionListener)frame);

     restButton = new JButton(draw);
     restButton.setActionCommand("REST");
     restButton.setToolTipText("REST :: rest the rectangle");
     restButton.addActionListener((ActionListener)frame);

     // The four add calls fill the four declared columns exactly, in the order play, chromatic
     // successor, chromatic predecessor, rest.
     add(playButton);
     add(playXRPButton);
     add(playXLPButton);
     add(restButton);

   }

}
