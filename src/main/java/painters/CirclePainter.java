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

import shapes.SCircle;

import utilities.Random;

/**
 * Painter that stamps a single SCircle; its radius and the painter's location, color, brush width
 * and heading can be saved with push and restored with pop.
 */
public class CirclePainter extends Painter {

   private int initCircleRadius = 20;
   int initBrushWidth = 4;

   /**
    * Always pushed and popped together with painterstack, so the two stacks stay the same depth.
    */
   private Stack<Integer> shapestack;  // stores sizes of shapes
   private Stack<CirclePainterStackFrame> painterstack; // stores the location, color, brushwidth, heading
   /**
    * Shared with callers through theCircle(); resetCircle() swaps in a new object, so a reference
    * taken earlier stops tracking the painter.
    */
   private SCircle theCircle = new SCircle(initCircleRadius);
   private JFrame circleWorldPane;  // The pane that the world is on
   private JTextArea textOutputArea;

   public CirclePainter(String title, int w, int h, JTextArea toa) {
      super(title, w, h);
      setBrushWidth(initBrushWidth);
      shapestack = new Stack<Integer>();   // stack of circle radii
      painterstack = new Stack<CirclePainterStackFrame>();  // stack of painter states
      textOutputArea = toa;
   }
   
   public CirclePainter(String title, int w, int h, int x, int y, JTextArea toa) {
      super(title, w, h, x, y);
      setBrushWidth(initBrushWidth);
      shapestack = new Stack<Integer>();   // stack of circle radii
      painterstack = new Stack<CirclePainterStackFrame>();  // stack of painter states
      textOutputArea = toa;
   }

   /**
    * The constructors without a JFrame leave circleWorldPane null.
    */
   public CirclePainter(String title, int w, int h, JFrame cwp, JTextArea toa) {
      super(title, w, h);
      setBrushWidth(initBrushWidth);
      shapestack = new Stack<Integer>();   // stack of circle radii
      painterstack = new Stack<CirclePainterStackFrame>();  // stack of painter states
      circleWorldPane = cwp;      // pane that CirclePainter is painting on
      textOutputArea = toa;
   }
   
   public CirclePainter(String title, int w, int h, int x, int y, JFrame cwp, JTextArea toa) {
      super(title, w, h, x, y);
      setBrushWidth(initBrushWidth);
      shapestack = new Stack<Integer>();   // stack of circle radii
      painterstack = new Stack<CirclePainterStackFrame>();  // stack of painter states
      circleWorldPane = cwp;      // pane that CirclePainter is painting on
      textOutputArea = toa;
   }

   public void resetBrushWidth() {
      setBrushWidth(initBrushWidth);
   }

   public SCircle theCircle() {
      return theCircle;
   }

