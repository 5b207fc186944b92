/*
 * Parses one meta command such as "name(p1)(p2)" into a name and a list of parameters, after
 * Converters.removeMostWhiteSpace. Characters outside parentheses accumulate as the name, and each
 * "(...)" group becomes one parameter in order.
 */
package interpreter;

import java.util.ArrayList;

import utilities.Converters;

public class MetaCommand {

    private String name;
    private ArrayList<String> parameters;

    public MetaCommand(String command) throws MetaCommandListParseException {
        command = Converters.removeMostWhiteSpace(command);
        name = "";
        parameters = new ArrayList();
        process(command);
    }

    public String command() {
        return name;
    }

    public ArrayList<String> parameters() {
        return parameters;
    }

    /**
     * Consumes one character per recursive call. Text after a group is appended to the name, so
     * "ab(x)c(y)" gives name "abc" and parameters x, y.
     */
    private void process(String command) throws MetaCommandListParseException {
        if (command.equals("")) {
            return;
        } else {
            String c = command.substring(0, 1);
            if (c.equals("(")) {
                processParameter(command.substring(1));
            } else {
                name = name + c;
                process(command.substring(1));
            }
        }
    }

    private void processParameter(String s) throws MetaCommandListParseException {
        int x = s.indexOf(")");
        // x is -1 when ")" is missing and 0 for "()", and both are rejected. Nesting is not
        // tracked: "(a(b))" gives parameter "a(b" and then adds ")" to the name.
        if (x <= 0) {
            throw new MetaCommandListParseException("### meta command list parse exception");
        }
        String parameter = s.substring(0, x);
        parameters.add(parameter);
        String rest = s.substring(x + 1);
        process(rest);
    }
}
