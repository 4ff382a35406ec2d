/*
 * Orders TrackEntry objects by the natural compareTo order of their tags' artist values.
 */
package solvato;

import java.util.Comparator;

public class ArtistComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        TrackEntry item1 = (TrackEntry) o1;
        TrackEntry item2 = (TrackEntry) o2;

        return (item1.getTag().getArtist().compareTo(item2.getTag().getArtist()));
    }
}