   /**
    * Matching ignores case. A null command throws NullPointerException, and any unrecognised word
    * throws CirclePainterInterpretException carrying that word.
    */
   public void interpret(String command,
                         ClayParameters parameters,
                         JPopupMenu macroMenu)
      throws CirclePainterInterpretException {

      if (command.equalsIgnoreCase("draw")) {
         this.draw();
      } else if (command.equalsIgnoreCase("paint")) {
         this.paint();
      } else if (command.equalsIgnoreCase("wait")) {
         this.waitOneUnit();
      } else if (command.equalsIgnoreCase("x2")) {
         this.x2();
      } else if (command.equalsIgnoreCase("x3")) {
         this.x3();
      } else if (command.equalsIgnoreCase("x5")) {
         this.x5();
      } else if (command.equalsIgnoreCase("x7")) {
         this.x7();
      } else if (command.equalsIgnoreCase("s2")) {
         this.s2();
      } else if (command.equalsIgnoreCase("s3")) {
         this.s3();
      } else if (command.equalsIgnoreCase("s5")) {
         this.s5();
      } else if (command.equalsIgnoreCase("s7")) {
         this.s7();
      } else if (command.equalsIgnoreCase("mfd")) {
         this.mfd();
      } else if (command.equalsIgnoreCase("mbk")) {
         this.mbk();
      } else if (command.equalsIgnoreCase("mrt")) {
         this.mrt();
      } else if (command.equalsIgnoreCase("mlt")) {
         this.mlt();
      } else if (command.equalsIgnoreCase("move")) {
         this.move(parameters);
      } else if (command.equalsIgnoreCase("turn")) {
         this.turn(parameters);
      } else if (command.equalsIgnoreCase("expand")) {
         this.expand(parameters);
      } else if (command.equalsIgnoreCase("shrink")) {
         this.shrink(parameters);
      } else if (command.equalsIgnoreCase("push")) {
         this.push();
      } else if (command.equalsIgnoreCase("pop")) {
         this.pop();
      } else if (command.equalsIgnoreCase("star")) {
         this.star(macroMenu);
      } else if (command.equalsIgnoreCase("tr")) {
         this.tr();
      } else if (command.equalsIgnoreCase("tl")) {
         this.tl();
      } else if (command.equalsIgnoreCase("ta")) {
         this.ta();
      } else if (command.equalsIgnoreCase("blue")) {
         this.blue();
      } else if (command.equalsIgnoreCase("green")) {
         this.green();
      } else if (command.equalsIgnoreCase("red")) {
         this.red();
      } else if (command.equalsIgnoreCase("yellow")) {
         this.yellow();
      } else if (command.equalsIgnoreCase("black")) {
         this.black();
      } else if (command.equalsIgnoreCase("white")) {
         this.white();
      } else if (command.equalsIgnoreCase("lightgray")) {
         this.lightgray();
      } else if (command.equalsIgnoreCase("gray")) {
         this.gray();
      } else if (command.equalsIgnoreCase("orange")) {
         this.orange();
      } else if (command.equalsIgnoreCase("darkgray")) {
         this.darkgray();
      } else if (command.equalsIgnoreCase("violet")) {
         this.violet();
      } else if (command.equalsIgnoreCase("color")) {
         this.color();
      } else if (command.equalsIgnoreCase("stop?s")) { // pass

      } else if (command.equalsIgnoreCase("stop?p")) { // pass

      } else {
         throw new CirclePainterInterpretException(command);
      }

   }

   /**
    * Saves the radius first, then the painter state; pop restores both, so one pop undoes exactly
    * one push.
    */
   private void push() {
      pushshape();
      pushpainter();
   }

   public void pop() {
      // The non-short-circuit | evaluates both tests. An empty stack shows a dialog and changes
      // nothing instead of throwing EmptyStackException.
      if (painterstack.empty() | shapestack.empty()) {
         JOptionPane.showMessageDialog(this, "stack is empty");
      } else {
         popshape();
         poppainter();
      }
   }

   private void pushpainter() {
      CirclePainterStackFrame sf = new CirclePainterStackFrame(
         location,
         color,
         brushWidth,
         heading);
      painterstack.push(sf);
      displayPainterStack();
   }

   private void displayPainterStack() {
      System.out.println(">>>CirclePainter stack");
      // Stack iterates in insertion order, so the oldest frame prints first and the top frame
      // last.
      for (CirclePainterStackFrame sf : painterstack) {
         System.out.println(sf.toString());
      }
      System.out.println("<<<CirclePainter stack");
   }

   private void poppainter() {
      // Location, color, width and heading all come from one frame, so they are restored as a set.
      CirclePainterStackFrame sf = painterstack.pop();
      this.moveTo(sf.location());
      this.setColor(sf.color());
      this.setBrushWidth(sf.brushWidth());
      this.setHeading(sf.heading());
   }

   // Encapsulated shape stack
   // Info on the stack so the circle can be replaced 
   // later if backup
   private void pushshape() {
      // The cast truncates, so a radius of 12.7 is saved and later restored as 12.
      shapestack.push(new Integer((int) theCircle.radius()));
   }

   private void popshape() {
      int r = shapestack.pop().intValue();
      theCircle.resetRadius(r);
   }

   // Simple commands to change color
   public void black() {
      setColor(Color.BLACK);
   }

   public void blue() {
      setColor(Color.BLUE);
   }

   public void green() {
      setColor(Color.GREEN);
   }

   public void color() {
      setColor(Random.color());
   }

   // draw calls the draw method that a superclass has
   public void draw() {
      draw(theCircle);
   }

   public void lightgray() {
      setColor(Colors.lightGray);
   }

   public void darkgray() {
      setColor(Colors.darkGray);
   }

   public void gray() {
      setColor(Colors.gray);
   }

