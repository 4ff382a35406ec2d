/*
 * Defines the eleven columns of the music table. Each constant holds its model column index, equal
 * to its position 0 to 10, a short key, and a title looked up through ComponentStyler text paths
 * when the enum is first initialized. FileTableModel and the renderer compare column numbers
 * against index.
 */
package solvato;

public enum MusicColumn {

    COL_NR(0, "nr", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='no']/text")),
    COL_MEDIA_TYPE(1, "media-type", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='mediatype']/text")),
    COL_ARTIST(2, "artist", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='artist']/text")),
    COL_TITLE(3, "title", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='title']/text")),
    COL_BPM(4, "bpm", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='bpm']/text")),
    COL_GENRE(5, "genre", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='genre']/text")),
    COL_FILENAME(6, "filename", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='filename']/text")),
    COL_SIZE(7, "size", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='size']/text")),
    COL_MODIFIED(8, "mofified", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='modified']/text")),
    COL_BITRATE(9, "bitrate", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='bitrate']/text")),
    COL_LENGTH(10, "length", ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='length']/text"));
    public int index;
    public String key;
    public String title;

    public static MusicColumn[] copyValues() {
        // values() already returns a new array, and the clone gives the caller another copy it may
        // change freely.
        return values().clone();
    }

    public static MusicColumn fromKey(String key) {
        // Enum.valueOf matches the constant name, such as COL_GENRE, not the key field, and throws
        // IllegalArgumentException for an unknown name.
        return Enum.valueOf(MusicColumn.class, key);
    }

    MusicColumn(int index, String key, String title) {
        this.index = index;
        this.key = key;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
