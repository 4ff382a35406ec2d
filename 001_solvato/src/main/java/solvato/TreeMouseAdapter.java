/*
 * Lets clicks beside or below the rows of a StripedTree act on the nearest row: a press there
 * selects it, and a double click there toggles its expansion.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

class TreeMouseAdapter extends MouseAdapter {
   final StripedTree tree;
   TreeMouseAdapter(StripedTree tree) {
      this.tree = tree;
   }

   @Override
   public void mousePressed(MouseEvent event) {
      // Points within a node's own bounds are left alone here, so JTree's usual handling applies
      // to them.
      if(tree.getPathForLocation(event.getX(), event.getY()) == null) {
         TreePath path = tree.getClosestPathForLocation(event.getX(), event.getY());
         if(path != null) {
            tree.setSelectionPath(path);
         }
      }
   }

   @Override
   public void mouseClicked(MouseEvent event) {
      if(tree.getPathForLocation(event.getX(), event.getY()) == null) {
         TreePath path = tree.getClosestPathForLocation(event.getX(), event.getY());
         if(path != null && event.getClickCount() > 1) {
            tree.toggleExpanded(path);
         }
      }
   }
}
