/*
 * Computes musical metrics for one named command from three sources. The first is an evaluation
 * tree built in the constructors that yields the gamma values. The second is a key estimate that
 * correlates a pitch-class/duration profile against 24 key profiles. The third is an interval
 * analysis that rewrites the command's midi pitches as rp/lp step tokens within each of five major
 * scales. The interpreter-based methods run the command through a fresh SilentNote and read back
 * midi code, a statshot, a pdppc sequence or ikk output. Static fields (the flags, theHeight,
 * bestKey, EvalTree.previousSurfaceNode) are shared by every Evaluator, so the last writer wins.
 */
package metrics;

import Dictionary.ClayCommandDictionary;

import interpreter.FatalInterpretationException;
import interpreter.Interpreter;

import java.util.ArrayList;
import java.util.Scanner;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import note.Scale;
import note.SilentNote;

import utilities.Converters;
import utilities.SymGen;

public class Evaluator
{
 /**
  * Returns how many tokens are left after adjacent RP/LP pairs cancel. For "RP LP RP RP", RP is
  * pushed, LP pops it, and the two remaining RPs are pushed, so the result is 2. The token list is
  * printed to standard output both before and after the reduction.
  */
 public  static int rplpValue(String rplpsequence)
 {
   String[] sa = Converters.isolateStrings(rplpsequence);
   System.out.println("FIRST BIT");
   for(String s : sa) {System.out.println(s);}
   System.out.println("END FIRST BIT");
   sa = rplpReduce(sa);
   System.out.println("SECOND BIT");
   for(String s : sa) {System.out.println(s);}
   System.out.println("END SECOND BIT");
   return sa.length;
   
 }

  /**
   * Prints the stack from bottom to top on one line, prefixed with "STACK:".
   */
  private static void displayStack(Stack<String> stack)
  {
    System.out.print("STACK:  ");
    for(String s : stack)
    {
      System.out.print(s + " ");
    }
    System.out.println();
  }
  
  
  // cancels adjacent RP/LP pairs, keeping everything else in order
  private static String[] rplpReduce(String[] sa)
  {
    // The top of the stack is the last surviving token. Because a cancellation exposes the token
    // beneath it, nested runs collapse fully: "RP RP LP LP" pushes RP and RP, then each LP pops
    // one, leaving nothing. Matching ignores case, so "rp" cancels "LP".
    Stack<String> stack = new Stack<String>();
    for(String s : sa)
    {
      if (stack.empty()) { stack.push(s); }
      else if(stack.peek().equalsIgnoreCase("RP"))
      {
        if(s.equalsIgnoreCase("LP")) { stack.pop(); }
        else                         { stack.push(s);  }
      }
      else if(stack.peek().equalsIgnoreCase("LP"))
      {
        if(s.equalsIgnoreCase("RP")) { stack.pop(); }
        else                         { stack.push(s);  }
      }
      else
      {
        stack.push(s);
      }
    }
    String[] result = new String[stack.size()];
    int i = 0;
    // Iterating a java.util.Stack runs from bottom to top, so the result keeps the input order of
    // the surviving tokens.
    for(String x : stack)
    {
      result[i] = x;
      i++;
    }
    return result;
      
  }


  /**
   * When on, kkalgorithm and correlation echo every intermediate value to the interpreter's text
   * area. The flag is static, so it affects all instances.
   */
  private static boolean kkfa_flag = false;

  public static void turnOnKKFA_flag()  { kkfa_flag = true;  }
  public static void turnOffKKFA_flag() { kkfa_flag = false; }

  private static boolean ikfa_flag = false;

  public static void turnOnIKFA_flag()  { ikfa_flag = true;  }
  public static void turnOffIKFA_flag() { ikfa_flag = false; }

  String  name;
  ClayCommandDictionary dictionary;
  Interpreter           interpreter;
  Recorder              r;
  EvalTree              eTree;
  /**
   * Each tree-building constructor overwrites this, so height() reports the most recently built
   * tree, not this instance's tree.
   */
  private static int theHeight;

  public Evaluator() {}

  /**
   * Clears the shared EvalTree.previousSurfaceNode before building and again after, so no state
   * left by one tree construction carries into the next. The tree's height must be computed before
   * establishNodeHeights can be given it.
   */
  public Evaluator(String name, ClayCommandDictionary dictionary, Interpreter interpreter)
  {
    this.name = name;
    this.dictionary = dictionary;
    this.interpreter = interpreter;

    r = new Recorder();

    EvalTree.previousSurfaceNode = null;
    eTree = new EvalTree(interpreter, name, dictionary, r, new SymGen("N"));

    int height = eTree.height();
    eTree.establishNodeHeights(height);
    theHeight = height;

    EvalTree.previousSurfaceNode = null;
  }

