/*
 * Keeps a reference to its ITunesImportDialog; the show and hide hooks only defer to BaseDialog.
 */
package solvato;

import java.awt.Frame;

class ImportDialog extends BaseDialog {
  final ITunesImportDialog owner;

  ImportDialog(ITunesImportDialog owner, Frame frame, String dialogTitle, boolean modal) {
    super(frame, dialogTitle, modal);
    this.owner = owner;
  }

  @Override
  public void onShow() {
    super.onShow();
  }

  @Override
  public void onHide() {
    super.onHide();
  }

}
