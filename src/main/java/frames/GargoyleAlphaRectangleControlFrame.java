/*
 * Builds a Swing control window that lays out a fixed grid of command buttons and a text entry
 * line. Each button panel comes from a toolbar object built around the frame passed in as `that`,
 * so the buttons and the text field report to that frame, not to this one. The upper panel holds a
 * 14-column by 3-row grid of clay buttons and the lower panel a 6-column by 5-row grid of meta
 * buttons. Both grids share one GridBagConstraints each, and fillIt then gives every row and
 * column equal weight. The star and instruments panels are kept in fields so other code can reach
 * them after construction.
 */
package frames;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import toolbars.GargoyleAlphaColorToolbar;
import toolbars.GargoyleAlphaControlToolbar;
import toolbars.GargoyleAlphaCounterToolbar;
import toolbars.GargoyleAlphaMetaBrowsingToolbar;
import toolbars.GargoyleAlphaMetaClayspaceToolbar;
import toolbars.GargoyleAlphaMetaConstraintsToolbar;
import toolbars.GargoyleAlphaMetaErasingToolbar;
import toolbars.GargoyleAlphaMetaGargoyleToolbar;
import toolbars.GargoyleAlphaMetaHelpToolbar;
import toolbars.GargoyleAlphaMetaPlugToolbar;
import toolbars.GargoyleAlphaMetaProgrammingToolbar;
import toolbars.GargoyleAlphaMetaStateToolbar;
import toolbars.GargoyleAlphaMetaTextmodeToolbar;
import toolbars.GargoyleAlphaMetaWritingToolbar;
import toolbars.GargoyleAlphaMiscToolbar;
import toolbars.GargoyleAlphaMovementToolbar;
import toolbars.GargoyleAlphaRectangleRenderingToolbar;
import toolbars.GargoyleAlphaRectangleSizingToolbar;
import toolbars.GargoyleAlphaStackToolbar;
import toolbars.MxMAlphaAlphabetToolbar;

/**
 * The frame is both the window and a WindowListener, but it registers `that` as its window
 * listener, so the listener methods at the end of this class are not wired up by this constructor.
 */
