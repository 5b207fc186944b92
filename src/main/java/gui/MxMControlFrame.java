/*
 * Builds and drives the main control window of a music program. It first shows four picture
 * buttons, one per music world; the tonal and algorithmic buttons set up a companion control
 * frame, a text output window and a rectangle canvas, then create the Interpreter that reads
 * commands. Every button and menu item registers this frame as its listener, so actionPerformed is
 * the entry point for user actions, and each menu item's label is also the command it sends.
 * Commands starting with a minus sign go to processMetaCommand, which handles some itself and
 * forwards the rest to the interpreter. All other commands are run on a new ClayThread. Window
 * geometry lives in static fields computed from the screen size, and the control numbers must be
 * computed before the text numbers, which reuse the control width.
 */
package gui;

import frames.GargoyleAlphaRectangleControlFrame;
import frames.MxMAlphaAlgorithmicCompositionControlFrame;

import interpreter.Counter;
import interpreter.Interpreter;
import interpreter.LSystem;
import interpreter.LSystemBank;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import painter.Painter;

import painters.CirclePainter;
import painters.RectanglePainter;
import painters.SquarePainter;

import utilities.Converters;

/**
 *
 * <h3>The Control Frame of the MxM (Music Exploration Machine) Application</h3>
 * 
 * <p>
 * Initially the control frame shows one button per Music World (tonal, 
 * atonal, minimalist and algorithmic composition).  Once a Music World 
 * has been established, the frame passes <b>Clay Commands</b> to the 
 * interpreter on a separate thread and handles <b>MetaCommands</b> itself 
 * or forwards them to the interpreter.
 * </p>
 * 
 * <p> 
 *  Meta commands are issued when the first character 
 * of a Control command is a minus sign.
 * </p>
 * 
 */


