/*
 * Holds one library track's metadata and turns its location into a local file path. Title, artist,
 * genre and comment start as empty strings and the rating starts at 0. Location, album, publisher,
 * protocol and source name stay null until set. getFile and getAbsolutePath parse the location as
 * a URI, while getFilePathFromUrl parses it as a URL.
 */
package solvato;

public class ITunesTrack
{
    // Speicherort der Datei auf der Festplatte.
    public static final String FILE_PROTOCOL = "File";
    
    private String comment = "";
    private String title = "";
    private String artist = "";
    private String location;
    private int length;
    private String genre = "";
    private String album;
    private String publisher;
    private int year;
    private String protocol;
    private String sourceName;
    private int trackNumber;
    private int rating = 0;

    public int getRating() 
    {
        return rating;
    }

    public void setRating(int rating) 
    {
        this.rating = rating;
    }

    public String getArtist() 
    {
        return artist;
    }
    
    public void setArtist(String artist) 
    {
        this.artist = artist;
    }
    
    public String getAlbum() 
    {
        return album;
    }
    
    public void setAlbum(String album) 
    {
        this.album = album;
    }
    
    public String getGenre() 
    {
        return genre;
    }
    
    public void setGenre(String genre) 
    {
        this.genre = genre;
    }

    public int getLength() 
    {
        return length;
    }
    
    public void setLength(int length) 
    {
        this.length = length;
    }
    
    public String getLocation() 
    {
        return location;
    }
    
    public void setLocation(String location) 
    {
        this.location = location;
    }
    
    public int getTrackNumber()
    {
        return trackNumber;
    }
    
    public void setTrackNumber(int trackNumber) 
    {
        this.trackNumber = trackNumber;
    }
    
    public String getTitle() 
    {
        return title;
    }
    
    public void setTitle(String title) 
    {
        this.title = title;
    }
    
    public String getComment() 
    {
        return comment;
    }
    
    public void setComment(String comment) 
    {
        this.comment = comment;
    }

    public String getProtocol() 
    {
        return protocol;
    }
    
    public void setProtocol(String protocol) 
    {
        this.protocol = protocol;
    }
    
    public String getSourceName() 
    {
        return sourceName;
    }

    public void setSourceName(String sourceName) 
    {
        this.sourceName = sourceName;
    }

    @Override
    public String toString()
    {
        // Gives for example "Song - Band - 215 - Rock"; album, location and the other fields are
        // left out.
        return title + " - " + artist + " - " + length + " - " + genre;
    }
    
    public boolean isFile() 
    {
        // Compares the protocol exactly and case-sensitively with "File"; if no protocol is set,
        // the call throws NullPointerException.
        return getProtocol().equals(ITunesTrack.FILE_PROTOCOL);
    }

    public java.io.File getFile() throws java.net.URISyntaxException
    {
        java.net.URI uri = new java.net.URI(getLocation());
        if (uri != null) 
        {
          return new java.io.File(uri.getPath());
        }
        else 
        {
          return null;
        }
    }
    
    public String getAbsolutePath() throws java.net.URISyntaxException
    {
        java.net.URI uri = new java.net.URI(getLocation());
        if (uri != null) 
        {
          // Parses the location the same way as getFile, then resolves the path against the
          // working directory when it is relative, as for a location of Music/a.mp3.
          return new java.io.File(uri.getPath()).getAbsolutePath();
        }
        else 
        {
          return null;
        }
    }

    public String getFilePathFromUrl() throws java.net.MalformedURLException
    {
        // Only the path of the parsed location is decoded, as UTF-8 like getFile, so an escaped #
        // stays in the path and + stays a plus. For example, file:/a+b%20c%23.mp3 gives /a+b c#.mp3.
        java.net.URL url = new java.net.URL(getLocation());
        return new java.io.File(java.net.URLDecoder.decode(url.getFile().replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8)).getAbsolutePath(); 
    }    
}
