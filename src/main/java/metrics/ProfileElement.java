/*
 * Immutable pairing of a pitch name with a Double weight, printed as "(name,weight)".
 */
package metrics;

public class ProfileElement {

    private String pitch;
    private Double weight;

    public ProfileElement(String p, Double w) {
        pitch = p;
        weight = w;
    }

    public String toString() {
        return "(" + pitch + "," + weight + ")";
    }

    public String pc() {
        return pitch;
    }

    public Double weight() {
        return weight;
    }
}
