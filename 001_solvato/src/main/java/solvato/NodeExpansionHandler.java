package solvato;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Holds collapsible panes one below the other; when one pane is about to expand, the others
 * collapse.
 */
public class NodeExpansionHandler extends JXTaskPaneContainer {

    private final List<CollapsiblePane> panes = new ArrayList<CollapsiblePane>();

    /**
     * Makes the given pane the only one held.
     */
    public void setCollapsiblePane(CollapsiblePane pane) {
        for (CollapsiblePane old : panes) {
            remove(old);
        }
        panes.clear();
        addPane(pane);
    }

    public void addPane(CollapsiblePane pane) {
        panes.add(pane);
        add(pane);
    }

    void beforeExpand(CollapsiblePane expanding) {
        for (CollapsiblePane pane : panes) {
            if (pane != expanding) {
                pane.setCollapsed(true);
            }
        }
    }
}
