/*
 * Presses the logo panel's demo badge and the status bar's register link, then follows the
 * activation dialog they open. Activate is enabled only with both fields filled, and an invalid ID
 * shows the failure message and keeps the purchase ID at "0". Back and close move between cards,
 * and purchase asks first with a message box. Events run on the event thread while the test thread
 * polls for the windows that appear.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ConverterActivationTest {

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls 200 times at 50 ms, ten seconds in all, then fails the test.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The label showing the image whose name ends so, e.g. "demoversion_en.png". */
    private static JLabel imageLabel(Container root, String image) {
        // Searches only direct children, so the label must sit directly in root.
        for (Component c : root.getComponents()) {
            // String.valueOf turns a missing description into "null", so such icons simply don't
            // match.
            if (c instanceof JLabel && ((JLabel) c).getIcon() instanceof ImageIcon
                    && String.valueOf(((ImageIcon) ((JLabel) c).getIcon()).getDescription()).endsWith(image)) {
                return (JLabel) c;
            }
        }
        return null;
    }

    private static void press(Component c) {
        // invokeLater leaves the test thread free to poll for the dialog that the press opens.
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)));
    }

    private static void type(HintTextField field, String text) {
        field.setText(text);
        // setText alone does not reach key listeners; the key release lets the dialog react to the
        // new text, as the activate button's state shows.
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
    }

    /** The button the user sees with the dialog's text for the key, e.g. "back". */
    private static JButton visibleButton(Container root, String key) {
        String text = ComponentStyler.getInstance().getString("activation/jdialog/jbutton[@id='" + key + "']");
        for (JButton b : TestComponents.all(root, JButton.class)) {
            // Only showing buttons count, since hidden cards can hold buttons with the same text.
            if (b.isShowing() && text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    /** The activation dialog once it shows its cards (it is built by the click, on the event thread). */
    private static ActivationDialog shownDialog() throws Exception {
        // A one-element array lets the lambda hand the found dialog back.
        ActivationDialog[] shown = new ActivationDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // activateButton stays null until the dialog has built its cards, so it is checked
                // before use.
                if (w instanceof ActivationDialog && w.isShowing() && ((ActivationDialog) w).activateButton != null
                        && ((ActivationDialog) w).activateButton.isShowing()) {
                    shown[0] = (ActivationDialog) w;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    void demoBadgeOpensActivationWhichIsRefusedAndBackReturns() throws Exception {
        ConverterTestSupport.home();
        LogoPanel logo = new LogoPanel(null);
        JLabel badge = imageLabel(logo, "demoversion_en.png");
        assertTrue(badge.isVisible());
        press(badge);
        ActivationDialog dialog = shownDialog();
        waitFor(() -> dialog.activationIdField != null);
        TestComponents.onEdt(() -> type(dialog.activationField, "4711"));
        // One filled field is not enough to enable activate.
        assertFalse(dialog.activateButton.isEnabled());
        TestComponents.onEdt(() -> type(dialog.activationIdField, "ABCD-1234"));
        assertTrue(dialog.activateButton.isEnabled());
        TestComponents.onEdt(dialog.activateButton::doClick);
        String failed = dialog.config.getString("activation/messages/message[@id='nonvalid_message']");
        // messageArea is checked for null first, as it can still be unset when the polling starts.
        waitFor(() -> dialog.messageArea != null && dialog.messageArea.isShowing() && dialog.messageArea.getText().contains(failed));
        assertEquals("0", SystemPreferences.getInstance().getPurchaseID());

        TestComponents.onEdt(visibleButton(dialog, "back")::doClick);
        waitFor(() -> dialog.activateButton.isShowing());
        TestComponents.onEdt(visibleButton(dialog, "close")::doClick);
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    void registerLinkOpensActivationWherePurchaseAsksFirst() throws Exception {
        ConverterTestSupport.home();
        MainPanel2 statusBar = new MainPanel2(null);
        press(imageLabel(statusBar, "register_en.png"));
        ActivationDialog dialog = shownDialog();
        JButton purchase = TestComponents.find(dialog, JButton.class,
                dialog.config.getString("activation/jdialog[@id='activation']/jbutton[@id='purchase']"));
        SwingUtilities.invokeLater(purchase::doClick);
        // The purchase click is queued with invokeLater because its message box blocks the event
        // call; closeMessageBox returns that message.
        assertEquals(dialog.config.getString("activation/messages/message[@id='open_website']"), ConverterTestSupport.closeMessageBox());
        TestComponents.onEdt(dialog::closeDialog);
    }
}
