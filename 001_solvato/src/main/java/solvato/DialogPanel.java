/*
 * A loading panel whose background load only installs a BorderLayout, which buildDialog later
 * replaces.
 */
package solvato;

import java.awt.BorderLayout;

class DialogPanel extends LoadingPanel {
  final ITunesImportDialog owner;

  DialogPanel(ITunesImportDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  protected void loadData() {
    setLayout(new BorderLayout());

  }
}
