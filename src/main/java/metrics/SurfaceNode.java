/*
 * Builds one leaf of an evaluation tree from a named nonterminal. The constructor looks up the
 * nonterminal's definition in the interpreter and expands each term into primitive commands. It
 * then walks those commands to produce attack times, (begin,end) spans, relative durations and
 * relative pitches, carrying duration, pitch and time onward through shared mutable holders. Each
 * new node links itself after the node held in EvalTree.previousSurfaceNode and swaps boundary
 * entries with it, so the lists on both sides of a join see the neighbouring event. The gamma
 * methods score the node from those lists: gamma1 by play count, gamma2 by gap-based breaks and
 * gamma3 by repeated-value breaks, and their x and y variants write a trace through the Recorder
 * while scoring.
 */
package metrics;

import Dictionary.ClayCommandDictionary;

import interpreter.Interpreter;

import java.awt.Point;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JTextArea;

import utilities.DNum;
import utilities.INum;
import utilities.Pair;
import utilities.PairOfDoubles;

/**
 * Leaf node whose four parallel event lists drive the break tests; the constructor chains each
 * instance after the one built just before it, so construction order is playing order.
 */
public class SurfaceNode extends EvalNode
{
	// variables all set by the constructor
	//
	private ArrayList<String> commandList;
	/**
	 * Raw definition text of the nonterminal as returned by the interpreter; the X and Y break
	 * checks log it before their trace lines.
	 */
	private String group;
	/**
	 * Start time of each P command in time order; after linking, index 0 is borrowed from the
	 * predecessor, and once a successor is built the last index is borrowed from it.
	 */
	public ArrayList<Double> attackPointList;
	/**
	 * One (begin,end) span per P command; the gap between one span's end and the next one's begin
	 * is what the slur/rest test compares.
	 */
	public ArrayList<PairOfDoubles> beginEndPairList;
	/**
	 * One entry per play-type command; rests add their length onto the latest entry instead of
	 * adding a new one, so an entry covers a note plus any rests after it.
	 */
	private ArrayList<Double> relDurList;
	/**
	 * Running pitch offset recorded at each play-type command except PX and XP, continuing from
	 * the value passed in at construction.
	 */
	public ArrayList<Integer> relPitList;
	//
	private String name;
	private Interpreter interpreter;
	private ClayCommandDictionary dictionary;
	private JTextArea ta;
	/**
	 * Trace sink used only by the x and y scoring methods and their helpers; the plain gamma
	 * methods never write to it.
	 */
	private Recorder r;


	// variables set in establishPairs();
	//
	public Pair<Double,Double> apPairLeft, apPairRight;
	/**
	 * Left and right pairs hold the first two and last two entries of each list as they stand
	 * before linking to a neighbour; with fewer than two P commands every pair holds two nulls.
	 */
	public Pair<PairOfDoubles,PairOfDoubles> bePairLeft, bePairRight;
	public Pair<Double,Double> rdPairLeft, rdPairRight;
	public Pair<Integer,Integer> rpPairLeft, rpPairRight;
	// metric variables
	//
	public double gamma1value = -1, gamma1weight = -1, gamma1 = -1;
	public double gamma2value = -1, gamma2weight = -1, gamma2 = -1;
	public double gamma3value = -1, gamma3weight = -1, gamma3 = -1;
	public ArrayList<Point> gamma4pairs;
	public double gamma4value;
	public double gamma5value;
	public double gamma5score;
	public int gamma5count;
	/**
	 * Number of P commands, stored as a double by the gamma6 methods.
	 */
	public double gamma6count;
	//
	private String nodeName;


	// variables set in constructor
	//
	private SurfaceNode surfaceNodePredecessor = null;
	private SurfaceNode surfaceNodeSuccessor = null;

	/**
	 * Whitespace-split expansion of every term in commandList; all yields and play counts are
	 * computed from this list, not from commandList.
	 */
	private ArrayList<String> primitiveCommandList;
	private int height;

	/**
	 * relDur, relPit and time are read as starting values and overwritten with the values left
	 * after this node's commands, so handing the same holders to consecutive constructors makes
	 * each node continue where the last stopped. The steps run in a fixed order: the command list
	 * before expansion, the yields before establishPairs, and establishPairs before linking, which
	 * is why the pair fields leave out the borrowed boundary entries.
	 */
	SurfaceNode(String name, Interpreter interp, ClayCommandDictionary dictionary,
		DNum relDur, INum relPit, DNum time, Recorder r, String nodeName)
	{
		this.name = name;
		this.interpreter = interp;
		this.dictionary = dictionary;
		this.r = r;
		this.nodeName = nodeName;

		// Text area that display and the list-printing helpers append to.
		this.ta = interp.ta();

		determineCommandList();   // setting commandList
		primitiveCommandList = primitiveCommandList(commandList);

		generateSurfaceNodeYields(primitiveCommandList,relDur,relPit,time);
		// note that relDur, relPit, and time are updated in generateSurfaceNodeYields.

		establishPairs();

		// EvalTree.previousSurfaceNode is static shared state: the first node built only records
		// itself, and every later node links to it and takes its place. If it still holds a node
		// from an earlier tree, a new tree's first node is linked onto that one.
		if (EvalTree.previousSurfaceNode == null)
		{ EvalTree.previousSurfaceNode = this; }
		else  
		{
			// Requires each of this node's four lists to be non-empty, because get(0) throws
			// IndexOutOfBoundsException otherwise; the attack-point and (begin,end) lists only
			// gain entries from P commands, so a node with no P fails here once it has a
			// predecessor.
			EvalTree.previousSurfaceNode.surfaceNodeSuccessor = this;
			surfaceNodePredecessor = EvalTree.previousSurfaceNode;
			EvalTree.previousSurfaceNode = this;

			// transfer first item of each list of self to the end of the same list of the predecessor,
			// and the predecessor's last item to the front of self's list (self's first item again
			// when the predecessor has no item of its own).

			surfaceNodePredecessor.attackPointList.add(attackPointList.get(0));
			// The predecessor's size is read after the append above, so index size-2 is its old
			// last entry.
			ArrayList<Double> predApList = surfaceNodePredecessor.attackPointList;
			// Example: predecessor attack points [0.0, 1.0], own [2.0, 3.0]. The append makes the
			// predecessor [0.0, 1.0, 2.0]; size-2 = 1 picks 1.0, so this node becomes [1.0, 2.0,
			// 3.0]. The same rule runs for the other three lists.
			attackPointList.add(0, predApList.get(Math.max(0, predApList.size()-2)));

			surfaceNodePredecessor.beginEndPairList.add(beginEndPairList.get(0));
			ArrayList<PairOfDoubles> predBeList = surfaceNodePredecessor.beginEndPairList;
			beginEndPairList.add(0, predBeList.get(Math.max(0, predBeList.size()-2)));

			surfaceNodePredecessor.relDurList.add(relDurList.get(0));
			ArrayList<Double> predRdList = surfaceNodePredecessor.relDurList;
			relDurList.add(0,predRdList.get(Math.max(0, predRdList.size()-2)));

			surfaceNodePredecessor.relPitList.add(relPitList.get(0));
			ArrayList<Integer> predRpList = surfaceNodePredecessor.relPitList;
			relPitList.add(0, predRpList.get(Math.max(0, predRpList.size()-2)));
		}
	}


