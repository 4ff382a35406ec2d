/*
 * Pairs a display name with a path and a kind string that the constructor leaves null; toString
 * returns only the name.
 */
package solvato;

public class FileEntry {
    
    public static String computerType = "Computer";
    public static String driverType = "Driver";
    public static String folderType = "Folder";
    public static String fileType = "File";
    public String name;
    public String path;
    public String kind;

    public FileEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public String toString() {
        return name;
    }

}