public class MxMControlFrame extends JFrame
			 implements ActionListener,
			 			MouseListener,
			 WindowListener {

	


	/**
	 * Content pane of this frame, cached by the constructor so addInitialComponents can add the
	 * start panel to it; static, so it is shared by every instance.
	 */
	private static Container pane;
	/**
	 * Created in the constructor and exposed as a public field for other classes.
	 */
	public Counter theCounter;			  
	/**
	 * Row of the four world buttons, built by addInitialComponents.
	 */
	private static JPanel initialPane;	
	
	private static JFrame circleWorldPane;
	private static JFrame squareWorldPane;
	/**
	 * Companion control frame of the current world: a GargoyleAlphaRectangleControlFrame for the
	 * tonal world or an MxMAlphaAlgorithmicCompositionControlFrame for the algorithmic world.
	 * -UNPLUG casts it back according to kindOfWorld.
	 */
	private static JFrame rectangleWorldPane;
	
	/**
	 * Shared output area, created by addTextOutputArea when a world is set up, handed to the
	 * painter and returned by ta(); it is null until then.
	 */
	public  JTextArea textOutputArea;			  
		
	/**
	 * Start buttons; actionPerformed compares the event source against each of them to choose
	 * which world to build.
	 */
	JButton tonalButton;
	JButton atonalButton;
	JButton minimalistButton;
	JButton algorithmicButton;
	
	JButton drawButton;
	JButton paintButton;
	JButton colorButton;
	/**
	 * actionPerformed maps a click on clearButton to the meta command -clear.
	 */
	JButton clearButton;
	JTextField input;
	
    /**
     * Screen size captured once in the constructor; all window geometry and graphicsX are derived
     * from it.
     */
    int screenHeight;
    int screenWidth;
	/**
	 * Half the screen width and the full screen height, for example 960 by 1080 on a 1920 by 1080
	 * screen.
	 */
	int newWindowHeight;
	int newWindowWidth;
	


	/**
	 * Null until a world is established. actionPerformed only resets it when it exists, and
	 * processMetaCommand exits the program when a command reaches it while it is still null.
	 */
	Interpreter interpreter;
	
	private JScrollPane textOutputScrollPane;
	
	/**
	 * Reads the screen size, computes the control window geometry, then sizes and places this
	 * frame from those static numbers. controlWindowNumbers must run before setSize and
	 * setLocation, which read the fields it fills. Then the world buttons are added and the frame
	 * is shown.
	 */
	public MxMControlFrame(String title) {
		super(title);
		this.theCounter = new Counter();
		
		
  
		Dimension size = screenSize();
		
		this.screenWidth  = size.width;
		this.screenHeight = size.height;
		
		newWindowWidth  = size.width/2;	
		newWindowHeight = size.height;	
		
		

		controlWindowNumbers();
		
		this.setSize(controlWindowWidth,controlWindowHeight); 
		this.setLocation(controlWindowTopLeftX,controlWindowTopLeftY);
				
		// Must be set before addInitialComponents, which adds the start panel to this pane.
		pane = getContentPane();	
		this.addInitialComponents();
		// The frame listens to its own window events so that closing it goes through windowClosing
		// and the -EXIT meta command.
		this.addWindowListener(this);
		this.setVisible(true);
		
	}// end MxM constructor
	
	/**
	 * Margins in pixels used by the three window-number methods; with frameGap at 0, the gap terms
	 * add nothing.
	 */
	private static int topFrameBorder       = 30;  
	private static int sideFrameBorder      = 10;
	private static int frameGap             =  0;
	/**
	 * Geometry of the text, graphics and control windows. These fields are static, so all
	 * instances share one layout, and each world setup recomputes the text and graphics numbers.
	 */
	private static int textWindowTopLeftX;
	private static int textWindowTopLeftY;
	private static int textWindowWidth;
	private static int textWindowHeight;
	private static int graphicsWindowTopLeftX;
	private static int graphicsWindowTopLeftY;
	private static int graphicsWindowWidth;
	private static int graphicsWindowHeight;
	private static int controlWindowTopLeftX;
	private static int controlWindowTopLeftY;
	private static int controlWindowWidth;
	private static int controlWindowHeight;
	
	/**
	 * Meta menu items. actionPerformed falls back to event.getActionCommand, which for a JMenuItem
	 * is its label, so each label such as -STATE is exactly the command the item sends.
	 */
	private JMenuItem history;
	private JMenuItem thereset;
	private JMenuItem theresetpainter;
	private JMenuItem theresetshape;
	JMenuItem thehelplocation;
	JMenuItem thehelpsymbollisting;
	JMenuItem thehelpsymboldefinitions;
	JMenuItem thehelpmetacommandlisting;
	JMenuItem thehelpmetacommanddefinitions;
	JMenuItem theexit;
	JMenuItem thehome;
	JMenuItem theenter;
	JMenuItem theleave;
	JMenuItem theload;
	JMenuItem theunload;
	JMenuItem clear;
	/**
	 * actionPerformed matches this item by identity and sends the lowercase -clean instead of its
	 * label.
	 */
	JMenuItem clean;
	JMenuItem thedisplay;
	JMenuItem therecord;
	JMenuItem theshape;
	JMenuItem thepainter;
	JMenuItem thestate;
	JMenuItem thedelete;
	
	/**
	 * Painters for the three canvas shapes; only the rectangle painter is built by the world
	 * setups shown here.
	 */
	private CirclePainter circlePainter;
	private SquarePainter squarePainter;
	private RectanglePainter rectanglePainter;
	
	
	
	
    /**
     * Places the text window at the left edge, below the control window, spanning the control
     * width and the lower six tenths of the screen. It reads controlWindowWidth, so
     * controlWindowNumbers must run first. For a 1920 by 1080 screen: x 10, y 432 + 30 + 0 + 100 =
     * 562, width 950, height 648 − 30 − 20 = 598.
     */
    private void textWindowNumbers() {
		MxMControlFrame.textWindowTopLeftX = sideFrameBorder;
		MxMControlFrame.textWindowTopLeftY = (screenHeight)*4/10 
		  					   + topFrameBorder + frameGap + 100;
		MxMControlFrame.textWindowWidth    = controlWindowWidth;
		MxMControlFrame.textWindowHeight   = (screenHeight)*6/10 
		   					   - (topFrameBorder + frameGap)-20;
		
	}// end textWindow()
     
    /**
     * Top-left quarter of the screen. The height multiplies before dividing, so 1080 × 4 / 10 =
     * 432 exactly. For 1920 by 1080: x 10, y 30, width 960 − 10 = 950, height 432 − 30 = 402.
     */
    private void controlWindowNumbers() {
		MxMControlFrame.controlWindowTopLeftX = sideFrameBorder;
		MxMControlFrame.controlWindowTopLeftY = topFrameBorder;
		MxMControlFrame.controlWindowWidth    = screenWidth/2  
		  					 - (sideFrameBorder+ frameGap/2);
		MxMControlFrame.controlWindowHeight   = (screenHeight)*4/10 
		   					 - (topFrameBorder + frameGap/2);
		
	}// end controlWindow()
    
    /**
     * Right half of the screen. For 1920 by 1080: x 960 + 10 = 970, y 30, width 960 − 40 = 920,
     * and height 1080 − 45 − 30 = 1005. The 1.5 factor makes that subtraction floating point
     * before the cast truncates it back to an int.
     */
    private void graphicsWindowNumbers() {
		MxMControlFrame.graphicsWindowTopLeftX = screenWidth/2  
		     + sideFrameBorder + frameGap;
		MxMControlFrame.graphicsWindowTopLeftY = topFrameBorder;
		MxMControlFrame.graphicsWindowWidth    = screenWidth/2  
		  			   - (4*sideFrameBorder+frameGap);
		MxMControlFrame.graphicsWindowHeight   = (int)(screenHeight 
				                                - 1.5*topFrameBorder - 30);
		
	}// end graphicsWindow()
    
		
	public Interpreter interpreter() {
		return interpreter;
	}
	
	/**
	 * Returns null until a world setup has run addTextOutputArea.
	 */
	public JTextArea ta() {
		return this.textOutputArea;
	}
	
	/**
	 * The painter that last received a mouse click, or the rectangle painter a world setup
	 * installed.
	 */
	public Painter painter()  {
		return this.currentPainter;
	}
	

	/**
	 * Builds a white, left-aligned row labelled Meta holding one menu bar with six meta menus:
	 * Help, State, Writing, Erase, Clayspace and Textmode. Each make*Menu call reassigns its
	 * menu-item fields, so building the row twice leaves those fields pointing at the newest
	 * items.
	 */
	private JPanel makeMetaClayControlPanel() {
		
			
		JPanel metaclayControlPanel = new JPanel();	
		metaclayControlPanel.setBackground(Color.white);
	    metaclayControlPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    
	    metaclayControlPanel.add(new JLabel("Meta -> "));
	    
	
	    JMenuBar funBar = new JMenuBar();
	    
	    JMenu helpMenu = makeHelpMenu();
	    funBar.add(helpMenu);
	    
	    JMenu stateMenu = makeStateMenu();
	    funBar.add(stateMenu);
	    
	    JMenu writingMenu = makeWritingMenu();
	    funBar.add(writingMenu);
	    
	    JMenu eraseMenu = makeEraseMenu();
	    funBar.add(eraseMenu);
	    
	    JMenu clayspaceMenu = makeClaySpaceMenu();
	    funBar.add(clayspaceMenu);
	    
	    JMenu textMenu = makeTextModeMenu();
	    funBar.add(textMenu);
	   
	    
		
	    metaclayControlPanel.add(funBar);
		
		
		return metaclayControlPanel;
		
		
	}
	
	
	
	
	/**
	 * The single -HISTORY item; actionPerformed turns its click into a dialog choosing between
	 * -HISTORY(OFF) and -HISTORY(ON).
	 */
	private JMenu makeTextModeMenu() {
	    
	    JMenu textModeMenu = new JMenu("-Textmode");
	    
	    
	    
	    history = new JMenuItem("-HISTORY");
	    history.addActionListener(this);
	    
	   
	    
	    
	    textModeMenu.add(history);
	    
	    
	    
	    return textModeMenu;
	    
	}// makeTextModeMenu()
	
	
	
	/**
	 * Items are created in one order and added in another, so the menu lists -SHAPE and -PAINTER
	 * before -STATE. All six labels pass through processMetaCommand unchanged to the interpreter.
	 */
	private JMenu makeStateMenu() {
	    JMenu stateMenu = new JMenu("-State");
	    
	    thestate = new JMenuItem("-STATE");
	    thestate.addActionListener(this);
	    
	    theshape = new JMenuItem("-SHAPE");
	    theshape.addActionListener(this);
	    
	    thepainter = new JMenuItem("-PAINTER");
	    thepainter.addActionListener(this);
	    
	    thereset = new JMenuItem("-RESET");
	    thereset.addActionListener(this);
	    
	    theresetpainter = new JMenuItem("-RESETPAINTER");
	    theresetpainter.addActionListener(this);
	    
	    theresetshape = new JMenuItem("-RESETSHAPE");
	    theresetshape.addActionListener(this);
	    
	    stateMenu.add(theshape);
	    stateMenu.add(thepainter);
	    stateMenu.add(thestate);
	    stateMenu.add(thereset);
	    stateMenu.add(theresetpainter);
	    stateMenu.add(theresetshape);
	    
	    return stateMenu;
	    
	}// makeStateMenu()
	
	
	
	/**
	 * The help labels match none of the local cases in processMetaCommand, so they reach the
	 * interpreter exactly as written.
	 */
	private JMenu makeHelpMenu() {
	    JMenu helpMenu = new JMenu("-Help");
	    
	    thehelplocation = new JMenuItem("-@?");
	    thehelplocation.addActionListener(this);
	    
	    thehelpsymbollisting = new JMenuItem("-S?");
	    thehelpsymbollisting.addActionListener(this);
	    
	    thehelpsymboldefinitions = new JMenuItem("-S??");
	    thehelpsymboldefinitions.addActionListener(this);
	    
	    thehelpmetacommandlisting = new JMenuItem("-MC?");
	    thehelpmetacommandlisting.addActionListener(this);
	    
	    thehelpmetacommanddefinitions = new JMenuItem("-MC??");
	    thehelpmetacommanddefinitions.addActionListener(this);
	    
	    helpMenu.add(thehelplocation);
	    helpMenu.add(thehelpsymbollisting);
	    helpMenu.add(thehelpsymboldefinitions);
	    helpMenu.add(thehelpmetacommandlisting);
	    helpMenu.add(thehelpmetacommanddefinitions);
	    
	    return helpMenu;
	    
	}// makeHelpMenu()
	
	
	
	
	/**
	 * processMetaCommand renames these two commands -DISPLAYFROMMENU and -RECORDFROMMENU before
	 * the interpreter sees them.
	 */
	private JMenu makeWritingMenu() {
	    JMenu writingMenu = new JMenu("-Writing");
	    
	    thedisplay = new JMenuItem("-DISPLAY");
	    thedisplay.addActionListener(this);
	    
	    therecord = new JMenuItem("-RECORD");
	    therecord.addActionListener(this);
	    
	    
	    
	    writingMenu.add(thedisplay);
	    writingMenu.add(therecord);
	   
	    
	    return writingMenu;
	    
	}// makeWritingMenu()
	
	
	
	
	
	/**
	 * processMetaCommand renames -ENTER and -LOAD with a FROMMENU suffix. -EXIT ends the program
	 * outright when no world has created an interpreter yet.
	 */
	private JMenu makeClaySpaceMenu() {
	    JMenu clayspaceMenu = new JMenu("-Clayspace");
	    
	    theexit = new JMenuItem("-EXIT");
	    theexit.addActionListener(this);
	    
	    thehome = new JMenuItem("-HOME");
	    thehome.addActionListener(this);
	    
	    theenter = new JMenuItem("-ENTER");
	    theenter.addActionListener(this);
	    
	    theleave = new JMenuItem("-LEAVE");
	    theleave.addActionListener(this);
	    
	    theload = new JMenuItem("-LOAD");
	    theload.addActionListener(this);
	    
	    theunload = new JMenuItem("-UNLOAD");
	    theunload.addActionListener(this);
	    
	    clayspaceMenu.add(theexit);
	    clayspaceMenu.add(thehome);
	    clayspaceMenu.add(theenter);
	    clayspaceMenu.add(theleave);
	    clayspaceMenu.add(theload);
	    clayspaceMenu.add(theunload);
	    
	    return clayspaceMenu;
	    
	}// makeClaySpaceMenu()
	
	
	
	
	
	/**
	 * -CLEAN is matched by item identity in actionPerformed and sent as -clean; -DELETE becomes
	 * -DELETEFROMMENU in processMetaCommand.
	 */
	private JMenu makeEraseMenu() {
	    JMenu eraseMenu = new JMenu("-Erase");
	    
	    clear = new JMenuItem("-CLEAR");
	    clear.addActionListener(this);
	    
	    clean = new JMenuItem("-CLEAN");
	    clean.addActionListener(this);
	    
	    thedelete = new JMenuItem("-DELETE");
	    thedelete.addActionListener(this);
	    
	    eraseMenu.add(clear);
	    eraseMenu.add(clean);
	    eraseMenu.add(thedelete);
	    
	    return eraseMenu;
	    
	}// makeEraseMenu()
	
	
	/**
	 * White, left-aligned row labelled Clay holding the clay command menu bar.
	 */
	private JPanel makeClayControlPanel() {
		
			
		JPanel clayControlPanel = new JPanel();
		
		clayControlPanel.setBackground(Color.white);
        clayControlPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        clayControlPanel.add(new JLabel("Clay  -> "));
        
        JMenuBar clayControlMenuBar = makeClayControlMenuBar();
        
        clayControlPanel.add(clayControlMenuBar);
		
		return clayControlPanel;
		
		
	}
	
	/**
	 * Six clay menus in order Color, Image, Move, Turn, Size and Misc. Their labels have no
	 * leading minus sign, so actionPerformed sends them down the clay path to a ClayThread.
	 */
	private JMenuBar makeClayControlMenuBar() {
		JMenuBar   funBar  = new JMenuBar();
		
		JMenu colorMenu = makeColorMenu();
	    funBar.add(colorMenu);
	    
	    JMenu imageMenu = makeImageMenu();
	    funBar.add(imageMenu);
	  
	    JMenu moveMenu = makeMoveMenu();
	    funBar.add(moveMenu);
	    
	    JMenu turnMenu = makeTurnMenu();
	    funBar.add(turnMenu);
	    
	    JMenu sizeMenu = makeSizeMenu();
	    funBar.add(sizeMenu);
	    
	    JMenu miscMenu = makeMiscMenu();
	    funBar.add(miscMenu);
			
	    return funBar;
	}
	
	/**
	 * Two equal grid rows: the Rectanglesville clay row on top and the meta row below.
	 */
	private JPanel makeControlPanelForRectanglesville() {
	    
	    JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new GridLayout(2,1));
		
		JPanel clayControlPanel = makeClayControlPanelForRectanglesville();
		JPanel metaclayControlPanel = makeMetaClayControlPanel();
		
		controlPanel.add(clayControlPanel);
		controlPanel.add(metaclayControlPanel);
		
		return controlPanel;
	}
	
	/**
	 * Same as makeClayControlPanel except that its Size menu comes from
	 * makeSizeMenuForRectanglesville.
	 */
	private JPanel makeClayControlPanelForRectanglesville() {
		
			
		JPanel metaclayControlPanel = new JPanel();	
		metaclayControlPanel.setBackground(Color.white);
	    metaclayControlPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    
	    metaclayControlPanel.add(new JLabel("Clay  -> "));
	    
	
	    JMenuBar funBar = new JMenuBar();
	    
	    JMenu colorMenu = makeColorMenu();
	    funBar.add(colorMenu);
	    
	    JMenu imageMenu = makeImageMenu();
	    funBar.add(imageMenu);
	  
	    JMenu moveMenu = makeMoveMenu();
	    funBar.add(moveMenu);
	    
	    JMenu turnMenu = makeTurnMenu();
	    funBar.add(turnMenu);
	    
	    JMenu sizeMenu = makeSizeMenuForRectanglesville();
	    funBar.add(sizeMenu);
	    
	    JMenu miscMenu = makeMiscMenu();
	    funBar.add(miscMenu);
	    
	    metaclayControlPanel.add(funBar);
		
		
		return metaclayControlPanel;
		
		
	}

	/**
	 * Items are added in a different order than they are created: the four hues first, then black,
	 * white and the grays from light to dark, then COLOR last. Each label is the clay command the
	 * item sends.
	 */
	private JMenu makeColorMenu() {
		
		JMenu colorMenu = new JMenu("Color");
		
		JMenuItem blackPaint = new JMenuItem("BLACK");
        blackPaint.addActionListener(this);
        
        JMenuItem whitePaint = new JMenuItem("WHITE");
        whitePaint.addActionListener(this);
        
        JMenuItem lightgrayPaint = new JMenuItem("LIGHTGRAY");
        lightgrayPaint.addActionListener(this);
        
        JMenuItem mediumlightgrayPaint = new JMenuItem("MEDIUMLIGHTGRAY");
        mediumlightgrayPaint.addActionListener(this);
        
        JMenuItem grayPaint = new JMenuItem("GRAY");
        grayPaint.addActionListener(this);
        
        JMenuItem mediumdarkgrayPaint = new JMenuItem("MEDIUMDARKGRAY");
        mediumdarkgrayPaint.addActionListener(this);
        
        JMenuItem darkgrayPaint = new JMenuItem("DARKGRAY");
        darkgrayPaint.addActionListener(this);
        
        JMenuItem bluePaint = new JMenuItem("BLUE");
        bluePaint.addActionListener(this);
        
        JMenuItem redPaint = new JMenuItem("RED");
        redPaint.addActionListener(this);
        
        JMenuItem greenPaint = new JMenuItem("GREEN");
        greenPaint.addActionListener(this);
        
        JMenuItem yellowPaint = new JMenuItem("YELLOW");
        yellowPaint.addActionListener(this);
        
        
        
        JMenuItem colorPaint = new JMenuItem("COLOR");
        colorPaint.addActionListener(this);
        
        
        colorMenu.add(bluePaint);
        colorMenu.add(redPaint);
        colorMenu.add(greenPaint);
        colorMenu.add(yellowPaint);
        
        colorMenu.add(blackPaint);
        colorMenu.add(whitePaint);
        colorMenu.add(lightgrayPaint);
        colorMenu.add(mediumlightgrayPaint);
        colorMenu.add(grayPaint);
        colorMenu.add(mediumdarkgrayPaint);
        colorMenu.add(darkgrayPaint);
        
        
        
        colorMenu.add(colorPaint);
        
        return colorMenu;
	}
	
	
	
	/**
	 * PAINT and DRAW reach actionPerformed as clay commands under their labels.
	 */
	private JMenu makeImageMenu() {
		
		JMenu imageMenu = new JMenu("Image");
		
		JMenuItem paintImage = new JMenuItem("PAINT");
		paintImage.addActionListener(this);
		
		JMenuItem drawImage = new JMenuItem("DRAW");
		drawImage.addActionListener(this);
				   
		imageMenu.add(paintImage);
		imageMenu.add(drawImage);
		
		return imageMenu;
	}
	
	
	
	/**
	 * The four fixed moves plus the general MOVE, each sent as its label.
	 */
	private JMenu makeMoveMenu() {
		
		JMenu moveMenu = new JMenu("Move");

		JMenuItem mfdMove = new JMenuItem("MFD");
		mfdMove.addActionListener(this);
		
		JMenuItem mbkMove = new JMenuItem("MBK");
		mbkMove.addActionListener(this);
		
		JMenuItem mrtMove = new JMenuItem("MRT");
		mrtMove.addActionListener(this);
		
		JMenuItem mltMove = new JMenuItem("MLT");
		mltMove.addActionListener(this);
		
		JMenuItem moveMove = new JMenuItem("MOVE");
		moveMove.addActionListener(this);
		
		moveMenu.add(mfdMove);
		moveMenu.add(mbkMove);
		moveMenu.add(mrtMove);
		moveMenu.add(mltMove);
		moveMenu.add(moveMove);
		
		return moveMenu;
	}
	
	/**
	 * Size of the default screen in pixels, as reported by the AWT toolkit.
	 */
	private Dimension screenSize() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		return toolkit.getScreenSize();
	}
	
	
	/**
	 * Loads four images as resources relative to this class and scales each to 250 by 350 with
	 * smooth scaling. It wraps each in a button with a tooltip and lays the four left to right in
	 * a one-row grid. Listeners are attached after the buttons are added, and all of them route to
	 * actionPerformed, which picks the world by source.
	 */
	private void addInitialComponents() { 
		

			
		MxMControlFrame.initialPane = new JPanel(); 
		initialPane.setLayout(new GridLayout(1,4,0,0));
		initialPane.setBackground(Color.white);
		
		
		  int width  = 250;
		  int height = 350;
		  
		  Image tonalImage      = getToolkit().
				                  getImage(getClass().getResource("Chopin.png"));
		  Image tonalImageS     = tonalImage.
				                  getScaledInstance(width, height, Image.SCALE_SMOOTH);
		  ImageIcon tonalImageIcon = new ImageIcon(tonalImageS);
		  tonalButton           = new JButton(tonalImageIcon); 
		  tonalButton.
		            setToolTipText("Create a Tonal Music World");
		  
		  
		  Image atonalImage     = getToolkit().
				                  getImage(getClass().getResource("Schoenberg.png"));
		  Image atonalImageS    = atonalImage.
				                  getScaledInstance(width, height, Image.SCALE_SMOOTH);
		  ImageIcon atonalImageIcon = new ImageIcon(atonalImageS);
		  atonalButton           = new JButton(atonalImageIcon); 
		  atonalButton.
		            setToolTipText("Create an Atonal Music World");
		  
		  Image minimalistImage     = getToolkit().
	                  getImage(getClass().getResource("Glass.png"));
         Image minimalistImageS    = minimalistImage.
	                  getScaledInstance(width, height, Image.SCALE_SMOOTH);
         ImageIcon minimalistImageIcon = new ImageIcon(minimalistImageS);
         minimalistButton           = new JButton(minimalistImageIcon); 
         minimalistButton.
         setToolTipText("Create a Minimalist Music World");
		  
         
         Image algorithmicImage     = getToolkit().
                 getImage(getClass().getResource("Xenakis.png"));
         Image algorithmicImageS    = algorithmicImage.
	                  getScaledInstance(width, height, Image.SCALE_SMOOTH);
         ImageIcon algorithmicImageIcon = new ImageIcon(algorithmicImageS);
         algorithmicButton           = new JButton(algorithmicImageIcon); 
         algorithmicButton.
         setToolTipText("Create an Algorithmic Music World");         
		  
		       
        initialPane.add(tonalButton);  
        initialPane.add(atonalButton);  
        initialPane.add(minimalistButton); 
        initialPane.add(algorithmicButton);
        
        tonalButton.addActionListener(this);
		atonalButton.addActionListener(this);
		minimalistButton.addActionListener(this);
		algorithmicButton.addActionListener(this);
		
		// Relies on pane, which the constructor sets before calling this method.
		pane.add(initialPane);  
                           
		
		
	}// addInitialComponets()	
	
		
	
	/**
	 * MxMControlFrame.makeControlPanel() 
	 * 
	 * @return returns a panel with command controls for MxM
	 * 
	 */
	
    private JPanel makeControlPanel() {  
	    
	    // Two grid rows with 10-pixel gaps: the clay row, wrapped by ccpLayout, above the meta
	    // row.
	    JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new GridLayout(2,1,10,10));
		
		
		JPanel clayControlPanel = makeClayControlPanel();
		JPanel metaclayControlPanel = makeMetaClayControlPanel();
		
		
		/*
		 * ccp = Clay Command Panel
		 */
		
		JPanel p = ccpLayout(clayControlPanel);
		
		controlPanel.add(p);
		controlPanel.add(metaclayControlPanel);
		
		
		return controlPanel;
	}

	
		
	/**
	 * Wraps the clay panel in a red-backed panel under a GridBagLayout that fills both directions,
	 * anchors east and uses 5-pixel insets.
	 */
	private JPanel ccpLayout(JPanel clayControlPanel)
	{
      
	    	JPanel topRow = new JPanel();
	        topRow.setBackground(Color.red);
	    	
	    	GridBagLayout gbl = new GridBagLayout();
	    	GridBagConstraints constraints = new GridBagConstraints();
	    	constraints.fill = GridBagConstraints.BOTH;
	    	constraints.anchor = GridBagConstraints.EAST;
	    	constraints.insets = new Insets(5, 5, 5, 5);
	    	
	    	constraints.gridheight = 1;
	    	constraints.gridwidth  = 1;
	    	  
	    	gbl.setConstraints(topRow, constraints);
	    	topRow.setLayout(gbl);
	    	topRow.add(clayControlPanel); 
	    	   	
	    	return topRow;
	    }// ccpLayout()

	
	/**
	 * addTextOutputArea()
	 * 
	 *     Places a scrollable, word-wrapping text area with a 20 point 
	 *     monospaced font into the text output window.
     */ 	
	private void addTextOutputArea() {
		
		 // Needs textOutputWindow to exist, so each world setup creates that window first. It
		 // replaces textOutputArea, so a painter built afterwards receives this new area.
		 this.textOutputArea = new JTextArea();
		 textOutputArea.setLineWrap(true);
		 textOutputArea.setWrapStyleWord(true);
		 
		 this.textOutputScrollPane = new JScrollPane(textOutputArea);
		 JPanel content = new JPanel();
	     content.setLayout(new GridLayout(1,1));
	     content.add(textOutputScrollPane);
	     
	     // Builds 20-point plain monospaced text; the validate call below makes the frame lay out
	     // the new content before it is shown.
	     textOutputArea.setFont(new Font("monospaced", Font.PLAIN, 20));
	     
		 textOutputWindow.setLayout(new BorderLayout());
		 textOutputWindow.add(content,BorderLayout.CENTER);
		 textOutputWindow.validate();
		 textOutputWindow.setVisible(true);
		 

		 
	}// addTextOutputArea()
	
	/**
	 * Set by world setup and by mouse clicks on a painter; resizeTheCanvas and the -canvas path
	 * act on it only when it is a CirclePainter.
	 */
	public  Painter currentPainter = null;
	/**
	 * Starts at 1.
	 */
	static public int openwindowcount = 1;
	/**
	 * Reset at the start of every action to screenWidth/2 − 20 and 0, for example 940 and 0 on a
	 * 1920-pixel-wide screen.
	 */
	public static int graphicsX;
	public static int graphicsY;
	
	
	/**
	 * Options for the history dialog. Their indices, 0 for OFF and 1 for ON, are what
	 * actionPerformed tests after the dialog returns.
	 */
	private String [] historyConstraints = {"  OFF  ", "  ON  "};
	
	/**
	 * Single handler for every button and menu item and for the text fields that register this
	 * frame. World buttons return first. Text-field input is checked for autoprogramming and STAR.
	 * The command text is chosen by source and upper-cased outside quotes, then sent to
	 * processMetaCommand if it starts with a minus sign, or otherwise to a new ClayThread.
	 */
	public void actionPerformed(ActionEvent event)
	
	{
		// Before any other handling, the interpreter's star-processing flag is set to no and its
		// temporary commands are deleted. This step is skipped while no world exists and
		// interpreter is null.
		if (interpreter!=null) {
	       interpreter.starProcessing = "no";
		   interpreter.deleteTemporaryCommands();
		}
		
		
		graphicsX = this.screenWidth/2 - 20;
		graphicsY = 0;
		
		
		
		
		// World buttons are checked first and return at once, so a button click never reaches the
		// command path below.
		if (event.getSource().equals(this.tonalButton))
		 { this.establishTonalWorld();
		   return;
          }
		else 
		 {if (event.getSource().equals(this.atonalButton))
		   {this.establishAtonalWorld();
			return;
	         }
		  else 
		    {if (event.getSource().equals(this.minimalistButton))
		      {this.establishMinimalistWorld();
		    	return;
			     }
		      else 
		        {if (event.getSource().equals(this.algorithmicButton))
		          {this.establishAlgorithmicWorld();
		          	
		        	  return;
		             }
		   
		   }} }
		
		 
		// Text-field input is refused with a dialog in autoprogramming mode. Otherwise the text is
		// padded with spaces and upper-cased so STAR matches only as a whole word: "star 3"
		// becomes " STAR 3 " and matches, while "starry" becomes " STARRY " and does not.
		if ((event.getSource() instanceof JTextField))
		   if (this.interpreter.autoprogramming()) {
				 JOptionPane.showMessageDialog(null, 
						 "Cannot use text input field in autoprogramming mode!");
				 
				 return;
				 
			 } else {
		                ta().append("\n");
		        	     String command = ((JTextField) event.getSource()).getText();
		        	   
		        	   command = " " + command.toUpperCase() + " ";
		        	   if (command.indexOf(" STAR ")>=0)
		        	   { 
		        		   // STAR is rejected for typed input. With history off, the area is
		        		   // cleared before the rejection notice, and the field is emptied.
		        		   if (this.outputTextAreaMode.equals("TEXT OUTPUT AREA HISTORY OFF")) {
                           ta().setText("");	
		        		   }
		        		   ta().append("Clay> STAR\n" +
		        			          "### STAR is not applicable from text input field\n");
		        		   
		        		   ((JTextField) event.getSource()).setText("");
		        		   
		        		   
		        		   
		        		   return;
		        	   }// end STAR not applicable
		        	   
		        	   			       	    
			      
		       }//end else JTextField == source and not autoprogramming
		
		// With history off, every command that gets this far clears the output area and then asks
		// the interpreter for a carriage return. This applies to menu items and typed text alike.
		if (this.outputTextAreaMode.equals("TEXT OUTPUT AREA HISTORY OFF"))
		{ this.ta().setText("");	
          this.interpreter().carriageReturn();
		}
		
		// The command text depends on the source. The clear button and the clean item map to fixed
		// lowercase meta commands, a text field supplies its typed text, and any other source
		// supplies its action command, which for a menu item is its label.
		String command;
		if (event.getSource().equals(this.clearButton))
             { command = "-clear";
              }
		else if (event.getSource().equals(this.clean))
		          { command = "-clean";
		          }
		else {
		if (event.getSource() instanceof JTextField)
			 {JTextField jtf = (JTextField)event.getSource();
	       	  command = jtf.getText();
	       	  // Typed -canvas, in any case, is handled here and never reaches the interpreter. It
	       	  // opens the resize dialog, empties the field and, for a circle painter, resets the
	       	  // brush width.
	       	  if (command.equalsIgnoreCase("-canvas")) {
	       		  this.resizeTheCanvas();       		  
	       	      jtf.setText("");
	       	      if (this.currentPainter instanceof CirclePainter)
	       	          ((CirclePainter) this.currentPainter).resetBrushWidth();
                  return;
	       	      
	       	  }// end resize canvas request    
			 
			}// end text input
		else 
		    {command = event.getActionCommand(); 
			}
		}// end more elaborate situation
		
		// Upper-cases everything outside double quotes, so the checks below can compare against
		// upper-case text while quoted names keep their case.
		command = this.specialToUpperCase(command);
		
		
		
		// -HISTORY is refused while autoprogramming. Otherwise the dialog returns 0 or 1, making
		// the command -HISTORY(OFF) or -HISTORY(ON). If the dialog is closed it returns -1, the
		// command stays -HISTORY, and it then goes down the ordinary meta path.
		if (command.equalsIgnoreCase("-HISTORY"))
		{ if (interpreter.autoprogramming()){
			this.ta().append("Meta> -HISTORY\n");
			this.ta().append("Ignoring the Meta command while autoprogramming!\n");
			return;
		 }
		  
		  
		  int response = JOptionPane.showOptionDialog(null, 
		         "HISTORY?", "TITLE", JOptionPane.DEFAULT_OPTION, 
		         JOptionPane.QUESTION_MESSAGE, null, historyConstraints, "OFF");
		   
          System.out.append("response=" + response); 
		  
		  
		  if (response == 0) {command = "-HISTORY(OFF)";}
		  else 
		    if (response == 1) {command = "-HISTORY(ON)";}
		   
		  
		  
		   
		}
			
		 // Both history commands skip the Meta> echo and go straight to processMetaCommand; the
		 // sending text field, if any, is then emptied.
		 if  (command.equalsIgnoreCase("-HISTORY(OFF)") | 
		      command.equalsIgnoreCase("-HISTORY(ON)"))  
		 {
			 this.processMetaCommand(command);
			 if (event.getSource() instanceof JTextField) {
				 JTextField jtf = (JTextField)event.getSource();
			     jtf.setText("");
		     }
			 return;
			 
		 }
		else
		
		if (command.startsWith("-"))
		      {
			   // Any other command starting with a minus sign is a meta command: it is echoed with
			   // a Meta> prefix, processed, and the sending text field, if any, is emptied.
			   this.ta().append("Meta> " + command + "\n");
		       this.processMetaCommand(command);
		       if (event.getSource() instanceof JTextField) {
				 		JTextField jtf = (JTextField)event.getSource();
				 		jtf.setText("");}
			   return;
		       }
		    else          
		      {
			   
			   // Clay path: a newline separates this command from existing output in the
			   // interpreter's text area, unless the area is empty.
			   if (!interpreter.
					ta().getText().equals(""))   
			                 interpreter.ta().append("\n"); 
			   // These five commands are not echoed here, because the empty statement after the
			   // condition leaves the echo only in the else branch. TR, for example, is echoed as
			   // Clay> TR.
			   if (command.equals("STAR")||
			     command.equals("VOLUME") ||
			     command.equals("SELECTINSTRUMENT") ||
			     command.equals("SETALPHABET") ||
			     command.equals("PUSHALPHABET")
			     )    ;
			   else
			        interpreter.ta().append("Clay> " + command + "\n");
			   
			   // Typed commands pass their text field along to ClayThread; menu commands use the
			   // one-argument form.
			   if (event.getSource() instanceof JTextField) 
			                     {JTextField jtf = (JTextField)event.getSource();
			                      this.processClayCommand(command, jtf);
			                  }
			   else this.processClayCommand(command);
			          
			         
			         
			       }// end ClayCommand
  
			
    		
		
		
		
		
    }// actionPerformed()
	
	/**
	 * Upper-cases the command, except for text between double quotes, 
	 * which is copied unchanged and without the quotes.
	 */
	private String specialToUpperCase(String command) {
        // Builds the result one character at a time. For -LOAD "myFile" x the result is -LOAD
        // myFile X, and for ab"cd, which has no closing quote, it is ABcd.
        String result = "";
        int i = 0;
        while (i<command.length()) {
           String s = command.substring(i, i+1); 
           if (s.equals("\"")) {
        	   i++;
        	   // Reading past the end yields a quote character, which stops the inner loop at the
        	   // end of the string.
        	   s = i<command.length() ? command.substring(i, i+1) : "\"";
        	   // A quoted section ends at the second double quote, or at the end of the line when
        	   // none follows.
        	   while (!s.equals("\"")){
        		   
        		   result   = result + s;
        		   i++;
        		   s = i<command.length() ? command.substring(i, i+1) : "\"";
        	   }// while
        	   
        	   
        	   // s.equals "\"" (end quoted)
        	   
        	  
        	   i++;
        	   // The increment above steps past the closing quote, or past the end of the string
        	   // when it was unterminated, and continue keeps that quote out of the result.
        	   continue;
        	  
        	   
        	   
           }// if begin quoted
           
           
           
           
           result   = result + s.toUpperCase();
           i++;
           
        }// while
        
        return result;

	}// specialToUpperCase()

	/**
	 * Thread of the most recent clay command; each processClayCommand replaces it. It stays null
	 * until the first clay command, and -UNPLUG stops only the thread it holds.
	 */
	private ClayThread clayThread = null;
	
	
	/**
	 * Frame that addTextOutputArea fills; each world setup replaces it with a new frame.
	 */
	private JFrame textOutputWindow;
	
	/**
	 * Process a clay command issued by the music Listener.  (Clay commands do
	 * not include control commands.)
	 * 
	 * @param command An String containing the command to be processed
	 */
	public void processClayCommand(String command)
	
	{ 
		// Upper-cases the whole string again, so lowercase text that specialToUpperCase kept
		// inside quotes is upper-cased here too. Running each command on its own thread lets the
		// Swing event thread return at once while the interpreter works.
		command = command.toUpperCase();
		clayThread = new ClayThread(interpreter,command);
		clayThread.start();
		
	}// processClayCommand()
	
	
	/**
	 * Same as the one-argument form, but also hands the sending text field to ClayThread.
	 */
	public void processClayCommand(String command, JTextField jtf)
	
	{ 
		command = command.toUpperCase();
		clayThread = new ClayThread(interpreter, command, jtf);
		clayThread.start();
		
	}// processClayCommand()
	
	
  	/**
  	 * Clicking a circle, square or rectangle painter makes it the painter returned by painter();
  	 * clicks on any other source change nothing.
  	 */
  	public void mouseClicked(MouseEvent e)
	    {if (e.getSource() instanceof CirclePainter)
	          {this.currentPainter 
	           = (CirclePainter) e.getSource();}
	    else {if (e.getSource() instanceof SquarePainter)
	             {this.currentPainter 
	              = (SquarePainter) e.getSource();}
	    else {if (e.getSource() instanceof RectanglePainter)
	             {this.currentPainter 
	              = (RectanglePainter) e.getSource();}
	    }}
	    }

	    /**
	     * Only clicks matter; the other mouse events need no handling.
	     */
	    public void mousePressed(MouseEvent e) {
	     }
	    public void mouseReleased(MouseEvent e) {
	     }
	    public void mouseEntered(MouseEvent e) {
	     }
	    public void mouseExited(MouseEvent e) {
	     }
		    
	   
	
	public void windowOpened(WindowEvent e) {
	 }
	/**
	 * Closing the frame issues -EXIT through processMetaCommand. That ends the program with
	 * System.exit(0) if no interpreter exists yet, and otherwise forwards -EXIT to the
	 * interpreter.
	 */
	public void windowClosing(WindowEvent e) {
     	   this.processMetaCommand("-EXIT"); 
     	 }
	public void windowClosed(WindowEvent e) {
	 }
	public void windowIconified(WindowEvent e) {
	 }
	public void windowDeiconified(WindowEvent e) {
	 }
	public void windowActivated(WindowEvent e) {
	 }
	public void windowDeactivated(WindowEvent e) {
	 }

	
	
	
	
	/**
	 * <h4>Create the Window for Writing and Reading in the Tonal Music World</h4>
	 * 
	 * <p>The window is sized and placed according to the text window numbers.
	 * </p>
	 * 
	 * @param w The width of the text output area
	 * @param h	The height of the text output area
	 * 
	 */
	private void establishTextOutputWindowForTonality(int w, int h) {
	    	
		    
	    	// Creates a new frame each time and replaces textOutputWindow. Its size and place come
	    	// from the static text numbers, so textWindowNumbers must have run first.
	    	textOutputWindow = new JFrame("MxM (Alpha) Tonal World Text Output Area");
	    	textOutputWindow.setSize(textWindowWidth,textWindowHeight); 
			
			textOutputWindow.setLocation(textWindowTopLeftX,textWindowTopLeftY);
			
			textOutputWindow.setVisible(true);
	 
	}// establishTextOutputWindowForTonality()
	
	
	
	
	/**
	 * <h4>Create the Window for Writing and Reading in the Algorithmic Composition World</h4>
	 * 
	 * <p>The window is sized and placed according to the text window numbers.
	 * </p>
	 * 
	 * @param w The width of the text output area
	 * @param h	The height of the text output area
	 * 
	 */
	private void establishTextOutputWindowForAlgorithmicComposition(int w, int h) {
	    	
		    
	    	// Same as the tonal version except for the window title.
	    	textOutputWindow = new JFrame("MxM (Alpha) Algorithmic Composition World Text Output Area");
	    	textOutputWindow.setSize(textWindowWidth,textWindowHeight); 
			
			textOutputWindow.setLocation(textWindowTopLeftX,textWindowTopLeftY);
			
			textOutputWindow.setVisible(true);
	 
	}// establishTextOutputWindowForAlgorithmicComposition()
	
	
	
	
	
	
	
	
	private void establishAtonalWorld() {
		JOptionPane.showMessageDialog(null,
				"The Atonal Music World is not yet implemented ...");
		
				
		
		
	}// establishAtonalWorld();	
	
	
	
	
	
	
	private void establishMinimalistWorld() {
		
		JOptionPane.showMessageDialog(null,
				"The Minimalist Music World is not yet implemented ...");
		
				
		
		
	}// establishMinimalistWorld();	
	
	
	
	
	
	
	/**
	 * <h4>Initialize an instance of the Tonal Music World</h4>
	 * 
	 * <p>Hides the initial control frame and sets up the control frame, 
	 * the text output window, the rectangle canvas and the interpreter 
	 * of the Tonal Music World.
	 * </p>
	 * 
	 */
	
	
	
	private void establishTonalWorld() {
		
         // The graphics and text numbers are computed first, because the companion frame, text
         // window and canvas below are sized from them. The frame with the world buttons is then
         // hidden and resized to the control geometry.
         this.graphicsWindowNumbers();
	     this.textWindowNumbers();
		
         this.setVisible(false);
	   
         this.setSize(controlWindowWidth, controlWindowHeight);
         this.setLocation(controlWindowTopLeftX,controlWindowTopLeftY);
  
       
         // The companion frame receives this frame and the control window's size and position, so
         // it takes the place of the hidden start frame.
         rectangleWorldPane 
		           = new GargoyleAlphaRectangleControlFrame(this,
        		                                           controlWindowWidth, controlWindowHeight,
				                                           controlWindowTopLeftX,controlWindowTopLeftY);
    
    
         
        
             
	 // The text window must exist before addTextOutputArea fills it, and the painter below needs
	 // the text area that call creates.
	 establishTextOutputWindowForTonality(screenWidth/2-25, screenHeight/3);
 	   
 	 this.addTextOutputArea();
     
 	    rectanglePainter = 
             new RectanglePainter("MxM (Alpha) Tonal World Canvas",
            		              this.graphicsWindowWidth, 
            		              this.graphicsWindowHeight,
                                  this.graphicsWindowTopLeftX, 
                                  this.graphicsWindowTopLeftY,
                                  rectangleWorldPane, 
                                  this.textOutputArea);   
             
        // Registering this frame means clicks on the canvas make it the current painter.
        rectanglePainter.addMouseListener(this);
        
        // Positions the painter with its margin moves and an MBK step, the same move the Move menu
        // offers as a clay command, before making it current.
        rectanglePainter.moveToLeftMargin();
        rectanglePainter.moveToTopMargin();
        
        rectanglePainter.mbk();
        currentPainter = rectanglePainter;
        
        // Read by -UNPLUG to decide how to cast rectangleWorldPane.
        kindOfWorld = "tonal";
        
        // Created last, after the text area and painter exist, so ta() and painter() already
        // return them while the interpreter is being constructed.
        interpreter = new Interpreter(this);
	
		
	}// establishTonalWorld()
	
    
