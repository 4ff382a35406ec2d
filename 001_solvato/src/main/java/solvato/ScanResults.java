package solvato;

import java.util.ArrayList;

/**
 * A list of items together with a timestamp.
 *
 */
class ScanResults extends ArrayList
{
    final TrackTableModel scanTask;

    long timestamp;

    /**
     * The superclass constructor copies the items, so later changes to that list do not show here.
     * A null list throws.
     */
    ScanResults(TrackTableModel scanTask, ArrayList items, long timeStamp)
    {
        super(items);
        this.scanTask = scanTask;
        this.timestamp = timeStamp;
    }
}
