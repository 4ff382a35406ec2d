/*
 * Swing tree that browses the file system and drives the explorer panel: selecting, expanding or
 * refreshing a node updates the static ExplorerPanel.currentNode and asks the panel to reload. The
 * constructor wires the tree listeners and registers with the EventBus, so indexing events repaint
 * the tree. initTree and reloadTree build a model from the home directory and the file system
 * roots, while createDiscModel builds a per-platform model of drives or "/". refreshModel hands
 * the slow panel update to a DiscTreeLoader worker and cancels the previous one. expandAll and
 * collapseAll save and restore expansion and selection through SystemPreferences instead of
 * expanding or collapsing.
 */
package solvato;

import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;
import java.util.List;

import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.util.OS;

/**
 * File system browser. Displays file tree.
 */
public class DiscTree extends AbstractFileTree implements IndexChangeListener {
    /**
     * Kept as a field so that collapseAll can switch asynchronous expansion off while saved state
     * is restored.
     */
    protected TreeExpandListener expandGuard;
    /**
     * Worker from the last refreshModel call, held so the next call can cancel it before starting
     * another.
     */
    protected SwingWorker loader;

    public DiscTree(ExplorerPanel context) {
        super(context);

        // CONFIGURE
        setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Loading...")));

        // The expansion, will-expand and selection listeners all receive the panel, so tree events
        // feed the panel's current node and file list.
        addTreeExpansionListener(new TreeExpansionSelector(this));

        expandGuard = new TreeExpandListener(context, this);
        addTreeWillExpandListener(expandGuard);
        addTreeSelectionListener(new SelectionRefreshListener(context, this));

        // RENDERING
        setCellRenderer(new FileTreeCellRenderer(context, this));
    	// SINGLE SELECTION
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // GENERAL
        setAlignmentX(Component.CENTER_ALIGNMENT);
        setShowsRootHandles(false);
        setFocusable(false);
        setScrollsOnExpand(false);
        setRowHeight(ThemeColors.rowHeight);

        // The popup gets the same panel, so its commands act on whatever node the panel holds as
        // current.
        setComponentPopupMenu(new DiscPopupMenu(context));

        updateUI();
        
        // Registers for index events; onChange repaints the tree when a file is indexed.
        EventBus.getInstance().addListener(this);
        
        // Set only after the model, listeners and UI are all in place, so any code testing the
        // loaded state sees a fully built tree.
        loaded = true;
    }

    /**
     * As a side effect this sets ExplorerPanel.currentNode to the new root and resets the panel's
     * current file. Platforms other than Windows, Linux and macOS get
     * UnsupportedOperationException.
     */
    protected DefaultTreeModel createDiscModel() {
        FileTreeNode fileTree = null;

        if (OS.isWindows()) {
        	// On Windows the root is a synthetic directory at ExplorerPanel.computerRootPath,
        	// created if absent and marked for deletion at JVM exit; each drive is hung beneath
        	// it.
        	final File computerDir = new File(ExplorerPanel.computerRootPath);
        	computerDir.mkdirs();
        	computerDir.deleteOnExit();
        	
        	fileTree = new FileTreeNode(computerDir);
        	
            File[] roots = DriveRoots.getRoots();

            // We don't want to database the A: drive
            int index;
            // Skips a leading floppy drive: roots [A:, C:, D:] give index 1, so only C: and D: are
            // added. roots must be non-empty, since roots[0] is read first.
            if (roots[0].getPath().toLowerCase().startsWith("a:"))
            	index = 1;
            else
            	index = 0;

            for (int loop = index; loop < roots.length; loop++) {
                final FileTreeNode anotherTree = new FileTreeNode(roots[loop]);
                // Each drive reads its children now, so the first level under every drive exists
                // before the model is built.
                anotherTree.loadChildren();
                fileTree.add(anotherTree);
            }

        	ExplorerPanel.currentNode = fileTree;
    		// The root here is the synthetic directory, so the current file is cleared rather than
    		// pointed at it; the Unix branch sets it to "/".
    		context.setCurrentFile(null);            
        } else if (OS.isLinux() || OS.isMacOSX()) {
            File root = new File("/");
            fileTree = new FileTreeNode(root);
            fileTree.loadChildren();           
            ExplorerPanel.currentNode = fileTree;
			context.setCurrentFile(ExplorerPanel.currentNode.getFile());
        } else {
            throw new UnsupportedOperationException(
                        "The demo is not supported on this platform.");
        }
        return new DefaultTreeModel(fileTree);
    }

