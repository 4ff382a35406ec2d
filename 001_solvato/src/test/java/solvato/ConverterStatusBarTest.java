/*
 * Places a MainPanel2 built with a null argument in a plain frame and checks three things.
 * Choosing output format 2 is in the preferences right after the event-thread task, the expand
 * toggle opens the preferences dialog, and cancelling that dialog turns the toggle back off.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.mediatypeconverter.gui.PreferencesDialog;
import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class ConverterStatusBarTest {

    @Test
    void toggleOpensPreferencesAndFollowsTheirClosingAndFormatIsStored() throws Exception {
        // home() first, so the stored format index goes to the temporary preferences.
        ConverterTestSupport.home();
        MainPanel2 statusBar = new MainPanel2(null);
        JFrame frame = new JFrame();
        TestComponents.onEdt(() -> {
            frame.add(statusBar);
            frame.pack();
            frame.setVisible(true);
            statusBar.getOutputFormatCombo().setSelectedIndex(2);
            // The format choice and the toggle click run in one event-thread task, before the
            // stored index and the dialog are checked.
            statusBar.expandToggle.doClick();
        });
        assertEquals(2, SystemPreferences.getInstance().getOutputFormatIndex());
        PreferencesDialog dialog = PreferencesDialog.getInstance();
        assertTrue(dialog.isShowing());

        JButton cancel = TestComponents.find(dialog, JButton.class, ComponentStyler.getInstance().getText("setup/buttons/button[@id='cancel']/text"));
        TestComponents.onEdt(cancel::doClick);
        assertFalse(dialog.isShowing());
        // The toggle is not clicked again: its deselection is expected to follow from the dialog's
        // cancel alone.
        assertFalse(statusBar.expandToggle.isSelected());
        TestComponents.onEdt(frame::dispose);
    }
}
