package solvato;

/**
 * A text area filled with the given number of numbered lines of sample text.
 */
public class DemoTextArea extends BaseTextArea {

    public DemoTextArea() {
        this(20);
    }

    public DemoTextArea(int lines) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= lines; i++) {
            text.append(i).append(": The quick brown fox jumps over the lazy dog.\n");
        }
        setText(text.toString());
        setCaretPosition(0);
    }
}
