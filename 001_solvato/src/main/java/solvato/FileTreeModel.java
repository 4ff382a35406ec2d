package solvato;

import java.io.File;
import java.util.HashMap;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A TreeModel that wraps {@link File} objects in a tree structure.
 */
public class FileTreeModel extends DefaultTreeModel
{
    private File root;
    /**
     * Cache entries are never removed, so changes on disk after the first listing are not seen. A
     * null listing is cached too.
     */
    private HashMap childCache = new HashMap();

    /**
     * Instantiates a new file tree model.
     *
     * @param root the root
     */
    public FileTreeModel(File root)
    {
        super(null);
        this.root = root;
    }

    /**
     * List the children of the specified node, caching the result.
     * If the node is a directory, we return an array of files found, or if the node is null,
     * return the file system roots.
     *
     * @param file the file
     *
     * @return the file[]
     */
    private File[] listChildren(Object file)
    {
        if (childCache.containsKey(file))
        {
            return (File[])childCache.get(file);
        }

        File[] children = null;
        // Only reached when null is passed as the parent. The "Root" placeholder is a String, so
        // its listing is null and it has no children.
        if (file == null)
        {
            children = File.listRoots();
        }
        else if (file instanceof File)
        {
            // listFiles returns null when the path is not a directory or cannot be read.
            children = ((File)file).listFiles(PlaylistReader.getFileFilter());
        }
        childCache.put(file, children);

        return children;
    }

    /**
     * Gets the root.
     *
     * @return the root
     */
    @Override
    public Object getRoot()
    {
        return root == null ? "Root" : root;
    }

    /**
     * Gets the child.
     *
     * @param parent the parent
     * @param index  the index
     *
     * @return the child
     */
    @Override
    public Object getChild(Object parent, int index)
    {
        File[] children = listChildren(parent);
        if (children != null
            && index >= 0
            && index < children.length)
        {
            return children[index];
        }

        return null;
    }

    /**
     * Gets the child count.
     *
     * @param parent the parent
     *
     * @return the child count
     */
    @Override
    public int getChildCount(Object parent)
    {
        File[] children = listChildren(parent);
        if (children != null)
        {
            return children.length;
        }
        return 0;
    }

    /**
     * Checks if is leaf.
     *
     * @param node the node
     *
     * @return true, if is leaf
     */
    @Override
    public boolean isLeaf(Object node)
    {
        if (node instanceof File)
        {
            return !((File)node).isDirectory();
        }
        else
        {
            // Anything that is not a File, such as the "Root" placeholder, shows as expandable.
            return false;
        }
    }

    /**
     * Value for path changed.
     *
     * @param path     the path
     * @param newValue the new value
     */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    /**
     * Gets the index of child.
     *
     * @param parent the parent
     * @param child  the child
     *
     * @return the index of child
     */
    @Override
    public int getIndexOfChild(Object parent, Object child)
    {
        File[] children = listChildren(parent);
        for (int i = 0; children != null && i < children.length; i++)
        {
            if (children[i] == child)
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Adds the tree model listener.
     *
     * @param l the l
     */
    @Override
    public void addTreeModelListener(TreeModelListener l)
    {
    }

    /**
     * Removes the tree model listener.
     *
     * @param l the l
     */
    @Override
    public void removeTreeModelListener(TreeModelListener l)
    {
    }
}
