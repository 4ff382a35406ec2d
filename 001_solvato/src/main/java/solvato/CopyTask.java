/*
 * Copies on a background thread that start opens and that runs run; cancel only sets a volatile
 * flag, which the copy loop checks before each buffer read and between files. The total byte count
 * is summed once up front, so progress is measured against the file sizes at that moment. Every
 * event goes through fire, so listeners are called on the event thread.
 */
package solvato;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Copies files into a folder on its own thread. Listeners hear "evt.progress" (a ProgressEvent)
 * on the event thread while bytes are copied and "evt.task_done" at the end, also after cancel.
 * Null entries in the file array are skipped. A file stopped halfway is deleted again.
 */
public class CopyTask implements Runnable {
	public static final String PROGRESS = "evt.progress";
	public static final String TASK_DONE = "evt.task_done";
	private static Logger logger = Logger.getLogger(CopyTask.class.getName());
	private final File[] files;
	private final File dstFolder;
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private volatile boolean cancelled;

	public CopyTask(File[] files, File dstFolder) {
		this.files = files;
		this.dstFolder = dstFolder;
	}

	public void addProgressListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void start() {
		new Thread(this, "CopyTask").start();
	}

	public void cancel() {
		cancelled = true;
	}

	public void run() {
		long total = 0, done = 0;
		for (File file : files)
			if (file != null)
				total += file.length();
		dstFolder.mkdirs();
		long startTime = System.currentTimeMillis();
		byte[] buffer = new byte[64 * 1024];
		for (int i = 0; i < files.length && !cancelled; i++) {
			if (files[i] == null)
				continue;
			// The copy keeps the source's name, so an existing file there, or an earlier entry
			// with the same name, is overwritten.
			File dst = new File(dstFolder, files[i].getName());
			try {
				InputStream in = new FileInputStream(files[i]);
				try {
					OutputStream out = new FileOutputStream(dst);
					try {
						int n;
						while (!cancelled && (n = in.read(buffer)) > 0) {
							out.write(buffer, 0, n);
							done += n;
							long elapsed = System.currentTimeMillis() - startTime;
							// done is above zero here, so the division is defined; e.g. 2000 ms
							// elapsed with 25 of 100 bytes done gives 2000*75/25 = 6000.
							fire(PROGRESS, new ProgressEvent(done, total, elapsed * (total - done) / done));
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				// A failed file is logged and the loop goes on with the next one; the bytes
				// already counted stay in done.
				logger.log(Level.WARNING, "Cannot copy " + files[i], e);
			}
			if (cancelled)
				dst.delete();
		}
		fire(TASK_DONE, Boolean.TRUE);
	}

	private void fire(final String name, final Object value) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The old value is null, so PropertyChangeSupport fires every event, even one
				// equal to the last.
				listeners.firePropertyChange(name, null, value);
			}
		});
	}
}
