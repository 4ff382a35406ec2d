/*
 * Loads the library off the event thread and then fills the dialog. doInBackground runs
 * LoadLibraryTask on a minimum-priority thread and waits for it to finish. done then fills the
 * sources and count label on success, or shows the bad-format or no-iTunes message, and in both
 * cases clears busy.
 */
package solvato;

import javax.swing.JOptionPane;

import org.jdesktop.swingworker.SwingWorker;

class LibraryLoadWorker extends SwingWorker {
  final ITunesImportDialog owner;

  LibraryLoadWorker(ITunesImportDialog owner) {
    super();
    this.owner = owner;
  }

  protected Object doInBackground() throws Exception {
    Thread thread = new Thread(new LoadLibraryTask(owner));
    thread.setPriority(Thread.MIN_PRIORITY);
    thread.start();

    thread.join();
    return true;
  }

  protected void done() {
    if (owner.libraryParser.isLoaded()) {
      owner.populateSources();
      owner.trackCount = owner.libraryModel.getITracks().size();
      // Both placeholders get the full track count here, so 300 tracks show "300 of 300 items".
      String label = owner.countFormat.replace("$length", owner.trackCount + "")
                                      .replace("$numTracks", owner.trackCount + "");
      owner.countLabel.setText(label);
      owner.countLabel.setPreferredSize(owner.countLabel.getPreferredSize());
      owner.searchFilter.selectCategory(0);
      owner.contentPanel.setEnabled(true);
    } else {
      String showMessage;
      if (owner.libraryParser.getErrorCode() == 1) {
        showMessage = owner.badFormatMessage;
      } else
        showMessage = owner.noItunesMessage;
      JOptionPane.showMessageDialog(owner.dialog, showMessage);
    }
    owner.contentPanel.setBusy(false);
    owner.libraryTable.packAll();
  }
}
