/*
 * A singleton Swing panel that lays out a folder tree, a track list and an optional side panel in
 * a multi-split pane, with an address bar and a status bar, and routes user actions between them.
 * getInstance creates the panel and reads the static indexer flag once to decide whether a file
 * scanner backs folder listings and searches. initialize must run next, before almost any other
 * method, because it builds the child panels that nearly every method uses. The static currentNode
 * is the shared tree position: tree navigation sets it, and the address, favorites and index
 * actions read it. A typed address resolves either to a local file, which is opened or shown in
 * the tree, or to a URL, which is opened in the browser.
 */
package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;
import com.solvato.musicexplorer.prefs.UMPreferences;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;
import org.jdesktop.jdic.desktop.Message;
import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.MultiSplitLayout;

public class ExplorerPanel extends JXPanel
{
    public static final String TREE_TAB_PANE_ID = "treetabpane";
    public static final String FILE_PANE_ID = "filepane";
    public static final String SIDE_PANEL_ID = "sidepanel";
    /**
     * Shared animated icon. buildLayout attaches an ImageRepaintObserver to it, so each new frame
     * repaints the focused tree row.
     */
    public static LoadingIcon imageLoader;
    /**
     * These static icons are loaded in buildLayout. If loading throws, the icons after the failing
     * one stay unset and only a warning is logged.
     */
    public static ImageIcon computerIcon;
    public static ImageIcon driveIcon;
    public static ImageIcon folderIcon;
    public static ImageIcon fileIcon;
    /**
     * Virtual root folder for the computer view, placed under the temp directory. updateAddressBar
     * compares the current node's file with it to tell the computer root apart from real folders.
     */
    public static String computerRootPath = System.getProperty("java.io.tmpdir") + File.separator + "My Computer";
    /**
     * Shared across the application. selectFolderInTree assigns it, and the address, favorites and
     * index actions read it. Null means no folder has been chosen yet.
     */
    public static TreeNodeBase currentNode = null;
    /**
     * Status texts are looked up once, when the class loads, from the styler's message table.
     */
    private static String OBJECTS_STATUS = ComponentStyler.getInstance().getString("musicexplorer/statusbar/message[@id='objects']");
    private static String OBJECTS_SELECTED_STATUS = ComponentStyler.getInstance().getString("musicexplorer/statusbar/message[@id='objects_selected']");
    private static ExplorerPanel instance;
    public FileFilter fileFilter;
    File currentFile = null;
    private boolean locked = false;
    /**
     * Created on the first delete and reused after that.
     */
    private FileUtil fileUtil;
    private JXMultiSplitPane splitPane;
    /**
     * Must be set before the first getInstance call, because the constructor reads it once to
     * decide whether to create the indexer.
     */
    public static boolean indexerEnabled = false;
    /**
     * Null unless the indexer was enabled at construction. Every index-based method checks for
     * null and returns an empty or false result, or does nothing.
     */
    private static FileScanner indexer;
    private TaskStatusBar infoPanel;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    /**
     * Package-visible so ImageRepaintObserver can find the node whose icon animation it repaints.
     */
    TreeNodeBase  focusedNode;
    private String currentPath;
    private ComponentStyler messages = ComponentStyler.getInstance();

    private AddressBar addressBar;

    public static boolean isIndexerEnabled() {
        return indexerEnabled;
    }

    public static void setIndexerEnabled(boolean indexerEnabled) {
        ExplorerPanel.indexerEnabled = indexerEnabled;
    }

    public static TreeNodeBase getCurrentNode() {
        return currentNode;
    }

    public static void setPreferencesClass(Class preferencesClass) {
        UMPreferences.setPreferencesNode(preferencesClass);
    }

    public static ExplorerPanel getInstance() {
        if (instance == null) {
            instance = new ExplorerPanel();
        }
        return instance;
    }

    private ExplorerPanel() {
        AudioTrack.enabled = false;
        if (isIndexerEnabled()) {
            // The scanner's storage location comes from system preferences, and it only scans
            // files with extensions the native player supports.
            indexer = new FileScanner(SystemPreferences.getInstance().getIndexerLocation());
            indexer.setExtensionSet(NativePlayer.getAllSupportedFiles());
        }
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String path) {
        this.currentPath = path;
    }

