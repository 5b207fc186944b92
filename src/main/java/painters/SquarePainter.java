/*
 * Drives a Painter with a single square shape. interpret maps text commands to drawing, color,
 * movement, turning and resize actions, and the randomized variants read their mode strings from
 * ClayParameters. The current square's side sets the step length for mfd, mbk, mlt and mrt, and
 * the ranges for neighborhood moves and resizes. push and pop work on two parallel stacks, one of
 * square sides and one of painter state frames, so a saved configuration is restored as a pair.
 * When verbatim is set, the random expand and shrink choices are echoed to the text area supplied
 * at construction.
 */
package painters;

import interpreter.ClayParameters;

import java.awt.Color;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import painter.Painter;

import shapes.SSquare;

import utilities.Random;

public class SquarePainter extends Painter
{
    /**
     * Starting side for theSquare and for every resetSquare; theSquare's initializer can read it
     * because field initializers run in declaration order.
     */
    private int initSquareSide = 40;
    /**
     * Brush width applied by every constructor and by resetBrushWidth.
     */
    int initBrushWidth = 4;
    
    /**
     * Saved square sides, pushed and popped in step with painterstack, so both stacks always hold
     * the same number of entries.
     */
    private Stack<Integer> shapestack;
    /**
     * One frame of location, color, brush width and heading per push.
     */
    private Stack<SquarePainterStackFrame> painterstack;
    
    private SSquare theSquare = new SSquare(initSquareSide);
    
    private JFrame squareWorldPane;
    /**
     * Receives the verbose messages from expand and shrink; only the constructors taking a
     * JTextArea set it.
     */
    private JTextArea textOutputArea;

    /**
     * Constructors without a text area leave textOutputArea null, so verbatim must stay false for
     * painters built this way.
     */
    public SquarePainter(String title, int w, int h)
    {
        super(title,w,h);
        this.setBrushWidth(initBrushWidth);
        shapestack = new Stack<>();
        painterstack = new Stack<>();

    }
    
    public SquarePainter(String title, int w, int h, int x, int y)
    {
        super(title,w,h,x,y);
        this.setBrushWidth(initBrushWidth);
        shapestack = new Stack<>();
        painterstack = new Stack<>();

    }
    
    public SquarePainter(String title, int w, int h, JFrame swp, JTextArea toa)
    {
        super(title,w,h);
        this.setBrushWidth(initBrushWidth);
        shapestack = new Stack<>();
        painterstack = new Stack<>();
        squareWorldPane = swp;
        textOutputArea = toa;
    }

    public SquarePainter(String title, int w, int h, int x, int y, JFrame swp, JTextArea toa)
    {
        super(title,w,h,x,y);
        this.setBrushWidth(initBrushWidth);
        shapestack = new Stack<>();
        painterstack = new Stack<>();
        squareWorldPane = swp;
        textOutputArea = toa;
    }

    public void resetBrushWidth()
    {
        this.setBrushWidth(initBrushWidth);
    }
    
    /**
     * Returns the live square, not a copy; resetSquare replaces the object, so a reference taken
     * earlier stops tracking the painter's square.
     */
    public SSquare theSquare()
    {
        return theSquare;
    }
    
