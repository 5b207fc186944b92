package scanner;

/**
 * The comments write tokens as pairs of text and kind.
 */
public interface XMLTokenADT
{
  public boolean begin ();// < x, BTAG>

  public boolean end ();// < /x, ETAG >

  public boolean rag ();// < string, RAG >

  public boolean begin ( String s );// < s, BTAG>

  public boolean end ( String s );// < /s, ETAG>

  public String text ();

  public String kind ();

}// XMLTokenADT
