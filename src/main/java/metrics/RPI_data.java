/*
 * Holds a scale name, a trimmed program string, and the frames added for it alongside each frame's
 * RPI value, and prints them together as one report.
 */
package metrics;

import java.util.ArrayList;

class RPI_data
{
    private String scaleName;
    private String canonicalClayProgram;
    private ArrayList<RPI_frame> list_of_RPI_frames;
    private ArrayList<Integer> list_of_RPI_values;

    public RPI_data (String scaleName, String canonicalClayProgram)
    {
        this.scaleName = scaleName;
        canonicalClayProgram = canonicalClayProgram.trim();
        // Drops the last five characters of the trimmed program, so "abc 12345" becomes "abc"; a
        // program shorter than five characters throws StringIndexOutOfBoundsException.
        canonicalClayProgram = canonicalClayProgram.substring(0, canonicalClayProgram.length()-5);
        canonicalClayProgram = canonicalClayProgram.trim();
        this.canonicalClayProgram = canonicalClayProgram;
        list_of_RPI_frames = new ArrayList<RPI_frame>();
        list_of_RPI_values = new ArrayList<Integer>();
    }

    public String toString()
    {
        String result = "";
        result += scaleName + "\n";
        result += canonicalClayProgram + "\n";
        // Both lists grow only in add, so they stay the same length and index i pairs a frame with
        // its value.
        for (int i = 0; i < list_of_RPI_frames.size(); i++)
        {
            result += list_of_RPI_frames.get(i).toString() + " ";
            result += list_of_RPI_values.get(i).toString() + "\n";
        }
        return result;
    }

    /**
     * The value is taken when the frame is added, so later increments on the frame change its
     * printed counts but not the stored RPI.
     */
    public void add(RPI_frame frame)
    {
        list_of_RPI_frames.add(frame);
        list_of_RPI_values.add(frame.rpi());
    }

}
