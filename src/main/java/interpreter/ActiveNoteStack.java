/*
 * Keeps a stack of note-id groups. Each push wraps the ids of one to five SonicNote objects, in
 * argument order, into a new list. pop discards the newest group, and top returns it without
 * removing it. Only the one-note push, pop and top are public; the multi-note overloads are
 * package-private.
 */
package interpreter;

import java.util.LinkedList;
import java.util.Stack;

import note.SonicNote;

/**
 * Stack whose elements are lists of sonification note ids
 *
 */
public class ActiveNoteStack {

    /**
     * Each element is one group pushed in a single call, so pop always removes a whole group,
     * never a single id.
     */
    private Stack<LinkedList<String>> activeNoteStack = new Stack();

    /**
     * push the id of the note on a new list on top of the stack
     * 
     * @param sn sonification note being added to the list
     */
    public void push(SonicNote sn) {
        LinkedList<String> ll = new LinkedList<String>();
        ll.addLast(sn.id());
        activeNoteStack.push(ll);
    }

    void push(SonicNote note1, SonicNote note2) {
        LinkedList<String> ll = new LinkedList<String>();
        ll.addLast(note1.id());
        ll.addLast(note2.id());
        activeNoteStack.push(ll);
    }

    void push(SonicNote note1, SonicNote note2, SonicNote note3) {
        LinkedList<String> ll = new LinkedList<String>();
        ll.addLast(note1.id());
        ll.addLast(note2.id());
        ll.addLast(note3.id());
        activeNoteStack.push(ll);
    }

    void push(SonicNote note1, SonicNote note2, SonicNote note3, SonicNote note4) {
        LinkedList<String> ll = new LinkedList<String>();
        ll.addLast(note1.id());
        ll.addLast(note2.id());
        ll.addLast(note3.id());
        ll.addLast(note4.id());
        activeNoteStack.push(ll);
    }

    void push(SonicNote note1, SonicNote note2, SonicNote note3, SonicNote note4, SonicNote note5) {
        LinkedList<String> ll = new LinkedList<String>();
        ll.addLast(note1.id());
        ll.addLast(note2.id());
        ll.addLast(note3.id());
        ll.addLast(note4.id());
        ll.addLast(note5.id());
        activeNoteStack.push(ll);
    }

    /**
     * java.util.Stack.pop throws EmptyStackException when nothing has been pushed.
     */
    public void pop() {
        activeNoteStack.pop();
    }

    /**
     * Returns the live list rather than a copy, and peek throws EmptyStackException on an empty
     * stack.
     */
    public LinkedList<String> top() {
        return activeNoteStack.peek();
    }
}
