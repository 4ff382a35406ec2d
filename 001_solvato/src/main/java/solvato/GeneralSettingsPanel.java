/*
 * Settings page for general options: interface language, antialiasing, checking for updates on
 * startup and showing the error report dialog. buildContent puts the controls into one expanded
 * collapsible pane with a table layout and fills them from SystemPreferences. apply writes the
 * choices back. If the language changed or the antialias box fired a change, apply shows a restart
 * notice and returns true. The restart flag is reset whenever the panel is shown or hidden, so it
 * only covers changes made during one showing.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.util.Locale;
import java.util.logging.Level;

import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GeneralSettingsPanel extends SettingsPanel implements ChangeListener {

   private javax.swing.JComboBox localeCombo;
   private ComponentStyler texts;
   private SystemPreferences preferences;
   private boolean restartRequired = false;
   private CollapsiblePane panel;
   private LocaleComboBox localeSelector;
   private OptionCheckBox antialiasCheck;
   private OptionCheckBox extraCheck;
   private OptionCheckBox checkUpdatesCheck;
   private OptionCheckBox errorReportCheck;
   private SetupDialog owner;

   public GeneralSettingsPanel(SetupDialog frame) {
      super();
      owner = frame;
      texts = ComponentStyler.getInstance();
      preferences = SystemPreferences.getInstance();
      // runTasks with no tasks returns an object whose property events go to
      // ValidateOnChangeListener. Once an event counts as done, that listener relays out the panel
      // and revalidates the dialog.
      super.runTasks(new Runnable[0]).addPropertyChangeListener(new ValidateOnChangeListener(this, frame));
   }

   @Override
   protected void buildContent() {
      try {
         this.setLayout(new BorderLayout());

         NodeExpansionHandler nodeExpansionHandler = new NodeExpansionHandler();
         panel = new CollapsiblePane(nodeExpansionHandler);
         panel.setCollapsed(false);
         // The title reuses the navigation button text for this page, upper-cased.
         panel.setTitle(texts.getText("setup/navigation/button[@id='general']/text").toUpperCase());

         buildSettings(panel);
         nodeExpansionHandler.addPane(panel);

         this.add(nodeExpansionHandler, BorderLayout.CENTER);

      } catch (Exception e) {
         // A failure while building is only logged, leaving the panel with whatever was added
         // before it.
         logger.log(Level.WARNING, "", e);
      }
   }

   @Override
   public void refresh() {}

   private void buildSettings(CollapsiblePane settingsPanel) {
      int row = 0;
      // Three columns (100 px, 15 px, remaining width) and five preferred-height rows, one for
      // each row added below. Constraints read column1,row1,column2,row2, so "0,2,2,2" spans the
      // whole third row.
      double[][] size = new double[][] { { 100, 15, TableLayout.FILL }, { TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED,
            TableLayout.PREFERRED } };
      TableLayout layout = new TableLayout(size);
      settingsPanel.setLayout(layout);
      settingsPanel.setOpaque(false);

      TextLabel localeLabel = new TextLabel(texts.getText("setup/gui/l_locale/label"));
      localeLabel.setForeground(ThemeManager.textColor);
      settingsPanel.add(localeLabel, "0," + row + ",1," + row);
      localeSelector = new LocaleComboBox(preferences.getAvailableLocales());
      localeLabel.setLabelFor(localeSelector);
      // JComboBox matches the selection by equals, so this relies on LocaleItem equality with the
      // combo's items.
      localeSelector.setSelectedItem(new LocaleItem(preferences.getLocale()));
      settingsPanel.add(localeSelector, "1," + row + ",2," + row);
      row++;
      TextLabel localeHint = new TextLabel(texts.getText("setup/gui/l_locale_hint/label"));
      localeHint.setForeground(ThemeManager.textColor);
      settingsPanel.add(localeHint, "1," + row + ",2," + row);
      row++;

      // ---- antialias ----
      antialiasCheck = new OptionCheckBox(texts.getText("setup/gui/cb_useAntialiasing/label"));
      antialiasCheck.setOpaque(false);
      antialiasCheck.setSelected(preferences.isAntialiased());
      // Only this box has the listener; any change event from it marks a restart as required.
      antialiasCheck.addChangeListener(this);
      settingsPanel.add(antialiasCheck, "0," + row + ",2," + row);
      row++;
      // ---- checkUpdatesOnStartup ----
      checkUpdatesCheck = new OptionCheckBox(texts.getText("setup/gui/jcheckbox[@id='checkForUpdatesOnStartup']/text"));
      checkUpdatesCheck.setOpaque(false);
      checkUpdatesCheck.setSelected(preferences.isCheckForUpdatesOnStartup());
      settingsPanel.add(checkUpdatesCheck, "0," + row + ",2," + row);
      row++;

      // ---- showErrorReportDialog ----
      errorReportCheck = new OptionCheckBox(texts.getText("setup/gui/jcheckbox[@id='showErrorReportDialog']/text"));
      errorReportCheck.setOpaque(false);
      errorReportCheck.setSelected(preferences.isShowErrorReportDialog());
      settingsPanel.add(errorReportCheck, "0," + row + ",2," + row);
      row++;

   }

   @Override
   public boolean apply() {
      // A different language is saved and flags a restart; choosing the current one again changes
      // nothing.
      Locale locale = ((LocaleItem) localeSelector.getSelectedItem()).getLocale();
      if (!locale.equals(preferences.getLocale())) {
         restartRequired = true;
         preferences.setLocale(locale);
      }
      // Antialiasing and the error-report option are written straight into user preferences, while
      // the update check goes through its setter.
      preferences.getUserPrefs().putBoolean(SystemPreferences.antialiasingKey, antialiasCheck.isSelected());
      preferences.setCheckForUpdatesOnStartup(checkUpdatesCheck.isSelected());
      preferences.getUserPrefs().putBoolean(SystemPreferences.showErrorReportDialogKey, errorReportCheck.isSelected());
      return confirmRestartIfChanged();
   }

   @Override
   public void cancel() {}

   /**
    * Selects index when it is below the item count, otherwise the first item. With 3 items, index
    * 5 selects item 0; an empty box is left unchanged.
    */
   public static void selectIndexSafely(final JComboBox box, final int index) {
      int itemCount = box.getItemCount();
      if (index < itemCount) {
         box.setSelectedIndex(index);
         return;
      }
      if (itemCount > 0) {
         box.setSelectedIndex(0);
      }
   }

   @Override
   public void restoreDefaults() {}

   /**
    * Shows the restart notice only when a restart is pending, and returns the flag that apply
    * passes on as its result.
    */
   public boolean confirmRestartIfChanged() {
      if (restartRequired) {
         String title = texts.getText("setup/dialogs/dialog[@id='restart_um']/title");
         String message = texts.getText("setup/dialogs/dialog[@id='restart_um']/message");
         DialogUtils.showInformation(getParent(), message, title);
      }
      return restartRequired;
   }

   final void refreshLayout() {}

   @Override
   public void setVisible(boolean visible) {
      // Resetting here keeps a change from one showing from being reported again at the next
      // apply.
      restartRequired = false;
      super.setVisible(visible);
   }

   /**
    * Called by the antialias box's change events.
    */
   public void stateChanged(ChangeEvent e) {
      restartRequired = true;
   }
}