   // paint() calls the paint() method that a superclass has
   public void paint() {
      paint(theCircle);
   }

   public void red() {
      setColor(Color.RED);
   }

   public void orange() {
      setColor(Colors.orange);
   }

   public void violet() {
      setColor(Colors.violet);
   }

   public void white() {
      setColor(Color.WHITE);
   }

   public void yellow() {
      setColor(Color.YELLOW);
   }

   // moves backwards the distance of the diameter
   public void mbk() {
      mbk(theCircle.diameter());
   }

   // moves forward the distance of the diameter
   public void mfd() {
      mfd(theCircle.diameter());
   }

   // Moves one diameter to the left
   public void mlt() {
      // The turns are undone after the step, so the heading is unchanged and only the position
      // moves sideways by one diameter.
      tl();
      mfd(theCircle.diameter());
      tr();
   }

   /**
    * Generate the CirclePainter move instruction sequence according to
    * the move parameter
    *
    */
   public void move(ClayParameters parameters) {
      if (parameters.move().equalsIgnoreCase("canvas")) {
         super.move();
      } else if (parameters.move().equalsIgnoreCase("4points")) {
         // Picks one of four single-diameter steps: forward, right, back or left.
         int rn = Random.integer(1, 4);
         if (rn == 1) {
            this.mfd();
         } else if (rn == 2) {
            this.mrt();
         } else if (rn == 3) {
            this.mbk();
         } else {
            this.mlt();
         }
      } else if (parameters.move().equalsIgnoreCase("4corners")) {
         // Each case takes two perpendicular steps, ending one diameter away along each axis, on a
         // diagonal.
         int rn = Random.integer(1, 4);
         if (rn == 1) {
            this.mfd();
            this.mrt();
         } else if (rn == 2) {
            this.mrt();
            this.mbk();
         } else if (rn == 3) {
            this.mbk();
            this.mlt();
         } else {
            this.mlt();
            this.mfd();
         }
      } else if (parameters.move().equalsIgnoreCase("nbhd")) {
         // The neighbourhood is half the radius, truncated: radius 15 gives 7, and a radius under
         // 2 gives 0. A move value matching no branch leaves the painter where it is.
         super.moveWithinNeighborhood((int) (this.theCircle.radius() / 2));
      }
   }

   // Moves one diameter to the right
   public void mrt() {
      // Mirror of mlt: turn right, step, turn back left, keeping the heading.
      tr();
      mfd(theCircle.diameter());
      tl();
   }

   /**
    * Reset the circle to the initial circle
    */
   public void resetCircle() {
      theCircle = new SCircle(initCircleRadius);
   }

   // Size commands: xN multiplies the radius by N, sN divides it by N
   private void x2() {
      // The amount added is (N-1)·r, so r becomes N·r: x2 turns radius 20 into 40, x3 turns it
      // into 60.
      theCircle.expand(theCircle.radius());
   }

   private void x3() {
      theCircle.expand(theCircle.radius() * 2);
   }

   private void x5() {
      theCircle.expand(theCircle.radius() * 4);
   }

   private void x7() {
      theCircle.expand(theCircle.radius() * 6);
   }

   private void s2() {
      // Radius is a double, so no integer truncation: s3 on radius 30 removes 20, leaving 10; s7
      // on 70 removes 60, leaving 10.
      theCircle.shrink(theCircle.radius() / 2);
   }

   private void s3() {
      theCircle.shrink(theCircle.radius() / 3 * 2);
   }

   private void s5() {
      theCircle.shrink(theCircle.radius() / 5 * 4);
   }

   private void s7() {
      theCircle.shrink(theCircle.radius() / 7 * 6);
   }

   public double radius() {
      return theCircle.radius();
   }