  public Evaluator(String name, ClayCommandDictionary dictionary)
  {
    /*
      The effect of this constructor is to create an Evaluator which is only useful for the purpose of gamma metric evaluation.
      All the other metric evaluation functions make use of the Interpreter in order to generate necessary midi code. Some of them
      even require the statshot data.
    */
    this.name = name;
    this.dictionary = dictionary;
    // With a null interpreter, every method that calls interpreter (the *y gamma variants,
    // determineMidiCode, kkalgorithm, pdppcSeq, ikk and the rest) must not be called on this
    // instance.
    this.interpreter = null;

    r = new Recorder();

    EvalTree.previousSurfaceNode = null;
    eTree = new EvalTree(interpreter, name, dictionary, r, new SymGen("N"));

    int height = eTree.height();
    eTree.establishNodeHeights(height);
    theHeight = height;

    EvalTree.previousSurfaceNode = null;
  }

  /**
   * mode must be non-null.
   */
  public Evaluator(String name, ClayCommandDictionary dictionary, Interpreter interpreter, String mode)
  {
    this.name = name;
    this.dictionary = dictionary;
    this.interpreter = interpreter;

    r = new Recorder();

    // mode "notreenecessary" skips building the evaluation tree
    if(mode.equalsIgnoreCase("notreenecessary")) return;

    EvalTree.previousSurfaceNode = null;
    eTree = new EvalTree(interpreter, name, dictionary, r, new SymGen("N"));

    int height = eTree.height();
    eTree.establishNodeHeights(height);
    theHeight = height;

    EvalTree.previousSurfaceNode = null;
  }


  /**
   * Static, so it reads whatever tree was built last by any Evaluator.
   */
  public static int height() { return theHeight; }

  public Double gamma()
  {
    return eTree.gamma();
  }

  public Double gamma2()
  {
    return eTree.gamma2();
  }

  /**
   * Pairs the value with r.record(), where r is the Recorder handed to the tree at construction.
   */
  public MetricResult gamma2x()
  {
    double gamma2 = eTree.gamma2x();

    return new MetricResult(gamma2, r.record());
  }


  public Double gamma4()
  {
    return eTree.gamma4();
  }


  public MetricResult gamma4x()
  {
    double gamma4 = eTree.gamma4x();

    return new MetricResult(gamma4, r.record());
  }

  /**
   * Appends a heading and displays the tree both before and after the computation, so the two
   * dumps can be compared. A non-null interpreter is required.
   */
  public MetricResult gamma4y()
  {

    interpreter.ta().append("Evaluation tree before computing gamma4 ...\n");
    eTree.display();
    double gamma4 = eTree.gamma4y();
    interpreter.ta().append("Evaluation tree after computing gamma4 ...\n");
    eTree.display();

    return new MetricResult(gamma4, r.record());
  }

  public Double gamma5()
  {
    return eTree.gamma5();
  }

  public MetricResult gamma5x()
  {
    double gamma5 = eTree.gamma5y();

    return new MetricResult(gamma5, r.record());
  }

  public MetricResult gamma5y()
  {

    interpreter.ta().append("Evaluation tree before computing gamma5 ...\n");
    eTree.display();
    double gamma5 = eTree.gamma5y();
    interpreter.ta().append("Evaluation tree after computing gamma5 ...\n");
    eTree.display();

    return new MetricResult(gamma5, r.record());
  }


  public Double gamma6()
  {
    return eTree.gamma6();
  }

  public MetricResult gamma6x()
  {
    double gamma6 = eTree.gamma6x();

    return new MetricResult(gamma6, r.record());
  }

  public MetricResult gamma6y()
  {

    interpreter.ta().append("Evaluation tree before computing gamma6 ...\n");
    eTree.display();
    double gamma6 = eTree.gamma6y();
    interpreter.ta().append("Evaluation tree after computing gamma6 ...\n");
    eTree.display();

    return new MetricResult(gamma6, r.record());
  }

  public MetricResult gammax()
  {
    double gamma = eTree.gammax();

    return new MetricResult(gamma, r.record());
  }

  public Double gamma1()
  {
    return eTree.gamma1();
  }

  public MetricResult gamma1x()
  {
    double gamma1 = eTree.gamma1x();

    return new MetricResult(gamma1, r.record());
  }

