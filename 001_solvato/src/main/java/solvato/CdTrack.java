/*
 * Carries one CD track's number, track count, title, album, length and URL, each written through
 * its setter. Only the title is read back, through toString, which returns null until setTitle has
 * run.
 */
package solvato;

/**
 * One track of an audio CD, filled by NativePlayer.readCdInfo.
 */
public class CdTrack {
    private int trackNumber;
    private int trackCount;
    private String title;
    private String album;
    private long length;
    private String url;

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return title;
    }
}