    /**
     * Matches command case-insensitively against a fixed set of words. parameters is read only by
     * move, turn, expand and shrink, and macroMenu only by star. Any unmatched word, including an
     * empty one, throws SquarePainterInterpretException with the command as its message.
     */
    public void interpret(String command, ClayParameters parameters, JPopupMenu macroMenu) throws SquarePainterInterpretException
    {
        if (command.equalsIgnoreCase("draw"))
        {
            draw();
        }
        else if (command.equalsIgnoreCase("paint"))
        {
            paint();
        } else if (command.equalsIgnoreCase("wait"))
        {
            waitOneUnit();
        }else if (command.equalsIgnoreCase("x2"))
        {
            x2();
        }else if (command.equalsIgnoreCase("x3"))
        {
            x3();
        }else if (command.equalsIgnoreCase("x5"))
        {
            x5();
        }else if (command.equalsIgnoreCase("x7"))
        {
            x7();
        }else if (command.equalsIgnoreCase("s2"))
        {
            s2();
        }else if (command.equalsIgnoreCase("s3"))
        {
            s3();
        }else if (command.equalsIgnoreCase("s5"))
        {
            s5();
        }else if (command.equalsIgnoreCase("s7"))
        {
            s7();
        }else if (command.equalsIgnoreCase("mfd"))
        {
            mfd();
        }
        else if (command.equalsIgnoreCase("mbk"))
        {
            mbk();
        }
        else if (command.equalsIgnoreCase("mrt"))
        {
            mrt();
        }
        else if (command.equalsIgnoreCase("mlt"))
        {
            mlt();
        }
        else if (command.equalsIgnoreCase("move"))
        {
            move(parameters);
        }
        else if (command.equalsIgnoreCase("turn"))
        {
            turn(parameters);
        }
        else if (command.equalsIgnoreCase("expand"))
        {
            expand(parameters);
        }
        else if (command.equalsIgnoreCase("shrink"))
        {
            shrink(parameters);
        }
        else if (command.equalsIgnoreCase("push"))
        {
            push();
        }
        else if (command.equalsIgnoreCase("pop"))
        {
            pop();
        }
        else if (command.equalsIgnoreCase("star"))
        {
            star(macroMenu);
        }
        
        else if (command.equalsIgnoreCase("tr"))
        {
            tr();
        }
        else if (command.equalsIgnoreCase("tl"))
        {
            tl();
        }
        else if (command.equalsIgnoreCase("ta"))
        {
            ta();
        }
        else if (command.equalsIgnoreCase("blue"))
        {
            blue();
        }
        else if (command.equalsIgnoreCase("green"))
        {
            green();
        }
        else if (command.equalsIgnoreCase("red"))
        {
            red();
        }
        else if (command.equalsIgnoreCase("yellow"))
        {
            yellow();
        }
        else if (command.equalsIgnoreCase("black"))
        {
            black();
        }
        else if (command.equalsIgnoreCase("white"))
        {
            white();
        }
        else if (command.equalsIgnoreCase("lightgray"))
        {
            lightgray();
        }
        else if (command.equalsIgnoreCase("gray"))
        {
            gray();
        }
        else if (command.equalsIgnoreCase("orange"))
        {
            orange();
        }
        else if (command.equalsIgnoreCase("darkgray"))
        {
            darkgray();
        }
        else if (command.equalsIgnoreCase("violet"))
        {
            violet();
        }
        else if (command.equalsIgnoreCase("color"))
        {
            color();
        }
        else if (command.equalsIgnoreCase("stop?s") | command.equalsIgnoreCase("stop?p"))
        {
            // stop words are accepted but do nothing here
        }
        else
        {
            throw new SquarePainterInterpretException(command);
        }
    }
    
    /**
     * Builds a fresh square at the starting side of 40, discarding size changes; position, color
     * and both stacks are untouched.
     */
    public void resetSquare()
    {
        theSquare = new SSquare(this.initSquareSide);
    }
    
    /**
     * Saves the side and then the painter frame; pop restores them as the same pair.
     */
    private void push()
    {
        pushshape();
        pushpainter();
    }
    /**
     * Restores the most recent push. If either stack is empty it only shows a dialog; because push
     * always adds to both, they empty together.
     */
    public void pop()
    {
        if (painterstack.empty()|shapestack.empty())
        {
            JOptionPane.showMessageDialog(this, "stack is empty");
        }
        else
        {
            popshape();
            poppainter();
        }
    }
    
    
    /**
     * Snapshots the inherited location, color, brush width and heading, then prints the whole
     * stack to standard output for tracing.
     */
    private void pushpainter()
    {
        SquarePainterStackFrame sf = new SquarePainterStackFrame(location, color, brushWidth, heading);
        painterstack.push(sf);
        
        displayPainterStack();
    }
    
    private void displayPainterStack()
    {
         System.out.println(">>>SquarePainter stack");
        for (SquarePainterStackFrame sf:painterstack)
        {
            System.out.println(sf.toString());
        }
         System.out.println("<<<SquarePainter stack");
    }
    
