/*
 * Exercises MidiMap from the console. It prints every name from midiNameSet, converts a list of
 * names with midiNumber, and prints the HIGHLOCATION and LOWLOCATION constants.
 */
package test;

import java.util.Set;

import note.MidiMap;

public class MidiMapTest
{
    public static void main ( String[] args )  
    {

        System.out.println ( "\nCreating a midi map ..." );
        
        MidiMap mm = new MidiMap ();
        
        System.out.println ( "\nTesting the midiNameSet method ..." );
        
        Set<String> midiNames = mm.midiNameSet ();
        
        // count tracks the names on the current row. At 20 it starts a new row indented two
        // spaces, under the text after "{ ", so 45 names print as rows of 20, 20 and 5.
        int count = 0;
        System.out.print ( "{ ");
        // Names print in the set's own iteration order.
        for ( String s : midiNames )
        {
            System.out.print ( s + " " );
            
            if ( ++count == 20 )
            {
                System.out.println ();
                System.out.print ( "  ");//align output
                count = 0;
            }
        }//for
        System.out.println ( " }" );
        
        System.out.println ( "\nConverting some midi names to midi numbers ..." );
        
        // Each line prints the input name beside whatever midiNumber returns for it; the inputs
        // are letters followed by digits from 0 to 5, and 10 below.
        System.out.println ( "C0 --> " + mm.midiNumber ( "C0" ) );
        
        System.out.println ( "V1 --> " + mm.midiNumber ( "V1" ) );
        
        System.out.println ( "W2 --> " + mm.midiNumber ( "W2" ) );
        
        System.out.println ( "F3 --> " + mm.midiNumber ( "F3" ) );
        System.out.println ( "X3 --> " + mm.midiNumber ( "X3" ) );
        
        System.out.println ( "G4 --> " + mm.midiNumber ( "G4" ) );
        System.out.println ( "Y4 --> " + mm.midiNumber ( "Y4" ) );
        
        System.out.println ( "A5 --> " + mm.midiNumber ( "A5" ) );
        System.out.println ( "Z5 --> " + mm.midiNumber ( "Z5" ) );
        
        //test a high midi number
        System.out.println ( "G10 --> " + mm.midiNumber ( "G10" ) );
        
        System.out.println ( "\nUsing the extreem LOCATION constants ..." );
        
        // Prints the two class constants directly, without creating or using a map.
        System.out.println ( "MidiMap.HIGHLOCATION = " + MidiMap.HIGHLOCATION );
        System.out.println ( "MidiMap.LOWLOCATION = " + MidiMap.LOWLOCATION );
        
    }//main
}//class MidiMapTest
