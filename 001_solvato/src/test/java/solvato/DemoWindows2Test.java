/*
 * Opens the sheet, tree, source-button and tab-bar demos on the event thread and checks their
 * visible behaviour. The frame and button helpers come from DemoWindowsTest and locate the showing
 * frame and a button by exact text. Every window is disposed after each test, so frame() does not
 * pick up an earlier test's window.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;
import static solvato.DemoWindowsTest.*;
import static solvato.TestComponents.*;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Sheets, trees and source buttons. */
class DemoWindows2Test {

    @AfterEach
    void close() throws Exception {
        onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    @Test
    void sheetDemoRunsTaskBehindWaitingDialog() throws Exception {
        onEdt(SheetDemo::new);
        // Not waited for: the click opens a modal dialog.
        SwingUtilities.invokeLater(button("Test2")::doClick);
        WaitingDialog dialog = null;
        // Polls up to 100 times at 50 ms, about five seconds, for a showing WaitingDialog.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) if (w instanceof WaitingDialog && w.isShowing()) dialog = (WaitingDialog) w;
        }
        assertNotNull(dialog);
        // The first JLabel in the dialog's content pane carries the task's message.
        JLabel message = all(dialog.getContentPane(), JLabel.class).get(0);
        assertEquals("Calculating...", message.getText());
        // Waits up to about five more seconds for the running task to change the message.
        for (int i = 0; i < 100 && !"Task is done".equals(message.getText()); i++) Thread.sleep(50);
        assertEquals("Task is done", message.getText());
    }

    @Test
    void treePanelShowsStripedTree() throws Exception {
        onEdt(TreePanel::new);
        onEdt(() -> {
            // Row 1's renderer is asked for an unselected cell and must use the tree's alternate
            // colour, which has to differ from the background for stripes to be visible.
            StripedTree tree = all(frame(), StripedTree.class).get(0);
            assertTrue(tree.isStriped());
            DefaultTreeCellRenderer cell = (DefaultTreeCellRenderer) tree.getCellRenderer()
                    .getTreeCellRendererComponent(tree, tree.getPathForRow(1).getLastPathComponent(), false, false, false, 1, false);
            assertEquals(tree.getAlternateColor(), cell.getBackgroundNonSelectionColor());
            assertNotEquals(tree.getBackground(), tree.getAlternateColor());
        });
    }

    @Test
    void treeTestFrameShowsSampleTree() throws Exception {
        onEdt(TreeTestFrame::new);
        assertEquals("JTree", all(frame(), JTree.class).get(0).getModel().getRoot().toString());
    }

    @Test
    void toggleGroupPanelClosesOnlyTheDrumsButton() throws Exception {
        onEdt(() -> ToggleGroupPanel.main(new String[0]));
        onEdt(() -> {
            SourceButton drums = (SourceButton) button("Drums");
            SourceButton sounds = (SourceButton) button("Sounds");
            assertTrue(sounds.isSelected());
            // A click 3 pixels from the right edge leaves Sounds visible, while the same click on
            // Drums, after x 5 has selected it, hides it.
            click(sounds, sounds.getWidth() - 3);
            assertTrue(sounds.isVisible());
            click(drums, 5);
            assertTrue(drums.isSelected());
            click(drums, drums.getWidth() - 3);
            assertFalse(drums.isVisible());
        });
    }

    /**
     * dispatchEvent delivers press, release and click at once at (x, 5) with button 1, bypassing
     * the event queue, so callers run it inside their own event-thread task.
     */
    static void click(SourceButton b, int x) {
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
            b.dispatchEvent(new MouseEvent(b, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, 5, 1, false, MouseEvent.BUTTON1));
        }
    }

    @Test
    void tabBarFindsTabsByNameAndSelectsOne() throws Exception {
        onEdt(() -> {
            TabBar bar = new TabBar();
            bar.addTab(new TabToggle("one"));
            bar.addTab(new TabToggle("two"));
            // Clicking two after one must leave one unselected, so the bar's tabs form one
            // selection group; the count of 2 shows only the two tabs were added.
            bar.getTab("one").doClick();
            bar.getTab("two").doClick();
            assertFalse(bar.getTab("one").isSelected());
            assertEquals(2, bar.getComponentCount());
        });
    }
}
