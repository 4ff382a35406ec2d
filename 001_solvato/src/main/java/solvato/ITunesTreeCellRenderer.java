/*
 * Renders playlist tree rows with the default look and uses each render call to set the loading
 * flag of a node's PlaylistSourceItem. The node the controller holds as focused is marked loading
 * and every other playlist node is unmarked, so PlaylistSourceItem.getIcon returns the loader
 * image only for the focused node.
 */
package solvato;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ITunesTreeCellRenderer extends DefaultTreeCellRenderer 
{
	private AbstractFileTree tree;
	private FileSystemView fileSystemView;
	private ExplorerPanel controller;

	public ITunesTreeCellRenderer(ExplorerPanel controller, AbstractFileTree tree) 
	{
		this.controller = controller;
		this.tree = tree;
		this.fileSystemView = FileSystemView.getFileSystemView();
	}


	public Component getTreeCellRendererComponent(
		JTree tree, 
		Object value,
		boolean sel,
		boolean expanded,
		boolean leaf, 
		int row, 
		boolean hasFocus) 
	{
	  // Default rendering runs first; this renderer changes no text, icon or font itself.
	  super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		System.out.println("MyTreeITunesRenderer-value = " + value);
		if(value == null || !(value instanceof ITunesNode))
			return this;
		ITunesNode treeNode = (ITunesNode)value;
		// The cast expects the controller's focused node to be an ITunesNode or null whenever this
		// renderer is drawing.
		ITunesNode openingTreeNode = (ITunesNode)controller.getFocusedNode();
		System.out.println("treeNode = " + treeNode);
		System.out.println("openingTreeNode = " + openingTreeNode);

		// DefaultMutableTreeNode keeps Object's equals, so only the same node instance matches.
		if(openingTreeNode != null && openingTreeNode.equals(treeNode))
		{
			System.out.println("loading");
			if(treeNode.getUserObject() instanceof PlaylistSourceItem){
				((PlaylistSourceItem)treeNode.getUserObject()).setLoading(true);
			} 
		}
		else
		{
			if(treeNode.getUserObject() instanceof PlaylistSourceItem){
				((PlaylistSourceItem)treeNode.getUserObject()).setLoading(false);
			} 
		}

		return this;
	}
}
