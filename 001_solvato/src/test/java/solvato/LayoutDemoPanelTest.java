/*
 * Builds a LayoutDemoPanel on the event thread and checks that its locale combo box lists the
 * three BPM ranges in order, with MEDIUM selected.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LayoutDemoPanelTest {

    @Test
    void comboOffersTheBpmRangesWithMediumChosen() throws Exception {
        // The panel apparently opens inside its own window, which the finally block finds through
        // the panel and disposes.
        LayoutDemoPanel panel = TestComponents.callOnEdt(() -> new LayoutDemoPanel());
        try {
            LocaleComboBox box = TestComponents.find(panel, LocaleComboBox.class);
            List<Object> choices = new ArrayList<Object>();
            for (int i = 0; i < box.getItemCount(); i++) choices.add(box.getItemAt(i));
            assertEquals(Arrays.asList(BpmRange.SLOW, BpmRange.MEDIUM, BpmRange.FAST), choices);
            assertEquals(BpmRange.MEDIUM, box.getSelectedItem());
        } finally {
            TestComponents.onEdt(SwingUtilities.getWindowAncestor(panel)::dispose);
        }
    }
}
