/*
 * Repaints the tree row of the panel's focused node whenever an animated image delivers a new
 * frame or finishes loading. When the row has no bounds, it repaints the whole tree instead.
 */
package solvato;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class ImageRepaintObserver implements ImageObserver {

    final ExplorerPanel owner;

    ImageRepaintObserver(ExplorerPanel owner) {
        this.owner = owner;
    }

    public boolean imageUpdate(Image img, int infoFlags, int x, int y, int w, int h) {
        if ((infoFlags & (FRAMEBITS | ALLBITS)) != 0) {
            if (owner.focusedNode != null) {
                AbstractFileTree fileTree = owner.getTreeView();
                // The path is taken from the current tree tab, so the focused node must belong to
                // that tree's DefaultTreeModel.
                TreeNode[] pathToRoot = ((DefaultTreeModel)fileTree.getModel()).getPathToRoot(owner.focusedNode);
                TreePath path = new TreePath(pathToRoot);
                if (path != null) {
                    Rectangle bounds = fileTree.getPathBounds(path);

                    if (bounds != null) {
                        fileTree.repaint(bounds);
                    }
                    else {
                        fileTree.repaint();
                    }
                }
                else {
                    fileTree.repaint();
                }
            }
        }

        // Returning false once the image is complete or aborted tells the image producer that no
        // more updates are wanted.
        return (infoFlags & (ABORT | ALLBITS)) == 0;
    }
};
