/*
 * Models a square by its side length and computes area, perimeter and diagonal from it on every
 * call, so expand and shrink update all of them together.
 */
package shapes;

public class SSquare implements SSquareADT
{
    
    //--------------------------------------
    //  constructor
    //--------------------------------------
    
    public SSquare ( double s )
    {
        side = s;
    }
    
    //---------------------------------------
    //  side 
    //---------------------------------------
    
    public double side ()
    {
        return side;
    }
    
    //---------------------------------------
    //  area
    //---------------------------------------
    
    public double area ()
    {
        // Side squared: side 3 gives 9.
        return Math.pow(side,2);
    }
    
    //----------------------------------------
    //  perimeter
    //----------------------------------------
    
    public double perimeter ()
    {
        // Side 3 gives 12.
        return side*4;
    }
    
    //----------------------------------------
    //  resetSide
    //----------------------------------------
    
    public void resetSide ( int s )
    {
        // Takes an int, widened to double, and is not declared in SSquareADT.
        side = s;
    }
    
    //-----------------------------------------
    //  diagonal
    //-----------------------------------------
    
    public double diagonal ()
    {
        // Pythagorean sum of two equal sides, equal to side times √2: side 3 gives √18, about
        // 4.243.
        return Math.sqrt ( Math.pow(side,2) + Math.pow(side,2) );                         
    }
    
    //------------------------------------------
    //  expand
    //------------------------------------------
    
    public void expand ( double amount )
    {
        // A negative amount shrinks the square instead.
        side = side + amount;
    }
    
    //------------------------------------------
    //  shrink
    //------------------------------------------
    
    public void shrink ( double amount )
    {
        // No check is made: shrinking side 2 by 5 gives -3, after which area is 9 and perimeter is
        // -12.
        side = side - amount;
    }
    
    //------------------------------------------
    //  toString
    //------------------------------------------
    
    @Override
    public String toString ()
    {
        return "<Square: side="+side+">";
    }    
       
    //-------------------------------------------
    //  data members
    //--------------------------------------------
    
    private double side;
}
