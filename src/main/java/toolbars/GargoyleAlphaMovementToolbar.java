/*
 * Builds a non-floating tool bar of the pitch commands RP, LP, CP, RPX and LPX. Each is an image
 * button that sends its command name to the owning frame, which is cast to ActionListener. The
 * constructor takes the icon size from Parameters.getWidth and getHeight. makeToolBar then loads
 * five icons, builds the buttons and puts only RP, LP and CP in the single row. Each cyan panel
 * method wraps one shared button in a new one-cell panel, letting the frame show RPX and LPX or
 * move any button off the bar.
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

// tool bar of pitch changing commands
// RP LP RPX LPX CP
public class GargoyleAlphaMovementToolbar extends JToolBar
{
   private JButton cpButton;
   private JButton rpButton;
   private JButton lpButton;
   private JButton rpxButton;
   private JButton lpxButton;
   private int height;
   private int width;

// constructor
   public GargoyleAlphaMovementToolbar(JFrame frame)
   {
     // Must precede makeToolBar, since all five icons are scaled to this width and height.
     width = Parameters.getWidth(frame);
     height = Parameters.getHeight(frame);
     makeToolBar(frame);
   }

   /**
    * Returns a new cyan panel holding the RP button. A component has one parent, so this takes RP
    * off the tool bar.
    */
   public JPanel rpButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.cyan);
     p.add(rpButton);
     return p;
   }

   /**
    * RPX is never added to the bar, so this panel is the only place its button appears.
    */
   public JPanel rpxButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.cyan);
     p.add(rpxButton);
     return p;
   }

   public JPanel lpButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.cyan);
     p.add(lpButton);
     return p;
   }

   public JPanel lpxButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.cyan);
     p.add(lpxButton);
     return p;
   }


   public JPanel cpButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.cyan);
     p.add(cpButton);
     return p;
   }

   private void makeToolBar(JFrame frame) {
     // Three columns with no gaps match the three buttons added at the end.
     setLayout(new GridLayout(1,3,0,0));
     setFloatable(false);

     Image rpImage = frame.getToolkit().getImage(getClass().getResource("RP.png"));
     Image rpi = rpImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon rp = new ImageIcon(rpi);

     // The RPX and LPX icons load playXRP.png and playXLP.png, the same images the rendering tool
     // bar uses for PLAYXRP and PLAYXLP.
     Image rpxImage = frame.getToolkit().getImage(getClass().getResource("playXRP.png"));
     Image rpxi = rpxImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon rpx = new ImageIcon(rpxi);

     Image lpImage = frame.getToolkit().getImage(getClass().getResource("LP.png"));
     Image lpi = lpImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon lp = new ImageIcon(lpi);

     Image lpxImage = frame.getToolkit().getImage(getClass().getResource("playXLP.png"));
     Image lpxi = lpxImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon lpx = new ImageIcon(lpxi);

     Image cpImage = frame.getToolkit().getImage(getClass().getResource("CP.png"));
     Image cpi = cpImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon cp = new ImageIcon(cpi);

     rpButton = new JButton(rp);
     rpButton.setActionCommand("RP");
     rpButton.setToolTipText("RP :: raise the pitch of the note one scale degree");
     // The cast requires the frame to implement ActionListener, or construction throws
     // ClassCastException.
     rpButton.addActionListener((ActionListener)frame);

     rpxButton = new JButton(rpx);
     rpxButton.setActionCommand("RPX");
     rpxButton.setToolTipText("RPX :: push the note onto the stack; carefully change scale to chromatic; raise the pitch");
     rpxButton.addActionListener((ActionListener)frame);

     lpButton = new JButton(lp);
     lpButton.setActionCommand("LP");
     lpButton.setToolTipText("LP :: lower the pitch of the note one scale degree");
     lpButton.addActionListener((ActionListener)frame);

     lpxButton = new JButton(lpx);
     lpxButton.setActionCommand("LPX");
     lpxButton.setToolTipText("LPX :: lower the pitch; pop the note off the stack");
     lpxButton.addActionListener((ActionListener)frame);

     cpButton = new JButton(cp);
     cpButton.setActionCommand("CP");
     cpButton.setToolTipText("CP :: change the pitch by either RP or LP");
     cpButton.addActionListener((ActionListener)frame);

     // The add order gives the positions RP, LP, CP from left to right.
     add(rpButton);

     add(lpButton);

     add(cpButton);

   }

}
