/*
 * Checks two demos of AutoCompleteField: PopupMenuDemo prints each entered text on an action
 * event, and SearchPanel selects the typed text in its demo text area. All component calls run on
 * the event thread, and the windows are disposed there.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * PopupMenuDemo and SearchPanel: the auto-completing search field hands on what is typed.
 */
class SearchFieldDemosTest {

    @Test
    void popupMenuDemoPrintsTheEnteredText() throws Exception {
        PopupMenuDemo demo = TestComponents.callOnEdt(() -> new PopupMenuDemo());
        AutoCompleteField field = TestComponents.find(demo, AutoCompleteField.class);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured so the demo's printing can be compared, and it is restored
        // in the finally block.
        System.setOut(new PrintStream(printed, true));
        try {
            TestComponents.onEdt(() -> {
                field.setText("hello");
                field.postActionEvent();
                field.setText("");
                // Empty text is printed too, giving "txt = " with nothing after it.
                field.postActionEvent();
            });
        } finally {
            System.setOut(out);
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(demo).dispose());
        }
        // Carriage returns are dropped, so Windows line endings compare equal.
        assertEquals("txt = hello\ntxt = \n", printed.toString().replace("\r", ""));
    }

    @Test
    void searchPanelSelectsTypedTextInTheDemoText() throws Exception {
        SearchPanel panel = TestComponents.callOnEdt(() -> new SearchPanel());
        AutoCompleteField field = TestComponents.find(panel, AutoCompleteField.class);
        JTextArea text = TestComponents.find(panel, JTextArea.class);
        try {
            TestComponents.onEdt(() -> field.setText("Brown Fox"));
            // The match ignores case: "Brown Fox" selects "brown fox" in the demo text.
            assertEquals("brown fox", TestComponents.callOnEdt(() -> text.getSelectedText()));
            // Moving the caret clears the old selection, so the null below shows that empty input
            // selects nothing new.
            TestComponents.onEdt(() -> { text.setCaretPosition(0); field.setText(""); });
            assertNull(TestComponents.callOnEdt(() -> text.getSelectedText()));
        } finally {
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
        }
    }
}