	/**
	 * Stores the value that display prints as the node's height.
	 */
	public void establishNodeHeights(int h)
	{ this.height = h; }

	/**
	 * True if either gap test finds a break; returns at the first hit, so the begin/end test is
	 * skipped once attack points already show a break.
	 */
	public boolean containsProximityBreak()
	{
		if (this.containsAttackPointBreak())
			return true;
		if (this.containsBeginEndPairBreak())
			return true;
		return false;
	}

	/**
	 * Logs the group, then runs both traced tests without stopping at the first hit, so each
	 * writes its trace whatever the other found.
	 */
	public boolean containsProximityBreakX()
	{
		r.addLn(group);
		boolean result = false;

		if (this.containsBeginEndPairBreakX())
			result = true;

		if (this.containsAttackPointBreakX())
			result = true;
		return result;
	}

	/**
	 * Same flow as containsProximityBreakX; the Y trace helpers it calls write the same text as
	 * the X ones.
	 */
	public boolean containsProximityBreakY()
	{
		r.addLn(group);
		boolean result = false;

		if (this.containsBeginEndPairBreakY())
			result = true;

		if (this.containsAttackPointBreakY())
			result = true;
		return result;
	}

	/**
	 * Both repetition tests always run; either one reporting a break makes the result true.
	 */
	public boolean containsSimilarityBreak()
	{

		boolean result=false;
		if(containsDurationSimilarityBreak())
			result=true;
		if(containsPitchSimilarityBreak())
			result=true;
		return result;		
	}

	/**
	 * Traced form: logs the group and then both repetition traces, duration first and pitch
	 * second.
	 */
	public boolean containsSimilarityBreakX()
	{
		r.addLn(group);
		boolean result=false;
		if(containsDurationSimilarityBreakX())
			result=true;
		if(containsPitchSimilarityBreakX())
			result=true;
		return result;	
	}

	public boolean containsSimilarityBreakY()
	{
		r.addLn(group);
		boolean result=false;
		if(containsDurationSimilarityBreakY())
			result=true;
		if(containsPitchSimilarityBreakY())
			result=true;
		return result;	
	}

	/**
	 * Scores 0 when a gap break lies in the node's lists, borrowed boundary entries included, and
	 * 1 otherwise, storing value, weight and ratio for display.
	 */
	double gamma2()
	{
		double result;
		if(this.containsProximityBreak() == true)	
		{
			result = 0;
		}
		else
		{
			result = 1.0;
		}
		gamma2value = result;
		gamma2weight = 1.0;
		gamma2 = gamma2value / gamma2weight;
		return result;
	}

	/**
	 * Traced form of gamma2: the trace carries the node name, then the group and each gap test's
	 * output, then the score.
	 */
	double gamma2x()
	{
		r.add("S-NODE " + nodeName + ":  ");
		double result;
		if(this.containsProximityBreakX() == true)
		{
			result = 0;
		}
		else
		{
			result = 1.0;
		}
		gamma2value = result;
		gamma2weight = 1.0;
		gamma2 = gamma2value / gamma2weight;
		r.addLn("gamma2 value = " + gamma2);
		return result;
	}

	/**
	 * Scores 1 when the expansion has two or more P commands and 0 for none or one; the trace uses
	 * the plural wording only for counts above one.
	 */
	double gamma1y()
	{
		r.add("S-NODE " + nodeName + ":  ");
		int count = countPlayCommands(primitiveCommandList);
		if(count > 1)
		{
			r.add(count + " play commands ");
		}
		else
		{
			r.add(count + " play command ");
		}
		double result;
		if (count<2)
		{
			result = 0.0;
		}
		else
		{
			result = 1.0;
		}
		gamma1value = result;
		gamma1weight = 1.0;
		gamma1 = gamma1value / gamma1weight;
		r.addLn("so gamma1 = " + gamma1);
		return result;
	}

	/**
	 * Untraced play-count score: expansion P R P has two P tokens and scores 1.0, while P PL has
	 * one and scores 0.0 because PL is not counted.
	 */
	double gamma1()
	{
		int count = countPlayCommands(primitiveCommandList);
		double result;
		if (count<2)
		{
			result = 0.0;
		}
		else
		{
			result = 1.0;
		}
		gamma1value = result;
		gamma1weight = 1.0;
		gamma1 = gamma1value / gamma1weight;
		return result;
	}