   /**
    *
    * Turn refers to the turn parameter, which may be
    * "360", "nbhd", "RL" or "R-L"
    *
    * If the parameter say "360" the circle painter produces a turn
    * with a random number of degrees from 0 to 359.
    *
    * If the parameter says "nbhd" the turn method computes a turn
    * in a neighborhood -10 to + 10 degrees
    *
    * @param parameters
    */
   public void turn(ClayParameters parameters) {
      if (parameters.turn().equalsIgnoreCase("360")) {
         int d = Random.integer(0, 359);
         super.tr(d);
      } else if (parameters.turn().equalsIgnoreCase("nbhd")) {
         // Picks the direction first, then a size of 0 to 10 degrees, so a zero turn is possible.
         int d = Random.integer(1, 2);
         int k = Random.integer(0, 10);
         if (d == 1) {
            super.tr(k);
         } else {
            super.tl(k);
         }
      } else if (parameters.turn().equalsIgnoreCase("RL")) {
         int d = Random.integer(1, 2);
         if (d == 1) {
            this.tr();
         } else {
            this.tl();
         }
      } else if (parameters.turn().equalsIgnoreCase("R-L")) {
         // A value of 3 matches neither branch, so a third outcome is no turn at all.
         int d = Random.integer(1, 3);
         if (d == 1) {
            this.tr();
         } else if (d == 2) {
            this.tl();
         }
      }
   }
   /**
    * When true, the discrete and nbhd size choices echo a line to textOutputArea; the C options
    * never write anything.
    */
   public boolean verbatim = false;
   
   /**
    * 
    * Method expand calculates random parameters that are then used
    * to generate random expand instructions.
    * 
    * The choice comes from the size parameter which may be
    * "D2357"  -- Discrete sizes 2, 3, 5, 7
    * "D23"    -- Discrete sizes 2, 3
    * "D235"   -- Discrete sizes 2, 3, 5
    * "nbhd"   -- Expand by a random amount from 1 to a fifth of the radius plus 1
    * "C2"     -- Continuous expansion factor by random real from 1 to 2
    * "C3"     -- Continuous expansion factor by random real from 1 to 3
    * "C5"     -- Continuous expansion factor by random real from 1 to 5
    * "C7"     -- Continuous expansion factor by random real from 1 to 7
    * 
    *
    * @param parameters
    */
   public void expand(ClayParameters parameters) {
      if (parameters.size().equalsIgnoreCase("D23")) {
         int n = Random.integer(1, 2);
         if (n == 1) {
            this.x2();
            if(verbatim)
               textOutputArea.append("expand by a factor of 2\n");
         } else if (n == 2) {
            this.x3();
            if(verbatim)
               textOutputArea.append("expand by a factor of 3\n");
         }

      } else if (parameters.size().equalsIgnoreCase("D235")) {
         int n = Random.integer(1, 3);
         if (n == 1) {
            this.x2();
            if(verbatim)
               textOutputArea.append("expand by a factor of 2\n");
         } else if (n == 2) {
            this.x3();
            if(verbatim)
               textOutputArea.append("expand by a factor of 3\n");
         } else if (n == 3) {
            this.x5();
            if(verbatim)
               textOutputArea.append("expand by a factor of 5\n");
         }

      } else if (parameters.size().equalsIgnoreCase("nbhd")) {
         // The +1 below makes the amount at least 1: radius 20 gives 1 to 5, radius under 5 always
         // gives 1.
         int n = Random.integer(0, (int)(this.theCircle.radius()/5));
         n++;
         if(verbatim)
            textOutputArea.append("expand by " + n + "\n");
         this.theCircle.expand(n);

      } else if (parameters.size().equalsIgnoreCase("D2357")) {
         int n = Random.integer(1, 4);
         if (n == 1) {
            this.x2();
            if(verbatim)
               textOutputArea.append("expand by a factor of 2\n");
         } else if (n == 2) {
            this.x3();
            if(verbatim)
               textOutputArea.append("expand by a factor of 3\n");
         } else if (n == 3) {
            this.x5();
            if(verbatim)
               textOutputArea.append("expand by a factor of 5\n");
         }  else if (n == 4) {
            this.x7();
            if(verbatim)
               textOutputArea.append("expand by a factor of 7\n");
         } 

      } else if (parameters.size().equalsIgnoreCase("C2")) {
         // rn lies in [0, 1), so the radius grows by a factor in [1, 2); C3, C5 and C7 scale rn by
         // 2, 4 and 6 for factors up to 3, 5 and 7.
         double rn = Math.random();
         this.theCircle.expand(this.theCircle.radius() * rn);

      } else if (parameters.size().equalsIgnoreCase("C3")) {
         double rn = Math.random() * 2;
         this.theCircle.expand(this.theCircle.radius() * rn);

      } else if (parameters.size().equalsIgnoreCase("C5")) {
         double rn = Math.random() * 4;
         this.theCircle.expand(this.theCircle.radius() * rn);

      } else if (parameters.size().equalsIgnoreCase("C7")) {
         double rn = Math.random() * 6;
         this.theCircle.expand(this.theCircle.radius() * rn);
      }

   }

