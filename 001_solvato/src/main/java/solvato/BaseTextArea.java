package solvato;

import javax.swing.JTextArea;

/**
 * A text area that wraps its lines at word boundaries.
 */
public class BaseTextArea extends JTextArea {

    public BaseTextArea() {
        setLineWrap(true);
        setWrapStyleWord(true);
    }
}
