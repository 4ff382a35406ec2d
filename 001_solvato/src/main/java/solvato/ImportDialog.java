package solvato;

import java.awt.Frame;

/**
 * Keeps a reference to the ITunesImportDialog that built it. onShow and onHide only defer to
 * BaseDialog.
 */
class ImportDialog extends BaseDialog {
  final ITunesImportDialog owner;

  ImportDialog(ITunesImportDialog owner, Frame owner1, String dialogTitle, boolean b) {
    super(owner1, dialogTitle, b);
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
