/*
 * Converts the audio files of a list of track entries one after another on a SwingWorker
 * background thread, calling the native PlayerNative.ConvertFile with the output format and
 * bitrate from SystemPreferences. The constructor creates the progress dialog, and doInBackground
 * shows it and initialises the audio engine. For each file it publishes the track and then the new
 * progress count, which process hands to the dialog on the event thread. A native return of 1
 * means success; any other value adds the track to the list that doInBackground returns and done
 * reads. A static counter shared by all instances caps conversions in the limited edition.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;
import com.solvato.model.pn.mixdownformat.MixdownFormat;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

import model.PlayerNative;

import org.jdesktop.swingworker.SwingWorker;

public class MixdownConverter extends SwingWorker {

	private Logger logger = Logger.getLogger(getClass().getName());
	private MainPanel window;
	private ArrayList items; 
	private ConverterProgressDialog progressDialog;
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_PROGRESS = 1;
	private int total;
    private SystemPreferences preferences;
	private boolean limited;
	private ArrayList pendingItems;
	/**
	 * Counts files across all converters in the process, failed ones included, and is never reset
	 * here, so the limit spans several runs.
	 */
	static int convertedCount = 0;
	static int FREE_LIMIT = 3;
	
	public MixdownConverter(final MainPanel window, final ArrayList items) {
		this.window = window;
		this.items = items;
		this.total = 0;
        this.preferences = SystemPreferences.getInstance();        
		if (items != null)
			this.total = items.size();
		this.progressDialog = new ConverterProgressDialog(MainFrame2.getInstance(), total);
		limited = NativePlayer.isEdition4();
	}

	
	@Override
	protected Object doInBackground() {
		
		logger.info("Converting...");		
		new AudioEngineInit(true).init();
		progressDialog.setVisible(true);
		// items whose conversion failed are returned as the result
		ArrayList failedItems = new ArrayList();
        // Starts at 1, so after the first file the dialog receives 1 of total.
        int progressIndex = 1;
		for(Iterator it = items.iterator(); it.hasNext(); ) {
            TrackEntry item = (TrackEntry) it.next();
			AudioTrack track = item.getTag();

			// in the limited edition stop once more than FREE_LIMIT files were converted
			if(limited && convertedCount > FREE_LIMIT) {
				String  title = ComponentStyler.getInstance().getText("general/dialogs/jdialog[@id='converter_limitation']/title");
				String  message = ComponentStyler.getInstance().getText("general/dialogs/jdialog[@id='converter_limitation']/message");
				DialogUtils.showMessage(MainFrame2.getInstance(), 360, message, title);
				// Publishing the total fills the progress bar before the failures gathered so far
				// are returned.
				publish(new Object[]{TYPE_PROGRESS, total});
				return failedItems;
			}

			// Cancellation is checked only between files; during a conversion the dialog's cancel
			// flag is handed to the native call instead.
			if (isAborted())
				return failedItems;
			// update filename in progress dialog
			publish(new Object[]{TYPE_ITEM, track});
			long retValue =  convertFile(track.getFile(), progressDialog.getProgressBar(), progressDialog.getCancelFlag(), SystemPreferences.getInstance().getOutputFormat());
			if(retValue != 1) {

				logger.warning("Failed converting file "+track.getPath()+ " Error-Code:"+retValue);
				failedItems.add(track);
			}
			publish(new Object[]{TYPE_PROGRESS, progressIndex});
			convertedCount++;
			progressIndex++;
		}
		
		return failedItems;
	}
	
	public long convertFile(File file, JProgressBar progressBar, IntBuffer cancelFlag, MixdownFormat format) {
		long retValue = -1;
        // get bitrate
        SystemPreferences prefs = SystemPreferences.getInstance();
		
		MixdownFormat mixDownFormat = SystemPreferences.getInstance().getOutputFormat();
        System.out.println("outputFormat = " + mixDownFormat);
        int bitRate = prefs.getOutputBitrate();

        // output file name
        String extension = FileUtils2.extensionOf(file);
        // Drops only the last extension, so take.1.wav keeps take.1 as its base name, and then
        // appends a dot and the lower-cased format name.
        String baseName = extension == null ? file.getName() : file.getName().substring(0, file.getName().lastIndexOf('.'));
        String outputFile =  baseName + "." + mixDownFormat.getName().toLowerCase();
        // Output goes to the preferred directory when the location is SPECIAL_DIRECTORY, and
        // otherwise next to the source file.
        if(SystemPreferences.getInstance().getOutputLocation().equals(OutputLocation.SPECIAL_DIRECTORY)) {
        	String dirPath = SystemPreferences.getInstance().getOutputDirectory();	
        	outputFile = dirPath.concat(File.separator).concat( outputFile);
        }
        else {
        	String currentDir = file.getParent();	
            outputFile = currentDir.concat(File.separator).concat( outputFile);
        }
        // make it unique
        outputFile = FileConverterWorker.uniqueFileName(outputFile);
        ProgressBarUpdater progressUpdater = new ProgressBarUpdater(this, progressBar);
        // doInBackground passes the preferred format, so the format id given here and the
        // extension chosen above come from the same setting.
        retValue = PlayerNative.ConvertFile(file.getAbsolutePath(), outputFile, progressUpdater, cancelFlag,  format.getId(), bitRate);
        if(retValue != 1) {
        	logger.warning("Failed converting file "+file.getAbsolutePath() + " to "+outputFile+" Birate="+bitRate+" Format: "+format+ " ret-code="+retValue);
        		
        }
        return retValue;

	}
	
	@Override
	protected void done() {
		try {
			// get returns the failed tracks from doInBackground; an exception thrown there arrives
			// here as ExecutionException and is logged.
			ArrayList failedItems = (ArrayList) get();
			if(failedItems.size() > 0) {
			}
		} catch (InterruptedException ex) {
			logger.log(Level.WARNING, "", ex);
		} catch (ExecutionException ex) {
			logger.log(Level.WARNING, "", ex);
		}
		
		
	}

	/**
	 * Runs on the event thread. publish hands on each {type, value} pair as two chunks: the type,
	 * then a Track for TYPE_ITEM and an Integer progress value otherwise.
	 */
	protected void process(List chunks) {
		for (int i = 0; i + 1 < chunks.size(); i += 2) {
			// check what kind of job/action and act according to it
			Integer type = (Integer) chunks.get(i);
			// The Integer is unboxed for the comparison with the int constant.
			if (type == TYPE_ITEM) {
				progressDialog.showCurrentFile((AudioTrack) chunks.get(i + 1));
			}
			else {
				Integer num = (Integer) chunks.get(i + 1);
				progressDialog.updateProgress(num);
			}
		}
	}

	public boolean isAborted() {
		return  progressDialog.isCancelled() || this.isCancelled();
	}
	
}
