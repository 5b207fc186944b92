/*
 * Pairs a metric's numeric value with text explaining it; the fields are package-visible and not
 * final.
 */
package metrics;

public class MetricResult {
   
    double value;
    String explanation;
    
    public MetricResult(double value, String explanation) {
        this.value = value; this.explanation = explanation;
    }
    
    public double value() {return value;}
    public String explanation() {return explanation;}
}
