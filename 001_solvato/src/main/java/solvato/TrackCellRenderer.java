package solvato;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws each TrackInfo of a TrackList as a TrackCellPanel: cover, title and artist, on the list's
 * selection colours when selected.
 */
class TrackCellRenderer implements ListCellRenderer {

    private final TrackList list;
    private TrackCellPanel cell = new TrackCellPanel();

    TrackCellRenderer(TrackList list) {
        this.list = list;
    }

    public Component getListCellRendererComponent(JList jList, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        cell.setTrack((TrackInfo) value);
        cell.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        return cell;
    }
}
