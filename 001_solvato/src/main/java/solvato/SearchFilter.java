package solvato;

import com.solvato.itunes2java.sax.ITunesData;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.DocumentEvent;

public class SearchFilter 
{
    /**
     * One Integer[] per letter a to z. Each holds the track indices whose title or artist contains
     * that letter anywhere, in either case.
     */
    private Object[] letterIndex = new Object[26];
    private ITunesData library;
    private QueryCache cache;
    private int category;
    
    public SearchFilter(ITunesData library)
    {
        this.library = library;
        buildLetterIndex();
        cache = new QueryCache(this, 20);
    }
        
    /** Sets up an index of tracks to be able to search
     * the library by initial letter */
    private void buildLetterIndex()
    {
        Vector v = new Vector();
        int k = 0;
        ArrayList tracks = library.getITracks();
        // Without tracks every letter entry stays null.
        if (tracks == null)
        {
            return;
        }
        for (int i = 0; i < 26; i++)
        {
            char lower = (char) ('a' + i);
            char upper = (char) ('A' + i);
            for (int j = 0; j < tracks.size(); j++)
            {
                // Track indices come from the first playlist's entries, which are the ones indexed.
                // Without playlists, k is j itself.
                ArrayList playlists = library.getIPlaylists();
                k = j;
                if (playlists.size() > 0) 
                {
                    ArrayList tracksInPlaylist = ((PlaylistNode)playlists.get(0)).getTracks(); 
                    if (j < tracksInPlaylist.size() )
                    {
                        if (tracksInPlaylist.size() > 0)
                        {
                            k= ((Integer)tracksInPlaylist.get(j)).intValue();
                        }
                    }
                    else break;
                }
                // The else chain adds a track at most once per letter.
                if (((ITunesTrack)tracks.get(k)).getTitle().indexOf(lower) >= 0)
                {
                    v.addElement(new Integer(k));
                }
                else if (((ITunesTrack)tracks.get(k)).getTitle().indexOf(upper) >= 0)
                {
                    v.addElement(new Integer(k));
                }
                else if (((ITunesTrack)tracks.get(k)).getArtist().indexOf(lower) >= 0)
                {
                    v.addElement(new Integer(k));
                }
                else if (((ITunesTrack)tracks.get(k)).getArtist().indexOf(upper) >= 0)
                {
                    v.addElement(new Integer(k));
                }
            }
            Integer[] temp = new Integer[v.size()];
            for (int j = 0; j < v.size(); j++)
            {
                temp[j] = ((Integer)v.elementAt(j)).intValue();
            }
            letterIndex[i] = temp;
            v.removeAllElements();
        }
    }
    
    public void selectCategory(int cat)
    {
        category = cat;
        // cached results belong to the category they were found in
        cache = new QueryCache(this, 20);
        applyCategory();
    }
    
    private void applyCategory()
    {
        // A category without a matching playlist leaves the visible rows unchanged.
        if (library.getIPlaylists().size() > category)
        {
            ArrayList tracksInPlaylist = ((PlaylistNode)library.getIPlaylists().get(category)).getTracks();
            library.setTable((Integer[])tracksInPlaylist.toArray(new Integer[tracksInPlaylist.size()]));
        }
    }
    
    /* if there is only one character in the search query
     * and no category is selected, the precomputed letter
     * index is used; otherwise the visible rows are
     * filtered by the query.
     */
    public void onTextChanged(DocumentEvent e, String text)
    {
        if (e.getType() == DocumentEvent.EventType.INSERT)
        {
            if (text.length() == 1) 
            {
                // The letter index spans the whole library, so it is used only with category 0.
                if (category == 0) 
                {
                    char keyChar = text.toLowerCase().charAt(0);
                    if ((keyChar >= 'a') && (keyChar <= 'z')) 
                    {
                        library.setTable((Integer[])
                            letterIndex[keyChar - 'a']);
                    } 
                    else 
                    {
                        filterByWord(text);
                    }
                } 
                else 
                {
                    filterByWord(text);
                }
            } 
            else 
            {
                // Text typed at the end filters the rows already visible, which the shorter query
                // before it has narrowed; text inserted before the end can match rows the shorter
                // query did not, so filtering starts again from the category.
                if (e.getOffset() + e.getLength() < text.length())
                {
                    applyCategory();
                }
                StringTokenizer stk = new StringTokenizer(text);
                filterByTokens(stk);
            }
            // Stored under the whole text so deleting back to it can reuse the result.
            cache.put(text, library.getTable());
        }
        else
        {// user pressed backspace or cut
            if (text.length() == 0) 
            {
                applyCategory();
            } 
            else
            {
                // The cache compares keys ignoring case. Without a cached result the shorter query
                // is filtered from the whole category, as it can match more rows than are visible.
                Object result = cache.get(text);
                if (result != null)
                {
                    library.setTable((Integer[])result);
                }
                else
                {
                    applyCategory();
                    StringTokenizer stk = new StringTokenizer(text);
                    filterByTokens(stk);
                }
            }
        }
    }
    
    /* Searchs through the currently visible rows to find
     * rows whose title or artist contains filter
     */
    private void filterByWord(String filter)
    {
        // Case-insensitive substring match on title or artist; surviving rows keep their order.
        Vector v = new Vector(library.getTable().length);
        filter = filter.toLowerCase();
        for (int i = 0; i < library.getTable().length; i++)
        {
            int k = library.getTable()[i];
            if (((ITunesTrack)library.getITracks().get(k)).getTitle().toLowerCase().indexOf(filter) >= 0) 
            {
                v.addElement(new Integer(k));
            }
            else if (((ITunesTrack)library.getITracks().get(k)).getArtist().toLowerCase().indexOf(filter) >= 0) 
            {
                v.addElement(new Integer(k));
            }
        }
        Integer[] temp = new Integer[v.size()];
        for (int i = 0; i < v.size(); i++) 
        {
            temp[i] = ((Integer) v.elementAt(i)).intValue();
        }
        library.setTable(temp);
    }
    
    /* filter results by each keyword the user has
     * entered
     */
    private void filterByTokens(StringTokenizer stk)
    {
        // Counted before the loop because nextToken lowers countTokens. Each word narrows the
        // previous result, so every word must match.
        int wordcount = stk.countTokens();
        for (int i = 0; i < wordcount; i++)
        {
            filterByWord(stk.nextToken());
        }
    }
}
