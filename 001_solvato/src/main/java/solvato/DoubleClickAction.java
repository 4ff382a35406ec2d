/*
 * Swing action that FileTable fires by name on a left double-click; it opens the selected entry.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DoubleClickAction extends AbstractAction {

    final FileTable table;

    DoubleClickAction(FileTable table, String key) {
        super(key);
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        table.openSelected();
    }
}