    /**
     * Applies the saved frame through the setters, moving to the saved location before restoring
     * color, width and heading.
     */
    private void poppainter()
    {
        SquarePainterStackFrame sf = painterstack.pop();             
        moveTo(sf.location());
        setColor(sf.color());
        setBrushWidth(sf.brushWidth());
        setHeading(sf.heading());
    }
    
    private void pushshape()
    {
        // The side is truncated to an int, so a side of 13.7 is saved and later restored as 13.
        shapestack.push(new Integer((int)this.theSquare.side()));
    }
    
    
    private void popshape()
    {
        int s = shapestack.pop();         
        theSquare.resetSide(s);
    }

    public void black()
    {
        setColor(Color.BLACK);
    }
    
    public void blue()
    {
        setColor(Color.BLUE);
    }

    public void green()
    {
        setColor(Color.GREEN);
    }

    public void lightgray()
    {
        setColor(Colors.lightGray);
    }

    public void darkgray()
    {
        setColor(Colors.darkGray);
    }

    public void mediumlightgray()
    {
    }

    public void mediumdarkgray()
    {
    }
    
    public void color()
    {
         setColor(Random.color());

    }

    public void paint()
    {
        paint(theSquare);
    }
    
    public void draw()
    {
        draw(theSquare);
    }

    public void gray()
    {
        setColor(Color.GRAY);
    }

    public void mbk()
    {
        // Steps backward by the current side length, so moves scale with the square.
        mbk(theSquare.side());
    }

    public void mfd()
    {
        mfd(theSquare.side());
    }
    
    // movement
    public void mlt()
    {
        // Sidesteps left by one side length: turn left, advance, then turn right, which restores
        // the starting heading provided tl and tr turn by the same amount.
        tl();
        mfd(theSquare.side());
        tr();
    }

    @Override
    public void move()
    {
        super.move();
    }

    public void mrt()
    {
        // Mirror of mlt, giving a sidestep to the right by one side length.
        tr();
        mfd(theSquare.side());
        tl();
    }

    public void red()
    {
        setColor(Color.RED);
    }

    public void orange()
    {
        setColor(Colors.orange);
    }

    public void violet()
    {
        setColor(Colors.violet);
    }

    public void white()
    {
        setColor(Color.WHITE);
    }

    public void yellow()
    {
        setColor(Color.YELLOW);
    }

    private void x2()
    {
        // Expands by the current side. For a side of 40, the amounts for x2, x3, x5 and x7 are 40,
        // 80, 160 and 240, which the verbose messages describe as factors 2, 3, 5 and 7.
        theSquare.expand(theSquare.side());
    }

    private void x3()
    {
        theSquare.expand(theSquare.side()*2);
    }

    private void x5()
    {
        theSquare.expand(theSquare.side()*4);
    }

    private void x7()
    {
        theSquare.expand(theSquare.side()*6);
    }

    private void s2()
    {
        // side() is a double, so the division keeps fractions: side 40 gives 20 and side 41 gives
        // 20.5.
        theSquare.shrink(theSquare.side()/2);
    }

    private void s3()
    {
        // For side 30, the amounts for s3, s5 and s7 are 20, 24 and about 25.71. Each is the side
        // minus one share of 3, 5 or 7.
        theSquare.shrink((theSquare.side()/3)*2 );
    }

    private void s5()
    {
        theSquare.shrink((theSquare.side()/5)*4 );
    }

    private void s7()
    {
        theSquare.shrink((theSquare.side()/7)*6 );
    }

    public double side()
    {
        return theSquare.side();
    }

