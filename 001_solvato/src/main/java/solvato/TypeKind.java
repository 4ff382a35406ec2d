/*
 * Lists eight playlist types, each with a display label and a code from 1 to 8; PlaylistNode maps
 * playlists named like the first five labels to them.
 */
package solvato;

public enum TypeKind
{
    TYPE_MUSIC("Musik",1),
    TYPE_MOVIES("Filme",2),
    TYPE_TV("Fernsehsendungen",3),
    TYPE_PODCASTS("Podcasts",4),
    TYPE_RADIO("Radio",5),
    TYPE_SMART_PLAYLIST("Smart Playlist",6),
    TYPE_USER_PLAYLIST("User Playlist",7),
    TYPE_PARTYJUKEBOX("Party-Jukebox",8);
    public static TypeKind[] copyOfValues()
    {
        return values().clone();
    }
    public static TypeKind byName(String name)
    {
        return TypeKind.valueOf(TypeKind.class, name);
    }
    public String label;
    public int code;
    TypeKind(String label,int code)
    {
        this.label = label;
        this.code = code;
    }
}
