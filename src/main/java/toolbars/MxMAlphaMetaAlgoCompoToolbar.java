/*
 * Builds a docked toolbar of icon buttons for a frame that must also implement ActionListener.
 * Each button carries an action command such as -NEWLSYSTEM, so the frame's own listener decides
 * what a click does. The constructor reads the icon size from Parameters first; makeToolBar then
 * loads and scales the PNG icons, creates and wires the buttons, and adds them. Each public method
 * wraps one button in its own light gray panel so the button can be placed elsewhere.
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

public class MxMAlphaMetaAlgoCompoToolbar extends JToolBar 
 {
 private JButton displayLSystemsButton;
 private JButton exploreLSystemsButton;
 private JButton composeLSystemsMacrosButton;
 private JButton newLSystemButton;
 private JButton reserved1Button;
 private JButton reserved2Button;
 private JButton reserved3Button;
 private JButton reserved4Button;
 private JButton reserved5Button;
 private JButton reserved6Button;

     /**
      * Icon size in pixels, taken from Parameters for the owning frame; both values must be set
      * before makeToolBar scales the images.
      */
     private int height;
     private int width;

 public MxMAlphaMetaAlgoCompoToolbar (JFrame f) 
  { 
    super();
        width = Parameters.getMetaWidth(f);
        height = Parameters.getMetaHeight(f);
    // makeToolBar must run after width and height are assigned, because getScaledInstance uses
    // them; calling it first would pass the default 0 for both sizes.
    makeToolBar(f);
  }

  /**
   * Returns a new 1x1 grid panel holding the button. A Swing component has only one parent, so
   * adding it here takes it out of the toolbar, and each later call moves it again into the newest
   * panel; the other panel methods below behave the same way.
   */
  public JPanel displayLSystemsButton()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(displayLSystemsButton);
      return p;
    } 

  public JPanel exploreLSystemsButton ()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(exploreLSystemsButton);
      return p;
    } 

  public JPanel composeLSystemsMacrosButton ()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(composeLSystemsMacrosButton);
      return p;
    } 

  public JPanel newLSystemButton ()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(newLSystemButton);
      return p;
  } 
  public JPanel reserved1Button ()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(reserved1Button);
      return p;
    } 

  public JPanel reserved2Button ()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(reserved2Button);
      return p;
    } 

  public JPanel reserved3Button ()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(reserved3Button);
      return p;
    } 

  public JPanel reserved4Button ()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(reserved4Button);
      return p;
    } 

  public JPanel reserved5Button ()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(reserved5Button);
      return p;
    }

  /**
   * reserved6Button is created in makeToolBar but never added to the toolbar, so this panel is the
   * only container it appears in.
   */
  public JPanel reserved6Button ()
    {
      JPanel p = new JPanel();
      p.setLayout(new GridLayout(1,1));
      p.setBackground(Color.LIGHT_GRAY);
      p.add(reserved6Button);
      return p;
    }

 private void makeToolBar (JFrame f)
  {
    // With a nonzero row count, GridLayout ignores the column count and puts every added button in
    // one row of equal cells, so nine adds give nine cells.
    setLayout(new GridLayout(1,6));
    setFloatable(false);

      // getResource resolves the name relative to this class's package, so the PNG files must sit
      // beside the class in toolbars. getScaledInstance stretches each image to exactly width by
      // height, ignoring its aspect ratio.
      Image displayLSystemsImage =  f.getToolkit().getImage(getClass().getResource("DLSYSTEMS.png")); 
    Image displayLSystemsi = displayLSystemsImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
    ImageIcon displayLSystems = new ImageIcon(displayLSystemsi);

    Image exploreLSystemsImage =  f.getToolkit().getImage(getClass().getResource("XLSYSTEMS.png"));
    Image exploreLSystemsi = exploreLSystemsImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
    ImageIcon exploreLSystems = new ImageIcon(exploreLSystemsi); 

    Image composeLSystemsImage =  f.getToolkit().getImage(getClass().getResource("CLSYSTEMS.png"));
    Image composeLSystemsi = composeLSystemsImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
    ImageIcon composeLSystems = new ImageIcon(composeLSystemsi); 


    Image createImage =  f.getToolkit().getImage(getClass().getResource("NLSYSTEM.png"));
    Image createi = createImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
    ImageIcon create = new ImageIcon(createi); 

    // A single icon instance is shared by all six reserved buttons.
    Image reservedImage =  f.getToolkit().getImage(getClass().getResource("RESERVED.png"));
    Image reservedi = reservedImage.getScaledInstance(width, height, Image.SCALE_SMOOTH);
    ImageIcon reserved = new ImageIcon(reservedi); 

      displayLSystemsButton = new JButton(displayLSystems);
    displayLSystemsButton.setActionCommand("-DISPLAYLSYSTEMS");
    displayLSystemsButton.setToolTipText("-DISPLAYLSYSTEMS :: display the L-Systems");  
    // The cast requires f to implement ActionListener, otherwise construction fails with a
    // ClassCastException. Clicks reach the frame carrying the command set above.
    displayLSystemsButton.addActionListener((ActionListener)f);

	  exploreLSystemsButton = new JButton(exploreLSystems);
    exploreLSystemsButton.setActionCommand("-EXPLORELSYSTEM");
    exploreLSystemsButton.setToolTipText("-EXPLORELSYSTEM :: explore an L-System");  
    exploreLSystemsButton.addActionListener((ActionListener)f);

      composeLSystemsMacrosButton = new JButton(composeLSystems);
    composeLSystemsMacrosButton.setActionCommand("-COMPOSEWITHLSYSTEM");
    composeLSystemsMacrosButton.setToolTipText("-COMPOSEWITHLSYSTEM :: compose with an L-System");  
    composeLSystemsMacrosButton.addActionListener((ActionListener)f);

	  newLSystemButton = new JButton(create); 
	  newLSystemButton.setActionCommand("-NEWLSYSTEM");
	  newLSystemButton.setToolTipText("-NEWLSYSTEM :: create a new L-System");
	  newLSystemButton.addActionListener((ActionListener)f);

    // All six reserved buttons share the -RESERVED command, so the listener cannot tell them apart
    // by command alone.
    reserved1Button = new JButton(reserved); 
    reserved1Button.setActionCommand("-RESERVED");
    reserved1Button.setToolTipText("-RESERVED :: reserved for future use");
    reserved1Button.addActionListener((ActionListener)f);

    reserved2Button = new JButton(reserved); 
    reserved2Button.setActionCommand("-RESERVED");
    reserved2Button.setToolTipText("-RESERVED :: reserved for future use");
    reserved2Button.addActionListener((ActionListener)f);

    reserved3Button = new JButton(reserved); 
    reserved3Button.setActionCommand("-RESERVED");
    reserved3Button.setToolTipText("-RESERVED :: reserved for future use");
    reserved3Button.addActionListener((ActionListener)f);

    reserved4Button = new JButton(reserved); 
    reserved4Button.setActionCommand("-RESERVED");
    reserved4Button.setToolTipText("-RESERVED :: reserved for future use");
    reserved4Button.addActionListener((ActionListener)f);

    reserved5Button = new JButton(reserved); 
    reserved5Button.setActionCommand("-RESERVED");
    reserved5Button.setToolTipText("-RESERVED :: reserved for future use");
    reserved5Button.addActionListener((ActionListener)f);

    reserved6Button = new JButton(reserved); 
    reserved6Button.setActionCommand("-RESERVED");
    reserved6Button.setToolTipText("-RESERVED :: reserved for future use");
    reserved6Button.addActionListener((ActionListener)f);

    // The order of the add calls fixes the left-to-right order of the buttons in the grid.
    add (displayLSystemsButton);
    add (exploreLSystemsButton);
    add (composeLSystemsMacrosButton);
    add (newLSystemButton);
    add (reserved1Button);
    add (reserved2Button);
    add (reserved3Button);
    add (reserved4Button);
    add (reserved5Button);
  }
 }
