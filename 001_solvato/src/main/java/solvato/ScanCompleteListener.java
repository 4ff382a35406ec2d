/*
 * Step in the folder-convert path started by MainPanel.scanFile. On the worker's done event it
 * reads the result as a list and starts the conversion only when that list holds at least one
 * file, with a TrackLookupDoneListener attached.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/**
 * Waits for a folder scan to finish, then hands the files it found to a
 * FileConverterWorker-started conversion.
 */
class ScanCompleteListener implements PropertyChangeListener {
	
	final FolderScanWorker scanTask;
	final MainPanel owner;

	ScanCompleteListener (MainPanel panel, FolderScanWorker worker) {
		owner = panel;
		scanTask = worker;
	}
	
	public  void propertyChange(PropertyChangeEvent evt)
	{
	    if (CommonUtils.isDone(evt)) {
            ArrayList files = null;
            try { 
            	// After the done event get() returns without waiting. An interrupt or a failure
            	// inside the scan is logged and leaves files null, so no conversion starts.
            	files = (ArrayList)scanTask.get();
            } catch (InterruptedException ignore) {owner.logger.log(Level.WARNING,"", ignore);}
            catch (ExecutionException e) {  owner.logger.log(Level.WARNING,"",e); }
            
            if (files!=null&&files.size()>0) {
            	 // Saves the output format before the worker starts, as convertSelected does.
            	 owner.getStatusBar().saveOutputFormat();
            	FileConverterWorker task = new FileConverterWorker(owner,files);
            	task.addPropertyChangeListener(new TrackLookupDoneListener(this));
            	task.execute();
            }
	    }
	}

}
