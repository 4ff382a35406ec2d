package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.GraphicsEnvironment;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LayoutDemoPanelTest {

    @Test
    void showsTheBpmRangesInATranslucentPanel() throws Exception {
        LayoutDemoPanel[] panel = new LayoutDemoPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new LayoutDemoPanel());
        JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(panel[0]);
        try {
            LocaleComboBox box = (LocaleComboBox) panel[0].getComponent(0);
            assertEquals(BpmRange.getAll().length, box.getItemCount());
            assertEquals(BpmRange.MEDIUM, box.getSelectedItem());
            assertEquals(0.2f, panel[0].getAlpha());
            assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
            Point center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
            assertEquals(center.x - 300, frame.getX(), 1, "centred on the screen");
            assertEquals(center.y - 200, frame.getY(), 1);
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
