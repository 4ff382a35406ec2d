/*
 * Represents a playlist and classifies it by name. The five library playlist names map to a fixed
 * category and type, and every other name counts as a user playlist.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;

public class PlaylistNode extends com.solvato.itunes2java.sax.IPlaylist
{
    private String name;
    private ArrayList tracks;
    /**
     * Set separately from tracks; nothing here keeps it equal to tracks.size(), and toString
     * reports the list size instead.
     */
    private int trackCount;
    private String iconName;
    private String path;

    // Hash-Map mit den Playlist-Namen und den passenden
    // Kategorien und Typenklassen als Wert.
    private static HashMap typeByName = new HashMap();
    /**
     * Filled once when the class loads. Lookups are exact and case-sensitive, so "musik" falls
     * through to a user playlist.
     */
    static
    {
        typeByName.put("Musik", 
            new MediaCategory(CategoryKind.CATEGORY_MEDIATHEK, TypeKind.TYPE_MUSIC));
        typeByName.put("Filme", 
            new MediaCategory(CategoryKind.CATEGORY_MEDIATHEK, TypeKind.TYPE_MOVIES));
        typeByName.put("Fernsehsendungen", 
            new MediaCategory(CategoryKind.CATEGORY_MEDIATHEK, TypeKind.TYPE_TV));
        typeByName.put("Podcasts", 
            new MediaCategory(CategoryKind.CATEGORY_MEDIATHEK, TypeKind.TYPE_PODCASTS));
        typeByName.put("Radio", 
            new MediaCategory(CategoryKind.CATEGORY_MEDIATHEK, TypeKind.TYPE_RADIO));
    }
    
    @Override
    public String toString()
    {
        if (tracks != null)
        {
            return name + " - Tracks: " + tracks.size();
        } 
        else
        {
            return name + " - Tracks: -";
        }
    }
    
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public ArrayList getTracks()
    {
        return tracks;
    }

    public void setTracks(ArrayList tracks)
    {
        this.tracks = tracks;
    }
    
    public int getTrackCount()
    {
        return trackCount;
    }
    
    public String getIconName()
    {
        return iconName;
    }

    public void setIconName(String iconName)
    {
        this.iconName = iconName;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }    
    
    public void setTrackCount(int trackCount)
    {
        this.trackCount = trackCount;
    }
    public MediaCategory getCategory()
    {
        // Every node with the same name shares one map entry, so calling a setter on the returned
        // object changes later lookups. Any other name gets a fresh object on each call.
        MediaCategory mediaCat = (MediaCategory) typeByName.get(name);
        if (mediaCat == null)
        {
            // For example, "Filme" yields MEDIATHEK/MOVIES, while "Party" or a null name ends up
            // here as PLAYLISTS/USER_PLAYLIST.
            mediaCat = new MediaCategory(CategoryKind.CATEGORY_PLAYLISTS, TypeKind.TYPE_USER_PLAYLIST);
        }
        return mediaCat;
    }
}