  public MetricResult gamma1y()
  {

    interpreter.ta().append("Evaluation tree before computing gamma1 ...\n");
    eTree.display();
    double gamma1 = eTree.gamma1y();
    interpreter.ta().append("Evaluation tree after computing gamma1 ...\n");
    eTree.display();

    return new MetricResult(gamma1, r.record());
  }


  public MetricResult gamma2y()
  {

    interpreter.ta().append("Evaluation tree before computing gamma2 ...\n");
    eTree.display();
    double gamma2 = eTree.gamma2y();
    interpreter.ta().append("Evaluation tree after computing gamma2 ...\n");
    eTree.display();

    return new MetricResult(gamma2, r.record());
  }

  public Double gamma3()
  {
    return eTree.gamma3();
  }

  public MetricResult gamma3x()
  {
    double gamma3 = eTree.gamma3x();

    return new MetricResult(gamma3, r.record());
  }

  public MetricResult gamma3y()
  {

    interpreter.ta().append("Evaluation tree before computing gamma3 ...\n");
    eTree.display();
    double gamma3 = eTree.gamma3y();
    interpreter.ta().append("Evaluation tree after computing gamma3 ...\n");
    eTree.display();

    return new MetricResult(gamma3, r.record());
  }


  /**
   * Interprets the command to obtain its pdppc sequence and returns that sequence's profile as
   * text.
   */
  public String pprofile()
  {
    String pdppcSeq = pdppcSeq();
    PProfile pprofile = new
    PProfile(pdppcSeq);
    return pprofile.toString();
  }

  /**
   * If interpretation throws FatalInterpretationException, the error is logged at SEVERE and
   * whatever the SilentNote had collected is still returned.
   */
  public MidiCode determineMidiCode()
  {
    SilentNote sn = new SilentNote(interpreter.mcf());
    try
    {
        interpreter.interpretCommand(name, sn);
    }
    catch(FatalInterpretationException ex) { Logger.getLogger(Evaluator.class.getName()).log(Level.SEVERE, null, ex); }

    return sn.midi_code();
  }


  /**
   * Builds and appends RPI data for C, D, E, F and G major from one midi code. The returned string
   * is a fixed message, not a result.
   */
  public String intervalicAlgorithm()
  {
    MidiCode midi_code = determineMidiCode();
    interpreter.ta().append("midi_code = " + midi_code + "\n");

    RPI_data c_major_RPI_data = compute_c_major_RPI_data(midi_code);
    RPI_data d_major_RPI_data = compute_d_major_RPI_data(midi_code);
    RPI_data e_major_RPI_data = compute_e_major_RPI_data(midi_code);
    RPI_data f_major_RPI_data = compute_f_major_RPI_data(midi_code);
    RPI_data g_major_RPI_data = compute_g_major_RPI_data(midi_code);

    interpreter.ta().append(c_major_RPI_data.toString());
    interpreter.ta().append(d_major_RPI_data.toString());
    interpreter.ta().append(e_major_RPI_data.toString());
    interpreter.ta().append(f_major_RPI_data.toString());
    interpreter.ta().append(g_major_RPI_data.toString());

    return "working on intervalic algorithm";
  }

  /**
   * The returned bestKey is set as a side effect of sort, which runs inside generateCorString.
   * That call must therefore come before the return, even when kkfa_flag is off and corString is
   * never shown. Otherwise the key from an earlier run, or "?", would be returned.
   */
  public String kkalgorithm()
  {
    String pdppcSeq = pdppcSeq();
    if(kkfa_flag) interpreter.ta().append("\npitchclass-duration sequence ... \n" + pdppcSeq + "\n");
    PProfile pprofile = new PProfile(pdppcSeq);
    if(kkfa_flag) interpreter.ta().append("\npprofile ...\n" + pprofile.toString() + "\n");
    ArrayList<KeyCorPair> keycorPairs = generateKeyCorPairs(pprofile);
    String corString = generateCorString(keycorPairs);
    if(kkfa_flag) interpreter.ta().append("\nKey/Corrolation Table ...\n");
    if(kkfa_flag) interpreter.ta().append(corString + "\n");
    return bestKey;
  }

  /**
   * The command is interpreted between the statshot on and off commands so that the SilentNote
   * records a statshot. If any step throws, the exception is logged and null is returned, because
   * stats is only assigned after all three calls succeed.
   */
  public String getStatsInternally()
  {
        SilentNote sn = new SilentNote(interpreter.mcf());
        String stats = null;
        try
	{
	  interpreter.interpretTheStatShotOnCommand();
          interpreter.interpretCommand(name, sn);
	  interpreter.interpretTheStatShotOffCommand();
	  stats = sn.statshot();
	} 
	catch(FatalInterpretationException ex) {Logger.getLogger(Evaluator.class.getName()).log(Level.SEVERE, null, ex);}
         
     return stats;

  }