    public FileFilter getFileFilter() {
        return fileFilter;
    }

    public void setFileFilter(FileFilter filter) {
        this.fileFilter = filter;
    }

    public JXMultiSplitPane getSplitPane() {
        return splitPane;
    }

    public JXLayer getLayer() {
        return layer;
    }

    public TreeNodeBase getFocusedNode() {
        return focusedNode;
    }

    public MultiSplitLayout.Split getRootSplit() {
        return rootSplit;
    }

    public TaskStatusBar getInfoPanel()
    {
        return infoPanel;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setCurrentFile(File file) {
        this.currentFile = file;
    }

    /**
     * True only when the indexer is enabled and present and a search of the file, with the true
     * flag, finds at least one track. A limit of 1 is enough to answer the question.
     */
    public static boolean isIndexed(File file) {
        return (indexerEnabled ? (indexer != null ? ((indexer.findTracksIn(file, true, 1).size() > 0 ? true : false)) : false) : false);
    }

    public void reindexCurrentNode() {
        // Does nothing without an indexer or a current node. Otherwise it adds the current node's
        // file as an indexer path.
        if (indexer != null && currentNode != null) {
            indexer.addPath(currentNode.getFile());
        }
    }

    /**
     * The favorites view is reloaded even when there is no current node. Unlike addFavorite, this
     * adds the path without saving.
     */
    public void addCurrentToFavorites() {
        TreeNodeBase node = currentNode;
        if (node != null) {
            Favorites.getInstance().addPath(node.getFile());
        }
        treePanel.getFavoritesView().reloadTree();
    }

    /**
     * The component goes into the leaf named SIDE_PANEL_ID. buildLayout creates that leaf and its
     * divider hidden, so both are made visible here.
     */
    public void addSidePanel(JComponent component) {
        splitPane.add(component, SIDE_PANEL_ID);
        showSidePanel(true);
    }

    /**
     * Only toggles the layout nodes; the component stays in the split pane.
     */
    public void showSidePanel(boolean visible) {
        sidePanelDivider.setVisible(visible);
        sidePanelLeaf.setVisible(visible);
    }

    public void addFavorite(File folder) {
        Favorites.getInstance().addPath(folder);
        Favorites.getInstance().save();
        treePanel.getFavoritesView().reloadTree();
    }

    /**
     * The address is tried first as a local path. An existing file opens in the desktop's default
     * application, and a directory is selected in the tree. A path under a drive root that does
     * not exist shows the wrong-address dialog. Anything that does not start with a drive root is
     * treated as a URL and opened in the browser.
     */
    public void openAddress() {
        String address = addressBar.getAddress();
        if (address == null) {
            return;
        }
        if (address.trim() != null) {
            address = address.trim();
            File file = resolveLocalFile(address);
            if (file != null) {
                if (file.isFile()) {
                    try {
                        Desktop.open(file);
                    }
                    catch (DesktopException exc) {
                        JOptionPane.showMessageDialog(this, exc.getMessage(),
                                                      "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
                else if (file.isDirectory()) {
                    showPathInTree(file);
                }
                else {
                    JOptionPane.showMessageDialog(this,
                                                  ComponentStyler.getInstance().getString("musicexplorer/errors/jdialog[@id='wrong_address']/message").replace("{address}", address),
                                                  ComponentStyler.getInstance().getString("musicexplorer/errors/jdialog[@id='wrong_address']/title"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
            }
            else {
                // toUrl returns null only when even the form with a scheme added is malformed.
                URL url = toUrl(address);
                if (url == null) {
                    JOptionPane.showMessageDialog(this,
                                                  ComponentStyler.getInstance().
                                                  getString("musicexplorer/errors/jdialog[@id='wrong_address']/message").
                                                  replace("{address}", address),
                                                  ComponentStyler.getInstance().getString("musicexplorer/errors/jdialog[@id='wrong_address']/title"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
                else {
                    try {
                        Desktop.browse(url);
                    }
                    catch (DesktopException exc) {
                        JOptionPane.showMessageDialog(this, exc.getMessage(),
                                "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive prefix match against the drive roots. For example, with a root of C:\ the
     * address c:\music\a.mp3 matches and becomes a File. Only the prefix is checked, so the
     * returned file may not exist. Null means the address is not a local path.
     */
    public static File resolveLocalFile(String address) {
        File addr = null;
        File[] roots = DriveRoots.getRoots();
        for (int i = 0; i < roots.length; i++) {
            if (address.toLowerCase().startsWith(roots[i].toString().toLowerCase())) {
                addr = new File(address);
                break;
            }
        }

        return addr;
    }

    /**
     * Splits the absolute path into the root, each folder name and the last name, in that order,
     * and asks the disc tree to select that chain. With / as separator, /music/rock/a.mp3 yields
     * [/, music, rock, a.mp3]. The root keeps its trailing separator, and the empty last part left
     * by a trailing separator is dropped.
     */
    public void showPathInTree(File file) {
        List names = new ArrayList();

        // Parse the file's absolute path, delimited by File.separator.
        String absoluteFilename = file.getAbsolutePath();
        int previousPosition = 0;
        int currentPosition = absoluteFilename.indexOf(File.separator);
        names.add(absoluteFilename.substring(previousPosition, currentPosition + 1));
        previousPosition = currentPosition + 1;

        currentPosition = absoluteFilename.indexOf(File.separator, previousPosition);
        while (currentPosition != -1) {
            names.add(absoluteFilename.substring(previousPosition, currentPosition));
            previousPosition = currentPosition + 1;
            currentPosition = absoluteFilename.indexOf(File.separator, previousPosition);
        }
        String lastName = absoluteFilename.substring(previousPosition, absoluteFilename.length());
        if (lastName != null && lastName.length() != 0) {
            names.add(lastName);
        }

        treePanel.getDiscView().selectFolderPath(names);

    }

    public static URL toUrl(String url) {
        URL currentUrl = null;
        try {
            File addr = resolveLocalFile(url);
            if (addr != null) {
                currentUrl = addr.toURL();
            }
            else {
                try {
                    currentUrl = new URL(url);
                }
                catch (MalformedURLException exc) {
                    if (url.toLowerCase().startsWith("ftp.")) {
                        currentUrl = new URL("ftp://" + url);
                    }
                    else if (url.toLowerCase().startsWith("gopher.")) {
                        currentUrl = new URL("gopher://" + url);
                    }
                    else {
                        currentUrl = new URL("http://" + url);
                    }
                }
            }
        }
        catch (MalformedURLException exc) {}
        return currentUrl;
    }

    public void expandSelectedNode() {
        treePanel.getDiscView().refresh();
    }

    /**
     * Asks for confirmation for each selected track separately and moves each confirmed file to
     * the recycle bin through FileUtil, reporting every failure in a dialog. The selected row
     * index is saved before deleting, so the same position can be reselected after the list is
     * refreshed.
     */
    public void deleteSelectedFiles() {
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }

        int index = getFileTable().getSelectedRow();
        ArrayList selectedItems = getSelectedItems();
        Iterator i = selectedItems.iterator();

        while (i.hasNext()) {
            // Every selected item must be a TrackEntry whose tag is an AudioTrack, or the casts throw.
            TrackEntry track = (TrackEntry) i.next();
            AudioTrack aTrack = (AudioTrack) track.getTag();

            String confTitle = messages.getString("musicexplorer/general/dialogs/delete_file_confirmation/title");
            String confMsg = messages.getString("musicexplorer/general/dialogs/delete_file_confirmation/message");

            // Dialogs use the first open frame as parent, so at least one frame must exist.
            int choice = JOptionPane.showConfirmDialog(JFrame.getFrames()[0],
                    confMsg.replace("$1", aTrack.getFileName()),
                    confTitle, JOptionPane.YES_NO_OPTION);

            String errTitle = messages.getString("musicexplorer/general/dialogs/delete_file_error/title");
            String errMsg = messages.getString("musicexplorer/general/dialogs/delete_file_error/message");

            if (choice == JOptionPane.YES_OPTION)
            {
                boolean success = false;
                // An IOException leaves success false, so it reaches the same error dialog as a
                // false return.
                try {
                    success = fileUtil.recycle(aTrack.getFile());
                }
                catch (IOException exc) {
                    logger.info("Error while deleting file: " + aTrack.getFileName());
                }
                if (!success) {
                    logger.info("Couldn't delete file " + aTrack.getFileName() + " from harddisk.");
                    JOptionPane.showMessageDialog(JFrame.getFrames()[0],
                            errMsg.replace("$1", aTrack.getFileName()),
                            errTitle, JOptionPane.ERROR_MESSAGE);
                }
                else {
                    logger.info("Successfully deleted file " + aTrack.getFileName() + " from harddisk.");
                }
            }
        }
        // Refreshing with clear set to true drops the deleted files before the row count is
        // checked below.
        refreshFileList(true);
        // The old index is reselected only while it is below getRowCount(); otherwise the
        // selection is cleared.
        if (index < fileList.getRowCount()) {
            selectFileRow(index);
        }
        else {
            fileList.clearTableSelection();
        }
    }

    public ArrayList getSelectedItems() {
        return fileList.getSelectedItems();
    }

    public void refreshFileList(boolean clear) {
        fileList.refreshTable(clear);
    }

    public void selectFileRow(int index) {
        fileList.selectRowAt(index);
    }

    /**
     * Casts the table's model, so the file table must be backed by a FileTableModel.
     */
    public FileTableModel getFileTableModel()
    {
        return (FileTableModel) getFileTable().getModel();
    }

    public TrackGrid getTrackGrid() {
        return fileList.getTable().getTrackGrid();
    }

    public FileTable getFileTable()
    {
        return fileList.getTable().getFileTable();
    }

    public int[] getSelectedRowIndexes() {
        return fileList.getSelectedRowIndices();
    }

    /**
     * Must be called once, after getInstance and before any method that uses the tree, file list,
     * address bar, status bar or split pane, because all of those are created here.
     */
    public void initialize() {
        buildLayout();
    }

    /**
     * Builds the split-pane model first, then creates the child panels and puts them into leaves
     * by name, and finally wraps everything in a MigLayout with the status bar below.
     */
    private void buildLayout()
    {
        try {
            imageLoader = new LoadingIcon();
            imageLoader.setImageObserver(new ImageRepaintObserver(this));
            computerIcon = new ImageIcon(this.getClass().getResource("/res/pics/Computer.gif"));
            driveIcon = new ImageIcon(this.getClass().getResource("/res/pics/Driver.gif"));
            folderIcon = new ImageIcon(this.getClass().getResource("/res/pics/Folder.gif"));
            fileIcon = new ImageIcon(this.getClass().getResource("/res/pics/File.gif"));
        }
        catch (Exception exc) {
            logger.log(Level.WARNING, "", exc);
        }

        // The layer wraps this panel before any children are added; getLayer returns it.
        layer = new JXLayer(this);
        splitPane = new JXMultiSplitPane();
        splitPane.setBackground(ThemeColors.baseAccentColor);

        splitPane.setContinuousLayout(true);
        // USER_MIN_SIZE_LAYOUT, together with the 100-pixel user minimum set below, sets the
        // minimum size the layout uses for each column.
        splitPane.getMultiSplitLayout().setLayoutMode(MultiSplitLayout.USER_MIN_SIZE_LAYOUT);

        // We create a Split node to control the layout. Children
        // will be added to it later.
        rootSplit = new MultiSplitLayout.Split();
        // Row layout places the children left to right; setRowLayout can change this later.
        rootSplit.setRowLayout(true);

        // Layout: | tree | divider | file list | divider | side panel |
        treeLeaf = new MultiSplitLayout.Leaf();
        treeLeaf.setName(TREE_TAB_PANE_ID);
        treeLeaf.setParent(rootSplit);
        // The weights 0.15, 0.7 and 0.15 add up to 1 and set each column's share of the width in
        // layoutByWeight.
        treeLeaf.setWeight(0.15);
        // divider between tree and file list
        MultiSplitLayout.Divider div = new MultiSplitLayout.Divider();
        div.setParent(rootSplit);
        // file list column
        fileListLeaf = new MultiSplitLayout.Leaf();
        fileListLeaf.setName(FILE_PANE_ID);
        fileListLeaf.setParent(rootSplit);
        fileListLeaf.setWeight(0.7);

        sidePanelDivider = new MultiSplitLayout.Divider();
        sidePanelDivider.setParent(rootSplit);
        // The side panel divider and leaf start hidden; showSidePanel toggles both together.
        sidePanelDivider.setVisible(false);
        sidePanelLeaf = new MultiSplitLayout.Leaf();
        sidePanelLeaf.setName(SIDE_PANEL_ID);
        sidePanelLeaf.setParent(rootSplit);
        sidePanelLeaf.setWeight(0.15);
        sidePanelLeaf.setVisible(false);

        // set children
        rootSplit.setChildren(new MultiSplitLayout.Node[]{treeLeaf,
                              div,
                              fileListLeaf,
                              sidePanelDivider,
                              sidePanelLeaf});
        // start with the given node as the root node
        splitPane.setModel(rootSplit);

        // Each child panel receives this panel. The side panel leaf stays empty until addSidePanel
        // is called.
        addressBar = new AddressBar(this);
        treePanel = new SourcePanel(this);
        fileList = new FileListPanel(this);
        infoPanel = new TaskStatusBar(this);
        // Registers the status bar as an observer of the indexer, so indexer notifications reach
        // it.
        if (indexer != null) {
            indexer.addObserver(infoPanel);
        }

        // add components to split pane leaves
        splitPane.add(treePanel, TREE_TAB_PANE_ID);
        splitPane.add(fileList, FILE_PANE_ID);

        splitPane.getMultiSplitLayout().setUserMinSize(100);
        splitPane.getMultiSplitLayout().layoutByWeight(splitPane);

        // A single growing column. Row 0 holds the split pane and grows; row 1 holds the status
        // bar with no gap above it. hidemode 2 gives a hidden component zero size and no gaps, so
        // a hidden status bar takes no space.
        this.setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2","[fill,grow]", "[fill,grow]0![]"));

        this.add(splitPane, "cell 0 0, grow");
        this.add(infoPanel, "cell 0 1");
        // The status bar is shown only when the indexer is enabled.
        setInfoPanelVisible(isIndexerEnabled());
        fileList.getToolbar().getView().requestFocus();
    }

    /**
     * Casts the view of the current tab, so that tab must hold an AbstractFileTree.
     */
    public AbstractFileTree getTreeView() {
        return (AbstractFileTree) treePanel.getCurrentView();
    }

    public void setInfoPanelVisible(boolean visible) {
        infoPanel.setVisible(visible);
    }

    /**
     * Opens a new mail message with the first selected track's file attached. If attaching fails,
     * the error is reported and the mail window is still opened. A selection must exist, because
     * the track is dereferenced without a null check.
     */
    public void mailSelectedItem(ActionEvent e) {
        TrackEntry track = getSelectedItem();
        // open mail message with attached file
        Message message = new Message();
        java.util.List attachments = new ArrayList();
        attachments.add(((AudioTrack) track.getTag()).getFile());
        try {
            message.setAttachments(attachments);
        }
        catch (IOException exc) {
            JOptionPane.showMessageDialog(this, exc.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        try {
            Desktop.mail(message);
        }
        catch (DesktopException exc) {
            JOptionPane.showMessageDialog(this, exc.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns the first selected item, or null when nothing is selected.
     */
    public TrackEntry getSelectedItem() {
        ArrayList selectedItems = getSelectedItems();
        if (selectedItems != null && selectedItems.size() > 0) {
            return (TrackEntry) selectedItems.get(0);
        }
        return null;
    }

    /**
     * A file opens in the desktop's default application. A folder is selected in the tree only
     * when the current node is a FileTreeNode, because the folder is looked up among that node's
     * children. Requires a selection.
     */
    public void openSelectedItem(ActionEvent e) {
        TrackEntry track = getSelectedItem();
        if (!track.getTag().getFile().isDirectory()) {
            try {
                Desktop.open(track.getTag().getFile());
            }
            catch (DesktopException exc) {
                JOptionPane.showMessageDialog(this, exc.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            if (currentNode instanceof FileTreeNode) {
                selectFolderInTree((FileTreeNode) currentNode, ((AudioTrack) track.getTag()).getFile());
            }
        }
    }

    /**
     * Loads the parent's children on demand, then finds the child whose File equals the target and
     * makes it the current node. If no child matches, currentNode keeps its old value and that
     * node is used below. An already expanded node is selected and scrolled into view; a collapsed
     * one is only expanded, not selected.
     */
    public void selectFolderInTree(FileTreeNode parentNode, File file) {
        FileTreeNode child;

        if (!parentNode.isLoaded()) {
            parentNode.loadChildren();
        }

        int count = treePanel.getDiscView().getModel().getChildCount(parentNode);
        for (int i = 0; i < count; i++) {
            Object next = treePanel.getDiscView().getModel().getChild(parentNode, i);
            // Children that are not FileTreeNodes are skipped.
            if (next instanceof FileTreeNode) {
                child = (FileTreeNode) next;
            }
            else {
                continue;
            }

            // The user object of each FileTreeNode is cast to File.
            File childFile = (File) child.getUserObject();

            if (childFile.equals(file)) {
                currentNode = child;
                break;
            }
        }

        TreePath treePath = new TreePath(currentNode.getPath());
        if (treePanel.getDiscView().isExpanded(treePath)) {
            treePanel.getDiscView().setSelectionPath(treePath);
            treePanel.getDiscView().scrollPathToVisible(treePath);
        }
        else {
            treePanel.getDiscView().expandPath(treePath);
        }
    }

    /**
     * Opens the folder of the first selected track. Does nothing without a selection or without a
     * tag.
     */
    public void openAddressFile() {
        TrackEntry track = getSelectedItem();

        if (track != null) {
            AudioTrack audioTrack = (AudioTrack) track.getTag();
            if (audioTrack != null) {
                FileOpener.open(audioTrack.getFolder());
            }
        }
    }

    /**
     * Opens the path currently typed in the address bar, trimmed. Nothing happens when the bar
     * returns null.
     */
    public void revealSelectedFile() {
        String addrValue = getAddressText();
        System.out.println("file = " + addrValue);

        if (addrValue != null) {
            FileOpener.open(new File(addrValue));
        }
    }

    /**
     * Null stays null; any other text has its leading and trailing whitespace removed.
     */
    public String getAddressText() {
        String addrValue = addressBar.getAddress();
        if (addrValue != null) {
            addrValue = addrValue.trim();
        }
        else {
            return null;
        }
        return addrValue;
    }

    /**
     * Like the URL branch of openAddress, but it always browses. Local paths also go through toUrl
     * and become file URLs.
     */
    public void openAddressUrl() {
        String addrValue = addressBar.getAddress();
        System.out.println("addrValue = " + addrValue);
        if (addrValue == null) {
            return;
        }
        if (addrValue.trim() != null) {
            addrValue = addrValue.trim();
            URL url = toUrl(addrValue);
            if (url == null) {
                JOptionPane.showMessageDialog(this,
                                              ComponentStyler.getInstance().
                                              getString("musicexplorer/errors/jdialog[@id='wrong_address']/message").
                                              replace("{address}", addrValue),
                                              ComponentStyler.getInstance().getString("musicexplorer/errors/jdialog[@id='wrong_address']/title"),
                                              JOptionPane.ERROR_MESSAGE);
            }
            else {
                try {
                    Desktop.browse(url);
                }
                catch (DesktopException exc) {
                    JOptionPane.showMessageDialog(this, exc.getMessage(),
                                                  "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Saves the settings and the panel layout, then stops the indexer; nothing in this method
     * restarts it.
     */
    public void saveState() {
        Settings.getInstance().save();
        savePanelLayout();
        if ( indexer != null ) {
            indexer.stop(true);
        }
    }

    public void savePanelLayout() {
        // Child 1 of the root split is the divider between the tree and the file list, and its
        // bounds are what gets stored.
        SystemPreferences.getInstance().setSplitDivider1Bounds(rootSplit.getChildren().get(1).getBounds());
        treePanel.saveTab();
        Settings.getInstance().save();
    }

    /**
     * Restores the saved tab before reloading the table.
     */
    public void reloadViews() {
        treePanel.restoreTab();
        fileList.reloadTable();
    }

    /**
     * Wraps up to 1000 indexed tracks for the folder in TrackEntry items and adds the folder to the
     * indexer's watch paths. Returns an empty list without an indexer.
     */
    public ArrayList listFolderItems(File folder) {
        AudioTrack track;
        ArrayList tracks = new ArrayList();

        if (indexer != null) {
            ArrayList items = indexer.findTracksIn(folder, false, 1000);
            Iterator i = items.iterator();

            while (i.hasNext()) {
                TrackEntry ti = new TrackEntry();
                track = (AudioTrack) i.next();
                ti.setTag(track);
                ti.setFolder(new FileEntry(track.getFileName(), FileEntry.fileType));
                tracks.add(ti);
            }

            indexer.addWatchPath(folder);
        }
        return tracks;
    }

    /**
     * Searches the whole index with a cap of 1000 results and wraps them the same way as
     * listFolderItems, but adds no watch path. Returns an empty list without an indexer.
     */
    public ArrayList searchItems(String searchQuery)
    {
        AudioTrack track;
        ArrayList tracks = new ArrayList();
        if (indexer != null) {
            ArrayList items = indexer.findTracks(searchQuery, 1000);
            Iterator i = items.iterator();
            while (i.hasNext()) {
                track = (AudioTrack) i.next();
                TrackEntry ti = new TrackEntry();
                ti.setTag(track);
                ti.setFolder(new FileEntry(track.getFileName(), FileEntry.fileType));
                tracks.add(ti);
            }
        }
        return tracks;
    }

    /**
     * Unlike addFavorite, this method and the two below change the favorites without calling save.
     */
    public void clearFavorites() {
        Favorites.getInstance().clear();
        treePanel.getFavoritesView().reloadTree();
    }

    public void removeFavorite(File folder) {
        Favorites.getInstance().removePath(folder);
        treePanel.getFavoritesView().reloadTree();
    }

    public void addFavorites(File[] folders) {
        Favorites.getInstance().addPaths(folders);
        treePanel.getFavoritesView().reloadTree();
    }

    public void unindexCurrentNode() {
        if (indexer != null) {
            if (currentNode != null) {
                indexer.removePath(currentNode.getFile());
            }
        }
    }

    /**
     * Same as refreshFileList(true).
     */
    public void refreshFileList() {
        fileList.refreshTable(true);
    }

    public void setFavoritesLocation(File file) {
        SystemPreferences.getInstance().setFavoritesLocation(file);
    }

    /**
     * Puts the file name of the first selected track into the address bar. Nothing changes without
     * a selection.
     */
    public void setAddressToSelection() {
        TrackEntry track = getSelectedItem();
        if (track != null) {
            addressBar.resetAddress(track.getTag().getFileName());
        }
    }

    /**
     * Under the virtual computer root, the selected track's folder name is used as an absolute
     * path, and the status bar shows either the root's objects message or the selected message,
     * with a fixed byte count. Under any other folder, the folder name is joined to the current
     * folder, so /music with rock gives /music/rock. With no selection, the current folder's path
     * is shown.
     */
    public void updateAddressBar() {
        if (currentNode == null) {
            return;
        }

        if (currentNode.getUserObject() instanceof File) {
            File rootFolder = (File) currentNode.getUserObject();
            TrackEntry track = getSelectedItem();
            File folder = null;
            if (rootFolder.equals(new File(computerRootPath))) {
                if (track != null) {
                    folder = new File(track.getFolderName());
                }
            }
            else {
                if (rootFolder != null && track != null) {
                    folder = new File(rootFolder.toString() + File.separator + track.getFolderName());
                }
            }
            if (rootFolder.equals(new File(computerRootPath))) {
                if (folder == null) {
                    addressBar.resetAddress("");
                    // This cast requires the computer root node to be a FileTreeNode.
                    infoPanel.statusLabel.setText(((FileTreeNode) currentNode).getDisplayName() + " " + OBJECTS_STATUS);
                }
                else {
                    addressBar.resetAddress(folder.getAbsolutePath());
                    infoPanel.statusLabel.setText(OBJECTS_SELECTED_STATUS);
                }
                infoPanel.infoLabel.setText("0 Bytes");
            }
            else {
                if (folder == null) {
                    addressBar.resetAddress(rootFolder.getPath());
                }
                else {
                    addressBar.resetAddress(folder.getAbsolutePath());
                }
            }
        }
    }

    public void clearAddressIfRoot() {
        // Requires the current node's user object to be a PlaylistSourceItem. The address is
        // cleared only for a node without a playlist.
        if (((PlaylistSourceItem) currentNode.getUserObject()).getPlaylist() == null) {
             addressBar.resetAddress("");
        }
    }

    /**
     * Revalidating lays the split pane out again with the new orientation.
     */
    public void setRowLayout(boolean value) {
        rootSplit.setRowLayout(value);
        splitPane.revalidate();
    }

    public void refreshView() {
        treePanel.getFavoritesView().reloadTree();
    }

    /**
     * Logs a warning and does nothing if the favorites view does not exist yet. initialize must
     * have run, because treePanel itself is dereferenced.
     */
    public void setFavoritesPopupMenu(JPopupMenu menu) {
        if (treePanel.getFavoritesView() == null) {
            logger.warning("Favorites are not yet intialized.");
            return;
        }
        treePanel.getFavoritesView().setComponentPopupMenu(menu);
    }
    
    public void setFileListPopupMenu(JPopupMenu menu) {
		fileList.setPopupMenu(menu);
	}
    
    /**
     * splitPane is null until buildLayout runs, so before that only this panel changes.
     */
    @Override
    public void setOpaque(boolean isOpaque) {
        super.setOpaque(isOpaque);
        if (splitPane != null) {
            splitPane.setOpaque(isOpaque);
        }
    }

    private JXLayer layer;

    /**
     * Root of the split model. Its children are the tree leaf, a divider, the file list leaf, the
     * side divider and the side leaf, in that order.
     */
    private MultiSplitLayout.Split rootSplit;

    private MultiSplitLayout.Leaf sidePanelLeaf;

    private MultiSplitLayout.Divider sidePanelDivider;

    /**
     * The last folder that setFocusedNode marked as selected, kept so the next call can unmark it.
     */
    private FileTreeNode previousFolder;

    private SourcePanel treePanel;

    private FileListPanel fileList;

    private MultiSplitLayout.Leaf fileListLeaf;

    private MultiSplitLayout.Leaf treeLeaf;

    /**
     * Keeps at most one FileTreeNode marked as selected by unmarking the previous one first.
     * nodeChanged and treeDidChange repaint the newly marked node. A node that is not a
     * FileTreeNode unmarks the old folder but does not replace previousFolder.
     */
    public void setFocusedNode(TreeNodeBase node) {
        this.focusedNode = node;
        if (previousFolder != null) {
            previousFolder.setSelected(false);
        }

        if( node != null ) {
            if (node instanceof FileTreeNode) {
                FileTreeNode folder = (FileTreeNode) node;
                folder.setSelected(true);
                ((DefaultTreeModel)treePanel.getDiscView().getModel()).nodeChanged(folder);
                treePanel.getDiscView().treeDidChange();
                previousFolder = folder;
            }
        }
    }

    /**
     * Logs a warning and does nothing if the disc view does not exist yet.
     */
    public void setTreePopupMenu(JPopupMenu menu) {
        if (treePanel.getDiscView() == null) {
            logger.warning("Tree isn't yet intialized.");
            return;
        }
        treePanel.getDiscView().setComponentPopupMenu(menu);
    }

    /**
     * Hiding removes the bar from the panel entirely; showing adds it back without layout
     * constraints.
     */
    public void setAddressBarVisible(boolean value) {
        addressBar.setVisible(value);
        this.remove(addressBar);
        if (value) {
        	this.add(addressBar);
        }
    }
    
	public FileListPanel getFileListView() {
		return this.fileList;
	}
}