    /**
     * Selects the node which, in the base expansion, is the nearest ancestor
     * of the items in list given as argument. This can be used from
     * the library tree so as to have the node selected in the browser
     * 
     * @param list list of items which single ancestor we want
     */
    public void selectNodeFor(List list) {
    	final TreeNode ancestorNode = findCommonAncestor(list);
    	
    	if (ancestorNode != null) {
         	ExplorerPanel.currentNode = (FileTreeNode) ancestorNode;
        	TreePath selPath = new TreePath(ExplorerPanel.currentNode.getPath());
        	if (isExpanded(selPath))
        	{
    	        setSelectionPath(selPath);
    	        scrollPathToVisible(selPath);        		
        	}
        	else
        	{
        		expandPath(selPath);
        	}
    	}
    }
    
    /**
     * Selects the folder named by the path names (a root, then one name per level), reading the
     * sub-folders on the way; stops at the deepest folder the tree holds.
     */
    public void selectFolderPath(List names) {
        // Joins the names into one path; for example, ["/", "home", "music"] gives /home/music.
        // The list must be non-empty, or target stays null.
        File target = null;
        for (Object name : names) {
            target = target == null ? new File((String) name) : new File(target, (String) name);
        }
        String path = target.getAbsolutePath();
        TreeNodeBase node = (TreeNodeBase) getModel().getRoot();
        TreeNodeBase next = node;
        // Descends one level per pass. An unloaded node first reads its children and notifies the
        // model. The child whose path equals the target, or is a directory prefix of it, becomes
        // the next node. The loop ends when no child matches.
        while (next != null) {
            node = next;
            next = null;
            if (!node.isLoaded()) {
                node.loadChildren();
                ((DefaultTreeModel) getModel()).nodeStructureChanged(node);
            }
            for (int i = 0; i < node.getChildCount(); i++) {
                TreeNodeBase child = (TreeNodeBase) node.getChildAt(i);
                String childPath = child.getFile().getAbsolutePath();
                // The separator is appended before the prefix test, so /home/mus does not match
                // /home/music; a child path that already ends in a separator, such as the root
                // C:\, is used as it is.
                if (path.equals(childPath) || path.startsWith(childPath.endsWith(File.separator) ? childPath : childPath + File.separator)) {
                    next = child;
                    break;
                }
            }
        }
        // node is the deepest match, so a path that is partly missing selects its nearest existing
        // ancestor, or the root when nothing matches.
        ExplorerPanel.currentNode = node;
        TreePath selPath = new TreePath(node.getPath());
        setSelectionPath(selPath);
        scrollPathToVisible(selPath);
    }

    /** {@inheritDoc} */
    public File getRootFile() {
	    FileTreeNode node = getSelectedNode();
	    if (node != null)
	        return (File) node.getUserObject();
	    return null;
	}
    
    /** {@inheritDoc} */
    public File[] getSelectedFiles() {
    	// Builds an array of the selected nodes' files with the same length and order; returns
    	// null when getSelectedNodes returns null.
    	FileTreeNode[] selected = getSelectedNodes();
        if (selected != null) {
        	File[] selectedFiles = new File[selected.length];
        	int i = 0;
        	for (FileTreeNode selEntry : selected) {
        		selectedFiles[i] = (File) selEntry.getUserObject();
        		i++;
        	}
            return selectedFiles;
        }
        return null;
    }    

