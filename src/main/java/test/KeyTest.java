/*
 * Prints the results of name, equals and toString on two Key constants as a console check.
 */
package test;

import note.Key;

public class KeyTest
{
    public static void main ( String[] args )
    {

        System.out.println ( "\nTesting the name() method ..." );

        Key k1 = Key.B;
        System.out.println ( "Name of key k1 = " + k1.name () );

        Key k2 = Key.X;
        System.out.println ( "Name of key k2 = " + k2.name () );

        System.out.println ( "\nTesting the equals() method ..." );

        // Compares two different constants, so the output shows what equals answers for that pair.
        if ( k1.equals ( k2 ) )
        {
            System.out.println ( "k1 and k2 are equal" );
        }
        else
        {
            System.out.println ( "k1 and k2 are not equal" );
        }
        
        // Reflexive case: compares k1 with itself.
        if ( k1.equals ( k1 ) )
        {
            System.out.println ( "k1 and k1 are equal" );
        }
        else
        {
            System.out.println ( "k1 and k1 are not equal" );
        }
        
        
        System.out.println ( "\nTesting the toString() method ..." );
        
        // Only k1's toString is printed.
        System.out.println ( k1.toString () );
        
    }//main
}//class KeyTest
