package solvato;

import java.util.Comparator;

public class ArtistComparator implements Comparator {

    /**
     * Orders by tag artist; a track without a tag or artist throws NullPointerException.
     */
    public int compare(Object o1, Object o2) {
        Track3 item1 = (Track3) o1;
        Track3 item2 = (Track3) o2;

        return (item1.getTag().getArtist().compareTo(item2.getTag().getArtist()));
    }
}
