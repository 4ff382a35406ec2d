/*
 * Handles property events from the settings panel's task run: once CommonUtils.isDone accepts an
 * event, it refreshes the panel layout and then revalidates the setup dialog.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValidateOnChangeListener implements PropertyChangeListener {
   final SetupDialog frame;
   final GeneralSettingsPanel settingsPanel;

   ValidateOnChangeListener(GeneralSettingsPanel settingsPanel, SetupDialog frame) {
      this.settingsPanel = settingsPanel;
      this.frame = frame;
   }

   public void propertyChange(PropertyChangeEvent evt) {
      if (CommonUtils.isDone(evt)) {
         settingsPanel.refreshLayout();
         frame.validate();
      }
   }
}