   /**
    * 
    * Method shrink generates random shrink instructions from the size
    * parameter. The D options pick one of the deterministic commands:
    * 
    * s2 Shrink by a factor of 2
    * s3 Shrink by a factor of 3
    * s5 Shrink by a factor of 5
    * s7 Shrink by a factor of 7
    * 
    * These correspond to the x2 etc. commands above.
    * @param parameters
    */
   public void shrink(ClayParameters parameters) {
      if (parameters.size().equalsIgnoreCase("D23")) {
         int n = Random.integer(1, 2);
         if (n == 1) {
            this.s2();
            if(verbatim)
               textOutputArea.append("shrink by a factor of 2\n");
         } else if (n == 2) {
            this.s3();
            if(verbatim)
               textOutputArea.append("shrink by a factor of 3\n");
         }
      } else if (parameters.size().equalsIgnoreCase("nbhd")) {
         // Unlike expand, there is no +1 here, so a shrink of 0 is possible and at most a fifth of
         // the radius is removed.
         int n = Random.integer(0, (int)(this.theCircle.radius()/5));
         this.theCircle.shrink(n);
         if(verbatim)
            textOutputArea.append("shrink by " + n + "\n");
         
      } else if (parameters.size().equalsIgnoreCase("D235")) {
         int n = Random.integer(1, 3);
         if (n == 1) {
            this.s2();
            if(verbatim)
               textOutputArea.append("shrink by a factor of 2\n");
         } else if (n == 2) {
            this.s3();
            if(verbatim)
               textOutputArea.append("shrink by a factor of 3\n");
         } else if (n == 3) {
            this.s5();
            if(verbatim)
               textOutputArea.append("shrink by a factor of 5\n");
         }

      } else if (parameters.size().equalsIgnoreCase("D2357")) {
         int n = Random.integer(1, 4);
         if (n == 1) {
            this.s2();
            if(verbatim)
               textOutputArea.append("shrink by a factor of 2\n");
         } else if (n == 2) {
            this.s3();
            if(verbatim)
               textOutputArea.append("shrink by a factor of 3\n");
         } else if (n == 3) {
            this.s5();
            if(verbatim)
               textOutputArea.append("shrink by a factor of 5\n");
         } else if (n == 4) {
            this.s7();
            if(verbatim)
               textOutputArea.append("shrink by a factor of 7\n");
         }

      } else if (parameters.size().equalsIgnoreCase("C2")) {
         // Removes under half, so the remaining radius stays above r/2. C3 removes under 2/3, C5
         // under 4/5 and C7 under 6/7, matching s3, s5 and s7 at the limit.
         double rn = Math.random() / 2;
         this.theCircle.shrink(this.theCircle.radius() * rn);

      } else if (parameters.size().equalsIgnoreCase("C3")) {
         double rn = Math.random() / 3 * 2;
         this.theCircle.shrink(this.theCircle.radius() * rn);

      } else if (parameters.size().equalsIgnoreCase("C5")) {
         double rn = Math.random() / 5 * 4;
         this.theCircle.shrink(this.theCircle.radius() * rn);

      } else if (parameters.size().equalsIgnoreCase("C7")) {
         double rn = Math.random() / 7 * 6;
         this.theCircle.shrink(this.theCircle.radius() * rn);
      }

   }

   // Pause the CirclePainter for 1000 milliseconds
   private void waitOneUnit() {
      try {
         // Blocks the calling thread for a full second.
         Thread.sleep(1000);
      } catch (InterruptedException ex) {
         // The interrupt is only logged; sleep has already cleared the interrupt status and it is
         // not set again.
         Logger.getLogger(CirclePainter.class.getName()).log(Level.SEVERE, null, ex);
      }
   }

   // This command is currently undefined
   private void star(JPopupMenu macroMenu) {
   }

   // Not used in CirclePainter
   public void presentRegions(JPopupMenu regionMenu) {
   }
}
