package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clears the search field of the iTunes import dialog when its clear icon is clicked.
 */
class ClearButtonListener extends MouseAdapter {
  final ITunesImportDialog owner;

  ClearButtonListener(ITunesImportDialog owner) {
    this.owner = owner;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    // ensure that only a click on the image is counted
    if (e.getX() < owner.clearIcon.getIconWidth() && e.getY() < owner.clearIcon.getIconHeight()) {
      owner.searchField.setText("");
      owner.searchField.requestFocus();
    }
  }
}