    @Override
	public void refreshModel() {
	    // Cancels the earlier refresh before starting a new one. With no selection, the current
	    // node becomes null.
	    if (loader != null) {
	        loader.cancel(true);
	    }
	    loader = new DiscTreeLoader(this);
	    ExplorerPanel.currentNode = (TreeNodeBase) getLastSelectedPathComponent();
	    // The current file is cleared and the focused node set before the worker runs;
	    // DiscTreeLoader.done clears the focused node again.
	    context.setCurrentFile(null);
	    context.setFocusedNode(ExplorerPanel.getCurrentNode());
	    loader.execute();
	}
	
	@Override
	public void collapseAll() {
		if (!isLoaded()) { return; }
        // Asynchronous expansion is off only while the saved expansion and selection are restored,
        // and it is switched back on afterwards.
        expandGuard.setAsyncExpand(false);
        TreeStateStore.restoreExpansionState(this, SystemPreferences.getInstance().getDiscTreeExpansionState());
        TreeStateStore.restoreSelectionState(this, SystemPreferences.getInstance().getDiscTreeSelectionState());
        
        expandGuard.setAsyncExpand(true);		
	}
	
	public void reloadTree() {
        // Swaps in a fresh model from createDefaultModel, which FavoritesTree overrides;
        // JTree.setModel drops the current expansion state.
        setModel(createDefaultModel());
	}
	
	@Override
	public void expandAll() {
        // Saves rather than expands: it writes the current expansion and selection to the
        // preferences, where collapseAll reads them back.
        SystemPreferences.getInstance().setDiscTreeExpansionState(TreeStateStore.getExpansionState(this));
        SystemPreferences.getInstance().setDiscTreeSelectionState(TreeStateStore.getSelectionState(this));
	}
	
    @Override
	public void reload() {
        setSelectionRow(0);
        expandRow(0);
    }	
	
	@Override
	protected void initTree() {
		setModel(createDefaultModel());
	}
	
	protected DefaultTreeModel createDefaultModel() {
    	// The home directory is the root; the directories of every file
    	// system root are added below it.
    	FileTreeNode node = new FileTreeNode(FileSystemView.getFileSystemView().getHomeDirectory());
        // Each FileSystemView root's subdirectories go directly under the home-directory node, so
        // the roots themselves never appear as nodes.
        File[] rootFiles = FileSystemView.getFileSystemView().getRoots();
        for (File rootFile : rootFiles) {
            addSubDirectories(rootFile, node);
        }
        return new DefaultTreeModel(node);
	}

    // Add the directories, but not the files
	protected void addSubDirectories(File parentFile, TreeNodeBase node) {

        FileSystemView fsv = FileSystemView.getFileSystemView();
        // With useFileHiding set to true, hidden entries are left out.
        File[] files = fsv.getFiles(parentFile, true);

        for (File file : files) {
            // Add only file directories to the JTree
            if (!file.isFile()) {
                node.add(new FileTreeNode(file));
            }
        }
	}
	
    @Override
    public Rectangle getRowBounds(int row) {
        return super.getRowBounds(row);
    }
    
    @Override
    public int getRowForPath(TreePath path) {
        return super.getRowForPath(path);
    }
    
	/** {@inheritDoc} */
    @Override
	public void refreshUi() {
		// The default UI is installed first and kept under the system look and feel; otherwise the
		// theme colours and ThemedTreeUI replace it.
		super.updateUI();
		
		if (LookAndFeelUtil.isSystemLookAndFeel())
			return;

		setBackground(ThemeColors.treeBackground);
		setForeground(ThemeColors.treeForeground);

		setUI(new ThemedTreeUI(ThemeColors.treeBackground,
				ThemeColors.treeBackgroundLight, ThemeColors.headerBackground));
	}
    
    public void onChange(IndexChangeEvent event) {
		// Only FILE_INDEXED events repaint the tree; other event types are ignored.
		if (event.getType() == IndexChangeEvent.FILE_INDEXED) {
			File refreshedFile = (File) event.getPayload();
			repaint();
		}
    }
}
