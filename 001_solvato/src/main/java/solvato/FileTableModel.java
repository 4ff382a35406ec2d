/*
 * Table model over a list of TrackEntry rows whose columns are an array of MusicColumn or
 * FileSystemColumn constants. FilePanel fills it through FileTable with clearFiles and then
 * addFiles. getValueAt picks a value by matching the column number against the constants' index
 * fields, and every column reports String class.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * Model for the items table
 *
 */
public class FileTableModel extends AbstractTableModel {

    Object[] emptyColumns = null;
    Object[] fileColumnLabels = new Object[]{"Name", "Type", "Size", "FreeSpace"};
    Object[] columns = emptyColumns;
    private ArrayList files = new ArrayList();
    private Logger logger = Logger.getLogger(getClass().getName());
    private ExplorerPanel controller;
    private JXTable table;

    public ArrayList getFiles() {
        return files;
    }

    /**
     * Creates a model for the given explorer and table.
     * @param controller
     * @param table
     */
    public FileTableModel(ExplorerPanel controller, JXTable table) {
        this.controller = controller;
        this.table = table;
        // Starts with the music column set; updateColumns can switch it to the file-system set.
        columns = MusicColumn.copyValues();
    }

    public int getRowCount() {
        return (files == null) ? 0 : files.size();
    }

    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        Object value = columns[column];

        if (value instanceof MusicColumn) {
            return ((MusicColumn) value).title;
        } else if (value instanceof FileSystemColumn) {
            return ((FileSystemColumn) value).title;
        } else {
            return "";
        }
    }

    @Override
    public Class getColumnClass(int column) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getValueAt(int rowIndex, int col) {
        TrackEntry item = getFile(rowIndex);
        if (item == null) {
            return "";
        }
        // The entry's track number picks the column layout: 0 reads music columns, 1 reads
        // file-system columns, and any other value gives empty cells.
        if (item.getTrackNumber() == 0) {
            if (col == MusicColumn.COL_NR.index) {
                // Row numbers follow the view order, so they read 1, 2, 3 down the screen even
                // after sorting.
                return table.convertRowIndexToView(rowIndex) + 1;
            } else if (col == MusicColumn.COL_FILENAME.index) {
                return item.getFolderName();
            } else if (col == MusicColumn.COL_SIZE.index) {
                // The size column reads the artist field, where FilePanel stores the formatted
                // file size.
                return item.getArtist();
            } else if (col == MusicColumn.COL_MODIFIED.index) {
                return item.getModifiedTime();
            } else if (col == MusicColumn.COL_ARTIST.index) {
                return item.getTag().getArtist();
            } else if (col == MusicColumn.COL_TITLE.index) {
                return item.getTag().getTitle();
            } else if (col == MusicColumn.COL_MEDIA_TYPE.index) {
                // The media-type cell shows the entry's sort key.
                return item.getSortKey();
            } else if (col == MusicColumn.COL_GENRE.index) {
                return item.getTag().getGenre();
            } else if (col == MusicColumn.COL_BITRATE.index) {
                return item.getTag().getBitrate();
            } else if (col == MusicColumn.COL_BPM.index) {
                return item.getTag().getBpm();
            } else if (col == MusicColumn.COL_LENGTH.index) {
                return item.getTag().getLength();
            }

        } else if (item.getTrackNumber() == 1) {
            if (col == FileSystemColumn.COL_NAME.index) {
                return item.getFolderName();
            } else if (col == FileSystemColumn.COL_SIZE.index) {
                return item.getArtist();
            } else if (col == FileSystemColumn.COL_FREESPACE.index) {
                return item.getComment();
            }
        }

        return "";
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int col) {
        // Treats the value as a rating string and writes the tag. An empty string sets 0, while
        // text that is not a number throws before setRating and leaves the tag as it was.
        final TrackEntry item = getFile(rowIndex);
        final AudioTrack tag = item.getTag();
        String s = (String) value;
        try {
            double val = 0;
            if (!s.equals("")) {
                val = Double.parseDouble(s);
            }
            tag.setRating(val);
            if (!Id3TagManager.getInstance().writeTags(tag)) {
            }
        } catch (NumberFormatException e) {
        }
    }

    public void clearFiles() {
        if (files != null) {
            files.clear();
        }
    }

    public TrackEntry getFile(int index) {
        // Returns null for any index outside 0 to size-1, including -1; getValueAt turns null into
        // an empty cell.
        if (index >= 0 && files != null && index < files.size()) {
            return (TrackEntry) files.get(index);
        }

        return null;
    }

    public void updateColumns() {
        columns = computeColumns();
    }

    private Object[] computeColumns() {
        // With no selected node the columns are null. A directory equal to the computer root path
        // gets the four file-system columns and any other directory the eleven music columns, each
        // as a fresh copy.
        TreeNodeBase selectedNode = controller.getCurrentNode();
        if (selectedNode == null) {
            return null;
        }

        File dir = (File) selectedNode.getUserObject();
        if (dir.equals(new File(controller.computerRootPath))) {
            return FileSystemColumn.copyValues();
        } else {
            return MusicColumn.copyValues();
        }
    }

    public void addFiles(ArrayList data) {
        System.out.println("data = " + data);
        // Keeps the existing rows and appends the new ones; null is ignored.
        if (data != null) {
           files.addAll(data);
        }
    }
}