  /**
   * Interprets the command into a fresh SilentNote and returns its pitch-class/duration sequence.
   * After a failed interpretation, the partial sequence is returned.
   */
  public String pdppcSeq()
  {
    SilentNote sn = new SilentNote(interpreter.mcf());
    try
    {
        interpreter.interpretCommand(name, sn);
    }
    catch(FatalInterpretationException ex) { Logger.getLogger(Evaluator.class.getName()).log(Level.SEVERE, null, ex); }
    return sn.pdppcSeq();
  }


  /**
   * Pads a correlation to a fixed width for the table. A positive value gets a leading space so it
   * lines up with a minus sign. So 0.5 becomes " 0.5" (4 chars) and then " 0.500", -0.25 becomes
   * "-0.250", and " 0.8123" (7 chars) is cut to " 0.812". Any other length passes through
   * unchanged.
   */
  private String fix(Double r)
  {
    String s;
    if(r > 0) { s = " " + r; }
    else      { s = "" + r;  }
    if(s.length() == 5) { s = s + "0"; }
    else if(s.length() == 4) { s = s + "00"; }
    else if(s.length() == 7) { s = s.substring(0,6); }
    return s;
  }

  private Double getCor(ArrayList<KeyCorPair> keycorPairs, String key)
  {
    // Rounds to six decimal places: 0.12345678 becomes 123456.78, rounds to 123457, and comes back
    // as 0.123457.
    for(KeyCorPair kc : keycorPairs) { if(kc.key().equals(key)) { Double d = kc.r(); d = d * 1000000; long rounded = Math.round(d); return rounded / 1000000.0; } }
    // Math.PI lies outside the correlation range [-1, 1], so it shows a key label that has no
    // matching pair.
    return Math.PI;
  }

  /**
   * Pearson correlation: the sum of the products of deviations divided by the square root of the
   * product of the two sums of squared deviations. Both vectors must have the same length, since
   * corTop walks x and indexes y. If either profile is constant, the denominator is zero and the
   * result is NaN or infinite.
   */
  private Double correlation(PProfile pprofile, KKKProfile kkkprofile)
  {
    Double[] x = pprofile.getVector();
    Double[] y = kkkprofile.getVector();
    Double xbar = average(x);
    Double ybar = average(y);
    Double corTop = corTop(x, xbar, y, ybar);
    Double corBotX = corBotPart(x, xbar);
    Double corBotY = corBotPart(y, ybar);
    Double corBot = Math.sqrt(corBotX * corBotY);
    Double cor = corTop / corBot;
    if(kkfa_flag) interpreter.ta().append("\ncomputing a correlation ......\n");
    if(kkfa_flag) interpreter.ta().append("pitch profile ...\n" + pprofile.toString() + "\n");
    if(kkfa_flag) interpreter.ta().append("key profile " + kkkprofile.getName() + " ...\n" + kkkprofile.toString() + "\n");
    if(kkfa_flag) interpreter.ta().append("xbar = " + xbar + "\n");
    if(kkfa_flag) interpreter.ta().append("ybar = " + ybar + "\n");
    if(kkfa_flag) interpreter.ta().append("cor(top) = " + corTop + "\n");
    if(kkfa_flag) interpreter.ta().append("cor(bot(x)) = " + corBotX + "\n");
    if(kkfa_flag) interpreter.ta().append("cor(bot(y)) = " + corBotY + "\n");
    if(kkfa_flag) interpreter.ta().append("cor(bot) = " + corBot + "\n");
    if(kkfa_flag) interpreter.ta().append("cor = " + cor + "\n");
    return cor;
  }

  /**
   * An empty array gives 0.0 / 0, which is NaN.
   */
  private Double average(Double[] x)
  {
    Double sum = 0.0;
    for(Double d : x){ sum = sum + d; }
    return (sum / x.length);
  }

  /**
   * Iterates over x's length, so y must be at least that long.
   */
  private Double corTop(Double[] x, Double xbar, Double[] y, Double ybar)
  {
    Double sum = 0.0;
    int i = 0;
    while(i < x.length)
    {
      Double term = (x[i] - xbar) * (y[i] - ybar);
      sum = sum + term;
      i++;
    }
    return sum;
  }

  private Double corBotPart(Double[] z, Double zbar)
  {
    Double sumOfSquares = 0.0;
    for(Double d : z)
    {
      Double diff = d - zbar;
      Double diffSquared = Math.pow(diff, 2);
      sumOfSquares = sumOfSquares + diffSquared;
    }
    return sumOfSquares;
  }

