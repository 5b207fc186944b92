/*
 * Runs one interpreter command on its own thread named "Clay Thread" so the caller does not wait
 * for it. After the command runs, the optional text field is cleared. When the interpreter
 * overflows the stack, a message goes to standard output and the field is still cleared.
 */
package gui;

import interpreter.Interpreter;

import javax.swing.JTextField;

public class ClayThread extends Thread {

   private Interpreter interpreter;
   private String command;
   private JTextField jtf;

   public ClayThread(Interpreter interpreter, String command) {
      super("Clay Thread");
      this.interpreter = interpreter;
      this.command = command;
      jtf = null;
   }

   public ClayThread(Interpreter interpreter, String command, JTextField jtf) {
      super("Clay Thread");
      this.interpreter = interpreter;
      this.command = command;
      this.jtf = jtf;
   }

   @Override
   public void run() {
      try {
         interpreter.interpret(command);
         if (jtf != null) {
            jtf.setText("");
         }
      } // catch the stack overflow error
      catch (StackOverflowError e) {
         System.out.println("### the stack is tired ...\n");
         if (jtf != null) {
            jtf.setText("");
         }
      }
   }
}
