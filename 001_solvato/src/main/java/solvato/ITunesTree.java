/*
 * Source-list tree over the library loaded by ITunesLibrary, following the DiscTree pattern: the
 * selection sets the static ExplorerPanel.currentNode, and refreshModel hands the panel's
 * file-list reload to an ITunesTreeLoader, cancelling the previous one. Until initTree builds the
 * model and wires the listeners, the tree shows only a loading placeholder. expandAll stores
 * expansion and selection under this tree's own preference keys. collapseAll reloads to the first
 * row with asynchronous expansion switched off.
 */
package solvato;

import com.explodingpixels.macwidgets.SourceListColorScheme;
import com.explodingpixels.macwidgets.plaf.SourceListTreeUI;
import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.awt.Component;
import java.io.File;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Tree showing the iTunes library.
 */
public class ITunesTree extends AbstractFileTree {
	/**
	 * Worker from the last refreshModel call, cancelled when the next call starts.
	 */
	private SwingWorker loader;
	/**
	 * Preferences singleton captured at construction and used for this tree's state keys.
	 */
	private SystemPreferences preferences = SystemPreferences.getInstance();
	private SourceListColorScheme colorScheme;

	public ITunesTree(final ExplorerPanel context) {
	    super(context);

	    // CONFIGURE
	    setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Loading...")));
	}
	
    /**
     * Selects the node which, in the base expansion, is the nearest ancestor
     * of the items in list given as argument. This can be used from
     * the library tree so as to have the node selected in the browser
     * 
     * @param list list of items which single ancestor we want
     */
    public void selectNodeFor(List list) {
    	// An expanded common ancestor is selected and scrolled to, while an unexpanded one is only
    	// expanded. The cast requires the ancestor to be a FileTreeNode.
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
    
    @Override
    public File getRootFile() {
        FileTreeNode node = getSelectedNode();
        if (node != null)
            return (File) node.getUserObject();
        return null;
    }

    @Override
	public void refreshModel() {
	    if (loader != null) {
	        loader.cancel(true);
	    }
	    loader = new ITunesTreeLoader(this);
	    // With no selection, both the current node and the panel's focused node become null.
	    ExplorerPanel.currentNode = (TreeNodeBase) getLastSelectedPathComponent();
	    context.setCurrentFile(null);
	    context.setFocusedNode(ExplorerPanel.currentNode);
	    loader.execute();
	}
	
	@Override
	public void collapseAll() {
		if (!isLoaded()) { return; }
        // Asynchronous expansion is off only for the duration of reload and is switched back on
        // afterwards.
        listener.setAsyncExpand(false);
        reload();
        listener.setAsyncExpand(true);
	}
    
	@Override
	public void reload() {
        setSelectionRow(0);
        expandRow(0);
        
    	updateSelection();
    }
	
    @Override
	public void expandAll() {
        preferences.setITunesTreeExpansionState(TreeStateStore.getExpansionState(this));
        preferences.setITunesTreeSelectionState(TreeStateStore.getSelectionState(this));
	}    

	@Override
	protected void initTree() {
        setModel(createModel());

        addTreeExpansionListener(new TreeExpansionSelector(this));

        listener = new TreeExpandListener(context, this);
        addTreeWillExpandListener(listener);
        addTreeSelectionListener(new TreeSelectionLoader(context, this));

    	// SINGLE SELECTION
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // GENERAL
        setAlignmentX(Component.CENTER_ALIGNMENT);
        setShowsRootHandles(false);

        if (!LookAndFeelUtil.isSystemLookAndFeel()) {
        }		
	}
	
	private DefaultTreeModel createModel() {
        // The library is loaded from the located file before the root reads its children, so the
        // first level exists when the model is returned.
        ITunesLibrary.getInstance().load(ITunesLibrary.getInstance().locateLibraryFile());
        ITunesNode node = new ITunesNode(ITunesNode.ITUNES, ITunesNode.TOP_LEVEL);
        node.loadChildren();
        return new DefaultTreeModel(node);
	}
	
	@Override
    public void updateUI() {
        super.updateUI();

        // Each call replaces the UI that super.updateUI installed with a new SourceListTreeUI, and
        // the background comes from the scheme's active colour.
        SourceListTreeUI ui = new SourceListTreeUI();
        setUI(ui);
        colorScheme = ThemeColors.sourceListScheme;
        ui.setColorScheme(colorScheme);
        setBackground(colorScheme.getActiveBackgroundColor());
    }
}