public class GargoyleAlphaRectangleControlFrame extends JFrame
        implements WindowListener {

    /**
     * Owning frame handed to every toolbar constructor and used as the window and action listener;
     * it must implement WindowListener and ActionListener or the casts in the constructor and
     * addComponents throw ClassCastException.
     */
    JFrame that;
    /**
     * Single-line entry field placed under both button grids; it is created in addComponents and
     * is null until then.
     */
    private JTextField textInputField;

    /**
     * Set by addMiscButtons at grid cell (13,0) of the clay panel and handed out by starButton();
     * it is null until addComponents has run.
     */
    JPanel starButton;
    JPanel musicalInstrumentsButton;

    /**
     * Size and top-left position are in screen pixels and are applied before any component is
     * added, so the first layout pass in fillIt runs against a frame that already has its final
     * size.
     */
    public GargoyleAlphaRectangleControlFrame(JFrame that, int controlWindowWidth, int controlWindowHeight, 
    					int controlWindowTopLeftX, int controlWindowTopLeftY) {
        super("MxM (Alpha) Tonal World Control Panel");
        this.that = that;
        setBackground(Color.black);
        setSize(controlWindowWidth, controlWindowHeight);
        setLocation(controlWindowTopLeftX, controlWindowTopLeftY);

        // Everything, including the text field, is built before the listener is added and the
        // frame is shown, so the window never appears half filled.
        addComponents(getContentPane());
        // The cast fails with ClassCastException if `that` is not a WindowListener; window events
        // of this frame go to `that`.
        addWindowListener((WindowListener) that);
        setVisible(true);
    }

    private void addComponents(Container contentPane) {
        // BorderLayout lets the button grids take the CENTER and the text field sit in the SOUTH
        // strip at its preferred height.
        contentPane.setLayout(new BorderLayout());
		
		JPanel controlPane = new JPanel();
		// Two rows, one column: the clay panel goes in the top half and the meta panel in the
		// bottom half, each getting equal height whatever their content.
		controlPane.setLayout(new GridLayout(2, 1));

        JPanel clayPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        clayPanel.setLayout(gbl);
        // One constraints object is reused for every clay button; GridBagLayout.setConstraints
        // stores a copy, so changing gridx and gridy after each call does not move buttons already
        // placed. All other fields keep their defaults, so the weights are 0 until fillIt.
        GridBagConstraints gbc = new GridBagConstraints();
        // color toolbar
        GargoyleAlphaColorToolbar colorToolbar = new GargoyleAlphaColorToolbar(that);
        // rendering toolbar
        GargoyleAlphaRectangleRenderingToolbar renderingToolbar = new GargoyleAlphaRectangleRenderingToolbar(that);
        // movement toolbar
        GargoyleAlphaMovementToolbar movementToolbar = new GargoyleAlphaMovementToolbar(that);
        // alphabet toolbar
        MxMAlphaAlphabetToolbar alphabetToolbar = new MxMAlphaAlphabetToolbar(that);
        // misc commands 
        GargoyleAlphaMiscToolbar miscToolbar = new GargoyleAlphaMiscToolbar(that);
        // control commands 
        GargoyleAlphaControlToolbar controlToolbar = new GargoyleAlphaControlToolbar(that);
        // counter commands 
        GargoyleAlphaCounterToolbar counterToolbar = new GargoyleAlphaCounterToolbar(that);
        // sizing toolbar
        GargoyleAlphaRectangleSizingToolbar sizingToolbar = new GargoyleAlphaRectangleSizingToolbar(that);
        // stack toolbar
        GargoyleAlphaStackToolbar stackToolbar = new GargoyleAlphaStackToolbar(that);

        // Placement comes only from the gridx and gridy each method sets, not from call order: row
        // 0 is colour 0 to 11 and misc 12 to 13; row 1 is rendering 0 to 3, movement 4 to 6,
        // alphabet 7 to 10 and control 11 to 13; row 2 is sizing 0 to 9, counter 10 to 11 and
        // stack 12 to 13.
        addColorButtons(colorToolbar, gbl, gbc, clayPanel);
        addRenderingButtons(renderingToolbar, gbl, gbc, clayPanel);
        addMovementButtons(movementToolbar, gbl, gbc, clayPanel);
        addAlphabetButtons(alphabetToolbar, gbl, gbc, clayPanel);
        addMiscButtons(miscToolbar, gbl, gbc, clayPanel);
        addControlButtons(controlToolbar, gbl, gbc, clayPanel);
        addCounterButtons(counterToolbar, gbl, gbc, clayPanel);
        addSizingButtons(sizingToolbar, gbl, gbc, clayPanel);
        addStackButtons(stackToolbar, gbl, gbc, clayPanel);

        // Added first, so GridLayout puts the clay grid in the top cell.
        controlPane.add(clayPanel);

		JPanel metaPanel = new JPanel();
		GridBagLayout gbl2 = new GridBagLayout();
		metaPanel.setLayout(gbl2);
		// A separate layout and constraints object keeps the meta grid's column and row counts
		// apart from the clay grid's 14 by 3.
		GridBagConstraints gbc2 = new GridBagConstraints();
		// help toolbar
		GargoyleAlphaMetaHelpToolbar helpToolbar = new GargoyleAlphaMetaHelpToolbar(that);
		// state toolbar
		GargoyleAlphaMetaStateToolbar stateToolbar = new GargoyleAlphaMetaStateToolbar(that);
		// writing toolbar
		GargoyleAlphaMetaWritingToolbar writingToolbar = new GargoyleAlphaMetaWritingToolbar(that);
		// clayspace toolbar
		GargoyleAlphaMetaClayspaceToolbar clayspaceToolbar = new GargoyleAlphaMetaClayspaceToolbar(that);
		// erasing toolbar
		GargoyleAlphaMetaErasingToolbar erasingToolbar = new GargoyleAlphaMetaErasingToolbar(that);
		// browsing/recording toolbar
		GargoyleAlphaMetaBrowsingToolbar browsingToolbar = new GargoyleAlphaMetaBrowsingToolbar(that);
		// constraints toolbar
		GargoyleAlphaMetaConstraintsToolbar constraintsToolbar = new GargoyleAlphaMetaConstraintsToolbar(that);
		// textmode toolbar
		GargoyleAlphaMetaTextmodeToolbar textmodeToolbar = new GargoyleAlphaMetaTextmodeToolbar(that);
		// programming toolbar
		GargoyleAlphaMetaProgrammingToolbar programmingToolbar = new GargoyleAlphaMetaProgrammingToolbar(that);
		// plug toolbar
		GargoyleAlphaMetaPlugToolbar plugToolbar = new GargoyleAlphaMetaPlugToolbar(that);
		// gargoyle toolbar
		GargoyleAlphaMetaGargoyleToolbar gargoyleToolbar = new GargoyleAlphaMetaGargoyleToolbar(that);

		// Meta grid map: row 0 is help 0 to 4; row 1 is history 0 then state buttons 1 to 5; row 2
		// is writing 0 to 1 and clayspace 2 to 5; row 3 is erasing 0 to 2 and constraints 3 to 5;
		// row 4 is programming 0 to 1 and browsing 2 to 4. Two buttons in one cell would overlap,
		// so a new button needs a free cell.
		addHelpButtons(helpToolbar, gbl2, gbc2, metaPanel);
		addBrowsingButtons(browsingToolbar, gbl2, gbc2, metaPanel);
		addStateButtons(stateToolbar, gbl2, gbc2, metaPanel);
		addWritingButtons(writingToolbar, gbl2, gbc2, metaPanel);
		addClayspaceButtons(clayspaceToolbar, gbl2, gbc2, metaPanel);
		addErasingButtons(erasingToolbar, gbl2, gbc2, metaPanel);
		addConstraintsButtons(constraintsToolbar, gbl2, gbc2, metaPanel);
		addTextmodeButtons(textmodeToolbar, gbl2, gbc2, metaPanel);
		addProgrammingButtons(programmingToolbar, gbl2, gbc2, metaPanel);
		// The plug toolbar lands at (5,0) and the gargoyle toolbar at (5,4).
		addPlugButtons(plugToolbar, gbl2, gbc2, metaPanel);
		addGargoyleButtons(gargoyleToolbar, gbl2, gbc2, metaPanel);

		// Added second, so it takes the bottom half of the two-row control pane.
		controlPane.add(metaPanel);
	
        // Both grids get a white background, so any gap between the button panels shows white.
        clayPanel.setBackground(Color.white);
        metaPanel.setBackground(Color.white);

        // Runs only after all buttons are added, because the weights it sets are sized from the
        // grid the buttons occupy; a button added afterwards in a new column or row would get
        // weight 0 there.
        fillIt(clayPanel, gbl);
        fillIt(metaPanel, gbl2);

        // Pressing Enter in this field fires an ActionEvent to `that`; the cast throws
        // ClassCastException if `that` is not an ActionListener.
        textInputField = new JTextField();
        textInputField.addActionListener((ActionListener) that);

        contentPane.add(controlPane, BorderLayout.CENTER);
        // SOUTH gives the field its preferred height and the full width below the grids.
        contentPane.add(textInputField, BorderLayout.SOUTH);
    }

    /**
     * setText fires document events but no ActionEvent, so clearing the field does not send a new
     * action to `that`.
     */
    public void emptyTextInputField() {
	textInputField.setText("");
    }

    private void addTheToolBar(Container contentPane, JToolBar toolbar) {
        contentPane.add(toolbar);
    }

    private void addTheToolBar(Container contentPane, JPanel panel) {
        contentPane.add(panel);
    }
    
    /**
     * Fills row 0, columns 0 to 11, of the clay grid; the first panel is kept in
     * musicalInstrumentsButton so the getter can return it later.
     */
    private void addColorButtons(GargoyleAlphaColorToolbar colorToolbar, 
    									GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        // gridx and gridy are set every time, not just gridx, because other methods leave the
        // shared constraints on other rows.
        gbc.gridx = 0;
        gbc.gridy = 0;
        musicalInstrumentsButton = colorToolbar.musicalInstrumentsButton();
        gbl.setConstraints(musicalInstrumentsButton, gbc);
        clayPanel.add(musicalInstrumentsButton);

        gbc.gridx = 1;
        gbc.gridy = 0;
        JPanel volumeButton = colorToolbar.volumeButton();
        gbl.setConstraints(volumeButton, gbc);
        clayPanel.add(volumeButton);

        gbc.gridx = 2;
        gbc.gridy = 0;
        JPanel yellowButton = colorToolbar.yellowButton();
        gbl.setConstraints(yellowButton, gbc);
        clayPanel.add(yellowButton);

        gbc.gridx = 3;
        gbc.gridy = 0;
        JPanel greenButton = colorToolbar.greenButton();
        gbl.setConstraints(greenButton, gbc);
        clayPanel.add(greenButton);

        gbc.gridx = 4;
        gbc.gridy = 0;
        JPanel orangeButton = colorToolbar.orangeButton();
        gbl.setConstraints(orangeButton, gbc);
        clayPanel.add(orangeButton);

        gbc.gridx = 5;
        gbc.gridy = 0;
        JPanel violetButton = colorToolbar.violetButton();
        gbl.setConstraints(violetButton, gbc);
        clayPanel.add(violetButton);

        gbc.gridx = 6;
        gbc.gridy = 0;
        JPanel whiteButton = colorToolbar.whiteButton();
        gbl.setConstraints(whiteButton, gbc);
        clayPanel.add(whiteButton);

        gbc.gridx = 7;
        gbc.gridy = 0;
        JPanel lightgrayButton = colorToolbar.lightgrayButton();
        gbl.setConstraints(lightgrayButton, gbc);
        clayPanel.add(lightgrayButton);

        gbc.gridx = 8;
        gbc.gridy = 0;
        JPanel grayButton = colorToolbar.grayButton();
        gbl.setConstraints(grayButton, gbc);
        clayPanel.add(grayButton);

        gbc.gridx = 9;
        gbc.gridy = 0;
        JPanel darkgrayButton = colorToolbar.darkgrayButton();
        gbl.setConstraints(darkgrayButton, gbc);
        clayPanel.add(darkgrayButton);

        gbc.gridx = 10;
        gbc.gridy = 0;
        JPanel blackButton = colorToolbar.blackButton();
        gbl.setConstraints(blackButton, gbc);
        clayPanel.add(blackButton);
        
        gbc.gridx = 11;
        gbc.gridy = 0;
        // Column 11 is the last colour cell; columns 12 and 13 of row 0 are filled by
        // addMiscButtons.
        JPanel colorButton = colorToolbar.colorButton();
        gbl.setConstraints(colorButton, gbc);
        clayPanel.add(colorButton);
       
    }

    /**
     * Fills row 1, columns 0 to 3, of the clay grid.
     */
    private void addRenderingButtons(GargoyleAlphaRectangleRenderingToolbar renderingToolbar, 
    									GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        gbc.gridx = 0;
        gbc.gridy = 1;
        JPanel playButton = renderingToolbar.playButton();
        gbl.setConstraints(playButton, gbc);
        clayPanel.add(playButton);

        gbc.gridx = 1;
        gbc.gridy = 1;
        JPanel playXRPButton = renderingToolbar.playXRPButton();
        gbl.setConstraints(playXRPButton, gbc);
        clayPanel.add(playXRPButton);

        gbc.gridx = 2;
        gbc.gridy = 1;
        JPanel playXLPButton = renderingToolbar.playXLPButton();
        gbl.setConstraints(playXLPButton, gbc);
        clayPanel.add(playXLPButton);

        gbc.gridx = 3;
        gbc.gridy = 1;
        JPanel restButton = renderingToolbar.restButton();
        gbl.setConstraints(restButton, gbc);
        clayPanel.add(restButton);
    }

    /**
     * Continues row 1 at columns 4 to 6, right after the four rendering buttons.
     */
    private void addMovementButtons(GargoyleAlphaMovementToolbar movementToolbar, 
    										GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        gbc.gridx = 4;
        gbc.gridy = 1;
        JPanel rpButton = movementToolbar.rpButton();
        gbl.setConstraints(rpButton, gbc);
        clayPanel.add(rpButton);

        gbc.gridx = 5;
        gbc.gridy = 1;
        JPanel lpButton = movementToolbar.lpButton();
        gbl.setConstraints(lpButton, gbc);
        clayPanel.add(lpButton);

        gbc.gridx = 6;
        gbc.gridy = 1;
        JPanel cpButton = movementToolbar.cpButton();
        gbl.setConstraints(cpButton, gbc);
        clayPanel.add(cpButton);
    }

    /**
     * Continues row 1 at columns 7 to 10; the control buttons take columns 11 to 13.
     */
    private void addAlphabetButtons(MxMAlphaAlphabetToolbar alphabetToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        gbc.gridx = 7;
        gbc.gridy = 1;
        JPanel setAlphabetButton = alphabetToolbar.setAlphabetButton();
        gbl.setConstraints(setAlphabetButton, gbc);
        clayPanel.add(setAlphabetButton);

        gbc.gridx = 8;
        gbc.gridy = 1;
        JPanel pushAlphabetButton = alphabetToolbar.pushAlphabetButton();
        gbl.setConstraints(pushAlphabetButton, gbc);
        clayPanel.add(pushAlphabetButton);

        gbc.gridx = 9;
        gbc.gridy = 1;
        JPanel pushXModeButton = alphabetToolbar.pushXModeButton();
        gbl.setConstraints(pushXModeButton, gbc);
        clayPanel.add(pushXModeButton);

        gbc.gridx = 10;
        gbc.gridy = 1;
        JPanel popAlphabetButton = alphabetToolbar.popAlphabetButton();
        gbl.setConstraints(popAlphabetButton, gbc);
        clayPanel.add(popAlphabetButton);
    }
    
    /**
     * Returns the panel stored at (13,0) by addMiscButtons, or null if it is called before
     * addComponents has run.
     */
    public JPanel starButton() {
    	return starButton;
    }
    
    /**
     * Returns the panel stored at (0,0) by addColorButtons; it is null only before addComponents
     * has run.
     */
    public JPanel musicalInstrumentsButton() {
    	return musicalInstrumentsButton;
    }
	
    /**
     * Fills the last two cells of row 0, columns 12 and 13, beyond the twelve colour cells.
     */
    private void addMiscButtons(GargoyleAlphaMiscToolbar miscToolbar, 
    						GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        gbc.gridx = 12;
        gbc.gridy = 0;
        JPanel stubButton = miscToolbar.stubButton();
        gbl.setConstraints(stubButton, gbc);
        clayPanel.add(stubButton);

        gbc.gridx = 13;
        gbc.gridy = 0;
        // Kept in a field, not a local, so starButton() can hand the same panel out after
        // construction.
        starButton = miscToolbar.starButton();
        gbl.setConstraints(starButton, gbc);
        clayPanel.add(starButton);
    }

    /**
     * Fills row 2, columns 0 to 9; the counter and stack buttons complete the row at 10 to 13.
     */
    private void addSizingButtons(GargoyleAlphaRectangleSizingToolbar sizingToolbar, 
    							GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        gbc.gridx = 0;
        gbc.gridy = 2;
        JPanel x2Button = sizingToolbar.x2Button();
        gbl.setConstraints(x2Button, gbc);
        clayPanel.add(x2Button);

        gbc.gridx = 1;
        gbc.gridy = 2;
        JPanel x3Button = sizingToolbar.x3Button();
        gbl.setConstraints(x3Button, gbc);
        clayPanel.add(x3Button);

        gbc.gridx = 2;
        gbc.gridy = 2;
        JPanel x5Button = sizingToolbar.x5Button();
        gbl.setConstraints(x5Button, gbc);
        clayPanel.add(x5Button);

        gbc.gridx = 3;
        gbc.gridy = 2;
        JPanel x7Button = sizingToolbar.x7Button();
        gbl.setConstraints(x7Button, gbc);
        clayPanel.add(x7Button);

        gbc.gridx = 4;
        gbc.gridy = 2;
        JPanel xdotButton = sizingToolbar.xdotButton();
        gbl.setConstraints(xdotButton, gbc);
        clayPanel.add(xdotButton);

        gbc.gridx = 5;
        gbc.gridy = 2;
        JPanel s2Button = sizingToolbar.s2Button();
        gbl.setConstraints(s2Button, gbc);
        clayPanel.add(s2Button);

        gbc.gridx = 6;
        gbc.gridy = 2;
        JPanel s3Button = sizingToolbar.s3Button();
        gbl.setConstraints(s3Button, gbc);
        clayPanel.add(s3Button);

        gbc.gridx = 7;
        gbc.gridy = 2;
        JPanel s5Button = sizingToolbar.s5Button();
        gbl.setConstraints(s5Button, gbc);
        clayPanel.add(s5Button);

        gbc.gridx = 8;
        gbc.gridy = 2;
        JPanel s7Button = sizingToolbar.s7Button();
        gbl.setConstraints(s7Button, gbc);
        clayPanel.add(s7Button);

        gbc.gridx = 9;
        gbc.gridy = 2;
        JPanel sdotButton = sizingToolbar.sdotButton();
        gbl.setConstraints(sdotButton, gbc);
        clayPanel.add(sdotButton);
    }

    /**
     * Takes columns 12 and 13 of row 2, the last two cells of the clay grid.
     */
    private void addStackButtons(GargoyleAlphaStackToolbar stackToolbar, 
    								GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        gbc.gridx = 12;
        gbc.gridy = 2;
        JPanel pushButton = stackToolbar.pushButton();
        gbl.setConstraints(pushButton, gbc);
        clayPanel.add(pushButton);

        gbc.gridx = 13;
        gbc.gridy = 2;
        JPanel popButton = stackToolbar.popButton();
        gbl.setConstraints(popButton, gbc);
        clayPanel.add(popButton);
    }

    /**
     * Takes columns 10 and 11 of row 2, between the sizing and stack buttons.
     */
    private void addCounterButtons(GargoyleAlphaCounterToolbar counterToolbar, 
    						GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        gbc.gridx = 10;
        gbc.gridy = 2;
        JPanel plusplusButton = counterToolbar.plusplusButton();
        gbl.setConstraints(plusplusButton, gbc);
        clayPanel.add(plusplusButton);

        gbc.gridx = 11;
        gbc.gridy = 2;
        JPanel minusminusButton = counterToolbar.minusminusButton();
        gbl.setConstraints(minusminusButton, gbc);
        clayPanel.add(minusminusButton);
    
    }
    
	/**
	 * Gives every column and row of the panel's grid a weight of 1.0, so extra space is shared out
	 * evenly instead of the buttons bunching in the middle as they do when all weights are 0.
	 */
	private void fillIt(JPanel p, GridBagLayout gblx) {
		// A layout pass builds the grid information that getLayoutWeights reads; it needs the
		// components and their constraints, not a visible window.
		gblx.layoutContainer(p);
		gblx.layoutContainer(p);

		// Row 0 holds one weight per column and row 1 one weight per row, so the clay panel gives
		// lengths 14 and 3 and the meta panel 6 and 5.
		double[][] weights = gblx.getLayoutWeights();

		// i = 0 walks the column weights and i = 1 the row weights; every entry becomes 1.0
		// whatever the layout computed.
		for(int i = 0; i < 2; i++) {    // columns and rows
			for(int j = 0; j < weights[i].length; j++) {
				weights[i][j] = 1.00;
			}
		}

		// Assigning these fields overrides the per-component weights, all 0 here, so for the clay
		// panel each of the 14 columns gets one fourteenth of any extra width and each of the 3
		// rows one third of any extra height.
		gblx.columnWeights = weights[0];
		gblx.rowWeights = weights[1];

	}

    /* meta commands */
    
    private void addHelpButtons(GargoyleAlphaMetaHelpToolbar helpToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		// Help buttons fill row 0 of the meta grid, columns 0 to 4, leaving column 5 for the plug
		// button.
		gbcx.gridx = 0;
		gbcx.gridy = 0;
		JPanel locationButton = helpToolbar.locationButton();
		gblx.setConstraints(locationButton, gbcx);
		metaPanel.add(locationButton);

		gbcx.gridx = 1;
		gbcx.gridy = 0;
		JPanel clayCommandNamesButton = helpToolbar.clayCommandNamesButton();
		gblx.setConstraints(clayCommandNamesButton, gbcx);
		metaPanel.add(clayCommandNamesButton);

		gbcx.gridx = 2;
		gbcx.gridy = 0;
		JPanel clayCommandDefinitionsButton = helpToolbar.clayCommandDefinitionsButton();
		gblx.setConstraints(clayCommandDefinitionsButton, gbcx);
		metaPanel.add(clayCommandDefinitionsButton);

		gbcx.gridx = 3;
		gbcx.gridy = 0;
		JPanel metaCommandNamesButton = helpToolbar.metaCommandNamesButton();
		gblx.setConstraints(metaCommandNamesButton, gbcx);
		metaPanel.add(metaCommandNamesButton);
		
		gbcx.gridx = 4;
		gbcx.gridy = 0;
		JPanel metaCommandDefinitionsButton = helpToolbar.metaCommandDefinitionsButton();
		gblx.setConstraints(metaCommandDefinitionsButton, gbcx);
		metaPanel.add(metaCommandDefinitionsButton);
	}
	
    /**
     * Fills row 1, columns 1 to 5; the adds run in the order 1, 5, 3, 4, 2, but each cell is fixed
     * by its own gridx, so the visible order is state, reset, midi, stats, trace.
     */
    private void addStateButtons(GargoyleAlphaMetaStateToolbar stateToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 1;
		gbcx.gridy = 1;
		JPanel stateButton = stateToolbar.stateButton();
		gblx.setConstraints(stateButton, gbcx);
		metaPanel.add(stateButton);

		gbcx.gridx = 5;
		gbcx.gridy = 1;
		JPanel traceButton = stateToolbar.traceButton();
		gblx.setConstraints(traceButton, gbcx);
		metaPanel.add(traceButton);


		gbcx.gridx = 3;
		gbcx.gridy = 1;
		JPanel midiButton = stateToolbar.midiButton();
		gblx.setConstraints(midiButton, gbcx);
		metaPanel.add(midiButton);

		gbcx.gridx = 4;
		gbcx.gridy = 1;
		JPanel statsButton = stateToolbar.statsButton();
		gblx.setConstraints(statsButton, gbcx);
		metaPanel.add(statsButton);

		gbcx.gridx = 2;
		gbcx.gridy = 1;
		JPanel resetButton = stateToolbar.resetButton();
		gblx.setConstraints(resetButton, gbcx);
		metaPanel.add(resetButton);
	}

    /**
     * Takes columns 0 and 1 of row 2; the clayspace buttons fill columns 2 to 5 of the same row.
     */
    private void addWritingButtons(GargoyleAlphaMetaWritingToolbar writingToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 0;
		gbcx.gridy = 2;
		JPanel displayButton = writingToolbar.displayButton();
		gblx.setConstraints(displayButton, gbcx);
		metaPanel.add(displayButton);

		gbcx.gridx = 1;
		gbcx.gridy = 2;
		JPanel recordButton = writingToolbar.recordButton();
		gblx.setConstraints(recordButton, gbcx);
		metaPanel.add(recordButton);
	}

    /**
     * Takes columns 0 to 2 of row 3; the constraints buttons take the other three.
     */
    private void addErasingButtons(GargoyleAlphaMetaErasingToolbar erasingToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 0;
		gbcx.gridy = 3;
		JPanel clearButton = erasingToolbar.clearButton();
		gblx.setConstraints(clearButton, gbcx);
		metaPanel.add(clearButton);

		gbcx.gridx = 1;
		gbcx.gridy = 3;
		JPanel cleanButton = erasingToolbar.cleanButton();
		gblx.setConstraints(cleanButton, gbcx);
		metaPanel.add(cleanButton);

		gbcx.gridx =  2;
		gbcx.gridy = 3;
		JPanel deleteButton = erasingToolbar.deleteButton();
		gblx.setConstraints(deleteButton, gbcx);
		metaPanel.add(deleteButton);
	}

    /**
     * Takes columns 2 to 4 of row 4; programming sits to the left and the gargoyle button at
     * column 5. It is called second, but its cells do not depend on that.
     */
    private void addBrowsingButtons(GargoyleAlphaMetaBrowsingToolbar browsingToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 2;
		gbcx.gridy = 4;
		JPanel recordingsButton = browsingToolbar.recordingsButton();
		gblx.setConstraints(recordingsButton, gbcx);
		metaPanel.add(recordingsButton);

		gbcx.gridx = 3;
		gbcx.gridy = 4;
		JPanel paintingsButton = browsingToolbar.paintingsButton();
		gblx.setConstraints(paintingsButton, gbcx);
		metaPanel.add(paintingsButton);

		gbcx.gridx = 4;
		gbcx.gridy = 4;
		JPanel dataButton = browsingToolbar.dataButton();
		gblx.setConstraints(dataButton, gbcx);
		metaPanel.add(dataButton);
	}

    /**
     * Fills row 2 from column 2 to column 5, the right edge of the six-column meta grid.
     */
    private void addClayspaceButtons(GargoyleAlphaMetaClayspaceToolbar clayspaceToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 2;
		gbcx.gridy = 2;
		JPanel enterButton = clayspaceToolbar.enterButton();
		gblx.setConstraints(enterButton, gbcx);
		metaPanel.add(enterButton);

		gbcx.gridx = 3;
		gbcx.gridy = 2;
		JPanel leaveButton = clayspaceToolbar.leaveButton();
		gblx.setConstraints(leaveButton, gbcx);
		metaPanel.add(leaveButton);

		gbcx.gridx = 4;
		gbcx.gridy = 2;
		JPanel homeButton = clayspaceToolbar.homeButton();
		gblx.setConstraints(homeButton, gbcx);
		metaPanel.add(homeButton);

		gbcx.gridx = 5;
		gbcx.gridy = 2;
		JPanel exitButton = clayspaceToolbar.exitButton();
		gblx.setConstraints(exitButton, gbcx);
		metaPanel.add(exitButton);
	}

	/**
	 * Fills row 3, columns 3 to 5, after the three erasing buttons.
	 */
	private void addConstraintsButtons(GargoyleAlphaMetaConstraintsToolbar constraintsToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 3;
		gbcx.gridy = 3;
		JPanel infoButton = constraintsToolbar.infoButton();
		gblx.setConstraints(infoButton, gbcx);
		metaPanel.add(infoButton);

		gbcx.gridx = 4;
		gbcx.gridy = 3;
		JPanel layoutButton = constraintsToolbar.layoutButton();
		gblx.setConstraints(layoutButton, gbcx);
		metaPanel.add(layoutButton);

		gbcx.gridx = 5;
		gbcx.gridy = 3;
		JPanel renderButton = constraintsToolbar.renderButton();
		gblx.setConstraints(renderButton, gbcx);
		metaPanel.add(renderButton);
	}

    /**
     * Single button at (0,1), the first cell of the row the state buttons continue.
     */
    private void addTextmodeButtons(GargoyleAlphaMetaTextmodeToolbar textmodeToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 0;
		gbcx.gridy = 1;
		JPanel historyButton = textmodeToolbar.historyButton();
		gblx.setConstraints(historyButton, gbcx);
		metaPanel.add(historyButton);
	}

    /**
     * Takes columns 0 and 1 of row 4, the bottom row of the meta grid.
     */
    private void addProgrammingButtons(GargoyleAlphaMetaProgrammingToolbar programmingToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 0;
		gbcx.gridy = 4;
		JPanel macroButton = programmingToolbar.macroButton();
		gblx.setConstraints(macroButton, gbcx);
		metaPanel.add(macroButton);

		gbcx.gridx = 1;
		gbcx.gridy = 4;
		JPanel endButton = programmingToolbar.endButton();
		gblx.setConstraints(endButton, gbcx);
		metaPanel.add(endButton);
    }

    /**
     * Sole button in column 5 of row 0, after the five help buttons.
     */
    private void addPlugButtons(GargoyleAlphaMetaPlugToolbar plugToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 5;
		gbcx.gridy = 0;
		JPanel unplugButton = plugToolbar.unplugButton();
		gblx.setConstraints(unplugButton, gbcx);
		metaPanel.add(unplugButton);
    }

    /**
     * Sole button at the bottom-right cell of the meta grid, after the three browsing buttons.
     */
    private void addGargoyleButtons(GargoyleAlphaMetaGargoyleToolbar gargoyleToolbar, 
    					GridBagLayout gblx, GridBagConstraints gbcx, JPanel metaPanel) {
		gbcx.gridx = 5;
		gbcx.gridy = 4;
		JPanel mxmButton = gargoyleToolbar.mxmButton();
		gblx.setConstraints(mxmButton, gbcx);
		metaPanel.add(mxmButton);
    }

    /**
     * Fills row 1, columns 11 to 13, the last cells of that row after the alphabet buttons.
     */
    private void addControlButtons(GargoyleAlphaControlToolbar controlToolbar, 
    						GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        gbc.gridx = 11;
        gbc.gridy = 1;
        JPanel stopIfPainterButton = controlToolbar.stopIfPainterButton();
        gbl.setConstraints(stopIfPainterButton, gbc);
        clayPanel.add(stopIfPainterButton);

        gbc.gridx = 12;
        gbc.gridy = 1;
        JPanel stopIfShapeButton = controlToolbar.stopIfShapeButton();
        gbl.setConstraints(stopIfShapeButton, gbc);
        clayPanel.add(stopIfShapeButton);

        gbc.gridx = 13;
        gbc.gridy = 1;
        JPanel stopIfCounterButton = controlToolbar.stopIfCounterButton();
        gbl.setConstraints(stopIfCounterButton, gbc);
        clayPanel.add(stopIfCounterButton);
    
    }

/* window listener */
	
    public void windowOpened(WindowEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
    }

    public void windowIconified(WindowEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
    }

    public void windowDeiconified(WindowEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
    }

    public void windowActivated(WindowEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
    }

    public void windowDeactivated(WindowEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
    }

}
