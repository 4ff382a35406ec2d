/*
 * Table header that paints normally and then asks TableSyncView.paintFiller to draw the strip to
 * the right of the columns when the table is narrower than its viewport.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JViewport;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTableHeader;

class ExtendedTableHeader extends JXTableHeader {
    final TableSyncView owner;

    ExtendedTableHeader(TableSyncView owner, TableColumnModel cm) {
        super(cm);
        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (table.getParent() instanceof JViewport) {
            JViewport viewport = (JViewport) table.getParent();
            if (viewport != null && table.getWidth() < viewport.getWidth()) {
                // For example, a table 400 wide in a viewport 520 wide gets a filler starting at x
                // 400 and 120 wide; nothing is drawn when the table is as wide as the viewport or
                // wider.
                int x = table.getWidth();
                int width = viewport.getWidth() - table.getWidth();

                TableSyncView.paintFiller(g, getTable(), x, width);
            }
        }
    }
}
