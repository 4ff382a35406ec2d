/*
 * Checks the texts ComponentStyler serves: menus built from the resources, strings and labels in a
 * chosen language, and the validation of translation files. The styler follows JComponent's
 * default locale, a setting shared by the whole JVM. Each test therefore sets it, and
 * restoreLocale puts the old one back so that other tests are unaffected.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ComponentStylerTest {

    private final ComponentStyler styler = ComponentStyler.getInstance();
    private final Locale locale = JComponent.getDefaultLocale();

    @AfterEach
    void restoreLocale() {
        JComponent.setDefaultLocale(locale);
    }

    /** The disc menu as DiscPopupMenu and PlaylistPopupMenu build, search and drive it. */
    @Test
    void discMenuHasItemsNamedAndCommandedByTheirIds() {
        JComponent.setDefaultLocale(Locale.ENGLISH);
        JPopupMenu menu = new JPopupMenu();
        List<ActionEvent> events = new ArrayList<ActionEvent>();
        // Each built item reports its clicks to the callback, here collected in events.
        styler.buildMenu("musicexplorer/tree/disc/popupmenu", menu, events::add);

        assertEquals("Add to favorites", ((JMenuItem) menu.getComponent(0)).getText());
        assertTrue(styler.findMenuItem(menu, "search") instanceof JMenu);
        JMenuItem rescan = styler.findMenuItem(menu, "rescan_for_search");
        rescan.doClick();
        assertEquals("rescan_for_search", events.get(0).getActionCommand());
        // The action command and the item's name both equal its id, so one string identifies the
        // item both ways.
        assertEquals("rescan_for_search", ((JMenuItem) events.get(0).getSource()).getName());

        styler.setItemEnabled(menu, "convert", false);
        styler.setItemEnabled(menu, "delete", false);
        assertFalse(styler.findMenuItem(menu, "convert").isEnabled());
        // Disabling convert and delete leaves other items, such as reveal_in_finder, enabled.
        assertTrue(styler.findMenuItem(menu, "reveal_in_finder").isEnabled());
    }

    @Test
    void messageFollowsTheLanguage() {
        String key = "activation/messages/message[@id='activation_message']";
        JComponent.setDefaultLocale(Locale.GERMAN);
        assertEquals("Bitte geben Sie Ihre Bestellnummer und Ihre Aktivierungs-ID ein.", styler.getString(key));
        JComponent.setDefaultLocale(Locale.FRENCH);
        // Under French this title still comes back in English.
        assertEquals("Error report", styler.getTextForKeys("debug,debugdialogSucc,title"));
    }

    @Test
    void labelsShowTheirTexts() {
        JComponent.setDefaultLocale(Locale.GERMAN);
        JLabel label = new JLabel("Address");
        styler.bindLabel(label, "musicexplorer/jlabel[@id='address']");
        // bindLabel replaces the label's placeholder text with the text for the key in the current
        // language.
        assertEquals("Adresse", label.getText());

        JComponent.setDefaultLocale(Locale.ENGLISH);
        assertEquals("Unsorted", TreeGroup.UNSORTED.getLabel());
        assertEquals("Free space", FileSystemColumn.COL_FREESPACE.title);
        assertEquals("Folder of the source file", OutputLocation.DIRECTORY_OF_ORIGINAL_FILE.toString());
    }

    /** SplashScreen keeps a locale only when its file passes loadAndCheck. */
    @Test
    void incompleteOrBrokenTranslationFailsTheCheck(@TempDir Path dir) throws Exception {
        LocaleDocument document = LocaleDocument.getInstance();
        assertTrue(document.loadAndCheck(getClass().getResource("/res/i18n/i18n_de.xml")));

        String english = new String(getClass().getResourceAsStream("/res/i18n/i18n_en.xml").readAllBytes(), "UTF-8");
        File partial = dir.resolve("i18n_fr.xml").toFile();
        // Dropping one button entry from the English file gives a translation with a missing key.
        Files.writeString(partial.toPath(), english.replace("<jbutton id=\"browse\">Browse</jbutton>", ""));
        assertFalse(document.loadAndCheck(partial.toURI().toURL()));
        // An unclosed root element makes the file unparseable, and the check must report false
        // rather than throw.
        Files.writeString(partial.toPath(), "<i18n>");
        assertFalse(document.loadAndCheck(partial.toURI().toURL()));
    }
}
