/*
 * Swing action that FileTable binds to the Enter key; it opens the selected entry just as a
 * double-click does.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnterKeyAction extends AbstractAction {

    final FileTable table;

    EnterKeyAction(FileTable table, String key) {
        super(key);
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        table.openSelected();
    }
}
