/*
 * Renders each table cell as a label and adds touches by column. The media-type column gets a
 * system icon, the size column is right-aligned, a bitrate of -1 shows blank, and the modified,
 * length and bpm columns take formatted text from the entry.
 */
package solvato;

import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the file/directory
 *
 */
public class FileTableCellRenderer extends DefaultTableCellRenderer {

    private FileView fileView;
    private FileTable table;
    private FileSystemView fileSystemView;

    public FileTableCellRenderer(FileTable table) {
        this.table = table;
        fileSystemView = FileSystemView.getFileSystemView();
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable jTable,
            Object value,
            boolean selected,
            boolean hasFocus,
            int rowIndex, int columnIndex) {
        JLabel component = (JLabel) super.getTableCellRendererComponent(jTable, value, selected, hasFocus, rowIndex, columnIndex);
        if (value == null) {
            return component;
        }

        // The same label serves every cell, so icon and alignment are reset on each call before
        // the column sets them.
        setIcon(null);
        // Columns may be reordered in the view, so the column is matched by model index; the row
        // stays a view index because getFileAt converts it.
        columnIndex = table.convertColumnIndexToModel(columnIndex);
        TrackEntry item = table.getFileAt(rowIndex);
        if (item == null) {
            return this;
        }
        setHorizontalAlignment(SwingConstants.LEFT);
        if (columnIndex == MusicColumn.COL_MEDIA_TYPE.index) {
            if (item != null && item.getTag() != null) {
                File file = item.getTag().getFile();
                if (file != null) {
                    try {
                        setIcon(fileSystemView.getSystemIcon(file));
                    } catch (Exception e) {
                        // When the platform cannot supply an icon, the explorer's generic file
                        // icon is used.
                        setIcon(ExplorerPanel.fileIcon);
                    }
                }
            }
        } else if (columnIndex == MusicColumn.COL_SIZE.index) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        } else if (columnIndex == MusicColumn.COL_BITRATE.index) {
            // A bitrate of -1 shows as an empty cell.
            if ((value).equals("-1")) {
                setText("");
            }
        } else if (columnIndex == MusicColumn.COL_MODIFIED.index) {
            setText(item.getModifiedDateText());
        } else if (columnIndex == MusicColumn.COL_LENGTH.index) {
            setText(item.getTag().getLengthText());
        } else if (columnIndex == MusicColumn.COL_BPM.index) {
            setText(item.getTag().getBpmText());
        }

        return component;
    }
}
