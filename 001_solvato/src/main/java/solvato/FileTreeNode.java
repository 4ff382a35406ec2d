package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

import javax.swing.filechooser.FileSystemView;

/**
 * Tree node over a folder. Its sub-folders are read on the first loadChildren; the selected flag
 * marks the folder whose files the list shows.
 */
public class FileTreeNode extends TreeNodeBase {

	private boolean selected;

	public FileTreeNode(File file) {
		super(file);
	}

	@Override
	public File getFile() {
		return (File) getUserObject();
	}

	@Override
	public void loadChildren() {
		if (loaded)
			return;
		File[] dirs = getFile().listFiles(new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory() && !f.isHidden();
			}
		});
		if (dirs != null) {
			Arrays.sort(dirs);
			for (File dir : dirs)
				add(new FileTreeNode(dir));
		}
		loaded = true;
	}

	@Override
	public boolean isLeaf() {
		return loaded && getChildCount() == 0;
	}

	public String getDisplayName() {
		String name = FileSystemView.getFileSystemView().getSystemDisplayName(getFile());
		return name == null || name.isEmpty() ? getFile().getPath() : name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return getDisplayName();
	}
}