  /**
   * Insertion sort into descending order of r. For r values 0.3, 0.7, 0.5: [0.3], then 0.7 >= 0.3
   * goes to index 0 giving [0.7, 0.3], then 0.5 fails against 0.7 but passes against 0.3, giving
   * [0.7, 0.5, 0.3]. An empty input throws on get(0).
   */
  private ArrayList<KeyCorPair> sort(ArrayList<KeyCorPair> keycorPairs)
  {
    ArrayList<KeyCorPair> result = new ArrayList<KeyCorPair>();
    for(KeyCorPair kcp : keycorPairs) { insert(kcp, result); }
    bestKey = result.get(0).key();
    return result;
  }

  /**
   * Static and "?" until the first sort. Every Evaluator shares the most recent best key.
   */
  private static String bestKey = "?";

  private void insert(KeyCorPair kcp, ArrayList<KeyCorPair> store)
  {
    for(int x = 0; x < store.size(); x++)
    {
      KeyCorPair focalPoint = store.get(x);
      // Using >= puts a new pair ahead of any pair with an equal r, so among ties the pair added
      // later ranks higher. A NaN r fails every comparison and ends up last.
      if(kcp.r() >= focalPoint.r()) { store.add(x, kcp); return; }
    }
    store.add(store.size(), kcp);
  }

  private void display(ArrayList<KeyCorPair> keycorPairs)
  {
    for(KeyCorPair kcp : keycorPairs)
    {
      interpreter.ta().append(kcp.toString());
    }
    interpreter.ta().append("\n");
  }

  /**
   * Returns the key's 1-based position in the sorted list. Every shape is six characters wide for
   * one- and two-digit ranks: "(1)***", "(5)   ", "(12)  ". The "***" marks the top key, and "?"
   * means the key is absent.
   */
  private String rank(ArrayList<KeyCorPair> keycorPairs, String s)
  {
    int rank = 1;
    for(KeyCorPair kcp : keycorPairs)
    {
      if(kcp.key().equals(s))
      {
        if(rank == 1) return "(" + rank + ")***";
        if(rank < 10) return "(" + rank + ")   ";
        return "(" + rank + ")  ";
      }
      rank++;
    }
    return "?";
  }

