package solvato;

import java.awt.event.ItemEvent;

import javax.swing.JToggleButton;

/**
 * A toggle whose state can also be set from outside without notifying its item listeners.
 */
public class ExpandToggle extends JToggleButton {

    private boolean silent;

    public ExpandToggle() {
        super();
    }

    public ExpandToggle(String text) {
        super(text);
    }

    /**
     * Selects or deselects the toggle; with silent set, item listeners are not told.
     */
    public void setExpanded(boolean expanded, boolean silent) {
        this.silent = silent;
        try {
            setSelected(expanded);
        } finally {
            this.silent = false;
        }
    }

    @Override
    protected void fireItemStateChanged(ItemEvent event) {
        if (!silent) {
            super.fireItemStateChanged(event);
        }
    }
}
