/*
 * Draws file tree rows with the platform's icon for each file, and draws in bold any file the
 * explorer reports as indexed.
 */
package solvato;

import java.awt.Component;
import java.awt.Font;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

public class FileTreeCellRenderer extends DefaultTreeCellRenderer {

	private AbstractFileTree tree;
	private FileSystemView fileSystemView;
	private ExplorerPanel controller;
	private JFileChooser chooser;

	public FileTreeCellRenderer(ExplorerPanel controller, AbstractFileTree tree) 
	{
		this.controller = controller;
		this.tree = tree;
		this.fileSystemView = FileSystemView.getFileSystemView();
		this.chooser = new JFileChooser();
	}


	/**
	 * The default renderer sets text and colours first. Icon, text and font are then overridden
	 * only for FileTreeNode values; any other value keeps the default look.
	 */
	public Component getTreeCellRendererComponent(
		JTree tree, 
		Object value,
		boolean sel,
		boolean expanded,
		boolean leaf, 
		int row, 
		boolean hasFocus) 
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// Non-opaque, so the tree's own background shows behind each row.
		setOpaque(false);

		if(value == null || !(value instanceof TreeNodeBase))
			return this;
		TreeNodeBase treeNode = (TreeNodeBase)value;
		TreeNodeBase openingTreeNode = (TreeNodeBase)controller.getFocusedNode();

		if(treeNode instanceof FileTreeNode)
		{

			// The user object is taken as a File; a null or missing file gets the controller's
			// folder icon instead of a JFileChooser lookup.
			File treeFile = (File)treeNode.getUserObject();

			Icon icon = null;
			if(treeFile != null && treeFile.exists()) {
				icon = chooser.getIcon(treeFile);
			} else {
				icon = controller.folderIcon;
			}

			setIcon(icon);
			// The node's own text is set again only for the node the controller holds as focused.
			if(openingTreeNode != null && openingTreeNode.equals(treeNode))
			{ 
				setText(treeNode.toString());
			}
			// indexed files are shown in bold
			if(controller.isIndexed(treeFile))
			{
				setFont(getFont().deriveFont(Font.BOLD));
			}
			else
			{
				setFont(getFont().deriveFont(Font.PLAIN));
			}
		}
		return this;
	}
}
