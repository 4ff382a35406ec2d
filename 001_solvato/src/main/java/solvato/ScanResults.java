package solvato;

import java.util.ArrayList;

/**
 * A list of items together with a timestamp.
 *
 */
class ScanResults extends ArrayList
{
    final TrackTableModel model;

    long timestamp;

    /**
     * The superclass constructor copies the items, so later changes to that list do not show here.
     * A null list throws.
     */
    ScanResults(TrackTableModel model, ArrayList items, long timeStamp)
    {
        super(items);
        this.model = model;
        this.timestamp = timeStamp;
    }
}
