/*
 * Base tree node whose loaded flag lets subclasses load their children once, on demand; by default
 * loadChildren adds nothing and getFile returns null.
 */
package solvato;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeNodeBase extends DefaultMutableTreeNode
{

	protected boolean loaded;

	protected TreeNodeBase(Object userObject)
	{
		super(userObject);
		loaded = false;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void loadChildren()
	{
	}

	public File getFile()
	{
		return null;
	}
}