    private void turn()
    {
        // Picks tr or tl with equal odds.
        if (Math.random()<0.5)
            tr();
        else
            tl();
    }
    
    
    private void waitOneUnit()
    {
        try
        {
            // Blocks the calling thread for one second; an interrupt is logged at SEVERE and the
            // wait ends early.
            Thread.sleep(1000);
        } 
        catch (InterruptedException ex)
        {
            Logger.getLogger(CirclePainter.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    
    public void move(ClayParameters parameters)
    {
        // Dispatches on parameters.move(); an unrecognized mode leaves the painter where it is.
        if (parameters.move().equalsIgnoreCase("canvas"))
        {
            super.move();
        } else if (parameters.move().equalsIgnoreCase("4points"))
        {
            // The else branch takes every value other than 1 to 3, so mlt is the fallback.
            int rn = Random.integer(1, 4);
            if (rn == 1)
                mfd();
            else if (rn == 2)
                mrt();
            else if (rn == 3)
                mbk();
            else
                mlt();
        }else if (parameters.move().equalsIgnoreCase("4corners"))
        {
            int rn = Random.integer(1, 4);
            // Each case pairs a forward or backward step with a sidestep, each one side length
            // long.
            if (rn == 1)
            {
                mfd();
                mrt();
            }
            else if (rn == 2)
            {
                mrt();
                mbk();
            }
            else if (rn == 3)
            {
                mbk();
                mlt();
            }
            else
            {
                mlt();
                mfd();
            }
            
        } else if (parameters.move().equalsIgnoreCase("nbhd"))
        {
            // The neighborhood radius is half the side truncated to an int: side 45 gives 22.
            super.moveWithinNeighborhood((int)(theSquare.side()/2));
        }
    }
    
    public void turn(ClayParameters parameters)
    {
        // Unrecognized turn modes leave the heading unchanged.
        if (parameters.turn().equalsIgnoreCase("360"))
        {
            // A random whole amount with bounds 0 and 359 is passed to the inherited tr.
            int d = Random.integer(0, 359);
            super.tr(d);
        }
        else if (parameters.turn().equalsIgnoreCase("nbhd"))
        {
             // d picks the direction, and k picks a small amount with bounds 0 and 10.
             int d = Random.integer(1, 2);
             int k = Random.integer(0, 10);
             if (d==1)
                 super.tr(k);
             else
                 super.tl(k); 
        }
        else if (parameters.turn().equalsIgnoreCase("RL"))
        {
             int d = Random.integer(1, 2);
             if (d==1)
                 tr();
             else
                 tl();
        }
        else if (parameters.turn().equalsIgnoreCase("R-L"))
        {
             // A value of 3 matches neither branch, so this mode can also leave the heading
             // unchanged.
             int d = Random.integer(1, 3);
             if (d==1)
                 tr();
             else if (d==2)
                 tl();
        }
        
    }              

    /**
     * When true, expand and shrink append their random choice to textOutputArea, which must then
     * be non-null.
     */
    public boolean verbatim = false;
    
    /**
     * D23, D235 and D2357 pick one of the discrete x methods; nbhd adds a small whole amount; C2
     * to C7 add a continuous random fraction of the side. Unknown modes do nothing.
     */
    public void expand(ClayParameters parameters)
    {
        if (parameters.size().equalsIgnoreCase("D23"))
        {
            int n = Random.integer(1, 2);
            if (n==1)
                {
                    x2();
                    if (verbatim) textOutputArea.append("expand by a factor of 2\n");
                }
            else if (n==2)
                {
                    x3();
                    if (verbatim) textOutputArea.append("expand by a factor of 3\n");
                }
        }
        else if (parameters.size().equalsIgnoreCase("D235"))
        {
            int n = Random.integer(1, 3);
            if (n==1)
                {
                    x2();
                     if (verbatim) textOutputArea.append("expand by a factor of 2\n");
                }
            else if (n==2)
                {
                    x3();
                     if (verbatim) textOutputArea.append("expand by a factor of 3\n");
                }
            else if (n==3)
                {
                    x5();
                     if (verbatim) textOutputArea.append("expand by a factor of 5\n");
                }
        }else if (parameters.size().equalsIgnoreCase("nbhd"))
        {
            // The upper bound is a fifth of the side, truncated: side 40 gives bounds 0 and 8.
            // After the increment the amount is at least 1, so nbhd always grows the square.
            int n = Random.integer(0, (int)(theSquare.side()/5));
            n++;
            if (verbatim) textOutputArea.append("expand by " + n + "\n");
            theSquare.expand(n);
        }
        else if (parameters.size().equalsIgnoreCase("D2357"))
        {
            int n = Random.integer(1, 4);
            if (n==1)
                {
                    x2();
                    if (verbatim) textOutputArea.append("expand by a factor of 2\n");
                }
            else if (n==2)
                {
                    x3();
                    if (verbatim) textOutputArea.append("expand by a factor of 3\n");
                }
            else if (n==3)
            {
                x5();
                if (verbatim) textOutputArea.append("expand by a factor of 5\n");
            }
            else if (n==4)
            {
                x7();
                if (verbatim) textOutputArea.append("expand by a factor of 7\n");
            }    
        }else if (parameters.size().equalsIgnoreCase("C2"))
        {
            double rn = Math.random();  // rn < 1
            // The C modes scale the amount by the side. With side 40, C3 adds under 80 and C7
            // under 240, which are the amounts x3 and x7 add.
            theSquare.expand( theSquare.side()*rn);
        }else if (parameters.size().equalsIgnoreCase("C3"))
        {
            double rn = Math.random()*2;  // rn < 2
            theSquare.expand( theSquare.side()*rn);
        }else if (parameters.size().equalsIgnoreCase("C5"))
        {
            double rn = Math.random()*4;  // rn < 4
            theSquare.expand( theSquare.side()*rn);
        }else if (parameters.size().equalsIgnoreCase("C7"))
        {
            double rn = Math.random()*6;  // rn < 6
            theSquare.expand( theSquare.side()*rn);
        }
    }
    
    public void shrink(ClayParameters parameters)
    {
        // Mirrors expand, using the s methods; unknown modes do nothing.
        if (parameters.size().equalsIgnoreCase("D23"))
        {
            int n = Random.integer(1, 2);
            if (n==1)
                {
                    s2();
                    if (verbatim) textOutputArea.append("shrink by a factor of 2\n");
                }
            else if (n==2)
                {
                    s3();
                     if (verbatim) textOutputArea.append("shrink by a factor of 3\n");
                }
        }
        else if (parameters.size().equalsIgnoreCase("nbhd"))
        {
            int n = Random.integer(0, (int)(theSquare.side()/5));
           
            // Unlike expand's nbhd case there is no increment, so the amount can be 0 and leave
            // the square unchanged.
            theSquare.shrink(n);
             if (verbatim) textOutputArea.append("shrink by " + n + "\n");
        }
        else if (parameters.size().equalsIgnoreCase("D235"))
        {
            int n = Random.integer(1, 3);
            if (n==1)
                {
                    s2();
                     if (verbatim) textOutputArea.append("shrink by a factor of 2\n");
                }
            else if (n==2)
                {
                    s3();
                     if (verbatim) textOutputArea.append("shrink by a factor of 3\n");
                }
            else if (n==3)
                {
                    s5();
                     if (verbatim) textOutputArea.append("shrink by a factor of 5\n");
                }
        }
        else if (parameters.size().equalsIgnoreCase("D2357"))
        {
            int n = Random.integer(1, 4);
            if (n==1)
                {
                    s2();
                     if (verbatim) textOutputArea.append("shrink by a factor of 2\n");
                }
            else if (n==2)
                {
                    s3();
                     if (verbatim) textOutputArea.append("shrink by a factor of 3\n");
                }
            else if (n==3)
            {
                s5();
                 if (verbatim) textOutputArea.append("shrink by a factor of 5\n");
            }
            else if (n==4)
            {
                s7();
                 if (verbatim) textOutputArea.append("shrink by a factor of 7\n");
            }
                
        }else if (parameters.size().equalsIgnoreCase("C2"))
        {
            double rn = Math.random()/2;  // rn < .5
            // Each bound matches the amount the corresponding s method removes. With side 40, C2
            // removes under 20, which is what s2 takes, and C5 removes under 32, which is what s5
            // takes.
            theSquare.shrink( theSquare.side()*rn);
        }else if (parameters.size().equalsIgnoreCase("C3"))
        {
            double rn = Math.random()/3*2;  // rn < .67
            theSquare.shrink( theSquare.side()*rn);
        }else if (parameters.size().equalsIgnoreCase("C5"))
        {
            double rn = Math.random()/5*4;  // rn < .8
            theSquare.shrink( theSquare.side()*rn);
        }else if (parameters.size().equalsIgnoreCase("C7"))
        {
            double rn = Math.random()/7*6;  // rn < .86
            theSquare.shrink( theSquare.side()*rn);
        }
    }
    
    private void star(JPopupMenu macroMenu)
    {
        
    }

    
    public void presentRegions(JPopupMenu regionMenu)
    {
        
        
    }

}
