/*
 * Decorates a tree's renderer and editor, both set through the package-visible fields. Rendering
 * sets the wrapped DefaultTreeCellRenderer's non-selection background to the stripe colour of the
 * row before delegating; each editor method is passed unchanged to editor. Both fields must be set
 * before the tree uses this object, as no method checks them for null.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;

/**
 * Wraps a tree's renderer and editor. While striped, each unselected row is rendered on its stripe
 * colour: colour 0 for even rows, colour 1 for odd rows.
 */
public class StripePainter implements TreeCellRenderer, TreeCellEditor {

    /**
     * Only a DefaultTreeCellRenderer gets stripes; a renderer of another type is used without
     * them.
     */
    TreeCellRenderer renderer;
    TreeCellEditor editor;
    /**
     * Index 0 is for even rows and 1 for odd rows; both start null, so a colour never set reaches
     * the renderer as null.
     */
    private Color[] rowColors = new Color[2];
    private boolean striped = true;

    public void setColor(int index, Color color) {
        rowColors[index] = color;
    }

    public Color[] getRowColors() {
        return rowColors;
    }

    /**
     * Keeps the given array itself, so later changes to it show in the stripes; row & 1 reads
     * indices 0 and 1 only.
     */
    public void setRowColors(Color[] rowColors) {
        this.rowColors = rowColors;
    }

    public boolean isStriped() {
        return striped;
    }

    public void setStriped(boolean striped) {
        this.striped = striped;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // row & 1 gives 0 for row 4 and 1 for row 7; a negative row is not striped. The colour is
        // set on the wrapped renderer, so the last one set stays on it after setStriped(false).
        if (striped && renderer instanceof DefaultTreeCellRenderer && row >= 0) {
            ((DefaultTreeCellRenderer) renderer).setBackgroundNonSelectionColor(rowColors[row & 1]);
        }
        return renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row) {
        return editor.getTreeCellEditorComponent(tree, value, selected, expanded, leaf, row);
    }

    public Object getCellEditorValue() {
        return editor.getCellEditorValue();
    }

    public boolean isCellEditable(EventObject event) {
        return editor.isCellEditable(event);
    }

    public boolean shouldSelectCell(EventObject event) {
        return editor.shouldSelectCell(event);
    }

    public boolean stopCellEditing() {
        return editor.stopCellEditing();
    }

    public void cancelCellEditing() {
        editor.cancelCellEditing();
    }

    public void addCellEditorListener(CellEditorListener listener) {
        editor.addCellEditorListener(listener);
    }

    public void removeCellEditorListener(CellEditorListener listener) {
        editor.removeCellEditorListener(listener);
    }
}