	double gamma1x()
	{
		r.add("S-NODE " + nodeName + ":  ");
		int count = countPlayCommands(primitiveCommandList);
		if(count > 1)
		{
			r.add(count + " play commands ");
		}
		else
		{
			r.add(count + " play command ");
		}
		double result;
		if (count<2)
		{
			result = 0.0;
		}
		else
		{
			result = 1.0;
		}
		gamma1value = result;
		gamma1weight = 1.0;
		gamma1 = gamma1value / gamma1weight;
		r.addLn("so gamma1 = " + gamma1);
		return result;
	}

	/**
	 * Same scoring as gamma2x, with progress markers printed to standard output between its steps.
	 */
	double gamma2y()
	{
		System.out.println("SurfaceNode gamma2y() here a \n");
		r.add("S-NODE " + nodeName + ":  ");
		double result;
		if(this.containsProximityBreakY() == true)
		{
			result = 0;
		}
		else
		{
			result = 1.0;
		}
		gamma2value = result;
		gamma2weight = 1.0;
		System.out.println("SurfaceNode gamma2y() here b \n");
		gamma2 = gamma2value / gamma2weight;
		r.addLn("gamma2 value = " + gamma2);
		System.out.println("SurfaceNode gamma2y() here c \n");
		return result;
	}

	/**
	 * Scores 0 when either repetition test finds a break and 1 otherwise, storing value, weight
	 * and ratio for display.
	 */
	public double gamma3()
	{
		double result;
		if(this.containsSimilarityBreak() == true)
		{
			result = 0;
		}
		else
		{
			result = 1.0;
		}
		gamma3value = result;
		gamma3weight = 1.0;
		gamma3 = gamma3value / gamma3weight;
		return result;
	}

	/**
	 * Traced form of gamma3, preceded by the node name and followed by the score.
	 */
	public double gamma3x()
	{
		r.add("S-NODE " + nodeName + ":  ");
		double result;
		if(this.containsSimilarityBreakX() == true)
		{
			result = 0;
		}
		else
		{
			result = 1.0;
		}
		gamma3value = result;
		gamma3weight = 1.0;
		gamma3 = gamma3value / gamma3weight;
		r.addLn("gamma3 value = " + gamma3);
		return result;
	}

	public double gamma3y()
	{
		r.add("S-NODE " + nodeName + ":  ");
		double result;
		if(this.containsSimilarityBreakY() == true)
		{
			result = 0;
		}
		else
		{
			result = 1.0;
		}
		gamma3value = result;
		gamma3weight = 1.0;
		gamma3 = gamma3value / gamma3weight;
		r.addLn("gamma3 value = " + gamma3);
		return result;
	}

	double gamma4()
	{
		gamma4pairs = new ArrayList<>();

		gamma4value = -1;

		return gamma4value;
	}

	double gamma4x()
	{
		gamma4pairs = new ArrayList<>();

		gamma4value = -1;
		return gamma4value;
	}

	double gamma4y()
	{
		r.add("S-NODE " + nodeName + "\n");

		gamma4pairs = new ArrayList<>();

		gamma4value = -1;
		return gamma4value;
	}

	double gamma5()
	{
		gamma5value = -1;
		gamma5score = 0;
		gamma5count = 0;

		return gamma5value;
	}

	double gamma5y()
	{
		gamma5value = -1;
		gamma5score = 0;
		gamma5count = 0;
		return gamma5value;
	}

	/**
	 * Records the number of P commands in gamma6count.
	 */
	double gamma6()
	{
		int count = countPlayCommands(primitiveCommandList);
		double result;
		if (count<2)
		{ result = 0; }
		else 
		{ result = 0.0; }
		gamma6count = count;
		return result;
	}

	/**
	 * Traces the node name and its expanded commands joined by spaces, then the P count.
	 */
	double gamma6x()
	{
		r.add("S-NODE " + nodeName + ":  ");
		r.add(name + " = " + stringify(primitiveCommandList));
		int count = countPlayCommands(primitiveCommandList);
		double result;
		if (count<2)
		{ result = 0; }
		else 
		{ result = 0.0; }
		gamma6count = count;
		r.addLn(" -- gamma6count = " + gamma6count);
		return result;
	}

	double gamma6y()
	{
		r.add("S-NODE " + nodeName + ":  ");
		r.add(name + " = " + stringify(primitiveCommandList));
		int count = countPlayCommands(primitiveCommandList);
		double result;
		if (count<2)
		{ result = 0; }
		else 
		{ result = 0.0; }
		gamma6count = count;
		r.addLn(" -- gamma6count = " + gamma6count);
		return result;
	}

	/**
	 * Appends each whitespace-separated token of expansion to result in order; an empty or
	 * all-blank expansion adds nothing.
	 */
	private void addTo(String expansion, ArrayList<String> result)
	{
		StringTokenizer tokenizer = new StringTokenizer(expansion);
		while(tokenizer.hasMoreTokens())
		{
			String token = tokenizer.nextToken();
			result.add(token);
		}	
	}

	/**
	 * Joins every attack point except the last into one space-separated string.
	 */
	private String attackPointList()
	{
		String result="";
		ArrayList<Double> apList = this.attackPointList;
		for(int i=0;i<apList.size()-1;i++)
			result += apList.get(i) + " ";
		return result.trim();
	}

	private String beginEndPairs()
	{
		String result="";
		ArrayList<PairOfDoubles> beList = this.beginEndPairList;
		for(int i=0;i<beList.size()-1;i++)
			result += beList.get(i) + " ";
		return result.trim();
	}

