/*
 * Closes the dialog from either button: the cancel button sets CANCEL_RESULT, and any other source
 * sets OK_RESULT, before the dialog is hidden.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportButtonListener implements ActionListener {
  private String invalidFileTitle;
  private String radioStreamMessage;
  private String missingFileMessage;
  private String noSelectionMessage;
  final ITunesImportDialog owner;

  ImportButtonListener(ITunesImportDialog owner) {
    this.owner = owner;
    invalidFileTitle = "Invalid File";
    radioStreamMessage = "The file appears to be a radio stream.\nPlease select a local file.";
    missingFileMessage = "The file appears to be missing.\nPlease select another file.";
    noSelectionMessage = "Please select a file.";
  }

  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    // Compared by identity with the owner's button, so only that exact instance counts as cancel.
    if (source == owner.cancelButton) {
      owner.result = ITunesImportDialog.CANCEL_RESULT;
      owner.hideDialog();
    } else {
      owner.result = ITunesImportDialog.OK_RESULT;
      owner.hideDialog();
    }
  }
}
