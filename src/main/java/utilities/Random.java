package utilities;

import java.awt.Color;

import extras.Colors;

public class Random {

    public static Color color() {
	return Colors.color();
    }

    /**
     * A whole number from low to high, both included; low when high is below low.
     */
    public static int integer(int low, int high) {
	if (high < low) {
	    return low;
	}
	return low + (int) (Math.random() * (high - low + 1));
    }
}