/**
 * Same setup order as establishTonalWorld, but with the algorithmic companion frame, its own
 * window titles, and an interpreter that also receives a bank of L-systems.
 */
private void establishAlgorithmicWorld() {
		
         this.graphicsWindowNumbers();
	     this.textWindowNumbers();
		
         this.setVisible(false);
	   
         this.setSize(controlWindowWidth, controlWindowHeight);
         this.setLocation(controlWindowTopLeftX,controlWindowTopLeftY);
  
       
         rectangleWorldPane 
		           = new MxMAlphaAlgorithmicCompositionControlFrame(this,
        		                                           controlWindowWidth, controlWindowHeight,
				                                           controlWindowTopLeftX,controlWindowTopLeftY);
         
        
             
	 establishTextOutputWindowForAlgorithmicComposition(screenWidth/2-25, screenHeight/3);
 	   
 	 this.addTextOutputArea();
     
 	    rectanglePainter = 
             new RectanglePainter("MxM (Alpha) Algorithmic Composition World Canvas",
            		              this.graphicsWindowWidth, 
            		              this.graphicsWindowHeight,
                                  this.graphicsWindowTopLeftX, 
                                  this.graphicsWindowTopLeftY,
                                  rectangleWorldPane, 
                                  this.textOutputArea);   
             
        rectanglePainter.addMouseListener(this);
        
        rectanglePainter.moveToLeftMargin();
        rectanglePainter.moveToTopMargin();
        
        rectanglePainter.mbk();
        currentPainter = rectanglePainter;
  
        // Three L-systems are built from the productions below and passed in an LSystemBank to the
        // two-argument Interpreter constructor. Each receives the output area from ta(), which
        // addTextOutputArea has just set.
        ArrayList<LSystem> lSystemBank = new ArrayList<LSystem>();
        
        LSystem algae       = new LSystem("ALGAE",       "A B",   "A", this.productionsForALGAE(),       ta());
        LSystem cantorDust  = new LSystem("CANTORDUST",  "A B",   "A", this.productionsForCANTORDUST(),  ta());
        LSystem kochCurve   = new LSystem("KOCHCURVE",   "A B C", "A", this.productionsForKOCHCURVE(),   ta());
        
        lSystemBank.add(algae); lSystemBank.add(cantorDust); lSystemBank.add(kochCurve);
        
        LSystemBank lsBank = new LSystemBank(lSystemBank); 
        
        kindOfWorld = "algorithmic";
        
        interpreter = new Interpreter(this, lsBank);
	
		
	}// establishAlgorithmicWorld()
	
    /**
     * Each production is written as symbol --> replacement, with symbols separated by spaces. Read
     * as rewrite rules, A gives A B and B gives A, so A grows to A B, then A B A, then A B A A B,
     * with lengths 1, 2, 3, 5.
     */
    private ArrayList<String> productionsForALGAE(){
    	
    	ArrayList<String> result = new ArrayList<String>();
    	
    	result.add("A --> A B");
    	result.add("B --> A");
    	
    	return result;
    }
    
    /**
     * A becomes A B A and B becomes three Bs, so A grows to A B A, then A B A B B B A B A; the
     * length triples at each step.
     */
    private ArrayList<String> productionsForCANTORDUST(){
    	
    	ArrayList<String> result = new ArrayList<String>();
    	
    	result.add("A --> A B A");
    	result.add("B --> B B B");
    	
    	return result;
    }
    
    /**
     * Only A expands, into nine symbols; B and C map to themselves. One step from A gives nine
     * symbols with five As, so the next step gives 5 × 9 + 4 = 49 symbols.
     */
    private ArrayList<String> productionsForKOCHCURVE(){
    	
    	ArrayList<String> result = new ArrayList<String>();
    	
    	result.add("A --> A B A C A C A B A");
    	result.add("B --> B");
    	result.add("C --> C");
    	
    	return result;
    }
    
