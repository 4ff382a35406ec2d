/*
 * Panel that stacks the header of one table above the body of another in a single MigLayout column
 * with no insets or gaps, both stretched to full width, so a body table is shown under a header it
 * does not own.
 */
package solvato;

import javax.swing.JPanel;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

class TableWithHeaderPanel extends JPanel {
    private JTable headerSource;

    private JTable bodyTable;

    final TableSyncView owner;

    TableWithHeaderPanel(TableSyncView owner, JTable headerSource, JTable bodyTable) {
        super();
        this.owner = owner;
        this.headerSource = headerSource;
        this.bodyTable = bodyTable;

        setLayout(new MigLayout("insets 0 0 0 0,gap 0 0 0, fill", "[]", "[][]"));
        add(headerSource.getTableHeader(), "cell 0 0, growx");
        add(bodyTable, "cell 0 1, growx");
    }
}
