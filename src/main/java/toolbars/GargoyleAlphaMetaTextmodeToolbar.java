/*
 * Builds a non-floating two-button tool bar whose buttons send -HISTORY and -NOHISTORY to the
 * owning frame, switching whether commands accumulate in the text output area. The icon size is
 * read from Parameters before makeToolBar scales both icons. Each light gray panel method lets the
 * frame place one button by itself, which removes that button from this tool bar.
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

// tool bar choosing whether commands accumulate in the text output area

public class GargoyleAlphaMetaTextmodeToolbar extends JToolBar
{
   private JButton historyButton;
   private JButton noHistoryButton;
   private int height;
   private int width;

// constructor
   public GargoyleAlphaMetaTextmodeToolbar(JFrame frame)
   {
     // Must be set before makeToolBar, which scales both icons to this size.
     width = Parameters.getMetaWidth(frame);
     height = Parameters.getMetaHeight(frame);
     makeToolBar(frame);
   }

   /**
    * Returns a fresh panel around the shared button. A button can sit in only one container at a
    * time, so the latest call wins.
    */
   public JPanel historyButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.LIGHT_GRAY);
     p.add(historyButton);
     return p;
   }

   public JPanel noHistoryButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.LIGHT_GRAY);
     p.add(noHistoryButton);
     return p;
   }

   private void makeToolBar(JFrame frame) {
     // Two columns for the two buttons added at the end, history on the left.
     setLayout(new GridLayout(1,2));
     setFloatable(false);

     Image historyImage = frame.getToolkit().getImage(getClass().getResource("HISTORY.png"));
     Image historyi = historyImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon history = new ImageIcon(historyi);

     Image nohistoryImage = frame.getToolkit().getImage(getClass().getResource("NOHISTORY.png"));
     Image nohistoryi = nohistoryImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon nohistory = new ImageIcon(nohistoryi);

     historyButton = new JButton(history);
     historyButton.setActionCommand("-HISTORY");
     historyButton.setToolTipText("-HISTORY :: commands accumulate in the text output area");
     // The frame must implement ActionListener or this cast throws ClassCastException.
     historyButton.addActionListener((ActionListener)frame);

     noHistoryButton = new JButton(nohistory);
     noHistoryButton.setActionCommand("-NOHISTORY");
     noHistoryButton.setToolTipText("-NOHISTORY :: commands do not accumulate in the text output area");
     noHistoryButton.addActionListener((ActionListener)frame);

     add(historyButton);
     add(noHistoryButton);

   }

}
