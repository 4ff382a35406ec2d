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
        PopupMenuDemo demo = TestMusicExplorerFrameTest.onEdt(() -> new PopupMenuDemo());
        AutoCompleteField field = TestComponents.find(demo, AutoCompleteField.class);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            TestMusicExplorerFrameTest.onEdt(() -> {
                field.setText("hello");
                field.postActionEvent();
                field.setText("");
                field.postActionEvent();
                return null;
            });
        } finally {
            System.setOut(out);
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(demo).dispose());
        }
        assertEquals("txt = hello\ntxt = \n", printed.toString().replace("\r", ""));
    }

    @Test
    void searchPanelSelectsTypedTextInTheDemoText() throws Exception {
        SearchPanel panel = TestMusicExplorerFrameTest.onEdt(() -> new SearchPanel());
        AutoCompleteField field = TestComponents.find(panel, AutoCompleteField.class);
        JTextArea text = TestComponents.find(panel, JTextArea.class);
        try {
            TestMusicExplorerFrameTest.onEdt(() -> { field.setText("Brown Fox"); return null; });
            assertEquals("brown fox", TestMusicExplorerFrameTest.onEdt(() -> text.getSelectedText()));
            TestMusicExplorerFrameTest.onEdt(() -> { text.setCaretPosition(0); field.setText(""); return null; });
            assertNull(TestMusicExplorerFrameTest.onEdt(() -> text.getSelectedText()));
        } finally {
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
        }
    }
}
