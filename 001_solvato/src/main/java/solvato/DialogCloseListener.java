/*
 * Treats closing the window like Cancel: it sets the owner's result to CANCEL_RESULT before hiding
 * the dialog.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {
  final ITunesImportDialog owner;

  DialogCloseListener(ITunesImportDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    owner.result = ITunesImportDialog.CANCEL_RESULT;
    owner.hideDialog();
  }
}
