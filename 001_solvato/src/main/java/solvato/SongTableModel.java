package solvato;

import javax.swing.table.AbstractTableModel;

public class SongTableModel extends AbstractTableModel 
{
    private Library library;
    
    public SongTableModel(Library library, String[] columnNames) 
    {
        // Writes into the SongColumn entries, so the names apply wherever those entries are used.
        // More names than columns throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columnNames.length; i++)
        {
            SongColumn.columns()[i].name = columnNames[i];
        }
        this.library = library;
    }
    
    public SongTableModel(Library library) 
    {
        this.library = library;
    }

    public int getColumnCount()
    {
        return SongColumn.columns().length;
    }

    public int getRowCount()
    {
        int rowCount = 0;
        // No visible rows yet means an empty table.
        if (library.getVisibleRows() != null)
        {
            rowCount = library.getVisibleRows().length;
        }
        return rowCount;
    }

    @Override
    public String getColumnName(int col)
    {
        return SongColumn.columns()[col].name;
    }

    @Override
    public Class getColumnClass(int col)
    {
        return SongColumn.columns()[col].columnClass;
    }

    private Track2 trackAt(int row)
    {
        // Maps a table row to a library track index through the visible rows.
        int trackno = library.getVisibleRows()[row];
        Track2 t = (Track2) library.getTracks().get(trackno);
        return t;
    }

    public Object getValueAt(int row, int col)
    {
        Track2 track = trackAt(row);
        
        // Each column is identified by the index of its SongColumn.
        if (SongColumn.TITLE.index == col)
        {
            return track.getTitle();
        }
        else if (SongColumn.ARTIST.index == col)
        {
            return track.getArtist();
        }
        else if (SongColumn.LENGTH.index == col)
        {
            // The int length is returned boxed as an Integer.
            return track.getLength();
        }
        else if (SongColumn.GENRE.index == col)
        {
            return track.getGenre();
        }
        // Columns other than the four known ones show an empty string.
        return "";
    }
}
