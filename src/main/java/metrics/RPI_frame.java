/*
 * Counts four kinds of events in mutable tallies and combines them into a single RPI score.
 */
package metrics;

class RPI_frame 
{
   private int rp_count;
   private int lp_count;
   private int push_count;
   private int pop_count;

   public RPI_frame () 
   {
	rp_count = 0;
	lp_count = 0;
	pop_count  = 0;
	push_count = 0;
   }

   /**
    * Arguments run rp, lp, push, pop, which differs from the order of the field declarations.
    */
   public RPI_frame (int rp, int lp, int push, int pop)
   {
	rp_count = rp;
	lp_count = lp;
	push_count = push;
	pop_count  = pop;
   }

   public int rp ()   {return rp_count;}

   public int lp ()   {return lp_count;}

   public int push () {return push_count;}

   public int pop ()  {return pop_count;}

   public String toString ()
   {
	return "(rp=" + rp_count + ",lp=" + lp_count + ",push=" + push_count + ",pop=" + pop_count + ")";
   }

   public void inc_rp () {rp_count++;}

   public void inc_lp () {lp_count++;}

   public void inc_pop () {pop_count++;}

   public void inc_push () {push_count++;}

   /**
    * Weights each push ten times as much as a pitch change and ignores pops: rp=2, lp=1, push=3
    * gives 10*3 + 3 = 33.
    */
   public int rpi ()
   {
    	int N=10;
	int changePitchCount = rp_count + lp_count;
	int scaleChangeCount = push_count;
	return N*scaleChangeCount + changePitchCount;
   }
}
