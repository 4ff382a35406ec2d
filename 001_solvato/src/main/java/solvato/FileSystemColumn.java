/*
 * Defines the four columns of the drive-root table. Each constant holds its model column index,
 * equal to its position 0 to 3, and a title looked up through ComponentStyler text paths when the
 * enum is first initialized.
 */
package solvato;

public enum FileSystemColumn {

    COL_NAME(0, ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='name']/text")),
    COL_SIZE(1, ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='size']/text")),
    COL_TYPE(2, ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='type']/text")),
    COL_FREESPACE(3, ComponentStyler.getInstance().getText(
    "musicexplorer/table/columns/column[@id='freespace']/text"));
    public int index;
    public String title;

    public static FileSystemColumn[] copyValues() {
        return values().clone();
    }

    /**
     * Enum.valueOf matches the constant name, such as COL_SIZE, and throws
     * IllegalArgumentException for an unknown name.
     */
    public static FileSystemColumn fromKey(String key) {
        return Enum.valueOf(FileSystemColumn.class, key);
    }

    FileSystemColumn(int index, String title) {
        this.index = index;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
