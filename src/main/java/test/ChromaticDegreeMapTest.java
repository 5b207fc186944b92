/*
 * Prints the result of SilentNote.mapChromaticDegree over a grid of inputs so the mappings can be
 * checked by eye. main runs testCto, which calls it with degrees 1, 2 and 12. Each degree is
 * mapped from two source keys to each of four target keys, for 24 labeled lines.
 */
package test;

import note.Key;
import note.SilentNote;

public class ChromaticDegreeMapTest
{
    //--------------
    // main
    //--------------
    
    public static void main ( String[] args )
    {
        testCto();
    }
    
    //-------------------
    // testCto
    //-------------------
    
    private static void testCto ()
    {
        // One SilentNote instance serves all 24 calls.
        SilentNote sn = new SilentNote ();
        
        System.out.println ( "" );
        // Each label shows the source key and degree before the arrow and the target key after it,
        // which are the call's second, first and third arguments.
        System.out.println ( "C1 -> C?:  " + sn.mapChromaticDegree ( 1, Key.C, Key.C ) );
        System.out.println ( "C1 -> V?:  " + sn.mapChromaticDegree ( 1, Key.C, Key.V ) );
        System.out.println ( "C1 -> D?:  " + sn.mapChromaticDegree ( 1, Key.C, Key.D ) );
        System.out.println ( "C1 -> B?:  " + sn.mapChromaticDegree ( 1, Key.C, Key.B ) );
        
        // Same four targets as the group above, with degree 2.
        System.out.println ( "C2 -> C?:  " + sn.mapChromaticDegree ( 2, Key.C, Key.C ) );
        System.out.println ( "C2 -> V?:  " + sn.mapChromaticDegree ( 2, Key.C, Key.V ) );
        System.out.println ( "C2 -> D?:  " + sn.mapChromaticDegree ( 2, Key.C, Key.D ) );
        System.out.println ( "C2 -> B?:  " + sn.mapChromaticDegree ( 2, Key.C, Key.B ) );        
        
        // Degree 12 is the largest degree tried, after 1 and 2.
        System.out.println ( "C12 -> C?:  " + sn.mapChromaticDegree ( 12, Key.C, Key.C ) );
        System.out.println ( "C12 -> V?:  " + sn.mapChromaticDegree ( 12, Key.C, Key.V ) );
        System.out.println ( "C12 -> D?:  " + sn.mapChromaticDegree ( 12, Key.C, Key.D ) );
        System.out.println ( "C12 -> B?:  " + sn.mapChromaticDegree ( 12, Key.C, Key.B ) );
        
        // The blank line separates the twelve lines from the first source key from the twelve from
        // the second.
        System.out.println ( "" );
        // The grid repeats with Key.V as the source key, keeping the same degrees and targets in
        // the same order.
        System.out.println ( "V1 -> C?:  " + sn.mapChromaticDegree ( 1, Key.V, Key.C ) );
        System.out.println ( "V1 -> V?:  " + sn.mapChromaticDegree ( 1, Key.V, Key.V ) );
        System.out.println ( "V1 -> D?:  " + sn.mapChromaticDegree ( 1, Key.V, Key.D ) );
        System.out.println ( "V1 -> B?:  " + sn.mapChromaticDegree ( 1, Key.V, Key.B ) );
        
        System.out.println ( "V2 -> C?:  " + sn.mapChromaticDegree ( 2, Key.V, Key.C ) );
        System.out.println ( "V2 -> V?:  " + sn.mapChromaticDegree ( 2, Key.V, Key.V ) );
        System.out.println ( "V2 -> D?:  " + sn.mapChromaticDegree ( 2, Key.V, Key.D ) );
        System.out.println ( "V2 -> B?:  " + sn.mapChromaticDegree ( 2, Key.V, Key.B ) );        
        
        System.out.println ( "V12 -> C?:  " + sn.mapChromaticDegree ( 12, Key.V, Key.C ) );
        System.out.println ( "V12 -> V?:  " + sn.mapChromaticDegree ( 12, Key.V, Key.V ) );
        System.out.println ( "V12 -> D?:  " + sn.mapChromaticDegree ( 12, Key.V, Key.D ) );
        System.out.println ( "V12 -> B?:  " + sn.mapChromaticDegree ( 12, Key.V, Key.B ) );
        
        // Ends the output with a blank line.
        System.out.println ( "" );
        
    }
    
}// class ChromaticDegreeMapTest
