/*
 * Runs a background thread, started by the constructor, that fills a SearchIndex with audio files
 * and reports progress. Callers register roots through addPath and addPathEntry, which keep them
 * in roots and queue them as NEW ScanEntry objects. Each turn of run does one of three things: it
 * lists a NEW entry through ScanFilter, fills in tags or lengths for a batch of documents that
 * still need them, or rescans a WATCH entry. The worker writes state, total, processed and
 * current, which callers read through ScanStatus, and it sends throttled path notices to observers
 * and each finished batch to ScanListeners. stop ends the thread and then closes the index.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.lucene.document.Document;

public class FileScanner extends Observable implements Runnable, ScanStatus {
	/**
	 * Upper bound on documents fetched per findByTask call, used for both the tag and the length
	 * batches.
	 */
	private static final int TAG_BATCH_SIZE = 20;
	/**
	 * Kept short so an empty queue only briefly delays the index batches and the check of
	 * stopping.
	 */
	private static final long POLL_TIMEOUT_MS = 10L;
	/**
	 * Pause after each WATCH rescan and on each idle turn, so rescans and idle polling run at most
	 * about once a second.
	 */
	private static final long SLEEP_MS = 1000L;

	private SearchIndex store;

	/**
	 * Changed by callers while the worker iterates it, so iterators work on a snapshot.
	 */
	private AbstractSet roots = new CopyOnWriteArraySet();

	/**
	 * Ordered by ScanEntry.compareTo, so entries come out grouped by state in IndexTask order and
	 * by path within a state.
	 */
	private BlockingQueue queue = new PriorityBlockingQueue();

	private Thread worker;
	private volatile boolean stopping;

	private FileFilter filter;

	/**
	 * Extensions without the dot. ScanFilter compares them to the lower-cased result of
	 * FileUtils3.getExtension, so an upper-case entry never matches. ScanFilter reads the field on
	 * every call, so a replaced set applies from the next listing on.
	 */
	AbstractSet extensions = new HashSet(Arrays.asList(new String[] { "mp3" }));

	/**
	 * When true, processed roots are re-queued as WATCH and the idle branch of run re-queues all
	 * roots.
	 */
	private boolean watching = false;

	/**
	 * Minimum milliseconds between observer notices; a notice that falls inside the window is
	 * dropped, not delayed.
	 */
	private long notifyInterval = 500L;
	private long lastNotify;

	/**
	 * Phase the counters belong to; entering a new phase resets total and processed.
	 */
	private IndexTask state = IndexTask.NONE;

	private int total = 0;

	private int processed = 0;

	private File current;

	private ArrayList listeners = new ArrayList();

	/**
	 * The worker starts here, before the caller can set extensions or watching, so those settings
	 * only reach entries processed after they change.
	 */
	public FileScanner(File storageDir) {
		super();
		this.store = new SearchIndex(storageDir);
		this.filter = new ScanFilter(this);
		this.worker = new Thread(this);
		this.worker.start();
	}

	public FileFilter getFilter() {
		return filter;
	}

	/**
	 * Filter for supported audio formats.
	 */
	public void setFilterExtensions(FileNameExtensionFilter fileFilter) {
		setExtensionArray(fileFilter.getExtensions());
	}

	public void setExtensionArray(String[] extensionArray) {
		setExtensionSet(new HashSet(Arrays.asList(extensionArray)));
	}

	/**
	 * Stores the set itself, so later changes to the caller's set reach the filter directly.
	 */
	public void setExtensionSet(AbstractSet allowedExtensions) {
		this.extensions = allowedExtensions;
	}

	/**
	 * Should filesystems be monitored for changes?
	 */
	public boolean isWatching() {
		return watching;
	}

	public void setWatching(boolean watching) {
		this.watching = watching;
	}

	/**
	 * Set the number of milliseconds to wait between status updates.
	 */
	public void setNotifyInterval(long interval) {
		this.notifyInterval = interval;
	}

	public long getNotifyInterval() {
		return notifyInterval;
	}

	public void addListener(ScanListener listener) {
		listeners.add(listener);
	}

	public IndexTask getState() {
		return state;
	}

	public int getTotal() {
		return total;
	}

	public int getProcessed() {
		return processed;
	}

	/**
	 * Example: 30 processed of 120 gives 0.25; 130 of 120 is clamped to 1.0; a zero on either side
	 * gives 0.0.
	 */
	public double getProgress() {
		return total > 0 && processed > 0 ? Math.min(1.0, (double) processed
				/ (double) total) : 0.0;
	}

	public void run() {
		try {
			while (!stopping) {
				// Null here means the queue stayed empty for the whole timeout.
				ScanEntry task = (ScanEntry) queue.poll(POLL_TIMEOUT_MS,
						TimeUnit.MILLISECONDS);
				// NEW entries go straight to processEntry, ahead of any pending tag or length
				// batch.
				if (task != null && task.getState() == IndexTask.NEW) {
					// root paths newly added
					processEntry(task);
				} else {
					FileSearchResults results;
					// Tags come before lengths. A WATCH entry is processed only once both batches
					// come back empty; until then it goes back into the queue.
					if ((results = store.findByTask(IndexTask.TAGS,
							TAG_BATCH_SIZE)) != null && !results.isEmpty()) {
						processTags(results);
						// Putting the polled entry back keeps it from being lost while the batch
						// takes this turn.
						if (task != null)
							queue.offer(task);
					} else if ((results = store.findByTask(IndexTask.LENGTH,
							TAG_BATCH_SIZE)) != null && !results.isEmpty()) {
						processLengths(results);
						if (task != null)
							queue.offer(task);
					} else if (task != null
							&& task.getState() == IndexTask.WATCH) {
						processEntry(task);
						Thread.sleep(SLEEP_MS);
					} else if (watching && roots.isEmpty() == false) {
						for (Iterator it = roots.iterator(); it.hasNext();) {
							enqueue((ScanEntry) it.next(), IndexTask.WATCH);
						}
					} else {
						// Idle: total becomes the document count and processed drops to 0, so
						// getProgress reports 0.0 until work resumes.
						state = IndexTask.NONE;
						total = store.countDocuments();
						processed = 0;
						current = null;
						Thread.sleep(SLEEP_MS);
					}
				}
				notifyCurrent(current);
			}
		} catch (InterruptedException e) {
			// Stop
		}
	}

	/**
	 * For a folder, lists the accepted children. Each file is indexed and counted in total when
	 * indexFile returns true. When the entry is recursive, each subfolder becomes a new entry with
	 * the parent's flag and state; otherwise subfolders are skipped. A file is indexed directly,
	 * and a path that is neither file nor folder is removed from the index.
	 */
	private void processEntry(ScanEntry entry)  {
		if (state != entry.getState()) {
			state = entry.getState();
			total = store.countDocuments();
			processed = 0;
		}
		File file = entry.getFile();
		if (file.isDirectory()) {
			notifyCurrent(file);
			File[] files = file.listFiles(filter);
			if (files != null && files.length > 0) {
				File childFile;
				for (int i = 0, len = files.length; i < len; i++) {
					childFile = files[i];
					// Example: with a non-recursive entry a subfolder enters this branch but fails
					// isFile, so it is ignored.
					if (!entry.isRecursive() || !childFile.isDirectory()) {
						// Only recurse into folders when recursion was
						// set
						if (childFile.isFile()) {
							if (store.indexFile(childFile))
								total++;
						}
					} else {
						enqueue(
								new ScanEntry(childFile,
										entry.isRecursive()),
								entry.getState());
					}

				}
				// Reached only when the listing found at least one accepted child, so an empty
				// folder is not re-queued. WATCH entries are not re-queued here; their next rescan
				// comes from the idle branch of run.
				if (watching && entry.getState() != IndexTask.WATCH) {
					// Schedule rescan
					enqueue(entry, IndexTask.WATCH);
				}
			}
		} else if (file.isFile() && store.indexFile(file)) {
			total++;
			if (watching && entry.getState() != IndexTask.WATCH) {
				// Schedule rescan
				enqueue(entry, IndexTask.WATCH);
			}
		} else if (!file.isFile()) {
			// Path is gone; an unchanged file stays indexed
			removePath(file);
		}
	}

	/**
	 * Example: entering the phase with 1000 documents, 300 of which still need tags, sets
	 * processed to 700, so progress starts at 0.7 and rises by one per file.
	 */
	private void processTags(FileSearchResults results) {
		if (state != IndexTask.TAGS) {
			state = IndexTask.TAGS;
			total = store.countDocuments();
			processed = total - results.totalHits;
		}
		// The caller passes only non-empty batches, so index 0 exists.
		current = (File) results.get(0);
		AudioFile taglibFile = null;
		for (Iterator iterator = results.iterator(); iterator.hasNext();) {
			File file = (File) iterator.next();
			taglibFile = null;
			try {
				// If reading tags throws, updateTags still runs with null and the file still
				// counts as processed.
				taglibFile = new AudioFile(file.getPath());
			} catch (Exception e) {
				// Ignore exception
			}
			store.updateTags(file, taglibFile);
			processed++;
		}
		// Listeners run on the worker thread after the whole batch, so a slow listener delays the
		// scan.
		notifyBatch(results);
	}

	/**
	 * Same counter handling and batch flow as processTags, with the song length taken from
	 * NativePlayer.
	 */
	private void processLengths(FileSearchResults results) {
		if (state != IndexTask.LENGTH) {
			state = IndexTask.LENGTH;
			total = store.countDocuments();
			processed = total - results.totalHits;
		}
		current = (File) results.get(0);
		for (Iterator iterator = results.iterator(); iterator.hasNext();) {
			File file = (File) iterator.next();
			long length = NativePlayer.calcSongLength(file.getPath());
			store.updateLength(file, length);
			processed++;
		}
		notifyBatch(results);
	}

	/**
	 * current is updated on every call, even when the notice is skipped. Example: with a 500 ms
	 * interval and the last notice at 1000, a call at 1400 is skipped and a call at 1500 notifies.
	 */
	private void notifyCurrent(File file) {
		current = file;
		if (countObservers() > 0
				&& System.currentTimeMillis() - lastNotify >= notifyInterval) {
			lastNotify = System.currentTimeMillis();
			// Observable.notifyObservers does nothing unless setChanged was called first.
			setChanged();
			notifyObservers(current);
		}
	}

	private void notifyBatch(FileSearchResults results) {
		ScanEvent event = new ScanEvent(this, results);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			ScanListener listener = (ScanListener) iterator.next();
			listener.onScan(event);
		}
	}

	/**
	 * Add a path to the set of indexed files.
	 */
	public boolean addPath(String dir) {
		return dir != null && addPath(new File(dir));
	}

	public boolean addPath(String dir, boolean recursive) {
		return dir != null && addPathEntry(new File(dir), recursive);
	}

	public boolean addPath(File dir) {
		return addPathEntry(dir, true);
	}

	/**
	 * Add a tree to the index.
	 */
	public boolean addPathEntry(File file, boolean recursive) {
		ScanEntry newEntry = new ScanEntry(file, recursive);
		if (roots.contains(newEntry)) {
			return false; // Prune duplicate root paths
		}
		// Or folders already covered by a recursive root
		String newPath = newEntry.getFile().getAbsolutePath();
		ScanEntry indexedEntry;
		for (Iterator iterator = roots.iterator(); iterator.hasNext();) {
			indexedEntry = (ScanEntry) iterator.next();
			if (indexedEntry.isRecursive()
					&& newPath.startsWith(indexedEntry.getFile()
							.getAbsolutePath() + File.separator)) {
				return false;
			}
		}

		roots.add(newEntry);
		// PriorityBlockingQueue is unbounded, so offer returns true and a newly accepted root
		// yields true.
		return enqueue(newEntry, IndexTask.NEW);
	}

	/**
	 * Remove a path from the index, from the set of root paths and from the queued entries.
	 */
	public void removePath(File file) {
		store.removeFolder(file);
		store.removeFile(file);
		roots.remove(new ScanEntry(file, true));
		// Queued rescans of the path or of folders below it would index them again.
		String prefix = file.getAbsolutePath() + File.separator;
		for (Iterator it = queue.iterator(); it.hasNext();) {
			File queued = ((ScanEntry) it.next()).getFile();
			// The separator in the prefix keeps /music/ab from matching when /music/a is removed.
			if (queued.equals(file) || queued.getAbsolutePath().startsWith(prefix))
				it.remove();
		}
	}

	public boolean removePathByName(String dir) {
		removePath(new File(dir));
		return true;
	}

	/**
	 * Queue a single path for non-recursive indexing.
	 */
	public boolean addWatchPath(File dir) {
		// The entry is not added to roots, so the idle loop never rescans it and addPathEntry's
		// duplicate checks do not see it.
		return enqueue(new ScanEntry(dir, false), IndexTask.NEW);
	}

	public boolean moveFile(File oldFile, File newFile) {
		if (oldFile.exists() == newFile.exists()) {
			// Exactly one of the two paths has to exist
			return false;
		} else {
			// isDirectory is false for the missing path, so this tests whichever of the two paths
			// exists; folders go to renamePathPrefix.
			if (!oldFile.isDirectory() && !newFile.isDirectory()) {
				return store.updatePath(oldFile, newFile);
			} else {
				return store.renamePathPrefix(oldFile, newFile);
			}
		}
	}

	/**
	 * Only drive-letter paths are searched: the same path is tried on every other root that is a
	 * directory, and the first file found updates the index and is returned. Example:
	 * D:\music\a.mp3 with roots C:\, D:\ and E:\ tries C:\music\a.mp3, then E:\music\a.mp3. If
	 * nothing matches and the path's own drive is listed, or the path has no drive letter, the
	 * document is removed. If its drive is not listed, the document stays and null is returned.
	 */
	private File resolveMovedFile(File file) {
		String path = file.getAbsolutePath();
		if (path.length() > 1 && path.charAt(1) == ':') {
			// Look for the same path on the other drives
			File[] roots = File.listRoots();
			File root;
			boolean found = false;
			for (int j = 0; j < roots.length; j++) {
				root = roots[j];
				if (Character.toLowerCase(root.getPath().charAt(0)) == Character
						.toLowerCase(path.charAt(0))) {
					found = true;
				} else if (root.isDirectory()) {
					File newFile = new File(root, path.substring(path
							.indexOf(File.separatorChar)));
					if (newFile.isFile()) {
						store.updatePath(file, newFile);
						return newFile;
					}
				}
			}
			if (!found)
				return null;
		}
		deleteFile(file);
		return null;
	}

	private boolean deleteFile(File file) {
		return store.removeFile(file);
	}

	/**
	 * Must not be called on the worker thread, such as from a listener, because join would then
	 * wait for its own thread. Joining before close keeps the worker's index writes from
	 * overlapping the close.
	 */
	public void stop(boolean commit) {
		// The worker ends at its next wait, or at the next turn of its loop if a listener swallowed
		// the interrupt; the index is closed once it has.
		stopping = true;
		worker.interrupt();
		try {
			worker.join();
		} catch (InterruptedException e) {
			// Stop anyway
		}
		store.close(commit);
	}

	private boolean enqueue(ScanEntry task, IndexTask state) {
		// The state is set on the shared object, so a root held in roots carries the state of its
		// latest enqueue.
		task.setState(state);
		return queue.offer(task);
	}

	/**
	 * Search the index and return the matching tracks.
	 */
	public ArrayList findTracks(String what, int maxResults) {
		return toTracks(store.search(what, maxResults));
	}

	public AudioTrack findTrack(File file) {
		// Null when no document matches, or when its file is gone and cannot be resolved.
		ArrayList list = toTracks(store.searchPath(file, false, 1));
		return list.size() > 0 ? (AudioTrack) list.get(0) : null;
	}

	/**
	 * Search Lucene index and return results from folder with the paths given.
	 */
	public ArrayList findTracksIn(File dir,
			boolean includeSubdirs, int maxResults) {
		ArrayList tracks = new ArrayList();
		if (dir == null)
			return tracks;
		if (!dir.isDirectory()) {
			SearchResults collection = store.searchPath(dir, false,
					maxResults);
			tracks = toTracks(collection);
		} else if (includeSubdirs) {
			tracks = toTracks(store.searchPath(dir, true, maxResults));
		} else {
			File[] files = dir.listFiles(filter);
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					File file = files[i];
					if (file.isFile()) {
						tracks.addAll(toTracks(store.searchPath(file, false,
								1)));
					}
				}
			}
		}
		return tracks;
	}

	/**
	 * Documents with an empty path are skipped. A missing file is first passed to
	 * resolveMovedFile, which can remove its document, and is skipped when that returns null.
	 * Non-numeric bpm or length strings make valueOf throw NumberFormatException.
	 */
	private ArrayList toTracks(SearchResults results) {
		ArrayList tracks = new ArrayList();
		if (results == null)
			return tracks;
		final Iterator it = results.iterator();
		String path;
		while (it.hasNext()) {
			Document doc = (Document) it.next();
			path = doc.get(store.pathField.name());
			if (path != null && path.length() > 0) {
				File file = new File(path);
				if (!file.exists()) {
					// File may have moved to another drive
					file = resolveMovedFile(file);
					if (file == null)
						continue;
				}
				AudioTrack track = new AudioTrack(file, false);
				// Type 1 marks a track whose stored type is an ignored name; any other type gives
				// 0.
				track.setType(FileUtils3.isIgnoredName(doc
						.get(store.typeField.name())) ? 1 : 0);
				track.setArtist(doc.get(store.artistField.name()));
				track.setTitle(doc.get(store.titleField.name()));
				track.setAlbum(doc.get(store.albumField.name()));
				track.setComment(doc.get(store.commentField.name()));
				track.setYear(doc.get(store.yearField.name()));
				track.setGenre(doc.get(store.genreField.name()));
				String tryBPM = doc.get(store.bpmField.name());
				if (tryBPM != null && tryBPM.length() > 0) {
					track.setBpm(Double.valueOf(tryBPM).doubleValue());
				}
				String tryLength = doc.get(store.lengthField.name());
				if (tryLength != null && tryLength.length() > 0) {
					track.setLength(Long.valueOf(tryLength).longValue());
				}
				tracks.add(track);
			}
		}
		return tracks;
	}
}