	/**
	 * Slides a four-entry window over the attack times and reports a break when the middle
	 * interval is strictly longer than both neighbours. Example [0, 1, 3, 4]: intervals 1, 2, 1,
	 * and 2 beats both, so true. [0, 1, 3, 5] gives 1, 2, 2 and no break, because the comparison
	 * is strict.
	 */
	private boolean containsAttackPointBreak()
	{
		ArrayList<Double> apList = this.attackPointList;

		// Three entries pass this guard but make the loop bound zero, so fewer than four entries
		// never yield a break.
		if ( apList.size() < 3 ) return false;

		for(int i = 0; i < apList.size()-3; i++)
		{
			double n12 = apList.get(i+1) - apList.get(i+0);
			double n23 = apList.get(i+2) - apList.get(i+1);
			double n34 = apList.get(i+3) - apList.get(i+2);

			// & evaluates both comparisons, but the truth value is the same as with &&.
			if ( n23 > n12 & n23 > n34 )
				return true;
		}
		return false;
	}

	/**
	 * Builds one trace line listing every attack time once, with " |" placed just before the entry
	 * that ends the long interval. Example [0, 1, 3, 4] prints 0.0 1.0 | 3.0 4.0.
	 */
	private boolean containsAttackPointBreakX()
	{
		String s = " GPR2b(Attack-Point) breaks";
		boolean result = false;
		ArrayList<Double> apList = this.attackPointList;
		// Returns before logging anything when there are fewer than three entries, so short nodes
		// leave no attack-point line in the trace.
		if ( apList.size() < 3 ) return false;
		s = s + " " + apList.get(0);
		s = s + " " + apList.get(1);

		for(int i = 0; i < apList.size()-3; i++)
		{
			double n12 = apList.get(i+1) - apList.get(i+0);
			double n23 = apList.get(i+2) - apList.get(i+1);
			double n34 = apList.get(i+3) - apList.get(i+2);

			if ( n23 > n12 & n23 > n34 )
			{
				s = s + " |";
				result = true;
			}
			s = s + " " + apList.get(i+2);		}
		s = s + " " + apList.get(apList.size()-1);
		r.addLn(s);
		return result;
	}


	private boolean containsAttackPointBreakY() {

		String s = " GPR2b(Attack-Point) breaks";
		boolean result = false;
		ArrayList<Double> apList = this.attackPointList;

		if ( apList.size() < 3 ) return false;
		s = s + " " + apList.get(0);
		s = s + " " + apList.get(1);

		for(int i = 0; i < apList.size()-3; i++)
		{
			double n12 = apList.get(i+1) - apList.get(i+0);
			double n23 = apList.get(i+2) - apList.get(i+1);
			double n34 = apList.get(i+3) - apList.get(i+2);

			if ( n23 > n12 & n23 > n34 )
			{
				s = s + " |";
				result = true;
			}
			s = s + " " + apList.get(i+2);		}
		s = s + " " + apList.get(apList.size()-1);
		r.addLn(s);
		return result;
	}

	/**
	 * Reports a break when four consecutive durations form two equal pairs of different values, a
	 * a b b: [1.0, 1.0, 0.5, 0.5] matches, and [1.0, 1.0, 0.5, 1.0] does not. Values are compared
	 * with exact double equality.
	 */
	private boolean containsDurationSimilarityBreak()
	{
		boolean result = false;
		ArrayList<Double> rdList = this.relDurList;

		if ( rdList.size()< 4 )
			return false;

		for ( int i = 0; i < rdList.size()-3; i++ )
		{
			double n1 = rdList.get(i+0);
			double n2 = rdList.get(i+1);
			double n3 = rdList.get(i+2);
			double n4 = rdList.get(i+3);

			if(n1 == n2 & n2 != n3 & n3 == n4)
				result = true;
		}
		return result;
	}

	/**
	 * Traced form; " |" is written between the two pairs, before the first entry of the second
	 * pair.
	 */
	private boolean containsDurationSimilarityBreakX()
	{
		String s = " GPR3d(length similarity) breaks ";
		boolean result = false;
		ArrayList<Double> rdList = this.relDurList;
		if(rdList.size() < 4 )
			return false;
		s = s + " " + rdList.get(0);
		s = s + " " + rdList.get(1);

		for(int i = 0; i < rdList.size()-3; i++)
		{
			double n1 = rdList.get(i+0);
			double n2 = rdList.get(i+1);
			double n3 = rdList.get(i+2);
			double n4 = rdList.get(i+3);

			if(n1 == n2 & n2!= n3 & n3 == n4){
				s = s + " |"; 
				result = true;
			}
			s = s + " " + rdList.get(i+2);
		}
		s = s + " " + rdList.get(rdList.size()-1);
		r.addLn(s);
		return result;
	}

	private boolean containsDurationSimilarityBreakY()
	{
		String s = " GPR3d(length similarity) breaks";
		boolean result = false;
		ArrayList<Double> rdList = this.relDurList;
		if(rdList.size()< 4)
			return false; 
		s = s + " " + rdList.get(0);
		s = s + " " + rdList.get(1);

		for(int i = 0; i < rdList.size()-3; i++)
		{
			double n1 = rdList.get(i+0);
			double n2 = rdList.get(i+1);
			double n3 = rdList.get(i+2);
			double n4 = rdList.get(i+3);
			if(n1 == n2 &  n2!= n3 &  n3 == n4)
			{
				s = s + " |";
				result = true;
			}
			s = s + " " + rdList.get(i+2);
		}
		s = s + " " + rdList.get(rdList.size()-1);
		r.addLn(s);
		return result;
	}

	private ArrayList<Integer> determineDurationSimilarityBreakSizes()
	{
		ArrayList<Integer> pairs = new ArrayList<>();

		String s = " GPR4s determine duration similarity break sizes";
		boolean result = false;
		ArrayList<Double> rdList = this.relDurList;
		s = s + " " + rdList.get(0);
		s = s + " " + rdList.get(1);

		for(int i = 0; i < rdList.size()-3; i++)
		{
			double n1 = rdList.get(i+0);
			double n2 = rdList.get(i+1);
			double n3 = rdList.get(i+2);
			double n4 = rdList.get(i+3);

			if(n1 == n2 & n2 != n3 & n3 == n4){

				int it = fuzzyDurationSimilarityValue(n2,n3);
				Integer integer = new Integer(it);
				pairs.add(integer);
				s = s + " " + integer;
			}
			s = s + " " + rdList.get(i);
		}
		s = s + " " + rdList.get(rdList.size()-1);
		r.addLn(s);
		return pairs;
	}

