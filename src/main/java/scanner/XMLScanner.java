/*
 * Splits markup text into tokens: begin tags, end tags, and the text between them, kind RAG. Input
 * comes from a string, or from a file read into one string, and is consumed one character at a
 * time by gc. gc keeps the current character in cc, uses "EOS" as the end sentinel, and flags "&<"
 * or "&>" escapes in specialCharacter. Each constructor primes cc and skips blanks, so nextToken
 * can always inspect cc first. restoreToken pushes a token back onto the front of the remaining
 * text, so the next nextToken returns it again.
 */
package scanner;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

public class XMLScanner implements XMLScannerADT
{
    //-----------------------------------
    //  constructor from a string
    //-----------------------------------
    
    public XMLScanner ( String s )
    {
       stream = s;
       // specialCharacter must be cleared before gc, because gc only ever sets it.
       specialCharacter = false;
       // gc loads the first character into cc and gnb skips leading blanks, so hasMoreTokens is
       // false for an empty or all-blank string such as "   ".
       gc ();
       gnb ();
    }

    //-----------------------------------
    //  constructor for general directory
    //-----------------------------------

    public XMLScanner
       ( String dir, String fn )
          throws FileNotFoundException
    {
        // The path is resolved under the user's home directory by openFile; if the file is
        // missing, Scanner raises FileNotFoundException.
        stream = readFileAsString ( dir, fn );
        specialCharacter = false;
        gc ();
        gnb ();
    }

    //-----------------------------------
    //  constructor for subdirectory
    //-----------------------------------

    public XMLScanner
    ( String usrdir, String subdir, String fn )
        throws FileNotFoundException
    {
        // This form joins the three parts with "/" as given, not under the home directory.
        stream = readFileAsString ( usrdir, subdir, fn );
        specialCharacter = false;
        gc ();
        gnb ();
    }

    //-----------------------------------
    //  nextToken()
    //-----------------------------------
 
