/*
 * Models a circle by its radius alone and computes diameter, area and perimeter from it on each
 * call, so any resize changes all of them together.
 */
package shapes;

public class SCircle implements SCircleADT
{
    //------------------------------------
    //  constructor
    //------------------------------------
    
    public SCircle ( double r )
    {
        radius = r;
    }
    
    //------------------------------------
    //  radius
    //------------------------------------
    
    public double radius ()
    {
        return radius;
    }
    
    //------------------------------------
    //  resetRadius
    //------------------------------------
    
    public void resetRadius ( int r )
    {
        // Takes an int, widened to double; it is not declared in SCircleADT, so only an SCircle
        // reference can reach it.
        radius = r;
    }
    
    //------------------------------------
    //  area 
    //------------------------------------
    
    public double area ()
    {
        // π times radius squared: radius 2 gives about 12.566.
        return Math.PI*Math.pow(radius,2);
    }
    
    //--------------------------------------
    //  perimeter (circumference)
    //--------------------------------------
    
    public double perimeter ()
    {
        // π times diameter, which is 2πr: radius 3 gives about 18.850.
        return Math.PI*diameter ();
    }
    
    //----------------------------------------
    //  diameter
    //----------------------------------------
    
    public double diameter ()
    {
        return radius*2.0;
    }
    
    //----------------------------------------
    //  expand
    //----------------------------------------
    
    public void expand ( double amount )
    {
        // A negative amount shrinks the circle instead.
        radius = radius + amount;
    }
    
    //-----------------------------------------
    //  shrink
    //-----------------------------------------
    
    public void shrink ( double amount )
    {
        // No lower bound: shrinking radius 1 by 3 leaves -2, after which diameter and perimeter
        // are negative while area stays positive.
        radius = radius - amount;
    }
    
    //------------------------------------------
    //  toString
    //------------------------------------------
    
    @Override
    public String toString ()
    {
        return "<Circle: radius="+radius+">";
    }
    
    //-------------------------------------------
    //  data members
    //-------------------------------------------
    
    private double radius;
    
}// class SCircle
