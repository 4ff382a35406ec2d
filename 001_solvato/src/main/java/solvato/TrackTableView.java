/*
 * Shows tracks as a flow of cover images behind the Listing interface, where the single selected
 * image stands for the selected row. setItems turns each TrackEntry into an ImageItem carrying the
 * track's artwork, or a 148x148 solid colour placeholder when it has none. It also keeps the entry
 * on the item for getItems. setUpdating shows or hides a loading overlay, while selectAll and
 * setFilterEnabled do nothing.
 */
package solvato;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

public class TrackTableView extends ImageFlowPanel implements Listing {

    private GridHandler loadingOverlay = new GridHandler(this);

    public void setContextMenu(JPopupMenu menu)  {
        setComponentPopupMenu(menu);
    }


    public TrackTableView() {
        super();
        this.setRatio(0.27);
    }

    @Override
    public ArrayList getItems() {
        // Returns the TrackEntry stored as the item's track, or null rather than an empty list when
        // nothing is selected.
        ImageItem item = (ImageItem) getSelectedItem();
        if (item != null) {
            ArrayList list = new ArrayList(1);

            list.add(item.getTrack());

            return list;
        }
        return null;
    }

    @Override
    public int[] getSelectedRows() {
        // Always a one-element array holding whatever getSelectedIndex reports.
        return new int[]{super.getSelectedIndex()};
    }

    @Override
    public void selectRow(int row) {
        super.setSelectedIndex(row);
    }

    @Override
    public void refresh() {
        // Selects index getItemCount(), one past the last item.
        super.setSelectedIndex(getItemCount());
    }

    @Override
    public int getRowCount() {
        return getItemCount();
    }

    @Override
    public void selectAll() {
    }

    public GridHandler getLoadingOverlay() {
        return loadingOverlay;
    }


    @Override
    public void setUpdating(boolean value) {
        System.out.println("showloaindpanel "+value);
        loadingOverlay.setLoadingVisible(value);
    }

    @Override
    public void setFilterEnabled(boolean value) {
        
    }

    public void setItems(ArrayList items) {
        // A null list is ignored, and the items already shown stay.
        if (items == null) return;
        ArrayList list = new ArrayList(items.size());
        int i = 0;
        for (Iterator it = items.iterator(); it.hasNext(); i++) {
            TrackEntry track = (TrackEntry) it.next();
            AudioTrack tag = track.getTag();
            Image image = tag.getArtwork();
            if (image == null) {                
                // Each track without artwork gets its own new 148x148 placeholder.
                image = new SolidColorIcon(148, 148).getImage();
            }
            ImageItem item = new ImageItem(image, tag.getTitle(), track);
            list.add(item);
        }
        setImageItems(list);
    }
}