    public XMLToken nextToken () throws XMLScannerException
    {
        // token gathers characters through mc; clearing it keeps the previous token's text out of
        // this one.
        token = "";
  
        if ( cc.equals("EOS") )
        {
            throw new XMLScannerException
                        ("### Unexpected end of stream.");
        }
  
        // An unescaped > can never start a token; an escaped one falls through to the text branch
        // below.
        if ( cc.equals(">") & !specialCharacter )
        {
            throw new XMLScannerException
                        ("### Unexpected occurrence of >(#1).");
        }

        if ( cc.equals("<") & !specialCharacter )
        {
            //begin tag or end tag?

            gc ();

            // After "<" the next character decides the case: a letter starts a begin tag, "/"
            // starts an end tag, and anything else is an error.
            if ( letter(cc) )
            {
                //begin tag
   
                mc ();
   
                // Tag names are ASCII letters only, so any other character, including a blank, a
                // digit or an escaped bracket, fails; "<a b>" and "<h1>" both raise Invalid tag.
                while ( ! ( (cc.equals(">"))& !specialCharacter ) )
                {
                    if ( letter(cc) )
                    {
                        mc ();
                    }
                    else
                    {
                        //error
  
                        if ( cc.equals("EOS") )
                        {
                            throw new XMLScannerException
                              ("### Unexpected end of stream.");
                        }
                        else
                        {
                            throw new XMLScannerException
                                         ("### Invalid tag.");
                        }
                    }
                }// while
  
                //create and return a begin tag
  
                gc ();
                // Step past > and skip blanks so cc sits on the first character of what follows
                // the tag.
                gnb ();
  
                // Only tags, and a text token that runs to end of stream, are stored in current;
                // text returned before a "<" is not. "<note>" yields text "note" with kind BTAG.
                current = new XMLToken ( token, "BTAG" );
                if ( traceOn ) System.out.println ( current.toString () );
                return current;
            }
            else
            {
                if ( cc.equals("/") )
                {
                    // The slash is consumed but never added to token, so "</note>" yields text
                    // "note" with kind ETAG, which XMLToken.bookends matches against the begin
                    // tag's text.
                    gc ();

                    if ( letter(cc) )
                    {
                       //end tag

                       mc ();

                       while ( ! ( (cc.equals(">") ) & !specialCharacter) )
                       {
                           if ( letter(cc) )
                           {
                              mc ();
                           }
                           else
                           {
                               //error

                               if ( cc.equals("EOS") )
                               {
                                   throw new XMLScannerException
                                     ("### Unexpected end of stream.");
                               }
                               else
                               {
                                   throw new XMLScannerException
                                               ("### Invalid tag.");
                               } 
                           }
                       }//while

                       //create and return an end tag

                       gc ();
                       gnb ();

                       current = new XMLToken ( token, "ETAG" );
                       if ( traceOn ) System.out.println ( current.toString () );
                       return current;
                    }//if letter
  
                    else
                    {
                         throw new XMLScannerException
                                    ("### Invalid tag.");
                    }
                }
                else
                {
                    // Any other character after "<", such as "!" or a blank, is rejected.
                    if ( cc.equals("EOS") )
                    {
                        throw new XMLScannerException
                          ("### Unexpected end of stream.");
                    }
                    else
                    {
                        throw new XMLScannerException
                              ("### Invalid tag.");
                    }
                }
            }// not a letter
        }// begin a begin or end tag
        else
        {
           // Text starts here: the flag is cleared and mc takes the current character literally,
           // so an escaped bracket enters the text as a bare < or >.
           specialCharacter = false; mc ();

           // rag

           while ( true )
           {
              // End of stream closes the text token, so a document that ends in text returns that
              // text instead of throwing.
              if ( cc.equals("EOS") )
              {
                 current = new XMLToken ( token.trim(), "RAG");
                 if ( traceOn ) System.out.println ( current.toString () );
                 return current;
              }
              if ( cc.equals(">") & !specialCharacter )
              {
                  throw new XMLScannerException
                              ("### Unexpected occurence of >(2).");
              }
              // An unescaped "<" ends the text but stays in cc, so the next call starts the tag
              // there. Tracing "C4 &<x&> </n>" gives the text "C4 <x>" after trim.
              if ( cc.equals("<") & !specialCharacter )
              {
                  XMLToken tok = new XMLToken ( token.trim(), "RAG");
                  if ( traceOn ) System.out.println ( tok.toString () );
                  return tok;   
              }
              // The escape flag is cleared before mc reads on, since gc sets it but never resets
              // it.
              if ( specialCharacter ) specialCharacter = false;
                  mc ();
           }//while true

        }//looking for rag
    }//nextToken()

    //--------------------------------------
    //  trace  --  set trace mode on
    //-------------------------------------- 

    boolean traceOn = false;
    /**
     * Once on, every token returned by nextToken is printed through its toString.
     */
    public void trace () { traceOn = true; } 

    //---------------------------------
    // restoreToken  
    //---------------------------------

    public void restoreToken ( XMLToken token )
    {
       // the end-of-stream marker is not part of the stream text
       String rest = cc.equals("EOS") ? "" : ( specialCharacter ? "&" : "" ) + cc;

       // gc had already removed cc from stream, so rest puts it back, with its & if it was an
       // escape. Tags are rebuilt with three blanks on each side; gnb skips the leading ones and
       // the gnb after the rescanned tag skips the trailing ones.
       if ( token.begin () )
       {
           stream = "   <" + token.text () + ">   " + rest + stream;
       }
       else if ( token.end () )
       {
           stream = "   </" + token.text () + ">   " + rest + stream;
       }
       else
       {
           // Text is re-escaped so its brackets read back as text, not tags; the added blanks are
           // removed by trim when it is scanned again.
           stream = token.text ().replace ( "<", "&<" ).replace ( ">", "&>" ) + "   " + rest + stream;
       }
       // Reload cc from the new front of stream. After reading "<a>" from "<a>x", cc is "x";
       // restoring gives stream "   <a>   x" and cc "<". Since each call prepends, tokens restored
       // one after another come back in reverse order.
       specialCharacter = false;
       gc ();
       gnb ();
    }

    //------------------------------------
    //  openFile
    //------------------------------------

    private File openFile
       (String reldirname, String relfilename )
    {
        // Builds a path under the user's home directory; nothing is opened here, and the file's
        // existence is checked only when Scanner reads it.
        String homedir = System.getProperty ( "user.home" );

        String dirname = homedir + "/" + reldirname;

        String filename = dirname + "/" + relfilename;

        return new File ( filename );
    }

