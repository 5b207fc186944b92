/*
 * Builds and shows a Swing control window made of two stacked grids of clickable cells above a
 * one-line text field. Each cell is a JPanel handed out by a toolbar object built with the owning
 * frame `that`. The add helpers pin each cell to a fixed column and row of a GridBagLayout,
 * reusing one GridBagConstraints per grid. The upper grid ends up 14 columns by 3 rows and the
 * lower one 6 by 6, with every cell filled, and fillIt then spreads spare space evenly over both.
 * `that` is cast to WindowListener and ActionListener, so it receives the window's and the text
 * field's events. Callers can clear the field and fetch two of the upper grid's cells.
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
import toolbars.MxMAlphaMetaAlgoCompoToolbar;

public class MxMAlphaAlgorithmicCompositionControlFrame extends JFrame implements WindowListener {

    /**
     * Owning frame, passed to every toolbar constructor and cast to both WindowListener and
     * ActionListener; if it implements either one only, construction fails with a
     * ClassCastException.
     */
    JFrame that;
    /**
     * Assigned in addComponents, which the constructor always runs, so it is non-null once the
     * constructor returns.
     */
    private JTextField textInputField;
    /**
     * Assigned by addMiscButtons to the upper grid's row 0, column 13 cell; it is the same panel
     * that sits in the grid.
     */
    JPanel starButton;
    /**
     * Assigned by addColorButtons to the upper grid's row 0, column 0 cell.
     */
    JPanel musicalInstrumentsButton;

    /**
     * Width and height are the window size in pixels; the last two give the screen position of its
     * top-left corner.
     */
    public MxMAlphaAlgorithmicCompositionControlFrame(
        JFrame that,
        int controlWindowWidth,
        int controlWindowHeight,
        int controlWindowTopLeftX,
        int controlWindowTopLeftY
    ) {

        super("MxM (Alpha) Algorithmic Composition World Control Panel");
        // Must be stored before addComponents, which passes `that` to every toolbar and casts it
        // for the text field.
        this.that = that;

        // Sets only the frame's own background; both grid panels are given a white background
        // later in addComponents.
        this.setBackground(Color.black);
        setSize(controlWindowWidth, controlWindowHeight);
        setLocation(controlWindowTopLeftX, controlWindowTopLeftY);
        // Components are added before the window is shown, so it first appears with both grids and
        // the text field already in place.
        addComponents(getContentPane());

        // Window events go to `that`, not to this frame's own WindowListener methods, which are
        // never registered here.
        addWindowListener((WindowListener) that);

        // Called last, after size, position, components and listener are all set.
        setVisible(true);

    }

    /**
     * Builds the upper (clay) grid, then the lower (meta) grid, stacks them, equalises their
     * weights and puts the text field below them.
     */
    private void addComponents(Container contentPane) {

        contentPane.setLayout(new BorderLayout());

        JPanel controlPane = new JPanel();
        // Two rows, one column: the grids split the center height equally and appear in add order,
        // so the clay grid is on top.
        controlPane.setLayout(new GridLayout(2, 1));
        JPanel clayPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        clayPanel.setLayout(gbl);
        // Reused for every cell of this grid; GridBagLayout.setConstraints keeps its own copy, so
        // later edits to gbc do not move cells already placed. Each helper sets both gridx and
        // gridy before every cell, so values left by an earlier helper never carry over, while
        // fill, insets and weights stay at their defaults.
        GridBagConstraints gbc = new GridBagConstraints();

        // The toolbar objects are not added to any container here; only the panels their accessors
        // return go into the grids.
        GargoyleAlphaColorToolbar colorToolbar = new GargoyleAlphaColorToolbar(that);
        GargoyleAlphaRectangleRenderingToolbar renderingToolbar =
            new GargoyleAlphaRectangleRenderingToolbar(that);
        GargoyleAlphaMovementToolbar movementToolbar = new GargoyleAlphaMovementToolbar(that);
        MxMAlphaAlphabetToolbar alphabetToolbar =
            new MxMAlphaAlphabetToolbar(that);
        GargoyleAlphaMiscToolbar miscToolbar = new GargoyleAlphaMiscToolbar(that);
        GargoyleAlphaControlToolbar controlToolbar = new GargoyleAlphaControlToolbar(that);
        GargoyleAlphaCounterToolbar counterToolbar = new GargoyleAlphaCounterToolbar(that);
        GargoyleAlphaRectangleSizingToolbar sizingToolbar =
            new GargoyleAlphaRectangleSizingToolbar(that);
        GargoyleAlphaStackToolbar stackToolbar = new GargoyleAlphaStackToolbar(that);

        // Positions come from gridx and gridy, not from call order. Row 0 holds color in columns 0
        // to 11 and misc in 12 and 13. Row 1 holds rendering 0 to 3, movement 4 to 6, alphabet 7
        // to 10 and control 11 to 13. Row 2 holds sizing 0 to 9, counter 10 and 11 and stack 12
        // and 13. That gives 14 columns by 3 rows, with each cell used once.
        addColorButtons(colorToolbar, gbl, gbc, clayPanel);
        addRenderingButtons(renderingToolbar, gbl, gbc, clayPanel);
        addMovementButtons(movementToolbar, gbl, gbc, clayPanel);
        addAlphabetButtons(alphabetToolbar, gbl, gbc, clayPanel);
        addMiscButtons(miscToolbar, gbl, gbc, clayPanel);
        addControlButtons(controlToolbar, gbl, gbc, clayPanel);
        addCounterButtons(counterToolbar, gbl, gbc, clayPanel);
        addSizingButtons(sizingToolbar, gbl, gbc, clayPanel);
        addStackButtons(stackToolbar, gbl, gbc, clayPanel);

        controlPane.add(clayPanel);

        JPanel metaPanel = new JPanel();
        GridBagLayout gbl2 = new GridBagLayout();
        metaPanel.setLayout(gbl2);
        // Separate constraints and layout for the lower grid, so its coordinates start again from
        // column 0, row 0.
        GridBagConstraints gbc2 = new GridBagConstraints();

        GargoyleAlphaMetaHelpToolbar helpToolbar = new GargoyleAlphaMetaHelpToolbar(that);
        GargoyleAlphaMetaStateToolbar stateToolbar = new GargoyleAlphaMetaStateToolbar(that);
        GargoyleAlphaMetaWritingToolbar writingToolbar = new GargoyleAlphaMetaWritingToolbar(that);
        GargoyleAlphaMetaClayspaceToolbar clayspaceToolbar = new GargoyleAlphaMetaClayspaceToolbar(that);
        GargoyleAlphaMetaErasingToolbar erasingToolbar = new GargoyleAlphaMetaErasingToolbar(that);
        // This single instance fills row 4, columns 2 to 4 and all of row 5.
        MxMAlphaMetaAlgoCompoToolbar algoCompoToolbar =
            new MxMAlphaMetaAlgoCompoToolbar(that);
        GargoyleAlphaMetaConstraintsToolbar constraintsToolbar = new GargoyleAlphaMetaConstraintsToolbar(that);
        GargoyleAlphaMetaTextmodeToolbar textmodeToolbar =
            new GargoyleAlphaMetaTextmodeToolbar(that);
        GargoyleAlphaMetaProgrammingToolbar programmingToolbar =
            new GargoyleAlphaMetaProgrammingToolbar(that);
        GargoyleAlphaMetaPlugToolbar plugToolbar = new GargoyleAlphaMetaPlugToolbar(that);
        GargoyleAlphaMetaGargoyleToolbar gargoyleToolbar =
            new GargoyleAlphaMetaGargoyleToolbar(that);

        // Lower grid: row 0 holds help in columns 0 to 4. Row 1 holds textmode in column 0 and
        // state in 1 to 5. Row 2 holds writing in 0 and 1 and clayspace in 2 to 5. Row 3 holds
        // erasing in 0 to 2 and constraints in 3 to 5. Row 5 comes entirely from the algorithmic
        // composition toolbar, which gives 6 columns by 6 rows.
        addHelpButtons(helpToolbar, gbl2, gbc2, metaPanel);
        addStateButtons(stateToolbar, gbl2, gbc2, metaPanel);
        addWritingButtons(writingToolbar, gbl2, gbc2, metaPanel);
        addClayspaceButtons(clayspaceToolbar, gbl2, gbc2, metaPanel);
        addErasingButtons(erasingToolbar, gbl2, gbc2, metaPanel);
        addConstraintsButtons(constraintsToolbar, gbl2, gbc2, metaPanel);
        addTextmodeButtons(textmodeToolbar, gbl2, gbc2, metaPanel);
        addProgrammingButtons(programmingToolbar, gbl2, gbc2, metaPanel);
        // The plug toolbar fills meta row 0, column 5, and the gargoyle toolbar fills row 4,
        // column 5.
        addPlugButtons(plugToolbar, gbl2, gbc2, metaPanel);
        addGargoyleButtons(gargoyleToolbar, gbl2, gbc2, metaPanel);
        // The algorithmic composition toolbar places its reserved buttons in row 4, columns 2 to
        // 4. Row 4 columns 0, 1 and 5 come from the calls just above.
        addReservedButtons(algoCompoToolbar, gbl2, gbc2, metaPanel);
        // Fills row 5, the last row, across all six columns.
        addAlgoCompoButtons(algoCompoToolbar, gbl2, gbc2, metaPanel);

        controlPane.add(metaPanel);

        // Set before fillIt; the weights change only how space is shared, not the colors.
        clayPanel.setBackground(Color.white);
        metaPanel.setBackground(Color.white);

        // Runs after every add call, because the weight arrays it edits are sized from the columns
        // and rows found when the layout is computed.
        fillIt(clayPanel, gbl);
        fillIt(metaPanel, gbl2);

        textInputField = new JTextField();
        // Pressing Enter in the field fires an ActionEvent to `that`; this frame does not read the
        // text itself.
        textInputField.addActionListener((ActionListener) that);

        contentPane.add(controlPane, BorderLayout.CENTER);
        // BorderLayout gives the SOUTH field its preferred height and the CENTER grids all
        // remaining height.
        contentPane.add(textInputField, BorderLayout.SOUTH);
    }

    /**
     * Lets the owner clear the field, for example after it has handled an entered line.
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
     * Fills row 0, columns 0 to 11 in left-to-right order, and keeps the first cell in a field for
     * its getter.
     */
    private void addColorButtons(GargoyleAlphaColorToolbar colorToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {

        gbc.gridx = 0;
        gbc.gridy = 0;
        musicalInstrumentsButton = colorToolbar.musicalInstrumentsButton();
        // Registers a copy of gbc under this panel; the plain add that follows passes no
        // constraints, so the registered copy is what the layout uses.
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
        JPanel colorButton = colorToolbar.colorButton();
        gbl.setConstraints(colorButton, gbc);
        clayPanel.add(colorButton);
    }

    /**
     * Starts row 1 at column 0 with four cells, ending at column 3 where the movement cells take
     * over.
     */
    private void addRenderingButtons(GargoyleAlphaRectangleRenderingToolbar renderingToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {
        // add individual buttons and give hints:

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
     * Continues row 1 at columns 4 to 6, straight after the rendering cells.
     */
    private void addMovementButtons(GargoyleAlphaMovementToolbar movementToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {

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
     * Row 1, columns 7 to 10; the control toolbar then finishes the row at 11 to 13.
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
     * Returns the misc toolbar's cell at row 0, column 13, the same instance shown in the grid, so
     * changes made through it appear in the window.
     */
    public JPanel starButton() {
        return starButton;
    }

    /**
     * Returns the cell at row 0, column 0 of the clay grid, the one from the color toolbar.
     */
    public JPanel musicalInstrumentsButton() {
        return musicalInstrumentsButton;
    }

    /**
     * Ends row 0 at columns 12 and 13, after the color cells' column 11, and keeps the second cell
     * in starButton.
     */
    private void addMiscButtons(GargoyleAlphaMiscToolbar miscToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {

        gbc.gridx = 12;
        gbc.gridy = 0;
        JPanel stubButton = miscToolbar.stubButton();
        gbl.setConstraints(stubButton, gbc);
        clayPanel.add(stubButton);

        gbc.gridx = 13;
        gbc.gridy = 0;
        starButton = miscToolbar.starButton();
        gbl.setConstraints(starButton, gbc);
        clayPanel.add(starButton);
    }

    private void addSizingButtons(GargoyleAlphaRectangleSizingToolbar sizingToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {

        // add individual buttons and give hints:

        gbc.gridx = 0;
        // Row 2, columns 0 to 9: five x cells followed by five s cells.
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

    private void addStackButtons(GargoyleAlphaStackToolbar stackToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {

        // add individual buttons and give hints:

        gbc.gridx = 12;
        // Row 2, columns 12 and 13, the last two columns of the grid.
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

    private void addCounterButtons(GargoyleAlphaCounterToolbar counterToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {

        // add individual buttons and give hints:

        gbc.gridx = 10;
        // Row 2, columns 10 and 11, between the sizing and stack cells.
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

    // gives every column and row of the laid-out panel the same weight
    private void fillIt(JPanel p, GridBagLayout gblx) {
        // Laying out the panel makes GridBagLayout compute the grid that getLayoutWeights reports;
        // until then it has no column or row entries to edit.
        gblx.layoutContainer(p);
        gblx.layoutContainer(p);
        // lw[0] holds one weight per column and lw[1] one per row, so the loop bound of 2 covers
        // both.
        double lw[][] = gblx.getLayoutWeights();
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < lw[i].length; j++) {
                lw[i][j] = 1.0;
            }
        }
        // GridBagLayout raises each column and row to at least these weights. Every cell keeps
        // weight 0, so all columns and rows end up at exactly 1.0 and share spare space equally.
        // For example, 280 spare pixels across the clay grid's 14 columns give 20 each, and each
        // of its 3 rows gets a third of the spare height.
        gblx.columnWeights = lw[0];
        gblx.rowWeights = lw[1];
    }

    /**
     * Row 0, columns 0 to 4 of the lower grid; the plug cell completes the row at column 5.
     */
    private void addHelpButtons(GargoyleAlphaMetaHelpToolbar helpToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel metaPanel) {

        gbc.gridx = 0;
        gbc.gridy = 0;
        JPanel locationButton = helpToolbar.locationButton();
        gbl.setConstraints(locationButton, gbc);
        metaPanel.add(locationButton);

        gbc.gridx = 1;
        gbc.gridy = 0;
        JPanel clayCommandNamesButton = helpToolbar.clayCommandNamesButton();
        gbl.setConstraints(clayCommandNamesButton, gbc);
        metaPanel.add(clayCommandNamesButton);

        gbc.gridx = 2;
        gbc.gridy = 0;
        JPanel clayCommandDefinitionsButton = helpToolbar.clayCommandDefinitionsButton();
        gbl.setConstraints(clayCommandDefinitionsButton, gbc);
        metaPanel.add(clayCommandDefinitionsButton);

        gbc.gridx = 3;
        gbc.gridy = 0;
        JPanel metaCommandNamesButton = helpToolbar.metaCommandNamesButton();
        gbl.setConstraints(metaCommandNamesButton, gbc);
        metaPanel.add(metaCommandNamesButton);

        gbc.gridx = 4;
        gbc.gridy = 0;
        JPanel metaCommandDefinitionsButton = helpToolbar.metaCommandDefinitionsButton();
        gbl.setConstraints(metaCommandDefinitionsButton, gbc);
        metaPanel.add(metaCommandDefinitionsButton);

    }

    /**
     * Row 1, columns 1 to 5, added in the order 1, 5, 3, 4, 2. Only gridx decides where each cell
     * appears, so the add order changes the component index, not the position. Column 0 comes from
     * the textmode toolbar.
     */
    private void addStateButtons(GargoyleAlphaMetaStateToolbar stateToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 1;
        gbc2.gridy = 1;
        JPanel stateButton = stateToolbar.stateButton();
        gbl2.setConstraints(stateButton, gbc2);
        metaPanel.add(stateButton);

        gbc2.gridx = 5;
        gbc2.gridy = 1;
        JPanel traceButton = stateToolbar.traceButton();
        gbl2.setConstraints(traceButton, gbc2);
        metaPanel.add(traceButton);

        gbc2.gridx = 3;
        gbc2.gridy = 1;
        JPanel midiButton = stateToolbar.midiButton();
        gbl2.setConstraints(midiButton, gbc2);
        metaPanel.add(midiButton);

        gbc2.gridx = 4;
        gbc2.gridy = 1;
        JPanel statsButton = stateToolbar.statsButton();
        gbl2.setConstraints(statsButton, gbc2);
        metaPanel.add(statsButton);

        gbc2.gridx = 2;
        gbc2.gridy = 1;
        JPanel resetButton = stateToolbar.resetButton();
        gbl2.setConstraints(resetButton, gbc2);
        metaPanel.add(resetButton);
    }

    /**
     * Row 2, columns 0 and 1; the clayspace cells fill 2 to 5.
     */
    private void addWritingButtons(GargoyleAlphaMetaWritingToolbar writingToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 0;
        gbc2.gridy = 2;
        JPanel displayButton = writingToolbar.displayButton();
        gbl2.setConstraints(displayButton, gbc2);
        metaPanel.add(displayButton);

        gbc2.gridx = 1;
        gbc2.gridy = 2;
        JPanel recordButton = writingToolbar.recordButton();
        gbl2.setConstraints(recordButton, gbc2);
        metaPanel.add(recordButton);
    }

    /**
     * Row 3, columns 0 to 2; the constraints cells fill 3 to 5.
     */
    private void addErasingButtons(GargoyleAlphaMetaErasingToolbar erasingToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 0;
        gbc2.gridy = 3;
        JPanel clearButton = erasingToolbar.clearButton();
        gbl2.setConstraints(clearButton, gbc2);
        metaPanel.add(clearButton);

        gbc2.gridx = 1;
        gbc2.gridy = 3;
        JPanel cleanButton = erasingToolbar.cleanButton();
        gbl2.setConstraints(cleanButton, gbc2);
        metaPanel.add(cleanButton);

        gbc2.gridx = 2;
        gbc2.gridy = 3;
        JPanel deleteButton = erasingToolbar.deleteButton();
        gbl2.setConstraints(deleteButton, gbc2);
        metaPanel.add(deleteButton);
    }

    private void addBrowsingButtons(MxMAlphaMetaAlgoCompoToolbar algoCompoToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 2;
        gbc2.gridy = 4;
        JPanel displayLSystemsButton = algoCompoToolbar.displayLSystemsButton();
        gbl2.setConstraints(displayLSystemsButton, gbc2);
        metaPanel.add(displayLSystemsButton);

        gbc2.gridx = 3;
        gbc2.gridy = 4;
        JPanel exploreLSystemsButton = algoCompoToolbar.exploreLSystemsButton();
        gbl2.setConstraints(exploreLSystemsButton, gbc2);
        metaPanel.add(exploreLSystemsButton);

        gbc2.gridx = 4;
        gbc2.gridy = 4;
        JPanel composeLSystemsMacrosButton = algoCompoToolbar.composeLSystemsMacrosButton();
        gbl2.setConstraints(composeLSystemsMacrosButton, gbc2);
        metaPanel.add(composeLSystemsMacrosButton);

        gbc2.gridx = 5;
        gbc2.gridy = 4;
        JPanel newLSystemButton = algoCompoToolbar.newLSystemButton();
        gbl2.setConstraints(newLSystemButton, gbc2);
        metaPanel.add(newLSystemButton);
    }

    /**
     * Row 2, columns 2 to 5, after the two writing cells.
     */
    private void addClayspaceButtons(GargoyleAlphaMetaClayspaceToolbar clayspaceToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 2;
        gbc2.gridy = 2;
        JPanel enterButton = clayspaceToolbar.enterButton();
        gbl2.setConstraints(enterButton, gbc2);
        metaPanel.add(enterButton);

        gbc2.gridx = 3;
        gbc2.gridy = 2;
        JPanel leaveButton = clayspaceToolbar.leaveButton();
        gbl2.setConstraints(leaveButton, gbc2);
        metaPanel.add(leaveButton);

        gbc2.gridx = 4;
        gbc2.gridy = 2;
        JPanel homeButton = clayspaceToolbar.homeButton();
        gbl2.setConstraints(homeButton, gbc2);
        metaPanel.add(homeButton);

        gbc2.gridx = 5;
        gbc2.gridy = 2;
        JPanel exitButton = clayspaceToolbar.exitButton();
        gbl2.setConstraints(exitButton, gbc2);
        metaPanel.add(exitButton);
    }

    /**
     * Row 3, columns 3 to 5, after the three erasing cells.
     */
    private void addConstraintsButtons(GargoyleAlphaMetaConstraintsToolbar constraintsToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 3;
        gbc2.gridy = 3;
        JPanel infoButton = constraintsToolbar.infoButton();
        gbl2.setConstraints(infoButton, gbc2);
        metaPanel.add(infoButton);

        gbc2.gridx = 4;
        gbc2.gridy = 3;
        JPanel layoutButton = constraintsToolbar.layoutButton();
        gbl2.setConstraints(layoutButton, gbc2);
        metaPanel.add(layoutButton);

        gbc2.gridx = 5;
        gbc2.gridy = 3;
        JPanel renderButton = constraintsToolbar.renderButton();
        gbl2.setConstraints(renderButton, gbc2);
        metaPanel.add(renderButton);
    }

    /**
     * A single cell at row 1, column 0, left of the state cells.
     */
    private void addTextmodeButtons(GargoyleAlphaMetaTextmodeToolbar textmodeToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 0;
        gbc2.gridy = 1;
        JPanel historyButton = textmodeToolbar.historyButton();
        gbl2.setConstraints(historyButton, gbc2);
        metaPanel.add(historyButton);
    }

    /**
     * Row 4, columns 0 and 1; reserved and gargoyle cells take columns 2 to 5.
     */
    private void addProgrammingButtons(GargoyleAlphaMetaProgrammingToolbar programmingToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 0;
        gbc2.gridy = 4;
        JPanel macroButton = programmingToolbar.macroButton();
        gbl2.setConstraints(macroButton, gbc2);
        metaPanel.add(macroButton);

        gbc2.gridx = 1;
        gbc2.gridy = 4;
        JPanel endButton = programmingToolbar.endButton();
        gbl2.setConstraints(endButton, gbc2);
        metaPanel.add(endButton);
    }

    /**
     * Takes the same toolbar instance that addAlgoCompoButtons uses for row 5.
     */
    private void addReservedButtons(MxMAlphaMetaAlgoCompoToolbar toolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 2;
        gbc2.gridy = 4;
        JPanel reserved4Button = toolbar.reserved4Button();
        gbl2.setConstraints(reserved4Button, gbc2);
        metaPanel.add(reserved4Button);

        gbc2.gridx = 3;
        gbc2.gridy = 4;
        JPanel reserved5Button = toolbar.reserved5Button();
        gbl2.setConstraints(reserved5Button, gbc2);
        metaPanel.add(reserved5Button);

        gbc2.gridx = 4;
        gbc2.gridy = 4;
        JPanel reserved6Button = toolbar.reserved6Button();
        gbl2.setConstraints(reserved6Button, gbc2);
        metaPanel.add(reserved6Button);
    }

    private void addBrowsingButtons(GargoyleAlphaMetaBrowsingToolbar browsingToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 2;
        gbc2.gridy = 4;
        JPanel recordingsButton = browsingToolbar.recordingsButton();
        gbl2.setConstraints(recordingsButton, gbc2);
        metaPanel.add(recordingsButton);

        gbc2.gridx = 3;
        gbc2.gridy = 4;
        JPanel paintingsButton = browsingToolbar.paintingsButton();
        gbl2.setConstraints(paintingsButton, gbc2);
        metaPanel.add(paintingsButton);

        gbc2.gridx = 4;
        gbc2.gridy = 4;
        JPanel dataButton = browsingToolbar.dataButton();
        gbl2.setConstraints(dataButton, gbc2);
        metaPanel.add(dataButton);
    }

    private void addPlugButtons(GargoyleAlphaMetaPlugToolbar plugToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 5;
        gbc2.gridy = 0;
        JPanel unplugButton = plugToolbar.unplugButton();
        gbl2.setConstraints(unplugButton, gbc2);
        metaPanel.add(unplugButton);
    }

    private void addGargoyleButtons(GargoyleAlphaMetaGargoyleToolbar gargoyleToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 5;
        gbc2.gridy = 4;
        JPanel mxmButton = gargoyleToolbar.mxmButton();
        gbl2.setConstraints(mxmButton, gbc2);
        metaPanel.add(mxmButton);

    }

    /**
     * Row 1, columns 11 to 13, closing the row after the alphabet cells.
     */
    private void addControlButtons(GargoyleAlphaControlToolbar controlToolbar, GridBagLayout gbl, GridBagConstraints gbc, JPanel clayPanel) {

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

    /**
     * Row 5, columns 0 to 5: four named cells followed by two reserved ones. This finishes the 6
     * by 6 lower grid, so fillIt sees six columns and six rows.
     */
    private void addAlgoCompoButtons(MxMAlphaMetaAlgoCompoToolbar algoCompoToolbar, GridBagLayout gbl2, GridBagConstraints gbc2, JPanel metaPanel) {

        gbc2.gridx = 0;
        gbc2.gridy = 5;
        JPanel displayLSystemsButton = algoCompoToolbar.displayLSystemsButton();
        gbl2.setConstraints(displayLSystemsButton, gbc2);
        metaPanel.add(displayLSystemsButton);

        gbc2.gridx = 1;
        gbc2.gridy = 5;
        JPanel exploreLSystemsButton = algoCompoToolbar.exploreLSystemsButton();
        gbl2.setConstraints(exploreLSystemsButton, gbc2);
        metaPanel.add(exploreLSystemsButton);

        gbc2.gridx = 2;
        gbc2.gridy = 5;
        JPanel composeLSystemsMacrosButton = algoCompoToolbar.composeLSystemsMacrosButton();
        gbl2.setConstraints(composeLSystemsMacrosButton, gbc2);
        metaPanel.add(composeLSystemsMacrosButton);

        gbc2.gridx = 3;
        gbc2.gridy = 5;
        JPanel newLSystemButton = algoCompoToolbar.newLSystemButton();
        gbl2.setConstraints(newLSystemButton, gbc2);
        metaPanel.add(newLSystemButton);

        gbc2.gridx = 4;
        gbc2.gridy = 5;
        JPanel reserved2Button = algoCompoToolbar.reserved2Button();
        gbl2.setConstraints(reserved2Button, gbc2);
        metaPanel.add(reserved2Button);

        gbc2.gridx = 5;
        gbc2.gridy = 5;
        JPanel reserved3Button = algoCompoToolbar.reserved3Button();
        gbl2.setConstraints(reserved3Button, gbc2);
        metaPanel.add(reserved3Button);
    }
}