/**
 * Static, and set to tonal or algorithmic by the world setups; -UNPLUG reads it to choose the cast
 * for rectangleWorldPane.
 */
public static String kindOfWorld = "tonal";

	
	
	/**
	 * Sets up the rectangle companion frame, text area and rectangle painter in the same order as
	 * establishTonalWorld. It creates no text output window of its own, makes no margin moves and
	 * creates no interpreter.
	 */
	private void establishRectangleWorld() {
		
		 this.graphicsWindowNumbers();
	     this.textWindowNumbers();
		
         this.setVisible(false);
	   
         this.setSize(controlWindowWidth, controlWindowHeight);
         this.setLocation(controlWindowTopLeftX,controlWindowTopLeftY);
  
       
         rectangleWorldPane 
		           = new GargoyleAlphaRectangleControlFrame(this,
        		                                           controlWindowWidth, controlWindowHeight,
				                                           controlWindowTopLeftX,controlWindowTopLeftY);
     
	 this.addTextOutputArea();
     
	    rectanglePainter = 
             new RectanglePainter("Gargoyle (Alpha) Rectangle World Canvas",
            		               this.graphicsWindowWidth, 
            		               this.graphicsWindowHeight,
                                   this.graphicsWindowTopLeftX, 
                                   this.graphicsWindowTopLeftY,
                                   rectangleWorldPane, 
                                   this.textOutputArea);   
             
        rectanglePainter.addMouseListener(this);
        currentPainter = rectanglePainter;
		
		
		
		
	}// establishRectangleWorld()
	



	
	
	private void establishRectanglesVille() {
		
		JOptionPane.showMessageDialog(this,
			"Rectanglesville is not yet available.  Please click on the circle!");
			
			
		
		
	}// establishRectanglesville()
		
	/**
	 * Passes the command through Converters.removeDots, then handles history, monitor and help
	 * commands. It renames menu commands with a FROMMENU suffix and handles -MXM and -UNPLUG
	 * itself. Everything else, including both history commands, goes on to interpreter.interpret.
	 */
	private void processMetaCommand(String command) {
		
		command = Converters.removeDots(command);
		
		// The history commands set the mode and clear the area, then fall out of this chain and
		// still reach interpreter.interpret at the end.
		if (command.equalsIgnoreCase("-HISTORY(OFF)"))
		   { this.outputTextAreaMode 
		       = "TEXT OUTPUT AREA HISTORY OFF";
		     this.textOutputArea.setText("");
		    }
		else if (command.equalsIgnoreCase("-HISTORY(ON)")){
			
			this.outputTextAreaMode
			= "TEXT OUTPUT AREA HISTORY ON";
		    this.textOutputArea.setText(""); 
		} else
		
		
		
		
	if (command.equalsIgnoreCase("-MONITOR"))
	{interpreter.setMonitorControl("MONITOR");
	 return;
	}
	else if (command.equalsIgnoreCase("-UNMONITOR"))
	        {interpreter.setMonitorControl("UNMONITOR");
             return;}
	else if (command.equalsIgnoreCase("-MONITORMIDITRACKTEXT"))
	        {interpreter.setMonitorControl("MONITORMIDITRACKTEXT");
             return;}
	else if (command.equalsIgnoreCase("-UNMONITORMIDITRACKTEXT"))
	        {interpreter.setMonitorControl("UNMONITORMIDITRACKTEXT");
             return;}
	else if (command.equalsIgnoreCase("-MONITORMIDITRACKGRID"))
	        {interpreter.setMonitorControl("MONITORMIDITRACKGRID");
             return;}
	else if (command.equalsIgnoreCase("-UNMONITORMIDITRACKGRID"))
	        {interpreter.setMonitorControl("UNMONITORMIDITRACKGRID");
             return;}
	else if (command.equalsIgnoreCase("-MONITORJFUGUECODE"))
		    {interpreter.setMonitorControl("MONITORJFUGUECODE");
	        return;}
	else if (command.equalsIgnoreCase("-UNMONITORJFUGUECODE"))
	        {interpreter.setMonitorControl("UNMONITORJFUGUECODE");
             return;}
	else if (command.equalsIgnoreCase("-HELPMONITORS"))
	        {interpreter.helpMonitors();
	        return;}
	else if (command.equalsIgnoreCase("-HELPNOTERENDERING"))
	        {interpreter.helpNoteRendering();
	        return;}
	else if (command.equalsIgnoreCase("-HELP"))
	        {interpreter.help();
	        return;}
		
		
		  // These case-sensitive comparisons work because actionPerformed has already upper-cased
		  // the command. The rename also applies to typed commands, so typing -DISPLAY in the text
		  // field sends -DISPLAYFROMMENU as well.
		  if (command.equals("-DISPLAY"))
		      {command = "-DISPLAYFROMMENU";}
	      else
	          if  (command.equals("-RECORD"))
	              {command = "-RECORDFROMMENU";}
	          else
	              if  (command.equals("-DELETE"))
	                  {command = "-DELETEFROMMENU";}
	        	  else
	        		  if  (command.equals("-ENTER"))
	        			  {command = "-ENTERFROMMENU";}
	        		  else
	        			  if  (command.equals("-TRACE"))
			        			  {command = "-TRACEFROMMENU";}
	        			  else   
			        			  if  (command.equals("-STATS"))
					        		  {command = "-STATSFROMMENU";}
	        				  else if (command.equals("-DATA"))
	        					  {command = "-DATAFROMMENU";}
	        		              else if (command.equals("-LOAD"))
	        		                 {command = "-LOADFROMMENU";}
	                                  else {
	                	                    
	                	                    // Answered with a dialog here and never forwarded.
	                	                    if (command.equalsIgnoreCase("-MXM"))
	                	                         {JOptionPane.showMessageDialog(null,
	                	                       		 "MxM, the Music Exploration Machine, is a "
                                                   + "computer "
                                                   + "program intended to help you develop your " +
                                                   "musical intuitions.");
	                	                    return;}
	                	                    else
	                	                       if (command.equals("-UNPLUG"))
	                	                    	   {
	                	                    	    // -UNPLUG is ignored while autoprogramming and
	                	                    	    // reports a dialog when no clay thread has been
	                	                    	    // started or the last one was already stopped.
	                	                    	    if (interpreter.autoprogramming()){
	                	                    	    	ta().append("Ignoring the Meta command while autoprogramming!\n");
	                	                    	    	return;
	                	                    	    }
	                	                    	    
	                	                    	    if (clayThread == null) {
	                	                    	    	
	                	                    	    	JOptionPane.showMessageDialog(null, "No Clay thread " +
	                	                    	    			"running, so no Clay thread to stop.");		
	                	                    	    	
	                	                    	    }
	                	                    	    else
	                	                    	    {interpreter.stopThePlaying();
	                                             // Stops the playing before the thread, then drops
	                                             // the reference so that a second -UNPLUG reports
	                                             // that there is no thread to stop.
	                                             clayThread.stop();
	                                             clayThread = null;
	                	                         // Empties the companion frame's text input field,
	                	                         // casting by world kind; other kinds skip this step.
	                	                         if (this.kindOfWorld.equals("tonal")) {
	                	                         
	                	                         ((GargoyleAlphaRectangleControlFrame)rectangleWorldPane).emptyTextInputField();
                                                 } else 
	                	                        if (this.kindOfWorld.equals("algorithmic")) {
	                	                        	
	                	                        	((MxMAlphaAlgorithmicCompositionControlFrame)rectangleWorldPane).emptyTextInputField();
	                	                        	
	                	                        	
	                	                        }
                                                 
	                	                        }
	                	                    	    
	                	                    	    return;}
	                	                        
	                	                    }
	
		// Reached only by commands not handled above. With no world set up there is no
		// interpreter, so the program exits; this is how -EXIT from the start screen ends it.
		if (interpreter == null) System.exit(0);          
		interpreter.interpret(command);   
        } // processMetaCommand()
    
    


        
        /**
         * Sends X and S commands with factors 2, 3, 5 and 7 as clay commands under their labels.
         */
        private JMenu makeSizeMenu() { 
    		
    		JMenu sizeMenu = new JMenu("Size");
    		
    		JMenuItem x2 = new JMenuItem("X2");
    		x2.addActionListener(this);
    		sizeMenu.add(x2);
			
    		JMenuItem x3 = new JMenuItem("X3");
    		x3.addActionListener(this);
    		sizeMenu.add(x3);
			
    		JMenuItem x5 = new JMenuItem("X5");
    		x5.addActionListener(this);
    		sizeMenu.add(x5);
			
    		JMenuItem x7 = new JMenuItem("X7");
    		x7.addActionListener(this);
    		sizeMenu.add(x7);
    		
    		
    		JMenuItem s2 = new JMenuItem("S2");
    		s2.addActionListener(this);
    		sizeMenu.add(s2);
			
    		JMenuItem s3 = new JMenuItem("S3");
    		s3.addActionListener(this);
    		sizeMenu.add(s3);
			
    		JMenuItem s5 = new JMenuItem("S5");
    		s5.addActionListener(this);
    		sizeMenu.add(s5);
			
    		JMenuItem s7 = new JMenuItem("S7");
    		s7.addActionListener(this);
    		sizeMenu.add(s7);
    		
    		
    		return sizeMenu;
    	}

    /**
     * Extends the plain Size menu with H and W variants of every X and S command, giving 24 items
     * in all, grouped X, S, XH, SH, XW and SW.
     */
    private JMenu makeSizeMenuForRectanglesville() { 
		
		JMenu sizeMenu = new JMenu("Size");
		
		JMenuItem x2 = new JMenuItem("X2");
		x2.addActionListener(this);
		sizeMenu.add(x2);
		
		JMenuItem x3 = new JMenuItem("X3");
		x3.addActionListener(this);
		sizeMenu.add(x3);
		
		JMenuItem x5 = new JMenuItem("X5");
		x5.addActionListener(this);
		sizeMenu.add(x5);
		
		JMenuItem x7 = new JMenuItem("X7");
		x7.addActionListener(this);
		sizeMenu.add(x7);
		
		
		
		JMenuItem s2 = new JMenuItem("S2");
		s2.addActionListener(this);
		sizeMenu.add(s2);
		
		JMenuItem s3 = new JMenuItem("S3");
		s3.addActionListener(this);
		sizeMenu.add(s3);
		
		JMenuItem s5 = new JMenuItem("S5");
		s5.addActionListener(this);
		sizeMenu.add(s5);
		
		JMenuItem s7 = new JMenuItem("S7");
		s7.addActionListener(this);
		sizeMenu.add(s7);
		
		JMenuItem x2h = new JMenuItem("X2H");
		x2h.addActionListener(this);
		sizeMenu.add(x2h);
		
		JMenuItem x3h = new JMenuItem("X3H");
		x3h.addActionListener(this);
		sizeMenu.add(x3h);
		
		JMenuItem x5h = new JMenuItem("X5H");
		x5h.addActionListener(this);
		sizeMenu.add(x5h);
		
		JMenuItem x7h = new JMenuItem("X7H");
		x7h.addActionListener(this);
		sizeMenu.add(x7h);
		
		
		
		JMenuItem s2h = new JMenuItem("S2H");
		s2h.addActionListener(this);
		sizeMenu.add(s2h);
		
		JMenuItem s3h = new JMenuItem("S3H");
		s3h.addActionListener(this);
		sizeMenu.add(s3h);
		
		JMenuItem s5h = new JMenuItem("S5H");
		s5h.addActionListener(this);
		sizeMenu.add(s5h);
		
		JMenuItem s7h = new JMenuItem("S7H");
		s7h.addActionListener(this);
		sizeMenu.add(s7h);
		
		JMenuItem x2w = new JMenuItem("X2W");
		x2w.addActionListener(this);
		sizeMenu.add(x2w);
		
		JMenuItem x3w = new JMenuItem("X3W");
		x3w.addActionListener(this);
		sizeMenu.add(x3w);
		
		JMenuItem x5w = new JMenuItem("X5W");
		x5w.addActionListener(this);
		sizeMenu.add(x5w);
		
		JMenuItem x7w = new JMenuItem("X7W");
		x7w.addActionListener(this);
		sizeMenu.add(x7w);
		
		
		
		JMenuItem s2w = new JMenuItem("S2W");
		s2w.addActionListener(this);
		sizeMenu.add(s2w);
		
		JMenuItem s3w = new JMenuItem("S3W");
		s3w.addActionListener(this);
		sizeMenu.add(s3w);
		
		JMenuItem s5w = new JMenuItem("S5W");
		s5w.addActionListener(this);
		sizeMenu.add(s5w);
		
		JMenuItem s7w = new JMenuItem("S7W");
		s7w.addActionListener(this);
		sizeMenu.add(s7w);
		
		
		
		return sizeMenu;
	}


  /**
   * TURN, TR, TL and TA, each sent as its label.
   */
  private JMenu makeTurnMenu() {
		
		JMenu turnMenu = new JMenu("Turn");
		
		JMenuItem turn = new JMenuItem("TURN");
		turn.addActionListener(this);
		       
		turnMenu.add(turn); 
		
		JMenuItem turnright = new JMenuItem("TR");
		turnright.addActionListener(this);
		       
		turnMenu.add(turnright); 
		
		JMenuItem turnleft = new JMenuItem("TL");
		turnleft.addActionListener(this);
		       
		turnMenu.add(turnleft); 
		
		
		JMenuItem turnaround = new JMenuItem("TA");
		turnaround.addActionListener(this);
		turnMenu.add(turnaround);
		
		return turnMenu;
	}
  
  
  /**
   * A single WAIT item.
   */
  private JMenu makeMiscMenu() {
		
		JMenu miscMenu = new JMenu("Misc");
		
		
		JMenuItem wait = new JMenuItem("WAIT");
		wait.addActionListener(this);
		miscMenu.add(wait);
		
		return miscMenu;
  }
  
 /**
  * Holds one of two exact strings. Only the OFF value makes actionPerformed clear the output area
  * before each command.
  */
 private String outputTextAreaMode = 
		                        "TEXT OUTPUT AREA HISTORY OFF";
 
 /**
  * Only the exact OFF string turns on clearing; any other string behaves like history on.
  */
 public void setTextOutputAreaHistory(String s) {
	 this.outputTextAreaMode = s;
	 
 }
 
 /**
  * Options for the canvas dialog. resizeTheCanvas tests their indices: 0 DECH, 1 INCH, 2 DECW, 3
  * INCW, 4 HREC, 5 VREC, 6 SQUARE, 7 SMALLSQUARE.
  */
 private String [] canvasConstraints 
 = {"  DECH  ","  INCH  ","  DECW  ","  INCW  ",
	"  HREC  ", "  VREC  ", "  SQUARE  ", "  SMALLSQUARE  "}; 

 
    /**
     * Hides the frame of the existing circle painter, builds a new w by h circle painter at the
     * graphics position, initializes its image and makes it current.
     */
    private void renewTheCirclePainter(int w, int h) {
	 circlePainter.theFrame.setVisible(false);
	 
	 circlePainter = new CirclePainter("Gargoyle (Alpha) Circle World Canvas", 
							          w, 
							          h,
			                          graphicsWindowTopLeftX,
                                      graphicsWindowTopLeftY,
                                      circleWorldPane,
                                      this.textOutputArea);
	 circlePainter.addMouseListener(this);
	 circlePainter.initializeImage();
	 this.currentPainter = circlePainter;
 }
	
 

 /**
  * Only a CirclePainter is resized; for any other painter the dialog has no effect. Closing the
  * dialog returns -1, which matches no branch. Each branch sets the component size, makes the
  * frame 22 pixels taller, copies the size into painterWidth and painterHeight, and reinitializes
  * the image.
  */
 private void resizeTheCanvas() {
 
 int response = JOptionPane.showOptionDialog(null, 
         "CANVAS?", "TITLE", JOptionPane.DEFAULT_OPTION, 
         JOptionPane.QUESTION_MESSAGE, null, 
         canvasConstraints, "OFF");
 
 	// The chosen index is written to the output area.
 	this.ta().append("response=" + response);
 	
 	// SMALLSQUARE sets a 400 by 400 canvas inside a 400 by 422 frame.
 	if (response==7 ) {
		if (currentPainter instanceof CirclePainter)
    		 {
		    CirclePainter cp = (CirclePainter) currentPainter;	
		    cp.setSize(400, 400);
		    cp.theFrame.setSize(400, 400 + 22);
		    cp.painterHeight = 400;
		    cp.painterWidth  = 400;
		    cp.initializeImage();
		   
		      }
	
	} // Small Square
	
 	else if (response==6 ) {
		if (currentPainter instanceof CirclePainter)
    		 {
		    CirclePainter cp = (CirclePainter) currentPainter;	
		    cp.setSize(600, 600);
		    cp.theFrame.setSize(600, 600 + 22);
		    cp.painterHeight = 600;
		    cp.painterWidth = 600;
		    cp.initializeImage();
		   
		      }
	
	} // Square

	else if (response==5 ) {
		if (currentPainter instanceof CirclePainter)
    		 {
		    CirclePainter cp = (CirclePainter) currentPainter;	
		    cp.setSize(450, 600);
		    cp.theFrame.setSize(450, 600 + 22);
		    cp.painterHeight = 600;
		    cp.painterWidth  = 450;
		    cp.initializeImage();
		   
		      }
	  
	}// vrec
	
	else if (response==4 ) {
		if (currentPainter instanceof CirclePainter)
    		 {
		    CirclePainter cp = (CirclePainter) currentPainter;	
		    cp.setSize(600, 450);
		    cp.theFrame.setSize(600, 450 + 22);
		    cp.painterHeight = 450;
		    cp.painterWidth  = 600;
		    cp.initializeImage();
		   
		      }
	  
	}// hrec
	
 
 
 else if (response==3 ) {
 // INCW adds 50 pixels of width, so 600 by 450 becomes 650 by 450 inside a 650 by 472 frame.
 if (currentPainter instanceof CirclePainter)
     {CirclePainter cp = (CirclePainter) currentPainter;	
     int theW = cp.getSize().width + 50;
     int theH = cp.getSize().height;
     cp.setSize(theW,theH);
     cp.theFrame.setSize(theW,theH + 22);
     cp.painterHeight = theH;
     cp.painterWidth = theW;
     cp.initializeImage();
     }   
     
 } //INCW
else if (response == 2)
      {if (currentPainter instanceof CirclePainter)
          {CirclePainter cp = (CirclePainter) currentPainter;	
          // DECW subtracts 50 pixels of width at each press.
          int theW = cp.getSize().width - 50;
          int theH = cp.getSize().height;
          cp.setSize(theW,theH);
          cp.theFrame.setSize(theW,theH + 22);
          cp.painterHeight = theH;
          cp.painterWidth = theW;
          cp.initializeImage();
          }   
          
        } //DECW
     else if (response == 1)
      {if (currentPainter instanceof CirclePainter)
       {CirclePainter cp = (CirclePainter) currentPainter;	
       // INCH adds 50 pixels of height, so 450 by 600 becomes 450 by 650.
       int theW = cp.getSize().width;
       int theH = cp.getSize().height + 50;
       cp.setSize(theW,theH);
       cp.theFrame.setSize(theW,theH + 22);
       cp.painterHeight = theH;
       cp.painterWidth = theW;
       cp.initializeImage();
       }    
      }//INCH 
      
       else if (response  == 0)
        {if (currentPainter instanceof CirclePainter)
         {CirclePainter cp = (CirclePainter) currentPainter;	
         // DECH subtracts 50 pixels of height at each press.
         int theW = cp.getSize().width;
         int theH = cp.getSize().height - 50;
         cp.setSize(theW,theH);
         cp.theFrame.setSize(theW,theH + 22);
         cp.painterHeight = theH;
         cp.painterWidth = theW;
         cp.initializeImage();
         }    
        }//DECH 
        
   
        
 	
     
 }// resizeTheCanvas()
	 
}// MxMControlFrame class
