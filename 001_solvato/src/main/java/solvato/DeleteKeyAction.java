/*
 * Swing action that FileTable binds to the Delete key; it asks the table's explorer controller to
 * delete the selected files.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeleteKeyAction extends AbstractAction {

    final FileTable table;

    DeleteKeyAction(FileTable table, String key) {
        super(key);
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        table.controller.deleteSelectedFiles();
    }
}
