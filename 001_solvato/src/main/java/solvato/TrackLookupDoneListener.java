package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to the conversion started by its parent scan listener; only the done event passes the
 * check.
 */
class TrackLookupDoneListener implements PropertyChangeListener {
	
	final ScanCompleteListener parent;

	TrackLookupDoneListener (ScanCompleteListener h) {
		parent = h;
	}
	
	public  void propertyChange(PropertyChangeEvent evt)
	{
	    if (CommonUtils.isDone(evt)) {
	    	
        }
	}

}
