package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

// Reselects the previously selected file rows once the conversion is done
class ConvertDoneListener implements PropertyChangeListener {
	
	final int rows[];
	final MainPanel owner ;

	/**
	 * rows is the array captured before the conversion started.
	 */
	ConvertDoneListener (MainPanel panel, int rows[]) {
		owner = panel;
		this.rows = rows;
		
	}
	
	public  void propertyChange(PropertyChangeEvent evt)
	{
	    if (CommonUtils.isDone(evt)) {
            // Rows are reselected by their old index, not by item.
            for (int i : rows )
            	owner.explorer.selectFileRow(i);
        }
	}

}
