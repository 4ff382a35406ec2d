/*
 * Tree selection listener that passes the selected node to the track table model when the node is
 * a File; the model reloads only when the directory differs.
 */
package solvato;

import java.io.File;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
* Listener on tree paths. Loads files selected in the tree.
*/
class TreeSelectionHandler
           implements TreeSelectionListener {
final TrackTableModel model;
final MusicExplorerPanel panel;

TreeSelectionHandler(final MusicExplorerPanel panel, final TrackTableModel model) {
  this.panel = panel;
  this.model = model;
}

/** Triggered on selection change/modification */
public void valueChanged(TreeSelectionEvent e) {
  final TreePath path = e.getPath();
  final Object selected = path.getLastPathComponent();
  // Nodes that are not File objects are ignored.
  if (selected instanceof File) {
  	if (model.setDirectory((File) selected)) {

  	}
  }
}
}
