package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list selection listener to repaint the list whenever the
 * selection changes.
 */
class GridSelectionListener implements ListSelectionListener
{
    final TrackGrid grid;

    /**
     * Instantiates a new grid selection listener.
     *
     * @param list the grid to repaint
     */
    GridSelectionListener(TrackGrid list)
    {
        this.grid = list;
    }

    /**
     * Invoked when the list's selection model has changed.
     *
     * @param listSelectionEvent the list selection event
     */
    public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
        grid.repaint();
    }
}
