/*
 * Hosts three views of the current folder or playlist: a sortable table, a grid and a cover-flow
 * pane, stacked in one layout cell with only one visible at a time. refresh reads the node
 * selected in the explorer's tree and builds TrackEntry rows from drive roots, a directory listing
 * or a playlist. It then hands those rows to the pane chosen by the stored view preference,
 * between begin and end update tasks queued on the event thread. The facade methods forward
 * selection and row queries to that same active pane, and the show methods switch visibility and
 * reload.
 */
package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.awt.CardLayout;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class FilePanel extends JXPanel {

    private static final String VIEW_TABLE = "table";
    private static final String VIEW_LIST = "list";
    private static final String VIEW_COVERFLOW = "coverflow";
    private CardLayout cardLayout;
    private FileTable fileTable;
    private ExplorerPanel controller;
    private JScrollPane tableScroll;
    private TrackGrid listPane;
    private TrackTableView coverFlowPane = null;
    private Logger logger = Logger.getLogger(getClass().getName());
    private JScrollPane listScroll;

    /**
     * All three views go into MigLayout cell 0 0. hidemode 3 makes hidden components take no
     * space, so the visible one fills the panel. The table starts visible and the grid and
     * cover-flow panes start hidden.
     */
    public FilePanel(ExplorerPanel controller) {
        this.controller = controller;
        cardLayout = new CardLayout();
        setLayout(new MigLayout("insets 0 0 0 0, hidemode 3", "[fill,grow]", "[fill,grow]"));
        fileTable = new FileTable(this.controller, this);

        tableScroll = new JScrollPane(fileTable);

        listPane = new TrackGrid();
        listScroll = new JScrollPane(listPane);

        listScroll.setVisible(false);

        coverFlowPane = new TrackTableView();

        add(tableScroll, "cell 0 0");
        add(listScroll, "cell 0 0");

        coverFlowPane.setVisible(false);

        add(coverFlowPane, "cell 0 0");
    }

    public synchronized void refresh(boolean clear) {
        // The begin and end tasks are queued on the event thread in order. When refresh runs on
        // that thread, both run only after it returns. Tree loaders may call it from several
        // worker threads at once; one call clears and fills the pane before the next one starts.
        SwingUtilities.invokeLater(new BeginUpdateTask(this));

        // Empties the table model first, because FileTable.setItems appends to the rows it already
        // holds.
        setTableBusy(false);
        ArrayList data = null;
        try {
            TreeNodeBase selectedNode = controller.getCurrentNode();
            // data stays null when no node is selected, when the node is neither a directory node
            // nor a playlist node other than the fixed top-level one, or when loading throws; the
            // active pane then receives null.
            if (selectedNode != null) {
                if (selectedNode instanceof FileTreeNode) {
                    data = loadDirectoryFiles();
                } else if (selectedNode instanceof ITunesNode
                        && !((ITunesNode) selectedNode).getName().equals("iTunes")) {
                    data = loadPlaylistFiles();
                }
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        }
        // Rows go to the pane getActivePane picks from the stored preference.
        getActivePane().setItems(data);
        SwingUtilities.invokeLater(new EndUpdateTask(this));
    }

    public void setTableBusy(boolean b) {
        fileTable.setFilterEnabled(b);
    }

    /**
     * Builds one TrackEntry for each entry of the current directory node, or for each drive root
     * when that directory equals the controller's computer root path. It returns null when nothing
     * is selected or the directory cannot be listed; listFiles gives null for a non-directory or
     * an I/O error.
     */
    private ArrayList loadDirectoryFiles() {
        ArrayList data = null;
        TreeNodeBase selectedNode = controller.getCurrentNode();

        if (selectedNode == null) {
            return null;
        }
        File dir = (File) selectedNode.getUserObject();
        File[] roots = null;
        if (dir.equals(new File(controller.computerRootPath))) {
            data = new ArrayList();
            roots = DriveRoots.getRoots();
            int length = roots.length;
            int start = 0;
            // Skips the first root when its path begins with a: in either case. Example: roots
            // A:\, C:\ and D:\ give start 1 and two entries, C:\ and D:\.
            if (roots[0].getPath().toLowerCase().startsWith("a:")) {
                start = 1;
            }
            for (int i = start; i < length; i++) {
                TrackEntry item = new TrackEntry();
                FileEntry f = new FileEntry(roots[i].getAbsolutePath(), FileEntry.driverType);
                item.setFolder(f);
                item.setAlbum(" " + FileEntry.driverType);
                item.setModifiedTime(roots[i].lastModified());
                data.add(item);
            }
        } else {
            // A non-empty listing cached by the explorer is used as it is; a null or empty one
            // falls through to reading the disk with the controller's file filter.
            ArrayList cachedFiles = ExplorerPanel.getInstance().listFolderItems(dir);
            if (cachedFiles != null && cachedFiles.size() > 0) {
                data = cachedFiles;
            } else {
                File[] files = dir.listFiles(controller.getFileFilter());
                if (files == null) {
                    return null;
                }
                int length = files.length;
                data = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    File f = files[i];
                    // A plain file carries its loaded tag, its formatted byte size in the artist
                    // field and a space-prefixed file-type marker in the album field.
                    // updateSortKey runs only after those fields are set.
                    if (!f.isDirectory()) {
                        AudioTrack track = null;
                        try {
                            track = new AudioTrack(f, false);
                        } catch (Exception ex) {
                            logger.log(Level.WARNING, "", ex);
                        }
                        Id3TagManager.getInstance().loadTags(track);

                        TrackEntry item = new TrackEntry();
                        FileEntry fe = new FileEntry(f.getName(), FileEntry.fileType);
                        item.setFolder(fe);
                        item.setTag(track);
                        item.setModifiedTime(f.lastModified());
                        item.setAlbum(" " + FileEntry.fileType);
                        item.setArtist(Formatter.formatSize(f.length()));
                        item.updateSortKey();

                        data.add(item);
                    } else {
                        // Subdirectories are listed only while the controller reports locked;
                        // otherwise they are left out.
                        if (controller.isLocked()) {
                            TrackEntry item = null;
                            AudioTrack track = new AudioTrack(f);
                            item = new TrackEntry();
                            FileEntry fe = new FileEntry(f.getName(), FileEntry.folderType);
                            item.setFolder(fe);
                            item.setTag(track);
                            item.setModifiedTime(f.lastModified());
                            item.setAlbum(" " + FileEntry.folderType);
                            data.add(item);
                        }
                    }
                }
            }
        }

        return data;
    }

    /**
     * Turns the selected playlist's track list, which holds Integer positions into the library's
     * track list, into TrackEntry rows. A top-level node yields an empty list. Example: positions
     * 4 and 9 look up library tracks 4 and 9. Each one that is a file, has a resolvable path and
     * exists on disk becomes a row, and the rest are skipped.
     */
    private ArrayList loadPlaylistFiles() {
        ArrayList items = new ArrayList();
        TreeNodeBase selectedNode = controller.getCurrentNode();
        if (selectedNode instanceof ITunesNode) {
            ITunesNode node = (ITunesNode) selectedNode;
            if (node.getNodeLevel() == 0) {
                return items;
            }

            PlaylistSourceItem treeItem = (PlaylistSourceItem) node.getUserObject();
            PlaylistNode playlist = treeItem.getPlaylist();
            ArrayList indexes = playlist.getTracks();
            ArrayList libTracks = ITunesLibrary.getInstance().getTracks();
            for (Object o : indexes) {
                int trackIndex = ((Integer) o).intValue();
                ITunesTrack track = (ITunesTrack) libTracks.get(trackIndex);

                if (track.isFile()) {
                    AudioTrack audioTrack = new AudioTrack();
                    String filepath = null;
                    try {
                        filepath = track.getAbsolutePath();
                    } catch (URISyntaxException ex) {
                        logger.log(Level.WARNING, "", ex);
                    }
                    // A location that cannot be turned into a path is logged with its raw value
                    // and skipped.
                    if (filepath == null) {
                        logger.info("Wrong location of file " + track.getLocation());
                        continue;
                    }
                    audioTrack.setFilePath(filepath);
                    File file = audioTrack.getFile();
                    if (file.exists()) {
                        Id3TagManager.getInstance().loadTags(audioTrack);

                        TrackEntry item = new TrackEntry();
                        FileEntry fe = new FileEntry(file.getName(), FileEntry.fileType);
                        item.setFolder(fe);
                        item.setTag(audioTrack);
                        item.setModifiedTime(file.lastModified());
                        item.setAlbum(" " + FileEntry.fileType);
                        item.setArtist(Formatter.formatSize(file.length()));
                        item.updateSortKey();

                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    public TrackTableView getTrackTableView() {
        return coverFlowPane;
    }

    public TrackGrid getTrackGrid() {
        return listPane;
    }

    public FileTable getFileTable() {
        return fileTable;
    }

    /**
     * Preference 1 selects the grid, 2 selects the cover-flow pane, and any other value selects
     * the table. The show methods only change visibility, so the pane that refresh fills follows
     * this preference.
     */
    public Listing getActivePane() {
        if (SystemPreferences.getInstance().getFilePaneView() == 1) {
            return listPane;
        } else if (SystemPreferences.getInstance().getFilePaneView() == 2) {
            return coverFlowPane;
        } else {
            return fileTable;
        }
    }

    // facade
    public int getRowCount() {
        return getActivePane().getRowCount();
    }

    // facade
    public ArrayList getSelectedFiles() {
        // Returns whatever the active pane's getItems gives; for FileTable that is the selected
        // entries.
        return getActivePane().getItems();
    }

    //facade
    public int[] getSelectedRows() {
        return getActivePane().getSelectedRows();
    }

    public void activate() {
        fileTable.onActivated();
    }

    public void deactivate() {
        // The table's deactivation hook does nothing, so the grid reset is the only effect.
        fileTable.onDeactivated();
        listPane.reset();
    }

    // facade
    public void selectAll() {
        getActivePane().selectAll();
    }

    // facade
    public void clearSelection() {
        getActivePane().refresh();
    }

    public void selectRowAt(int index) {
        getActivePane().selectRow(index);
    }

    public void setPopupMenu(JPopupMenu contextMenu) {
        // One shared popup menu is handed to all three panes.
        listPane.setContextMenu(contextMenu);
        fileTable.setContextMenu(contextMenu);
        coverFlowPane.setContextMenu(contextMenu);
    }

    public void showCoverFlow() {
        // Each show method hides the other two views, reloads through refresh and revalidates so
        // the layout picks up the changed visibility.
        System.out.println("showCoverFlowView = ");
        tableScroll.setVisible(false);
        listScroll.setVisible(false);
        coverFlowPane.setVisible(true);
        refresh(true);
        revalidate();
    }

    public void showListView() {
        tableScroll.setVisible(false);
        listScroll.setVisible(true);
        coverFlowPane.setVisible(false);
        refresh(true);
        revalidate();
    }

    public void showTableView() {
        tableScroll.setVisible(true);
        listScroll.setVisible(false);
        coverFlowPane.setVisible(false);
        refresh(true);
        revalidate();
    }
}
