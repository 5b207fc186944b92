/*
 * Tries JFugue playback by building music-string patterns, joining them with Pattern.add and
 * playing them through one static Player. main runs only the interleaving experiment, and that
 * experiment has to assign the player before main closes it.
 */
package researches;

import org.jfugue.Pattern;
import org.jfugue.Player;

public class Research1
{
    /**
     * Shared by every experiment; each one replaces it with a new Player, and main's close call
     * needs it to have been assigned first or it throws a NullPointerException.
     */
    static
    Player player;

    //==========================
    // main
    //==========================

    public static void main (String [] args)
    {
        tryIntereavingSandP();

        player.close ();
    }

    //=========================
    // tryChromosTogether1
    //=========================

    private static void tryChromosTogether1()
    {
        player = new Player ();

        Pattern a = new Pattern ( "V0 I[piano] ci di ei fi gi ai bi ci" );
        Pattern b = new Pattern ( "V1 I[trumpet] cw" );

        Pattern c = new Pattern ();

        // Each add appends that pattern's music string, so c carries both voices in one pattern.
        c.add ( a );
        c.add ( b );

        player.play ( c );
    }

    //=========================
    // tryNonchromosTogether1
    //=========================

    private static void tryNonchromosTogether1()
    {
        player = new Player ();

        Pattern a = new Pattern ( "l0 v9 [cowbell]q [cowbell]q [cowbell]q [cowbell]q rq " );
        Pattern b = new Pattern ( "l1 v9 ri [crash_cymbal_1]q [acoustic_snare]q [acoustic_snare]q [acoustic_snare]q ri" );

        Pattern c = new Pattern ();

        c.add ( a );
        c.add ( b );

        // Plays each layer alone and then the two together, so the separate and combined results
        // can be heard one after another.
        player.play ( a );
        player.play ( b );

        player.play ( c );
    }

    //=========================
    // tryIntereavingSandP
    //=========================

    private static void tryIntereavingSandP()
    {
        Pattern p = new Pattern ( "" );

        //three voices that take turns

        Pattern s1 = new Pattern ( "v0 c c c c g g g g r r r r" );
        // s2 and s3 open with eight rests that line up with s1's eight notes, so they sound only
        // during s1's four closing rests.
        Pattern s2 = new Pattern ( "V1 r r r r r r r r c c c c" );
        Pattern s3 = new Pattern ( "V2 r r r r r r r r g g g g" );

        Pattern s = new Pattern ();

        p.add ( s1 );
          p.add ( s2 );
            p.add ( s3 );

        // The player is created here, after the patterns are built, and main later closes it.
        player = new Player ();

        player.play ( p );
    }

}// class Research1
