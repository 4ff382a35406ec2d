/*
 * Presents the library's currently visible tracks as table rows, taking column count, titles and
 * classes from the Columns enum. Each row number indexes library.getTable(), and that value
 * indexes the full track list, so setting a new table changes which tracks the rows return.
 */
package solvato;

import com.solvato.itunes2java.filechooser.Columns;
import com.solvato.itunes2java.sax.ITunesData;

import javax.swing.table.AbstractTableModel;

public class SongTableModel extends AbstractTableModel 
{
    private ITunesData library;
    
    public SongTableModel(ITunesData library, String[] columnNames) 
    {
        // Writes into the Columns entries, so the names apply wherever those entries are used.
        // More names than columns throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columnNames.length; i++)
        {
            Columns.values()[i].name = columnNames[i];
        }
        this.library = library;
    }
    
    public SongTableModel(ITunesData library) 
    {
        this.library = library;
    }

    public int getColumnCount()
    {
        return Columns.values().length;
    }

    public int getRowCount()
    {
        int rowCount = 0;
        // With no table yet, the model reports zero rows instead of throwing.
        if (library.getTable() != null)
        {
            rowCount = library.getTable().length;
        }
        return rowCount;
    }

    @Override
    public String getColumnName(int col)
    {
        return Columns.values()[col].name;
    }

    @Override
    public Class getColumnClass(int col)
    {
        return Columns.values()[col].className;
    }

    private ITunesTrack trackAt(int row)
    {
        // For example, row 2 with the table {7, 3, 9} returns track 9 of getITracks().
        int trackno = library.getTable()[row];
        return (ITunesTrack) library.getITracks().get(trackno);
    }

    public Object getValueAt(int row, int col)
    {
        ITunesTrack track = trackAt(row);
        
        // Each column is identified by the index of its Columns.
        if (Columns.TITLE.index == col)
        {
            return track.getTitle();
        }
        else if (Columns.ARTIST.index == col)
        {
            return track.getArtist();
        }
        else if (Columns.LENGTH.index == col)
        {
            // The int is boxed to an Integer for the table.
            return track.getLength();
        }
        else if (Columns.GENRE.index == col)
        {
            return track.getGenre();
        }
        // Any column other than the four matched indices shows an empty string.
        return "";
    }
}
