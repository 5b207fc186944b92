/*
 * Builds a non-floating tool bar of seven image buttons, each sending a meta command such as
 * -STATE or -RESET to the owning frame, which must also be their ActionListener. The constructor
 * reads the icon size from Parameters for the frame. makeToolBar then loads and scales every icon,
 * creates the buttons and places five of them in a single row. The seven panel methods each wrap
 * one of those same buttons in a dark gray one-cell panel so the frame can lay it out elsewhere.
 * Because a Swing component has only one parent, wrapping a button takes it off this tool bar.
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

// tool bar of meta commands on the state of the shape and the painter

public class GargoyleAlphaMetaStateToolbar extends JToolBar
{
   /**
    * Buttons are built once in makeToolBar and shared by the panel methods below. Only state,
    * midi, stats, trace and reset are also added to the tool bar itself.
    */
   private JButton shapeButton;
   private JButton painterButton;
   private JButton stateButton;
   private JButton midiButton;
   private JButton statsButton;
   private JButton traceButton;
   private JButton resetButton;
   /**
    * Pixel size shared by every button icon, assigned by the constructor before any icon is
    * scaled.
    */
   private int height;
   private int width;

// constructor
   public GargoyleAlphaMetaStateToolbar(JFrame frame)
   {
     // These two assignments must come before makeToolBar, because every getScaledInstance call
     // there reads width and height.
     width = Parameters.getMetaWidth(frame);
     height = Parameters.getMetaHeight(frame);
     makeToolBar(frame);
   }

   /**
    * Each call makes a new panel, and the 1 by 1 grid stretches the button to fill it. Adding the
    * shared button detaches it from any earlier container, so only the most recently returned
    * panel shows it.
    */
   public JPanel shapeButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.DARK_GRAY);
     p.add(shapeButton);
     return p;
   }

   public JPanel painterButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.DARK_GRAY);
     p.add(painterButton);
     return p;
   }

   /**
    * Unlike shape and painter, the state button also sits on the tool bar, so calling this moves
    * it off the bar and into the returned panel.
    */
   public JPanel stateButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.DARK_GRAY);
     p.add(stateButton);
     return p;
   }

   public JPanel midiButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.DARK_GRAY);
     p.add(midiButton);
     return p;
   }

   public JPanel statsButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.DARK_GRAY);
     p.add(statsButton);
     return p;
   }

   public JPanel traceButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.DARK_GRAY);
     p.add(traceButton);
     return p;
   }

   public JPanel resetButton() {
     JPanel p = new JPanel();
     p.setLayout(new GridLayout(1,1));
     p.setBackground(Color.DARK_GRAY);
     p.add(resetButton);
     return p;
   }

   private void makeToolBar(JFrame frame) {
     // Six columns are declared but five buttons are added. With a nonzero row count GridLayout
     // derives the columns as (5 + 1 - 1) / 1 = 5, so the five buttons share the row equally.
     setLayout(new GridLayout(1,6));
     setFloatable(false);

     // A resource name without a leading slash resolves against the toolbars package. Each icon is
     // scaled to exactly width by height, so proportions are not kept.
     Image traceImage = frame.getToolkit().getImage(getClass().getResource("TRACE.png"));
     Image tracei = traceImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon trace = new ImageIcon(tracei);

     Image midiImage = frame.getToolkit().getImage(getClass().getResource("MIDI.png"));
     Image midii = midiImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon midi = new ImageIcon(midii);

     Image statsImage = frame.getToolkit().getImage(getClass().getResource("STATS.png"));
     Image statsi = statsImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon stats = new ImageIcon(statsi);

     Image resetImage = frame.getToolkit().getImage(getClass().getResource("RESET.png"));
     Image reseti = resetImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon reset = new ImageIcon(reseti);

     Image painterImage = frame.getToolkit().getImage(getClass().getResource("PAINTER.png"));
     Image painteri = painterImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon painter = new ImageIcon(painteri);

     Image shapeImage = frame.getToolkit().getImage(getClass().getResource("SHAPE.png"));
     Image shapei = shapeImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon shape = new ImageIcon(shapei);

     Image stateImage = frame.getToolkit().getImage(getClass().getResource("STATE.png"));
     Image statei = stateImage.getScaledInstance(width,height,java.awt.Image.SCALE_SMOOTH);
     ImageIcon state = new ImageIcon(statei);

     stateButton = new JButton(state);
     stateButton.setActionCommand("-STATE");
     stateButton.setToolTipText("-STATE :: display the state of both the shape and the painter");
     // The cast needs the frame to implement ActionListener, otherwise construction fails with
     // ClassCastException. The frame receives the string set by setActionCommand as the event's
     // action command.
     stateButton.addActionListener((ActionListener)frame);

     midiButton = new JButton(midi);
     midiButton.setActionCommand("-MIDI");
     midiButton.setToolTipText("-MIDI :: write a tune, encoded as a Clay program, as a midi file");
     midiButton.addActionListener((ActionListener)frame);

     statsButton = new JButton(stats);
     statsButton.setActionCommand("-STATS");
     statsButton.setToolTipText("-STATS :: compute and display some run time statistics");
     statsButton.addActionListener((ActionListener)frame);

     traceButton = new JButton(trace);
     traceButton.setActionCommand("-TRACE");
     traceButton.setToolTipText("-TRACE :: GUI command interfacing to some 'tracing' meta commands");
     traceButton.addActionListener((ActionListener)frame);

     resetButton = new JButton(reset);
     resetButton.setActionCommand("-RESET");
     resetButton.setToolTipText("-RESET :: reset the state of both the shape and the painter");
     resetButton.addActionListener((ActionListener)frame);

     shapeButton = new JButton(shape);
     shapeButton.setActionCommand("-SHAPE");
     shapeButton.setToolTipText("-SHAPE :: display the state of the shape");
     shapeButton.addActionListener((ActionListener)frame);

     painterButton = new JButton(painter);
     painterButton.setActionCommand("-PAINTER");
     painterButton.setToolTipText("-PAINTER :: display the state of the painter");
     painterButton.addActionListener((ActionListener)frame);

     // The order of the add calls sets the left to right order: state, midi, trace, stats, reset.
     // The shape and painter buttons appear only through their panel methods.
     add(stateButton);
     add(midiButton);
     add(traceButton);
     add(statsButton);
     add(resetButton);

   }

}
