/*
 * Shows tracks as a grid of fixed 130 x 150 cells, each a TrackInfo holding title, artist and
 * artwork. setItems and setTracksInGrid turn a list of TrackEntry objects into rows. Each tag's
 * artwork is padded with a border, or the shared placeholder image is used when there is none.
 * getItems maps selected rows back to the TrackEntry set as each row's meta, which only setItems
 * sets. Selection changes repaint the grid through GridSelectionListener, and the loading state is
 * passed to a GridHandler.
 */
package solvato;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;

public class TrackGrid extends TrackList implements Listing
{
    /**
     * Shared by every row without artwork; built once in the static block from a 100 x 100
     * SolidColorIcon.
     */
    private static BufferedImage placeholderImage = null;
    
    private GridHandler gridHandler;
    
    private Logger logger = Logger.getLogger(getClass().getName());

    static
    {
        placeholderImage = (BufferedImage)new SolidColorIcon(100, 100).getImage();
    }

    public TrackGrid()
    {
        super();
        gridHandler = new GridHandler(this);

        // Colors come from UIManager keys, so each is null unless the current look and feel
        // defines it.
        setSelectionBackground(UIManager.getColor("grid.selectionBackground"));
        setSelectionForeground(UIManager.getColor("grid.selectionForeground"));
        setBackground(UIManager.getColor("grid.background"));
        // With fixed cell sizes, the list does not ask the renderer to size each cell.
        setFixedCellHeight(150);
        setFixedCellWidth(130);

        getSelectionModel().addListSelectionListener(new GridSelectionListener(this));        
        putClientProperty("List.isFileList", Boolean.TRUE);
    }

    public GridHandler getGridHandler()
    {
        return gridHandler;
    }

    /**
     * Returns the TrackEntry objects behind the selected rows, in selection order. With nothing
     * selected the list is empty.
     */
    public ArrayList getItems()
    {
        Object[] sel = this.getSelectedValues();
        ArrayList result = new ArrayList(sel.length);

        for (Object o : sel)
        {
            result.add(((TrackInfo)o).getMeta());
        }

        return result;
    }

    public void setFilterEnabled(boolean b)
    {
        
    }

    /**
     * Replaces all rows with one per TrackEntry in the list. A null list returns at once and leaves
     * the current rows as they are.
     */
    public void setItems(ArrayList previewableList)
    {
        if (previewableList == null)
        {
            return;
        }

        Vector rows = new Vector();
        for (Iterator iterator = previewableList.iterator(); iterator.hasNext();)
        {
            // Each element must be a TrackEntry whose tag is set; any other element fails the
            // cast.
            TrackEntry tdo = (TrackEntry)iterator.next();
            System.out.println("tdo = " + tdo);
            TrackInfo ti = new TrackInfo();
            ti.setMeta(tdo);
            ti.setTitle(tdo.getTag().getTitle());
            System.out.println("artist set");
            ti.setArtist(tdo.getTag().getArtist());
            System.out.println("title set");

            BufferedImage img = null;
            try {
                System.out.println("get pic from id3tatg from ");
                System.out.println("tdo = " + tdo);
                System.out.println("tdo.getFaf() = " + tdo.getTag());
                // Any exception while reading or casting the artwork is logged as a warning, and
                // the row then falls back to the placeholder image.
                img = (BufferedImage)tdo.getTag().getArtwork();
                System.out.println("img = " + img);
            } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }
            if (img != null) {
                final int gapSize = ThemeColors.splitDividerSize;
                // Pads the artwork by gapSize on each side; for example, with a 200 x 200 image
                // and a gap of 4, the buffer is 208 x 208 and the image is drawn at (4, 4).
                BufferedImage buffer = new BufferedImage(img.getWidth() + gapSize * 2, img.getHeight() + gapSize * 2, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = buffer.createGraphics();
                // The whole buffer is filled with transparentColor before drawing, so the border
                // shows that color.
                g.setColor(ThemeColors.transparentColor);
                g.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
                g.drawImage(img, null, gapSize, gapSize);
                g.dispose();

                ti.setImage(buffer);
            }
            else {
                ti.setImage(placeholderImage);
            }
            rows.add(ti);
        }
        System.out.println("set list data");
        // setListData builds a new model from the Vector, replacing all previous rows and clearing
        // the selection.
        setListData(rows);
        System.out.println("getSize() = " + getSize());
    }

    /**
     * Builds rows the same way as setItems, but it sets no TrackEntry meta on them and prints
     * artwork exceptions instead of logging them. A null list goes straight to iterator().
     */
    public void setTracksInGrid(ArrayList previewableList)
    {
        System.out.println("set data in grid " + previewableList);

        Vector rows = new Vector();
        for (Iterator iterator = previewableList.iterator(); iterator.hasNext();)
        {
            TrackEntry tdo = (TrackEntry)iterator.next();
            System.out.println("tdo = " + tdo);
            TrackInfo ti = new TrackInfo();

            ti.setTitle(tdo.getTag().getTitle());
            System.out.println("artist set");
            ti.setArtist(tdo.getTag().getArtist());
            System.out.println("title set");

            BufferedImage img = null;
            try {
                System.out.println("get pic from id3tatg");
                img = (BufferedImage)tdo.getTag().getArtwork();
                System.out.println("img = " + img);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (img != null) {
                final int gapSize = ThemeColors.splitDividerSize;
                BufferedImage buffer = new BufferedImage(img.getWidth() + gapSize * 2, img.getHeight() + gapSize * 2, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = buffer.createGraphics();
                g.setColor(ThemeColors.transparentColor);
                g.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
                g.drawImage(img, null, gapSize, gapSize);
                g.dispose();

                ti.setImage(buffer);
            }
            else {
                ti.setImage(placeholderImage);
            }
            rows.add(ti);
        }

        System.out.println("set list data");
        setListData(rows);

        System.out.println("getSize() = " + getSize());
    }

    public void setUpdating(boolean b)
    {
        // The loading state is held by the GridHandler, not by this list.
        gridHandler.setLoading(b);
    }

    public void selectAll()
    {
        // Selects rows 0 through count - 1; with an empty model the interval passed is (0, -1).
        this.setSelectionInterval(0, getRowCount() - 1);
        this.repaint();
    }


    public int getRowCount()
    {
        return getModel().getSize();
    }

    public void refresh()
    {
        setSelectedIndex(getRowCount());
    }

    public void selectRow(int rowIndex)
    {
        setSelectedIndex(rowIndex);
    }

    public void reset()
    {
        
    }

    public void setReady(boolean b)
    {
    }

    public int[] getSelectedRows()
    {
        // Indices come from the JList selection in ascending order.
        return getSelectedIndices();
    }

    public void setContextMenu(JPopupMenu popup)
    {
        // Installed as the component popup menu, which Swing shows on the platform's popup
        // trigger.
        setComponentPopupMenu(popup);
    }


}