    //------------------------------------
    //  openFile
    //------------------------------------

    private File openFile
       (String usrdir, String subdir, String fn)
    {
        // The three parts are joined with "/" exactly as passed, with no home directory prefix.
        String filename = usrdir + "/" + subdir + "/" + fn;

        return new File ( filename );
    }

    //--------------------------------------
    //  letter
    //--------------------------------------

    private boolean letter ( String c )
    {
       // The argument is a one-character string or "EOS"; neither alphabet contains "EOS", so end
       // of stream counts as a non-letter.
       boolean lcl = "abcdefghijklmnopqrstuvwxyz".indexOf(c) >=0;
       boolean ucl = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(c) >=0;
       return lcl | ucl;
    }

    //-----------------------------------------
    //  mc   -- move to token
    //-----------------------------------------

    private void mc ()
    {
        // Appends the character already examined in cc, then advances to the next one.
        token = token + cc;
        gc ();
    }

    //-----------------------------------------
    //  gc  -- get character
    //-----------------------------------------

    private void gc ()
    {
        // An empty remainder yields the sentinel; cc is otherwise a single character, so "EOS"
        // cannot collide with real input.
        if ( stream.equals("") )
        {
            cc="EOS";
        }
        else
        {
           cc = stream.substring(0,1);//take first char
           stream = stream.substring(1);//rest of stream

           // An & is an escape only when directly followed by < or >, and any other & stays plain.
           // Input "&<a" gives cc "<", the flag true and stream "a".
           if ( !stream.equals("") )//non-EOS
           {
              String nc = stream.substring(0,1);//peek at next char
              //check for &< &> special characters
              if ( cc.equals("&")&( nc.equals("<") | nc.equals(">") ) )
              {
                  //set cc to nc
                  cc = nc;
                  //remove nc from stream
                  stream = stream.substring ( 1 );
                  specialCharacter = true;
              }
           }
       }
    }

    //-----------------------------------------
    //  gnb  -- get next non-blank
    //-----------------------------------------

    private void gnb ()
    {
        // Only spaces and newlines are skipped, not tabs or carriage returns, and each skipped
        // blank costs one recursive call.
        if ( cc.equals("EOS") ) return;

        if ( cc.equals(" ")|cc.equals("\n") )
        {
            gc ();
            gnb ();
        }
    }

    //------------------------------------
    //  hasMoreTokens
    //-----------------------------------

    public boolean hasMoreTokens ()
    {
        // Constructors and tag reads call gnb, so trailing blanks alone do not count as more
        // tokens.
        return ! cc.equals("EOS");
    }

    //-----------------------------------
    //  currentToken
    //-----------------------------------

    public XMLToken currentToken () { return current; }
    
    //------------------------------------------
    //  readFileAsString 
    //------------------------------------------

    private String readFileAsString ( File f )
    throws FileNotFoundException
    {
       // nextLine drops line terminators and the lines are joined with no separator, so lines "ab"
       // and "cd" read as "abcd".
       String result = "";
       Scanner scanner = new Scanner ( f );

       while ( scanner.hasNextLine () )
       {
           result += scanner.nextLine();
       }
       scanner.close ();
       return result;
    }

    //---------------------------------------------
    //  readFileAsString
    //---------------------------------------------
 
    private String readFileAsString
    ( String dir, String fn )
    throws FileNotFoundException
    {
        File f = openFile ( dir, fn );
        return readFileAsString ( f );
    }
    
    //----------------------------------------------
    //  readFileAsString
    //----------------------------------------------
    
    private String readFileAsString 
        ( String usrdir, String subdir, String fn )
            throws FileNotFoundException
    {
        File f = openFile ( usrdir, subdir, fn );
        return readFileAsString ( f );
    }

    //-----------------------------------------------
    //  data members
    //-----------------------------------------------

    String stream;
    String token;
    /**
     * Current character, or "EOS" once stream is exhausted.
     */
    String cc;
    String previous;
    XMLToken current;

    /**
     * True when cc came from an &< or &> escape; gc sets it, and the constructors, nextToken and
     * restoreToken clear it.
     */
    private boolean specialCharacter;
}// class XMLScanner
