/*
 * Converts a list of files one at a time on a background thread while a progress dialog shows the
 * current file and the running count. doInBackground publishes {event, value} pairs that process
 * applies on the event thread. convertFile builds each output path and calls the native converter
 * with a progress setter bound to the dialog's bar. The result is the list of AudioTracks that
 * failed. The loop stops early on cancellation or, in the limited edition, once the shared
 * conversion count passes the free limit.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;
import com.solvato.model.pn.mixdownformat.MixdownFormat;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

import model.PlayerNative;

import org.jdesktop.swingworker.SwingWorker;

public class FileConverterWorker extends SwingWorker {

	private MainPanel controller;
	private ArrayList files;
	private ConverterProgressDialog progressDialog;
	/**
	 * First value of each published pair: FILE_EVENT carries the AudioTrack being converted, and
	 * COUNT_EVENT the number of files handled so far.
	 */
	public static final int FILE_EVENT = 0;
	public static final int COUNT_EVENT = 1;
	private int fileCount;
	private SystemPreferences preferences;
	/**
	 * Set from NativePlayer.isEdition4(); the free conversion limit applies only when this is
	 * true.
	 */
	private boolean limited;
	private ArrayList failedFiles;
	private Logger logger = Logger.getLogger(this.getClass().getName());

	public FileConverterWorker(MainPanel controller, ArrayList files) {
		this.controller = controller;
		this.files = files;
		fileCount = 0;
		preferences = SystemPreferences.getInstance();
		if (files != null) fileCount = files.size();
		progressDialog = new ConverterProgressDialog(MainFrame2.getInstance(), fileCount);
		limited = NativePlayer.isEdition4();
	}

	@Override
	protected Object doInBackground() {
		logger.info("Converting Files...");
		ArrayList failedFiles = new ArrayList();
		(new AudioEngineInit(true)).initialize();
		progressDialog.setVisible(true);

		// Counts files attempted, failed or not, starting at 1 so that the first finished file
		// publishes a count of 1 out of fileCount.
		int handledCount=1;
		for (Object file : files) {
			// The check runs before each file, and convertedCount is static, so conversions by
			// earlier workers count too. A file is still converted while the count equals
			// FREE_LIMIT. Publishing fileCount fills the bar before the failures so far are
			// returned.
			if (limited && MixdownConverter.convertedCount > MixdownConverter.FREE_LIMIT) {
				String title = ComponentStyler.getInstance().getText("general/dialogs/jdialog[@id='converter_limitation']/title");
				String message = ComponentStyler.getInstance().getText("general/dialogs/jdialog[@id='converter_limitation']/message");

				DialogUtils.showMessageDialog(MainFrame2.getInstance(), 360, message, title);
				publish(new Object[]{COUNT_EVENT, fileCount});
				return failedFiles;
			}
			// Cancelling from the dialog or from the worker returns the failures so far without a
			// final count update.
			if (isStopRequested()) return failedFiles;
			AudioTrack audioTrack = new AudioTrack((File) file);
			publish(new Object[]{FILE_EVENT, audioTrack});
			long code = convertFile(audioTrack.getFile(), progressDialog.getProgressBar(),
					progressDialog.getCancelFlag(), SystemPreferences.getInstance().getOutputFormat());
			// A native return code of 1 means success; any other code marks the track as failed.
			if (code!=1) {
				logger.warning("Failed converting file "+audioTrack.getFileName() +" Error-Code:"+code);
				failedFiles.add(audioTrack);
			}
			publish(new Object[]{COUNT_EVENT, handledCount++});
			MixdownConverter.convertedCount++;
		}
		return failedFiles;
	}

	/**
	 * The output name swaps the source extension (of any case, or none) for the lower-cased name
	 * of the format in preferences, so song.flac or song.FLAC with format MP3 becomes song.mp3. The file goes to the chosen
	 * output directory or next to the source, under a unique name. The format id passed to the
	 * converter comes from the outputFormat argument.
	 */
	public long convertFile(File file, JProgressBar progressBar,
							IntBuffer cancelFlag, MixdownFormat outputFormat) {
		long code;

		SystemPreferences preferences = SystemPreferences.getInstance();

		MixdownFormat preferredFormat = SystemPreferences.getInstance().getOutputFormat();
		System.out.println("outputFormat = " + preferredFormat);

		final int bitRate = preferences.getOutputBitrate();

		String extension = FileUtils2.extensionOf(file);
		String formatExt = preferredFormat.getName().toLowerCase();
		String baseName = extension == null ? file.getName() : file.getName().substring(0, file.getName().lastIndexOf('.'));
		String fileName = baseName + "." + formatExt;
		String destPath = null;

		if (SystemPreferences.getInstance().getOutputLocation().equals(OutputLocation.SPECIAL_DIRECTORY)) {
			destPath = SystemPreferences.getInstance().getOutputDirectory().concat(File.separator).concat(fileName);

		} else {
			destPath = file.getParent().concat(File.separator).concat(fileName);
		}
		destPath = uniqueFileName(destPath);

		ConversionProgressSetter progressSetter = new ConversionProgressSetter(this, progressBar);

		// cancelFlag is the dialog's buffer, and the converter reports progress through
		// progressSetter, which posts each value to the event thread.
		code = PlayerNative.ConvertFile(file.getAbsolutePath(), destPath, progressSetter,
				cancelFlag, outputFormat.getId(), bitRate);

		if (code != 1) {
			logger.warning("Failed converting file " + file.getAbsolutePath()
					+ " to " + destPath + " Birate=" + bitRate + " Format: " + outputFormat + " ret-code=" + code);
		}
		return code;
	}


	/**
	 * Returns the absolute path of destFileName. If that file exists, it inserts _1, _2 and so on
	 * before the extension until a free name is found: with song.mp3 and song_1.mp3 present,
	 * song_2.mp3 is returned. After 99 tries the last candidate is returned whether or not it
	 * exists.
	 */
	public static String uniqueFileName (String destFileName) {
		String temp;
		File tempFile = new File(destFileName);
		int count = 1;
		String extension = FileUtils2.extensionOf(destFileName);

		while (tempFile.exists() && count<100) {
			temp = destFileName.replace("."+extension, "_"+(count++)+"." +extension);
			tempFile = new File(temp);
		}
		return tempFile.getAbsolutePath();
	}

	/**
	 * Runs on the event thread. publish hands on each {event type, value} pair as two chunks.
	 */
	protected void process(List chunks) {
		// Stepping by two keeps each type with its value. Several pairs can arrive in one call
		// when updates are coalesced, and a lone trailing chunk is skipped.
		for (int i = 0; i + 1 < chunks.size(); i += 2) {
			if (((Integer) chunks.get(i)).intValue() == FILE_EVENT) {
				AudioTrack audioTrack = (AudioTrack) chunks.get(i + 1);
				progressDialog.showCurrentFile(audioTrack);
			} else {
				int files = ((Integer) chunks.get(i + 1)).intValue();
				progressDialog.updateProgress(files);
			}
		}
	}


	protected void done() {
		try {
			// get returns the failed-track list from doInBackground. An interruption is logged,
			// and a failure thrown inside the background work is printed.
			ArrayList files = (ArrayList) get();
			if (files.size() > 0) {
			}
		}

		catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}
		catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
	/**
	 * True when the user cancelled in the progress dialog or when the worker itself was cancelled.
	 */
	public boolean isStopRequested() {
		return progressDialog.isCancelled() || this.isCancelled();
	}

}
