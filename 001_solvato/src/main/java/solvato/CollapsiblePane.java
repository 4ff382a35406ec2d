package solvato;

import org.jdesktop.swingx.JXTaskPane;

/**
 * A titled pane that collapses to its title bar. Before it expands it fires "before_expand", which
 * its handler answers by collapsing the other panes.
 */
public class CollapsiblePane extends JXTaskPane {

    public CollapsiblePane(NodeExpansionHandler handler) {
        addPropertyChangeListener("before_expand", new ExpandEventListener(handler));
    }

    @Override
    public void setCollapsed(boolean collapsed) {
        if (!collapsed && isCollapsed()) {
            firePropertyChange("before_expand", false, true);
        }
        super.setCollapsed(collapsed);
    }
}