  /**
   * Lays out two columns per row, major keys padded to 30 characters followed by the minor key of
   * the same tonic. For example, "C major   " (10) plus " 0.812" (6) plus "(1)***" (6) is 22
   * characters, so 8 spaces follow. The labels must match those in generateKeyCorPairs exactly, or
   * getCor gives PI and rank gives "?".
   */
  private String generateCorString(ArrayList<KeyCorPair> kcPairs)
  {
    ArrayList<KeyCorPair> keycorPairs = sort(kcPairs);
    Double r;
    String result = "";
    String padding = "";
    String content = "";

    r = getCor(keycorPairs, "C major");
    content = "C major   " + fix(r) + rank(keycorPairs,"C major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "C minor");
    result = result + "C minor   " + fix(r) + rank(keycorPairs, "C minor") + "\n";

    r = getCor(keycorPairs, "C# major");
    content = "C# major  " + fix(r) + rank(keycorPairs, "C# major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "C# minor");
    result = result + "C# minor  " + fix(r) + rank(keycorPairs, "C# minor") + "\n";

    r = getCor(keycorPairs, "D major"); 
    content = "D major   " + fix(r) + rank(keycorPairs, "D major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "D minor");
    result = result + "D minor   " + fix(r) + rank(keycorPairs, "D minor") + "\n";

    r = getCor(keycorPairs, "Eb major");
    content = "Eb major  " + fix(r) + rank(keycorPairs, "Eb major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "Eb minor");
    result = result + "Eb minor  " + fix(r) + rank(keycorPairs, "Eb minor") + "\n";

    r = getCor(keycorPairs, "E major");
    content = "E major   " + fix(r) + rank(keycorPairs, "E major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "E minor");
    result = result + "E minor   " + fix(r) + rank(keycorPairs, "E minor") + "\n";

    r = getCor(keycorPairs, "F major");
    content = "F major   " + fix(r) + rank(keycorPairs, "F major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "F minor");
    result = result + "F minor   " + fix(r) + rank(keycorPairs, "F minor") + "\n";

    r = getCor(keycorPairs, "F# major");
    content = "F# major  " + fix(r) + rank(keycorPairs, "F# major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "F# minor");
    result = result + "F# minor  " + fix(r) + rank(keycorPairs, "F# minor") + "\n";

    r = getCor(keycorPairs, "G major");
    content = "G major   " + fix(r) + rank(keycorPairs, "G major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "G minor");
    result = result + "G minor   " + fix(r) + rank(keycorPairs, "G minor") + "\n";

    r = getCor(keycorPairs, "Ab major");
    content = "Ab major  " + fix(r) + rank(keycorPairs, "Ab major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "Ab minor");
    result = result + "Ab minor  " + fix(r) + rank(keycorPairs, "Ab minor") + "\n";

    r = getCor(keycorPairs, "A major");
    content = "A major   " + fix(r) + rank(keycorPairs, "A major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "A minor");
    result = result + "A minor   " + fix(r) + rank(keycorPairs, "A minor") + "\n";

    r = getCor(keycorPairs, "Bb major");
    content = "Bb major  " + fix(r) + rank(keycorPairs, "Bb major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "Bb minor");
    result = result + "Bb minor  " + fix(r) + rank(keycorPairs, "Bb minor") + "\n";

    r = getCor(keycorPairs, "B major");
    content = "B major   " + fix(r) + rank(keycorPairs, "B major");
    padding = generateBlankString(30 - content.length());
    content = content + padding;
    result = result + content;
    r = getCor(keycorPairs, "B minor");
    result = result + "B minor   " + fix(r) + rank(keycorPairs, "B minor") + "\n";

    return result;
  }

  /**
   * For n of zero or less the loop never runs and the result is empty, so overlong content just
   * gets no padding.
   */
  private String generateBlankString(int n)
  {
    String result = "";
    for(int i = 1; i <= n; i++) { result = result + " "; }
    return result;
  }

  public String ikkalgorithm()
  {
    return ikk();
  }

  /**
   * ikk mode is switched on before interpretation and off after, so the SilentNote collects its
   * ikk data only for this one command. An interpretation error is logged, and the partial result
   * is still returned.
   */
  public String ikk()
  {
    SilentNote sn = new SilentNote(interpreter.mcf());
    sn.ikkOn();
    try
    {
        interpreter.interpretCommand(name, sn);
    }
    catch(FatalInterpretationException ex) { Logger.getLogger(Evaluator.class.getName()).log(Level.SEVERE, null, ex); }
    sn.ikkOff();
    return sn.ikk();
  }




  /**
   * Correlates the same pitch profile with all 24 major and minor key profiles, in chromatic
   * order. The key strings here are what getCor and rank later look up.
   */
  private ArrayList<KeyCorPair> generateKeyCorPairs(PProfile pprofile)
  {
    ArrayList<KeyCorPair> keycorPairs = new ArrayList<KeyCorPair>();
    Double cor = correlation(pprofile, KKKProfiles.Cmajor);
    keycorPairs.add(new KeyCorPair("C major", cor));
    cor = correlation(pprofile, KKKProfiles.Cminor);
    keycorPairs.add(new KeyCorPair("C minor", cor));

    cor = correlation(pprofile, KKKProfiles.CSHARPmajor);
    keycorPairs.add(new KeyCorPair("C# major", cor));
    cor = correlation(pprofile, KKKProfiles.CSHARPminor);
    keycorPairs.add(new KeyCorPair("C# minor", cor));

    cor = correlation(pprofile, KKKProfiles.Dmajor);
    keycorPairs.add(new KeyCorPair("D major", cor));
    cor = correlation(pprofile, KKKProfiles.Dminor);
    keycorPairs.add(new KeyCorPair("D minor", cor));

    cor = correlation(pprofile, KKKProfiles.EFLATmajor);
    keycorPairs.add(new KeyCorPair("Eb major", cor));
    cor = correlation(pprofile, KKKProfiles.EFLATminor);
    keycorPairs.add(new KeyCorPair("Eb minor", cor));

    cor = correlation(pprofile, KKKProfiles.Emajor);
    keycorPairs.add(new KeyCorPair("E major", cor));
    cor = correlation(pprofile, KKKProfiles.Eminor);
    keycorPairs.add(new KeyCorPair("E minor", cor));

    cor = correlation(pprofile, KKKProfiles.Fmajor);
    keycorPairs.add(new KeyCorPair("F major", cor));
    cor = correlation(pprofile, KKKProfiles.Fminor);
    keycorPairs.add(new KeyCorPair("F minor", cor));

    cor = correlation(pprofile, KKKProfiles.FSHARPmajor);
    keycorPairs.add(new KeyCorPair("F# major", cor));
    cor = correlation(pprofile, KKKProfiles.FSHARPminor);
    keycorPairs.add(new KeyCorPair("F# minor", cor));

    cor = correlation(pprofile, KKKProfiles.Gmajor);
    keycorPairs.add(new KeyCorPair("G major", cor));
    cor = correlation(pprofile, KKKProfiles.Gminor);
    keycorPairs.add(new KeyCorPair("G minor", cor));

    cor = correlation(pprofile, KKKProfiles.AFLATmajor);
    keycorPairs.add(new KeyCorPair("Ab major", cor));
    cor = correlation(pprofile, KKKProfiles.AFLATminor);
    keycorPairs.add(new KeyCorPair("Ab minor", cor));

    cor = correlation(pprofile, KKKProfiles.Amajor);
    keycorPairs.add(new KeyCorPair("A major", cor));
    cor = correlation(pprofile, KKKProfiles.Aminor);
    keycorPairs.add(new KeyCorPair("A minor", cor));

    cor = correlation(pprofile, KKKProfiles.BFLATmajor);
    keycorPairs.add(new KeyCorPair("Bb major", cor));
    cor = correlation(pprofile, KKKProfiles.BFLATminor);
    keycorPairs.add(new KeyCorPair("Bb minor", cor));

    cor = correlation(pprofile, KKKProfiles.Bmajor);
    keycorPairs.add(new KeyCorPair("B major", cor));
    cor = correlation(pprofile, KKKProfiles.Bminor);
    keycorPairs.add(new KeyCorPair("B minor", cor));

    return keycorPairs;

  }

   /**
    * Each scale wrapper builds the canonical program for its scale, echoes it, and derives its RPI
    * data. The four below differ only in the scale.
    */
   private RPI_data compute_c_major_RPI_data(MidiCode midi_code)
   {
     String clayProgram = generateCanonicalClayProgram(Scale.C_MAJOR, midi_code);
     interpreter.ta().append("C major Clay program = " + clayProgram + "\n");
     return compute_RPI_data("C major", clayProgram);
   }

   private RPI_data compute_d_major_RPI_data(MidiCode midi_code)
   {
     String clayProgram = generateCanonicalClayProgram(Scale.D_MAJOR, midi_code);
     interpreter.ta().append("D major Clay program = " + clayProgram + "\n");
     return compute_RPI_data("D major", clayProgram);
   }

   private RPI_data compute_e_major_RPI_data(MidiCode midi_code)
   {
     String clayProgram = generateCanonicalClayProgram(Scale.E_MAJOR, midi_code);
     interpreter.ta().append("E major Clay program = " + clayProgram + "\n");
     return compute_RPI_data("E major", clayProgram);
   }

   private RPI_data compute_f_major_RPI_data(MidiCode midi_code)
   {
     String clayProgram = generateCanonicalClayProgram(Scale.F_MAJOR, midi_code);
     interpreter.ta().append("F major Clay program = " + clayProgram + "\n");
     return compute_RPI_data("F major", clayProgram);
   }

   private RPI_data compute_g_major_RPI_data(MidiCode midi_code)
   {
     String clayProgram = generateCanonicalClayProgram(Scale.G_MAJOR, midi_code);
     interpreter.ta().append("G major Clay program = " + clayProgram + "\n");
     return compute_RPI_data("G major", clayProgram);
   }

   /**
    * Counts are by whole tokens, so "play" does not count "playxrp" tokens. Their sum is the
    * number of events, which drives one frame per event. The frame is never reset, so each stored
    * frame is a copy of the running totals. For "rp rp play lp playxlp", the first frame is rp 2,
    * lp 0. The second is rp 3, lp 2, push 1, pop 1.
    */
   private RPI_data compute_RPI_data(String scaleName, String clayProgram)
   {
     RPI_data result = new RPI_data(scaleName, clayProgram);
     Scanner scanner = new Scanner(clayProgram);
     int play_count = count(clayProgram, "play");
     int playxrp_count = count(clayProgram, "playxrp");
     int playxlp_count = count(clayProgram, "playxlp");
     int event_count = play_count + playxrp_count + playxlp_count;
     String token;
     RPI_frame frame = new RPI_frame();
     for(int i = 1; i <= event_count; i++)
     {
       token = scanner.next(); 
       // Every non-event token before an event is counted as lp unless it is "rp". Since the
       // program comes from fromto, those tokens are only "rp" and "lp".
       while(!eventp(token))
       {
         if(token.equalsIgnoreCase("rp")) { frame.inc_rp(); }
         else { frame.inc_lp(); }
         token = scanner.next();
       }
       if(token.equalsIgnoreCase("playxrp")) { frame.inc_rp(); frame.inc_lp(); frame.inc_push(); frame.inc_pop(); }
       else if (token.equalsIgnoreCase("playxlp")) { frame.inc_rp(); frame.inc_lp(); frame.inc_push(); frame.inc_pop(); }
       result.add(new RPI_frame(frame.rp(), frame.lp(), frame.push(), frame.pop()));
     }
     return result;
   }

   private boolean eventp(String s)
   {
     if(s.equalsIgnoreCase("play")) return true;
     if (s.equalsIgnoreCase("playxrp")) return true;
     if (s.equalsIgnoreCase("playxlp")) return true;
     return false;
   }

   /**
    * Counts whole tokens equal to x, ignoring case. Substrings inside longer tokens do not count.
    */
   private int count(String s, String x)
   {
     int result = 0;
     String token;
     Scanner scanner = new Scanner(s);
     while(scanner.hasNext())
     {
       token = scanner.next();
       if(x.equalsIgnoreCase(token)) result++;
     }
     return result;
   }
 
   /**
    * midi_code is changed in place: an entry with the scale's starting midi number and duration
    * 1.0 is added before the walk, and drop() is called after it. sn keeps its position across
    * iterations, so each fromto call continues from where the previous one stopped.
    */
   private String generateCanonicalClayProgram(Scale scale, MidiCode midi_code)
   {
     SilentNote sn = new SilentNote(interpreter.mcf());
     sn.establishScale(scale);
     midi_code.add(sn.get_current_midi_number(), 1.0);
     String result = "";
     MidiCodePair mcp;
     int current_midi_number = sn.get_current_midi_number();
     int next_midi_number;
     String ft;
     String lastToken;
     for(int i = 0; i < midi_code.size(); i++)
     {
       mcp = midi_code.get(i);
       next_midi_number = mcp.pitch();
       ft = fromto(current_midi_number, next_midi_number, sn);
       result = result + ft;
       lastToken = lastToken(ft);
       // After an off-scale target, the tracked pitch is set to one below (playxrp) or one above
       // (playxlp) the target rather than to the target itself.
       if(lastToken.equalsIgnoreCase("playxrp")) current_midi_number = next_midi_number - 1;
       else if(lastToken.equalsIgnoreCase("playxlp")) current_midi_number = next_midi_number + 1;
       else current_midi_number = next_midi_number;
     }
     midi_code.drop();
     return result;
   }

   /**
    * Each fragment from fromto ends with a space. String.split drops trailing empty strings, so
    * the last element is the final real token.
    */
   public String lastToken(String s)
   {
     String[] sa = s.split(" ");
     return sa[sa.length - 1];
   }

   /**
    * Recursively steps sn toward the target while one more step would not pass it. For example,
    * suppose raisePitch moves 60 to 62 and 62 to 64. Then a target of 64 gives "rp rp play ",
    * while a target of 61 gives "playxrp ", because the next step (62) would overshoot. Equal
    * pitches emit "play " at once. sn is left at the last step actually taken.
    */
   private String fromto(int current_midi_number, int next_midi_number, SilentNote sn)
   {
     if(current_midi_number == next_midi_number) { return "play "; }
     else if(current_midi_number < next_midi_number)
     {
       int midi_number_after_rp = get_midi_number_after_rp(sn);
       if(midi_number_after_rp <= next_midi_number)
       {
         sn.raisePitch();
         current_midi_number = sn.get_current_midi_number();
         return "rp " + fromto(current_midi_number, next_midi_number, sn);
       }
       else return "playxrp ";
     }
     else
     {
       int midi_number_after_lp = get_midi_number_after_lp(sn);
       if(midi_number_after_lp >= next_midi_number)
       {
         sn.lowerPitch();
         current_midi_number = sn.get_current_midi_number();
         return "lp " + fromto(current_midi_number, next_midi_number, sn);
       }
       else return "playxlp ";
     }
   }

   /**
    * Peeks at the next pitch up by raising and then lowering sn. This relies on lowerPitch undoing
    * raisePitch, so that sn ends where it began.
    */
   private int get_midi_number_after_rp(SilentNote sn)
   {
     sn.raisePitch();
     int p = sn.get_current_midi_number();
     sn.lowerPitch();
     return p;
   }

   /**
    * The mirror of the upward peek: it lowers and then raises sn, relying on the two calls
    * cancelling.
    */
   private int get_midi_number_after_lp(SilentNote sn)
   {
     sn.lowerPitch();
     int p = sn.get_current_midi_number();
     sn.raisePitch();
     return p;
   }




}