	/**
	 * The gap between consecutive spans is the next begin minus the previous end, which is zero
	 * for back-to-back notes and grows with rests. Example spans (0,1), (1,2), (3,4), (4,5): gaps
	 * 0, 1, 0, so the middle gap wins and a break is reported. With fewer than four spans the loop
	 * bound is not positive and the result is false.
	 */
	private boolean containsBeginEndPairBreak()
	{
		ArrayList<PairOfDoubles> beList = this.beginEndPairList;
		for(int i = 0; i < beList.size()-3; i++)
		{
			double tibe12 = beList.get(i+1).b() - beList.get(i+0).e();
			double tibe23 = beList.get(i+2).b() - beList.get(i+1).e();
			double tibe34 = beList.get(i+3).b() - beList.get(i+2).e();

			if ( tibe23 > tibe12  &
				tibe23 > tibe34 )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike the attack-point trace, this one is written piece by piece with r.add and never calls
	 * addLn.
	 */
	private boolean containsBeginEndPairBreakX()
	{
		boolean result = false;
		r.add("GPR2a(Slur/Rest) breaks");
		ArrayList<PairOfDoubles> beList = this.beginEndPairList;
		// The heading is already written when this returns early for fewer than three spans.
		if (beList.size() < 3) return false;
		r.add(" " + beList.get(0));
		r.add(" " + beList.get(1));
		for(int i = 0; i < beList.size()-3; i++)
		{
			double tibe12 = beList.get(i+1).b() - beList.get(i+0).e();
			double tibe23 = beList.get(i+2).b() - beList.get(i+1).e();	
			double tibe34 = beList.get(i+3).b() - beList.get(i+2).e();
			if ( tibe23 > tibe12  &
				tibe23 > tibe34 )
			{ 
				r.add(" |");
				result = true;
			}

			r.add(" " + beList.get(i+2));
		}

		r.add(" " + beList.get(beList.size()-1));
		return result;
	}

	private boolean containsBeginEndPairBreakY()
	{
		boolean result = false;
		r.add("GPR2a(Slur/Rest) breaks");
		ArrayList<PairOfDoubles> beList = this.beginEndPairList;
		if (beList.size() < 3) 
		{
			return false;
		}
		r.add(" " + beList.get(0));
		r.add(" " + beList.get(1));
		for(int i = 0; i < beList.size()-3; i++)
		{
			double tibe12 = beList.get(i+1).b() - beList.get(i+0).e();
			double tibe23 = beList.get(i+2).b() - beList.get(i+1).e();	
			double tibe34 = beList.get(i+3).b() - beList.get(i+2).e();
			if ( tibe23 > tibe12  &
				tibe23 > tibe34 )
			{
				r.add(" |");
				result = true;
			}

			r.add(" " + beList.get(i+2));
		}

		r.add(" " + beList.get(beList.size()-1));
		return result;
	}

	/**
	 * Same a a b b test as for durations, applied to pitch offsets widened to double; [0, 0, 2, 2]
	 * is a break.
	 */
	private boolean containsPitchSimilarityBreak()
	{
		boolean result = false;
		ArrayList<Integer> rpList = this.relPitList;
		if(rpList.size()< 4)
			return false;
		for(int i = 0; i < rpList.size()-3; i++)
		{
			double n1 = rpList.get(i+0);
			double n2 = rpList.get(i+1);
			double n3 = rpList.get(i+2);
			double n4 = rpList.get(i+3);

			if(n1 == n2 & n2 != n3 &  n3 == n4)
				result = true;
		}
		return result;
	}

	private boolean containsPitchSimilarityBreakX()
	{	
		String s = " GPR3a(registral similarity) breaks";
		boolean result = false;

		ArrayList<Integer> rpList = this.relPitList;

		if(rpList.size()<4)
			return false;
		s = s + " " + rpList.get(0);
		s = s + " " + rpList.get(1);

		for(int i = 0; i < rpList.size()-3; i++)
		{
			double n1 = rpList.get(i+0);
			double n2 = rpList.get(i+1);
			double n3 = rpList.get(i+2);
			double n4 = rpList.get(i+3);

			if(n1 == n2 & n2!= n3 & n3 == n4)
			{
				s = s + " |";
				result = true;
			}
			s = s + " " + rpList.get(i+2);
		}
		s = s + " " + rpList.get(rpList.size()-1);
		r.addLn(s);
		return result;
	}

	private boolean containsPitchSimilarityBreakY()
	{
		String s = " GPR3a(registral similarity) breaks";
		boolean result = false;

		ArrayList<Integer> rpList = this.relPitList;

		if(rpList.size()< 4)
			return false;
		s = s + " " + rpList.get(0);
		s = s + " " + rpList.get(1);

		for(int i = 0; i < rpList.size()-3; i++)
		{
			double n1 = rpList.get(i+0);
			double n2 = rpList.get(i+1);
			double n3 = rpList.get(i+2);
			double n4 = rpList.get(i+3);

			if(n1 == n2 & n2 != n3 & n3 == n4)
			{
				s = s + " |";
				result = true;
			}
			s = s + " " + rpList.get(i+2);
		}

		s = s + " " + rpList.get(rpList.size()-1);
		r.addLn(s);
		return result;
	}

	/**
	 * Counts tokens exactly equal to "P"; PL, PS, PX and the other play variants are not counted.
	 */
	private int countPlayCommands(ArrayList<String> s)
	{
		int count=0;
		for (String x : s)
		{ if(x.equals("P")) count++; }
		return count;
	}

	/**
	 * Splits the nonterminal's definition on whitespace into terms and keeps the raw text in group
	 * for later trace lines.
	 */
	private void determineCommandList()   // set common variable commandList
	{
		commandList = new ArrayList<>();
		group = interpreter.nonterminalDefinitionLookup(name);

		StringTokenizer tokenizer = new StringTokenizer(group);
		while(tokenizer.hasMoreTokens())
		{
			String token = tokenizer.nextToken();
			commandList.add(token);
		}
	}

	/**
	 * Entries in brackets are the ones borrowed from a neighbour: the first when there is a
	 * predecessor, the last when there is a successor. Pair lines print null when the node has
	 * fewer than two P commands, and gamma lines print -1 for scores not yet computed.
	 */
	public void display()
	{

		if (surfaceNodePredecessor != null) 
			ta.append("surface node predecessor = " + surfaceNodePredecessor.nodeName + " \n");
		if (surfaceNodeSuccessor != null) 
			ta.append("surface node successor = " + surfaceNodeSuccessor.nodeName + "\n");

		ta.append("command names:  ");
		for(String s:commandList)
			ta.append(s + " ");

		ta.append("\nattack points:  ");
		for(int i=0;i < attackPointList.size();i++) {

			if ( surfaceNodePredecessor != null & i==0 ) 
				ta.append("[" + attackPointList.get(0).toString() + "] ");
			else 
			if ( surfaceNodeSuccessor != null & i== attackPointList.size()-1 ) 
				ta.append("[" + attackPointList.get(i).toString() + "] ");
			else 
				ta.append(attackPointList.get(i) + " ");
		}
		ta.append("\n(begin,end) pairs:  ");
		for(int i=0;i < beginEndPairList.size();i++) {
			if ( surfaceNodePredecessor != null & i==0 ) 
				ta.append("[" + beginEndPairList.get(0).toString() + "] ");
			else 
			if ( surfaceNodeSuccessor != null & i== beginEndPairList.size()-1 ) 
				ta.append("[" + beginEndPairList.get(i).toString() + "] ");
			else 
				ta.append(beginEndPairList.get(i) + " ");

		}
		ta.append("\nrelative durations:  ");
		for(int i=0;i < relDurList.size();i++) {
			if ( surfaceNodePredecessor != null & i==0 ) 
				ta.append("[" + relDurList.get(0).toString() + "] ");
			else 
			if ( surfaceNodeSuccessor != null & i== relDurList.size()-1 ) 
				ta.append("[" + relDurList.get(i).toString() + "] ");
			else 
				ta.append(relDurList.get(i) + " ");
		}
		ta.append("\nrelative pitches:  ");
		for(int i=0;i < relPitList.size();i++) {
			if ( surfaceNodePredecessor != null & i==0 ) 
				ta.append("[" + relPitList.get(0).toString() + "] ");
			else 
			if ( surfaceNodeSuccessor != null & i== relPitList.size()-1 ) 
				ta.append("[" + relPitList.get(i).toString() + "] ");
			else 
				ta.append(relPitList.get(i) + " ");
		}
		ta.append("\nleft attack point pair:  ");
		ta.append("(" + apPairLeft.b() + "," + apPairLeft.e() + ")");
		ta.append(" right attack point pair:  ");
		ta.append("(" + apPairRight.b() + "," + apPairRight.e() + ")");
		ta.append("\nleft (begin,end) pair pair:  ");
		ta.append("(" + bePairLeft.b() + "," + bePairLeft.e() + ")");
		ta.append(" right (begin,end) pair pair:  ");
		ta.append("(" + bePairRight.b() + "," + bePairRight.e() + ")");
		ta.append("\nleft relative duration pair:  ");
		ta.append("(" + rdPairLeft.b() + "," + rdPairLeft.e() + ")");
		ta.append(" right relative duration pair:  ");
		ta.append("(" + rdPairRight.b() + "," + rdPairRight.e() + ")");
		ta.append("\nleft relative pitch pair:  ");
		ta.append("(" + rpPairLeft.b() + "," + rpPairLeft.e() + ")");
		ta.append(" right relative pitch pair:  ");
		ta.append("(" + rpPairRight.b() + "," + rpPairRight.e() + ")");
		ta.append("\ngamma1 = gamma1value/gamma1weight = " +gamma1value+ "/" + gamma1weight);
		ta.append(" = " + gamma1);
		ta.append("\n");
		ta.append("gamma2 = gamma2value/gamma2weight = " +gamma2value+ "/" + gamma2weight);
		ta.append(" = " + gamma2);
		ta.append("\n");
		ta.append("gamma3 = gamma3value/gamma3weight = " +gamma3value+ "/" + gamma3weight);
		ta.append(" = " + gamma3);
		ta.append("\n");
		ta.append("height = " + height +"\n");
	}

	public int height()
	{
		return 1;
	}

	private ArrayList<Integer> determinePitchSimilarityBreakSizes()
	{
		throw new UnsupportedOperationException("Not yet implemented");
	}

	private ArrayList<Integer> determineProximetyBreakSizes()
	{
		throw new UnsupportedOperationException("Not yet implemented");
	}

	private ArrayList<Integer> determineSimilarityBreakSizes()
	{
		ArrayList<Integer> d = determineDurationSimilarityBreakSizes();
		ArrayList<Integer> p = determinePitchSimilarityBreakSizes();
		d.addAll(p);
		return d;
	}

	private void displayArrayList(String string, ArrayList<String> commandList)
	{
		ta.append(string + " = ");
		for (String c : commandList )
		{ ta.append(c + " "); }
		ta.append("\n");
	}

	private void displayAL(String string, ArrayList<Double> dl)
	{
		ta.append(string + " = ");
		for (Double d : dl )
		{ ta.append(d + " "); }
		ta.append("\n");
	}

	/**
	 * Each P adds one entry to all four lists, so two or more P commands give each list at least
	 * two entries and keep get(1) and get(size-2) in range. Example: attack points [0, 1, 3] give
	 * left pair (0, 1) and right pair (1, 3).
	 */
	private void establishPairs()
	{
		int nrOfPlayCommands = nrOfPlayCommands(primitiveCommandList);
		if (nrOfPlayCommands < 2)  
		{
			apPairLeft = new Pair<>(null,null);
			apPairRight = new Pair<>(null,null);
			bePairLeft = new Pair<>(null,null);
			bePairRight = new Pair<>(null,null);
			rdPairLeft = new Pair<>(null,null);
			rdPairRight = new Pair<>(null,null);
			rpPairLeft = new Pair<>(null,null);
			rpPairRight = new Pair<>(null,null);
			return;
		}

		ArrayList<Double> apList = this.attackPointList;
		int s = apList.size();
		apPairLeft = new Pair<>(apList.get(0),apList.get(1));
		apPairRight = new Pair<>(apList.get(s-2),apList.get(s-1));

		ArrayList<PairOfDoubles> beList = this.beginEndPairList;
		int t = beList.size();
		bePairLeft = new Pair<>(beList.get(0),beList.get(1));
		bePairRight = new Pair<>(beList.get(t-2),beList.get(t-1));

		ArrayList<Double> rdList = this.relDurList;
		int d = rdList.size();
		rdPairLeft = new Pair<>(rdList.get(0),rdList.get(1));
		rdPairRight = new Pair<>(rdList.get(d-2),rdList.get(d-1));

		ArrayList<Integer> rpList = this.relPitList;
		int p = rpList.size();
		rpPairLeft = new Pair<>(rpList.get(0),rpList.get(1));
		rpPairRight = new Pair<>(rpList.get(p-2),rpList.get(p-1));
	}	

	/**
	 * Delegates to the interpreter's star-term expansion; addTo then splits the result on
	 * whitespace.
	 */
	private String expandTerm(String command)
	{ 
		return interpreter.expandStarTerm(command);
	}

	private int fuzzyDurationSimilarityValue(double n2, double n3)
	{
		throw new UnsupportedOperationException("Not yet implemented");
	}

	/**
	 * Walks the primitive commands once with running relDur, relPit and time. Only P records an
	 * attack point and a span and advances time; rests advance time and lengthen the latest
	 * duration; the s and x commands rescale relDur for what follows; RP and LP shift relPit.
	 * Unrecognised tokens are ignored. Example: relDur 1, time 0, P P R P gives attack points [0,
	 * 1, 3], spans (0,1), (1,2), (3,4), durations [1, 2, 1], and time ends at 4.
	 */
	private void generateSurfaceNodeYields(ArrayList<String> commands, DNum relDurNum, 
		INum relPitNum, DNum timeNum)
	{
		double relDur = relDurNum.get(); 
		int relPit = relPitNum.get(); 
		double time = timeNum.get(); 

		ArrayList<Double> relDurYNodeYield = new ArrayList<>();
		ArrayList<Double> apList = new ArrayList<>();
		ArrayList<PairOfDoubles> beList = new ArrayList<>();
		ArrayList<Integer> relPitYNodeYield = new ArrayList<>();

		for (String command : commands)
		{
			if(command.equals("P"))
			{
				apList.add(time);
				double beginTime = time;
				// The end is the begin plus the current relDur, so consecutive P spans touch with
				// no gap unless a rest has moved time forward.
				double endTime = beginTime + relDur;
				beList.add(new PairOfDoubles(beginTime,endTime));
				time+=relDur;
				relDurYNodeYield.add(relDur);
				relPitYNodeYield.add(relPit);
			}
			else
			{ 
				if (command.equals("PL"))
				{
					// Each of these play variants stores relDur times a fixed factor (2, 0.5, 1.5,
					// 1.25 or a product of these) and the current pitch, but adds no attack point
					// or span and leaves time where it was.
					relDurYNodeYield.add(relDur*2);
					relPitYNodeYield.add(relPit);
				}
				else 
				if(command.equals("PS"))
				{	    				
					relDurYNodeYield.add(relDur*.5);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PD"))
				{
					relDurYNodeYield.add(relDur*1.5);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PLL"))
				{
					relDurYNodeYield.add(relDur*2*2);
					relPitYNodeYield.add(relPit);
				}
				else 
				if(command.equals("PLD"))
				{
					relDurYNodeYield.add(relDur*2*1.5);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PDL"))
				{
					relDurYNodeYield.add(relDur*1.5*2);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PSD"))
				{
					relDurYNodeYield.add(relDur*0.5*1.5);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PDS"))
				{
					relDurYNodeYield.add(relDur*1.5*0.5);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PSS"))
				{
					relDurYNodeYield.add(relDur*0.5*0.5);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PLLL"))
				{
					relDurYNodeYield.add(relDur*2*2*2);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PLLD"))
				{
					relDurYNodeYield.add(relDur*2*2*1.5);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PLLQ"))
				{
					relDurYNodeYield.add(relDur*2*2*1.25);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PLQ"))
				{
					relDurYNodeYield.add(relDur*2*1.25);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PQ"))
				{
					relDurYNodeYield.add(relDur*1.25);
					relPitYNodeYield.add(relPit);
				}
				else
				if(command.equals("PX"))
				{

					// No pitch entry here, so from this point the duration and pitch lists can
					// differ in length.
					relDurYNodeYield.add(relDur);
				}
				else
				if(command.equals("XP"))
				{	
					relDurYNodeYield.add(relDur);
				}
				else
				if(command.equals("R"))
				{
					// a rest lengthens the duration of the preceding entry
					time+=relDur;
					// A rest needs an earlier entry: on an empty duration list, remove(-1) throws
					// IndexOutOfBoundsException. Advancing time also widens the gap before the
					// next P's span begins.
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);    
					relDurYNodeYield.add(d + relDur);
				}
				else
				if(command.equals("RL"))
				{
					// The longer rests follow the same pattern: time and the latest duration both
					// grow by relDur times the command's factor.
					time+=relDur*2;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*2);					    	
				}
				else
				if(command.equals("RS"))
				{
					time+=relDur*0.5;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*0.5);					    	
				}
				else
				if(command.equals("RD"))
				{
					time+=relDur*1.5;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*1.5);					    	
				}
				else
				if(command.equals("RLL"))
				{
					time+=relDur*2*2;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*2*2);					    	
				}
				else
				if(command.equals("RLD"))
				{
					time+=relDur*2*1.5;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*2*1.5);					    	
				}
				else
				if(command.equals("RDL"))
				{
					time+=relDur*2*1.5;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*2*1.5);					    	
				}
				else
				if(command.equals("RSD"))
				{
					time+=relDur*0.5*1.5;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*0.5*1.5);					    	
				}
				else
				if(command.equals("RDS"))
				{
					time+=relDur*0.5*1.5;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*0.5*1.5);					    	
				}
				else
				if(command.equals("RLLL"))
				{
					time+=relDur*2*2*2;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*2*2*2);					    	
				}
				else
				if(command.equals("RLLD"))
				{
					time+=relDur*2*2*1.5;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*2*2*1.5);					    	
				}
				else
				if(command.equals("RLLQ"))
				{
					time+=relDur*2*2*1.25;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*2*2*1.25);					    	
				}
				else
				if(command.equals("RLQ"))
				{
					time+=relDur*2*1.25;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*2*1.25);					    	
				}
				else
				if(command.equals("RQ"))
				{ 
					time+=relDur*1.25;
					int s = relDurYNodeYield.size();
					double d = relDurYNodeYield.remove(s-1);
					relDurYNodeYield.add(d + relDur*1.25);					    	
				}
				else
				if(command.equalsIgnoreCase("s2"))
				{ 
					// The s commands divide, and the x commands multiply, the duration used by
					// every later command in this node and, through relDurNum, in later nodes;
					// unlike the other commands they match ignoring case. Example: relDur 1 and s2
					// P x2 P give durations 0.5 and 1.
					relDur = relDur/2; 
				}
				else
				if(command.equalsIgnoreCase("s3"))
				{ 
					relDur = relDur/3;
				}
				else
				if(command.equalsIgnoreCase("s5"))
				{ 
					relDur = relDur/5;
				}
				else
				if(command.equalsIgnoreCase("s7"))
				{ 
					relDur = relDur/7;
				}
				else
				if(command.equalsIgnoreCase("sd"))
				{ 
					relDur = relDur/1.5;
				}
				else
				if(command.equalsIgnoreCase("x2"))
				{ 
					relDur = relDur*2; 
				}
				else
				if(command.equalsIgnoreCase("x3"))
				{ 
					relDur = relDur*3;
				}
				else
				if(command.equalsIgnoreCase("x5"))
				{ 
					relDur = relDur*5;
				}
				else
				if(command.equalsIgnoreCase("x7"))
				{ 
					relDur = relDur*7;
				}
				else
				if(command.equalsIgnoreCase("xd"))
				{ 
					relDur = relDur*1.5;
				}
				else
				if (command.equals("RP"))
				{ relPit++; 
				}
				else
				if (command.equals("LP"))
				{ relPit--; }
				else
				if(command.equals("RP1"))
				{ relPit++;
				}
				else	
				if(command.equals("LP1"))
				{ relPit--; }
				else	
				if(command.equals("RP2"))
				{ relPit+=2; }
				else
				if(command.equals("LP2"))
				{ relPit-=2; }
				else
				if(command.equals("RP3"))
				{ relPit+=3; }
				else
				if(command.equals("LP3"))
				{ relPit-=3; }
				else
				if(command.equals("RP4"))
				{ relPit+=4; }
				else
				if(command.equals("LP4"))
				{ relPit-=4; }
				else
				if(command.equals("RP5"))
				{ relPit+=5; }
				else
				if(command.equals("LP5"))
				{ relPit-=5; }
				else
				if(command.equals("RP6"))
				{ relPit+=6; }
				else
				if(command.equals("LP6"))
				{ relPit-=6; }
				else
				if(command.equals("RP7"))
				{ relPit+=7; }
				else
				if(command.equals("LP7"))
				{ relPit-=7; }
				else
				if(command.equals("RP7"))
				{ relPit+=7; }
				else
				if(command.equals("LP7"))
				{ relPit-=7; }
			}

		}
		// The new lists replace any earlier ones rather than extending them.
		attackPointList = apList;
		beginEndPairList = beList;
		relDurList = relDurYNodeYield;
		relPitList = relPitYNodeYield;

		// Writing the final values back lets the caller hand the same holders to the next node, so
		// duration, pitch and time carry across nodes.
		relDurNum.set(relDur); 
		timeNum.set(time);
		relPitNum.set(relPit);
	}

	/**
	 * Same count as countPlayCommands; establishPairs uses it for its two-P threshold.
	 */
	private int nrOfPlayCommands(ArrayList<String> primitiveCommandList)
	{
		int count = 0;
		for(String s:primitiveCommandList)
		{ if(s.equals("P")) count++; }
		return count;
	}

	/**
	 * Expands every term and flattens the pieces into one token list, keeping the original order.
	 */
	private ArrayList<String> primitiveCommandList(ArrayList<String> commandList)
	{
		ArrayList<String> result = new ArrayList<>();
		for (String command : commandList)
		{
			String expansion = expandTerm(command);
			addTo(expansion,result);
		}
		return result;
	}

	/**
	 * Joins the commands with single spaces for the gamma6 trace lines.
	 */
	private String stringify(ArrayList<String> primitiveCommandList)
	{
		String result = "";
		for (String s : primitiveCommandList)
		{
			result += s + " ";
		}
		return result.trim();
	}
}
