/*
 * Receives property changes from the conversion started after a folder scan; on the done state it
 * takes no action and only holds the scan listener that created it.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TrackLookupDoneListener implements PropertyChangeListener {
	
	final ScanCompleteListener parent;

	TrackLookupDoneListener (ScanCompleteListener parent) {
		this.parent = parent;
	}
	
	public  void propertyChange(PropertyChangeEvent evt)
	{
	    if (CommonUtils.isDone(evt)) {
	    	
        }
	}

}
