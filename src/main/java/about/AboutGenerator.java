/*
 * Writes a fixed HTML about page to htmldirname/filename by appending markup fragments in order:
 * the html tag, a head with a title, a body with a white background and large black font, one
 * blockquote holding a spacer, a large bold label, another spacer and two paragraphs of text, then
 * the closing tags in reverse.
 */
package about;

import gui.MxMControlFrame;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AboutGenerator {

    private MxMControlFrame mcf;

    public AboutGenerator(MxMControlFrame mcf) {
        this.mcf = mcf;
    }

    public void generateAboutGACW(String htmldirname, String filename) {
        String fullfilename = htmldirname + "/" + filename;

        // FileWriter opened without append, so an existing page is overwritten; the
        // try-with-resources closes both writers on every path.
        try (FileWriter fstream = new FileWriter(fullfilename);
             BufferedWriter out = new BufferedWriter(fstream)) {

            out.write(this.getBeginHTML());

            out.write(this.getHeader());

            out.write(this.getBeginBody());

            // The count here must equal the one given to getEndBlockquote, or the blockquotes will
            // not balance.
            out.write(this.getBeginBlockquote(1));

            // write the blank lines

            out.write(this.getLines(1));

            out.write(this.getPageLabel());

            // write the blank lines

            out.write(this.getLines(1));

            // write the main about text --

            out.write(this.getMainText());

            out.write(this.getEndBlockquote(1));

            out.write(this.getEndBody());

            out.write(this.getEndHTML());

            out.close();

        } catch (IOException ex) {
            // Any I/O error, from opening a missing directory or from writing, is logged at SEVERE
            // and may leave a partly written page.
            Logger.getLogger(MxMControlFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    private static String getBeginHTML() {
        return "<html>";
    }

    private static String getEndHTML() {
        return "</html>";
    }

    private static String getBeginBody() {
        // Opens two font tags, which getEndBody closes; change the two together.
        return "<body bgcolor=\"white\"><font size=\"5\"><font color=\"black\">";
    }

    private static String getEndBody() {
        return "</font></font></body>";
    }

    private static String getHeader() {
        return "<head><title>About Gargoyle Alpha Circle World</title></head>";
    }

    /**
     * Produces n spacer paragraphs, and an empty string when n is 0 or less. For example,
     * getLines(2) gives "&nbsp;<p>&nbsp;<p>".
     */
    private static String getLines(int n) {
        String result = "";
        for (int i = 1; i <= n; i++) {
            result += "&nbsp;<p>";
        }
        return result;
    }

    private static String getPageLabel() {
        return "<font size=\"7\"><b>About Gargoyle Alpha Circle World</b></font>";
    }

    /**
     * Repeats the tag n times, giving an empty string for n of 0 or less.
     */
    private static String getBeginBlockquote(int n) {
        String s = "";
        for (int i = 1; i <= n; i++) {
            s += "<blockquote>";
        }
        return s;
    }

    private static String getEndBlockquote(int n) {
        String s = "";
        for (int i = 1; i <= n; i++) {
            s += "</blockquote>";
        }
        return s;
    }

    private String getMainText() {
        
        String s1 = "<b>Gargoyle</b> is a cognitive artifact for use in creating nonrepresentational images.<p>";
        
        String s2 = "The <b>Gargoyle Alpha Circle World</b> program is the simples variant of Gargoyle that features circles.<p>";
        return s1 + s2;

    }
}
