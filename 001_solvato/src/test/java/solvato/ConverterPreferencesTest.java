/*
 * Drives the preferences dialog end to end against a temporary home folder. It opens the dialog,
 * switches the language to German, toggles antialiasing and applies, then checks the restart
 * notice, the opened/closed events, the locale held by the preferences singleton and the
 * properties file written under the home folder. A second test round-trips a locale with a country
 * through the same singleton. The singleton's locale lasts across tests, so the after-all hook
 * sets it back to English for later test classes that match English texts.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.mediatypeconverter.gui.PreferencesDialog;
import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class ConverterPreferencesTest {

    @AfterAll
    static void english() {
        SystemPreferences.getInstance().setLocale(Locale.ENGLISH);
    }

    @Test
    void languageAndAntialiasingAppliedKeptAndRestartNoticeShown() throws Exception {
        // home() must run before the preferences are first read, so the properties file checked
        // below lands in the temporary folder.
        File home = ConverterTestSupport.home();
        SystemPreferences prefs = SystemPreferences.getInstance();
        prefs.setLocale(Locale.ENGLISH);
        PreferencesDialog dialog = PreferencesDialog.getInstance();
        List<String> events = new ArrayList<String>();
        // The listeners record the dialog's own events, and the list is compared as exactly
        // [opened, closed], so a second open or a missing close fails.
        dialog.addPropertyChangeListener("opened", e -> events.add("opened"));
        dialog.addPropertyChangeListener("closed", e -> events.add("closed"));

        TestComponents.onEdt(() -> dialog.showIt(true, new Point(50, 400)));
        LocaleComboBox language = TestComponents.find(dialog, LocaleComboBox.class);
        // The checkbox is found by its localised label, which only matches while the locale is
        // still English.
        OptionCheckBox antialias = TestComponents.find(dialog, OptionCheckBox.class,
                ComponentStyler.getInstance().getText("setup/gui/cb_useAntialiasing/label"));
        TestComponents.onEdt(() -> {
            language.setSelectedItem(new LocaleItem(Locale.GERMAN));
            antialias.doClick();
        });
        JButton apply = TestComponents.find(dialog, JButton.class, ComponentStyler.getInstance().getText("setup/buttons/button[@id='apply']/text"));
        // invokeLater rather than onEdt: applying opens a modal restart notice, and
        // closeMessageBox answers it from this thread while the click is still under way.
        SwingUtilities.invokeLater(apply::doClick);
        String notice = ConverterTestSupport.closeMessageBox();
        assertEquals(ComponentStyler.getInstance().getText("setup/dialogs/dialog[@id='restart_um']/message"), notice);
        // An empty task on the event thread lets the events queued by the apply click run first,
        // so the visibility and event checks see the dialog already closed.
        TestComponents.onEdt(() -> { });
        assertFalse(dialog.isVisible());
        assertEquals(List.of("opened", "closed"), events);

        assertEquals(Locale.GERMAN, prefs.getLocale());
        String stored = Files.readString(new File(home, ".mediatypeconverter/preferences.properties").toPath());
        // Both keys are looked for in the raw file text, which shows the values reached disk and
        // are not only held in memory.
        assertTrue(stored.contains("g.locale=de") && stored.contains("g.antialiasing=true"), stored);

        // Reopening checks that the controls still show German and antialiasing on after the
        // apply.
        TestComponents.onEdt(() -> dialog.showIt(true, new Point(50, 400)));
        assertEquals(new LocaleItem(Locale.GERMAN), language.getSelectedItem());
        assertTrue(antialias.isSelected());
        TestComponents.onEdt(() -> dialog.showIt(false, null));
    }

    @Test
    void localeReadBackWithItsCountry() throws Exception {
        ConverterTestSupport.home();
        // Locale.GERMANY has a country part, so reading it back equal shows the country is kept,
        // not only the language.
        SystemPreferences.getInstance().setLocale(Locale.GERMANY);
        assertEquals(Locale.GERMANY, SystemPreferences.getInstance().getLocale());
        SystemPreferences.getInstance().setLocale(Locale.ENGLISH);
        assertEquals(Locale.ENGLISH, SystemPreferences.getInstance().getLocale());
    }
}
