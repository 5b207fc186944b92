/*
 * Holds one scanner token as a text string and a kind string. It answers kind tests against the
 * three kinds the scanner produces: "BTAG", "ETAG" and "RAG". The constructor accepts any kind,
 * and a token with some other kind makes begin, end and rag all false.
 */
package scanner;

public class XMLToken implements XMLTokenADT
{

    //------------------------------------
    //  bookends
    //------------------------------------

    public static boolean bookends
     ( XMLToken token, XMLToken t )
    {

        // True only for a begin tag followed by an end tag with the same text, such as "<note>"
        // and "</note>", which both carry "note" because the scanner drops the slash. && stops at
        // the first failing test.
        return
        ( token.begin () ) &&

        ( t.end () ) &&

        ( (token.text ).equals ( t.text ) );

    }

    //------------------------------------
    //  constructor
    //------------------------------------

    public XMLToken ( String w, String k )
    {
        text = w;
        kind = k;
    }

    //-----------------------------------
    //  text
    //-----------------------------------

    public String text () { return text; }

    //----------------------------------
    //  kind
    //----------------------------------

    public String kind () { return kind; }

    //-------------------------------------
    //  begin tag  < x, BTAG >
    //-------------------------------------

    public boolean begin ( String s )
    {
        // Both the text and kind comparisons are evaluated, and the result is true only when both
        // match.
        return (this.text).equals ( s ) &
         this.kind.equals ( "BTAG");
    }

    //-------------------------------------
    //  end tag    < /x, ETAG >
    //-------------------------------------

    public boolean end ( String s )
    {
        return ( this.text ).equals ( s ) &
            this.kind.equals ( "ETAG" );
    }

    //---------------------------------------
    //  begin tag   < x, BTAG >
    //---------------------------------------

    public boolean begin ()
    {
        return this.kind.equals("BTAG");
    }

    //--------------------------------------
    //   end tag    < /x, ETAG >
    //--------------------------------------

    public boolean end ()
    {
        return this.kind.equals("ETAG");
    }

    //--------------------------------------
    //   RAG   < string, RAG >
    //--------------------------------------

    public boolean rag ()
    {
        return this.kind.equals("RAG");
    }

    //---------------------------------------
    //  toString
    //---------------------------------------

    @Override
    public String toString ()
    {
        // Used by the scanner's trace output.
        return "XMLToken: text=" + text + " kind=" + kind;
    }

    //---------------------------------------
    //  data members
    //---------------------------------------

    String text;
    String kind;

}// class XMLToken
