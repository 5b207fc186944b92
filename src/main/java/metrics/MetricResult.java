package metrics;

/**
 * A metric value together with its text explanation, both set by the constructor.
 */
public class MetricResult {
   
    double value;
    String explanation;
    
    public MetricResult(double v, String x) {
        this.value = v; this.explanation = x;
    }
    
    public double value() {return value;}
    public String explanation() {return explanation;}
}
