package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourceSelectionListener implements ActionListener {
  final ITunesImportDialog owner;

  SourceSelectionListener(ITunesImportDialog owner) {
    this.owner = owner;
  }

  /**
   * The combo index is mapped to the playlist index, both for the filter and for trackCount.
   */
  public void actionPerformed(ActionEvent event) {
    int index = owner.sourceIndexes.get(owner.sourceList.getSelectedIndex());
    owner.searchFilter.selectCategory(index);
    owner.trackCount = ((PlaylistNode) owner.libraryModel.getIPlaylists().get(index)).getTracks().size();
    owner.searchField.setText("");
    owner.searchField.requestFocus();
    owner.sourceList.requestFocus();
    owner.refreshCountLabel();
  }
}
