package test;

import org.jfugue.Player;

/**
 * Plays a short music string with changing volume through JFugue.
 */

public class JFugueResearches
{
    public static void main ( String[] args )
    {
        
        Player player = new Player ();
           
        // The volume controller is set to 16000, halved to 8000 for the two d notes, then set back
        // to 16000.
        String ms = "X[Volume]=16000 c4 c4 X[Volume]=8000 d4 d4 X[Volume]=16000 e4 d4 c4w";
        
        player.play ( ms );
        
    }//main
}//class JFugueResearches
