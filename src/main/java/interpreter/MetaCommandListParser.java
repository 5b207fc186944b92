package interpreter;

import Dictionary.MetaMacroDictionary;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class MetaCommandListParser {

    private ArrayList<MetaCommand> metaCommandList;
    private MetaMacroDictionary metaMacroDictionary;

    public MetaCommandListParser(String command, MetaMacroDictionary mmd) throws MetaCommandListParseException {
        metaCommandList = new ArrayList();
        metaMacroDictionary = mmd;
        // Macros are expanded first, so "-" separators inside a macro body are split like the rest
        // of the command.
        command = metaMacroExpand(command);
        StringTokenizer tokenizer = new StringTokenizer(command, "-");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            MetaCommand mc = new MetaCommand(token);
            metaCommandList.add(mc);
        }
    }

    public ArrayList<MetaCommand> metaCommandList() {
        return metaCommandList;
    }
     /**
      * A token that is a macro is replaced by its definition, joined with " -", so a definition
      * with or without its own leading "-" starts a new command. Other tokens keep a " - "
      * separator, and the tokenizer drops any leading "-".
      */
     private String metaMacroExpand(String command) {
        String result = "";
        StringTokenizer tokenizer = new StringTokenizer(command, "-");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken().trim();
            if (metaMacroDictionary.member(token)) {
                result = result + " -" + metaMacroDictionary.get(token);
            } else {
                result = result + " - " + token;
            }
        }
        return result.trim();
    }
}
