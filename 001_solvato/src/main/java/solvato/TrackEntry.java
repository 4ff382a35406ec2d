/*
 * Holds one audio track: the folder entry it belongs to, its tag object, and plain fields for
 * album, track number, artist, comment, title and modification time. Folder name, folder path, tag
 * text and toString all read through the folder or tag object, so that object must be set before
 * they are called. compareTo returns 0 for every pair, so all entries compare as equal.
 */
package solvato;

import java.text.DateFormat;
import java.util.Date;

/**
 * Audio track.
 */
public class TrackEntry implements Comparable
{
    /**
     * Sort
     */
    private String sortKey;

    /**
     * Folder entry
     */
    private FileEntry folder;

    /**
     * Tag data
     */
    private AudioTrack tag;

    private String album;
    private int trackNumber;
    private String artist;
    private String comment;
    private String title;
    private long modifiedTime;

    /**
     * Constant for file-based data source
     */
    public static final int TYPE_FILE = 0;

    /**
     * Constant for stream data source
     */
    public static final int TYPE_STREAM = 1;
    /**
     * Short date and short time in the default locale; one static instance is shared by every
     * entry.
     */
    public static DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);


    /** {@inheritDoc} */
    public int compareTo(Object o)
    {
        return 0;
    }

    public int getTrackNumber()
    {
        return trackNumber;
    }

    public void setTrackNumber(int trackNumber)
    {
        this.trackNumber = trackNumber;
    }

    public String getSortKey()
    {
        return sortKey;
    }


    public void setSortKey(String sortKey)
    {
        this.sortKey = sortKey;
    }


    /**
     * Reads the field straight from the folder entry.
     */
    public String getFolderName()
    {
        return folder.name;
    }

    public String getFolderPath()
    {
        return folder.path;
    }

    public String getTagText()
    {
        return tag.getText();
    }

    public FileEntry getFolder()
    {
        return folder;
    }


    public void setTitle(String title)
    {
        this.title = title;
    }


    public void setAlbum(String album)
    {
        this.album = album;
    }

    public void setFolder(FileEntry folder)
    {
        this.folder = folder;
    }


    public AudioTrack getTag()
    {
        return tag;
    }

    public void setTag(AudioTrack tag)
    {
        this.tag = tag;
    }

    public String getArtist()
    {
        return artist;
    }

    public void setArtist(String artist)
    {
        this.artist = artist;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getModifiedDateText() {
        // modifiedTime is taken as milliseconds since the epoch, as Date expects; 0 formats as the
        // epoch instant in the local time zone.
        return DATE_FORMAT.format(new Date(modifiedTime));
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public void updateSortKey()
    {
        // The sort key becomes the upper-cased extension of the folder name, so "mp3" gives "MP3";
        // when getExtension returns null the previous key is kept.
        String ext = FileUtil2.getExtension(getFolderName());
        if (ext != null) {
            setSortKey(ext.toUpperCase());
        }

    }

    @Override
    public String toString()
    {
        // Delegates to the tag, so the tag must be set.
        return getTag().toString();
    }
}
