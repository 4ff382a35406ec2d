/*
 * Forwards table mouse events: clicks go to FileTable.handleMouse, and both press and release go
 * to showPopupMenu, since platforms raise the popup trigger on either one.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FileTableMouseListener extends MouseAdapter {

    final FileTable table;

    FileTableMouseListener(FileTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        table.handleMouse(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        table.showPopupMenu(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        table.showPopupMenu(e);
    }
}
