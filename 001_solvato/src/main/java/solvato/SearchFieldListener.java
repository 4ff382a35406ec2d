/*
 * Keeps the search field's gray hint apart from real input, and re-filters the table on each text
 * change made while no hint is shown.
 */
package solvato;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SearchFieldListener implements FocusListener, DocumentListener {
  final ITunesImportDialog owner;

  SearchFieldListener(ITunesImportDialog owner) {
    this.owner = owner;
  }

  /**
   * Plain text fields send no attribute changes, so there is nothing to filter here.
   */
  public void changedUpdate(DocumentEvent documentEvent) {

  }

  public void insertUpdate(DocumentEvent documentEvent) {
    if (!owner.searchHintShown) {
      owner.searchFilter.onTextChanged(documentEvent, owner.searchField.getText());
      owner.refreshCountLabel();
    }
  }

  public void removeUpdate(DocumentEvent documentEvent) {
    if (!owner.searchHintShown) {
      owner.searchFilter.onTextChanged(documentEvent, owner.searchField.getText());
      owner.refreshCountLabel();
    }
  }

  public void focusGained(FocusEvent focusEvent) {
    if (owner.searchHintShown) {
      owner.searchField.setText("");
      owner.searchField.setForeground(Color.BLACK);
      // The flag is cleared after setText, so the removal that setText fires is ignored.
      owner.searchHintShown = false;
    }
  }

  public void focusLost(FocusEvent focusEvent) {
    if (owner.searchField.getText().equals("")) {
      // Set before setText so the hint's own insert is not taken as a search.
      owner.searchHintShown = true;
      owner.searchField.setText(owner.searchHint);
      owner.searchField.setForeground(Color.GRAY);
    }
  }
}
