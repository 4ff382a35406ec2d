/*
 * Finds media files under a folder on a background thread while a scan dialog shows how many
 * directories were visited and files found. doInBackground either walks the tree through
 * scanFolder or lists one level. The collected list is both the worker's result and what getFiles
 * returns. A cancel request during the walk sets the list to null, so callers must expect null
 * after cancelling or when the folder is null.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.jdesktop.swingworker.SwingWorker;

public class FolderScanWorker extends SwingWorker {
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private File folder;
	private boolean recursive;
	private boolean includeM3u;
	private ScanDialog progressDialog;
	private ArrayList files = null;
	private int foundCount = 0;
	private int dirCount = 0;
	public final int DIRECTORY_EVENT = 0;
	public final int FILE_EVENT = 1;

	public FolderScanWorker(JFrame owner, File folder, boolean recursive,
	                        boolean includeM3u) {
		this.folder = folder;
		this.recursive = recursive;
		this.includeM3u = includeM3u;

		progressDialog = new ScanDialog(owner, folder);
	}


	@Override
	protected Object doInBackground() {
		logger.info("Scanning folder "+folder + " for media files...");
		setProgress(1);
		if (folder != null) {

			progressDialog.setVisible(true);

			folder = FileScanner2.resolveFolder(folder);
			if (recursive) {
				// The recursive walk needs directories to pass the filter so that scanFolder can
				// descend into them; the flat listing excludes them.
				MediaFileFilter mediaFilter = new MediaFileFilter(true, includeM3u);
				files = new ArrayList();
				scanFolder(files, folder, mediaFilter, false);
			} else {
				MediaFileFilter mediaFilter = new MediaFileFilter(false, includeM3u);
				File[] temp = folder.listFiles(mediaFilter);
				// A folder that cannot be listed gives no files, as in the recursive walk.
				if (temp == null) temp = new File[0];
				files = new ArrayList(temp.length);
				for (File file : temp) {
					files.add(file);
				}
			}
			progressDialog.dispose();
		}
		return files;
	}

	/**
	 * publish hands on each {event type, count} pair as two chunks, so they come in pairs:
	 * directories scanned for DIRECTORY_EVENT, otherwise files found.
	 */
	protected void process(List chunks) {
		for (int i = 0; i + 1 < chunks.size(); i += 2) {
			int count = ((Integer) chunks.get(i + 1)).intValue();
			if (((Integer) chunks.get(i)).intValue() == DIRECTORY_EVENT) {
				progressDialog.setDirsScanned(count);
			} else {
				progressDialog.setFilesFound(count);
			}
		}
	}

	public ArrayList getFiles() {
		return files;
	}

	private void scanFolder(ArrayList files, File rootFolder, FileFilter fileFilter, boolean sort) {
		if (isStopRequested()) {
			this.files = null;
			return;
		}
		// Entries that are unreadable or not directories are skipped without being counted. Each
		// directory visited publishes the new directory total.
		if (!rootFolder.isDirectory() || !rootFolder.canRead() || !rootFolder.exists()) return;

		dirCount++;
		publish(new Object[]{DIRECTORY_EVENT, dirCount});

		File children[] = rootFolder.listFiles(fileFilter);
		if (children == null)
			return;
		if (sort)
			Arrays.sort(children);
		// Files are added in listing order, since doInBackground passes sort as false. Any other
		// entry the filter returns is a directory and is scanned in turn.
		for (int i = 0; i < children.length; i++)
			if (children[i].isFile()) {
				try {
					files.add(children[i]);
					foundCount++;
					publish(new Object[]{FILE_EVENT, foundCount});
				} catch (Exception ex) {
				}
			} else {
				scanFolder(files, children[i], fileFilter, sort);
			}
	}

	public boolean isStopRequested() {
		return progressDialog.getCancelled() || this.isCancelled();
	}
}
