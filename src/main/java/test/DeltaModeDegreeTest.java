/*
 * Console checks for SilentNote scale changes. Each test pushes a base scale onto a new
 * SilentNote, then for a fixed number of steps prints the note, pushes a second scale, prints,
 * pops it, prints again and raises the pitch. Comparing the lines printed before the push and
 * after the pop shows whether the pair leaves the note as it was at each pitch. A failed base push
 * is logged; a failure inside a step is printed and the loop goes on.
 */
package test;

import java.util.logging.Level;
import java.util.logging.Logger;

import note.InvalidScaleChangeException;
import note.Scale;
import note.SilentNote;

public class DeltaModeDegreeTest
{
    public static void main ( String[] args )
    {
    }//main
    
    //-------------------------------
    // testFromCMajorToCChromatic
    //------------------------------ 
    
    private static void testFromCMajorToCChromatic()
    {
        //test from C_MAJOR to C_CHROMATIC and back.
        
        SilentNote sn = new SilentNote ();
        
        // The base scale is pushed once, outside the loop, so every step changes scales relative
        // to it.
        try 
        { 
            sn.pushScale ( Scale.C_MAJOR );
        }
        catch ( InvalidScaleChangeException ex ) 
        { 
            // A failed base push is logged at SEVERE under this class's name, and the test keeps
            // running with whatever scale the note then has.
            Logger.getLogger(DeltaModeDegreeTest.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Twelve steps, each ending in raisePitch, so the push and pop pair is tried at twelve
        // successive pitches.
        for ( int i=1; i <= 12; i++ )
        {
            System.out.println ();
            // State before the push, to compare with the line printed after popScale.
            System.out.println ( sn.toString () );
            
            try 
            { 
                System.out.println ( ">>> PUSHING C_CHROMATIC" );
                // If pushScale throws, control jumps to the catch and no pop follows the failed
                // push.
                sn.pushScale ( Scale.C_CHROMATIC );
                System.out.println ( sn.toString () );

                System.out.println ( ">>> POPING C_CHROMATIC" );
                // Removes the scale pushed just above, so the next step starts again from the base
                // scale.
                sn.popScale ();
                System.out.println ( sn.toString () );                
            }
            catch ( InvalidScaleChangeException ex ) 
            {
                System.out.println ( "### invalid scale change from C_CHROMATIC to C_MAJOR" );
            }
            
            // raisePitch comes after the catch, so the pitch advances even when the scale change
            // fails.
            sn.raisePitch ();
        }                
    }//testFromCMajorToCChromatic
    
    //------------------------------
    // testFromCChromaticToCMajor
    //------------------------------
    
    private static void testFromCChromaticToCMajor()
    {
        SilentNote sn = new SilentNote ();
        
        // The reverse of the test above: a chromatic base scale with the major scale pushed on
        // top.
        try { sn.pushScale ( Scale.C_CHROMATIC ); } 
        catch ( InvalidScaleChangeException ex ) 
        { Logger.getLogger(DeltaModeDegreeTest.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Twelve steps, matching the chromatic-to-major direction of the test above.
        for ( int i=1; i <= 12; i++ )
        {
            System.out.println ();
            System.out.println ( sn.toString () );
            
            try 
            { 
                System.out.println ( ">>> PUSHING C_MAJOR" );
                // Same order as the other tests: push, print, pop, print, all in one try block.
                sn.pushScale ( Scale.C_MAJOR );
                System.out.println ( sn.toString () );
                
                System.out.println ( ">>> POPING C_MAJOR" );
                sn.popScale ();
                System.out.println ( sn.toString () );                
            }
            catch ( InvalidScaleChangeException ex ) { System.out.println ( "### invalid scale change from C_CHROMATIC to C_MAJOR" ); }
            
            // Advances even after a failed step, so each step tests a new pitch.
            sn.raisePitch ();
        }        
    }//testFromCChromaticToCMajor
    
    //-------------------------------
    // testFromCMinorToCChromatic
    //-------------------------------
    
    private static void testFromCMinorToCChromatic()
    {
        SilentNote sn = new SilentNote ();
        
        // A minor base scale with the chromatic scale pushed on top each step.
        try { sn.pushScale ( Scale.C_MINOR ); } 
        catch ( InvalidScaleChangeException ex ) 
        { Logger.getLogger(DeltaModeDegreeTest.class.getName()).log(Level.SEVERE, null, ex); }
        
        // Twelve steps, each printing the state before the push, after it and after the pop.
        for ( int i=1; i <= 12; i++ )
        {
            System.out.println ();
            System.out.println ( sn.toString () );
            
            try 
            { 
                System.out.println ( ">>> PUSHING C_CHOMATIC" );
                sn.pushScale ( Scale.C_CHROMATIC );
                System.out.println ( sn.toString () );
                
                System.out.println ( ">>> POPING C_CHROMATIC" );
                sn.popScale ();
                System.out.println ( sn.toString () );                
            }
            catch ( InvalidScaleChangeException ex ) 
            {
                System.out.println ( "### invalid scale change from C_MINOR to C_CHROMATIC" );
            }
            
            // Runs after the try and catch whatever happened inside them.
            sn.raisePitch ();
        }
    }//testFromCMinorToCChromatic    
    
    //------------------------------------------
    // testFromCChromaticToCMinor
    //------------------------------------------
    
    private static void testFromCChromaticToCMinor()
    {
        SilentNote sn = new SilentNote ();
        
        // A chromatic base scale with the minor scale pushed on top, over twelve steps.
        try { sn.pushScale ( Scale.C_CHROMATIC ); } 
        catch ( InvalidScaleChangeException ex ) { Logger.getLogger(DeltaModeDegreeTest.class.getName()).log(Level.SEVERE, null, ex); }
        
        for ( int i=1; i <= 12; i++ )
        {
            System.out.println ();
            System.out.println ( sn.toString () );
            
            try 
            { 
                System.out.println ( ">>> PUSHING C_MINOR" );
                sn.pushScale ( Scale.C_MINOR );
                System.out.println ( sn.toString () );
                
                System.out.println ( ">>> POPING C_MINOR" );
                sn.popScale ();
                System.out.println ( sn.toString () );
            }
            catch ( InvalidScaleChangeException ex ) { System.out.println ( "### invalid scale change from C_CHROMATIC to C_MINOR" ); }
            
            // The pitch advances whether or not the minor push succeeded.
            sn.raisePitch ();
        }        
    }//testFromCChromaticToCMinor    
    
    //------------------------------------------
    // testFromCMajorToCMinor
    //------------------------------------------
    
    private static void testFromCMajorToCMinor ()
    {
        SilentNote sn = new SilentNote ();
        
        // A major base scale with the minor scale pushed on top.
        try { sn.pushScale ( Scale.C_MAJOR ); } 
        catch ( InvalidScaleChangeException ex ) { Logger.getLogger(DeltaModeDegreeTest.class.getName()).log(Level.SEVERE, null, ex); }
        
        // This loop runs seven steps instead of twelve.
        for ( int i=1; i <= 7; i++ )
        {
            System.out.println ();
            System.out.println ( sn.toString () );
            
            try 
            { 
                System.out.println ( ">>> PUSHING C_MINOR" );
                sn.pushScale ( Scale.C_MINOR );
                System.out.println ( sn.toString () );
                
                System.out.println ( ">>> POPING C_MINOR" );
                sn.popScale ();
                System.out.println ( sn.toString () );
            }
            catch ( InvalidScaleChangeException ex ) { System.out.println ( "### invalid scale change from C_MAJOR to C_MINOR" ); }
            
            // Raises the pitch for the next of the seven steps.
            sn.raisePitch ();
        }
    }//testFromCMajorToCMinor    
    
    //-----------------------------------------
    // testFromCMinorToCMajor
    //-----------------------------------------
    
    private static void testFromCMinorToCMajor()
    {
        SilentNote sn = new SilentNote ();
        
        // The reverse of the test above: a minor base scale with the major scale pushed on top.
        try { sn.pushScale ( Scale.C_MINOR ); } 
        catch ( InvalidScaleChangeException ex ) { Logger.getLogger(DeltaModeDegreeTest.class.getName()).log(Level.SEVERE, null, ex); }
        
        // Seven steps, as in the major-to-minor test.
        for ( int i=1; i <= 7; i++ )
        {
            System.out.println ();
            System.out.println ( sn.toString () );
            
            try 
            { 
                System.out.println ( ">>> PUSHING C_MAJOR" );
                sn.pushScale ( Scale.C_MAJOR );
                System.out.println ( sn.toString () );
                
                System.out.println ( ">>> POPING C_MAJOR" );
                sn.popScale ();
                System.out.println ( sn.toString () );
            }
            catch ( InvalidScaleChangeException ex ) { System.out.println ( "### invalid scale change from C_MINOR to C_MAJOR" ); }
            
            // Runs even when the major push failed, so all seven pitches are tried.
            sn.raisePitch ();
        }
    }//testFromCMinorToCMajor    
    
    //-------------------------------------------
    // testFromCMajorToGMajor
    //-------------------------------------------
    
    private static void testFromCMajorToGMajor()
    {
        
        SilentNote sn = new SilentNote ();
        
        // A major base scale with G_MAJOR pushed on top, so the change also moves to a scale with
        // a different starting note.
        try { sn.pushScale ( Scale.C_MAJOR ); } 
        catch ( InvalidScaleChangeException ex ) { Logger.getLogger(DeltaModeDegreeTest.class.getName()).log(Level.SEVERE, null, ex); }
        
        // Seven steps, each printing three states around the push and pop.
        for ( int i=1; i <= 7; i++ )
        {
            System.out.println ();
            System.out.println ( sn.toString () );
            
            try 
            { 
                System.out.println ( ">>> PUSHING G_MAJOR" );
                sn.pushScale ( Scale.G_MAJOR );
                System.out.println ( sn.toString () );
                
                System.out.println ( ">>> POPING G_MAJOR" );
                sn.popScale ();
                System.out.println ( sn.toString () );
            }
            catch ( InvalidScaleChangeException ex ) { System.out.println ( "### invalid scale change from C_MAJOR to G_MAJOR" ); }
            
            // The pitch still advances after a failed change.
            sn.raisePitch ();
        }                        
    }//testFromCMajorToGMajor
}//class DeltaModeDegreeTest
