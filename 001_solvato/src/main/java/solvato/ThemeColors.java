/*
 * Holds the dark theme's shared colors and sizes as static fields and writes matching defaults
 * into UIManager, all when the class is first loaded. The field initializers run first and copy
 * the current look and feel's tree and table colors. The static block then overwrites most of them
 * with fixed dark values, so a field holds the overridden value, not the look-and-feel one. The
 * block also registers grid color keys for custom components and, on a Mac look and feel, replaces
 * the tree selection colors in UIManager.
 */
package solvato;

import com.explodingpixels.macwidgets.SourceListStandardColorScheme;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Theme colors and UI defaults for the explorer components, applied when the class is loaded.
 */

public class ThemeColors {
    public static Color accentColor;

    public static int rowHeight = UIManager.getInt("Tree.rowHeight");
    public static Color treeForeground = UIManager.getColor("Tree.foreground");
    public static Color treeBackground = UIManager.getColor("Tree.background");
    public static Color treeBackgroundLight = UIManager.getColor("Tree.background").brighter();
    public static Color treeSelectionBackground = UIManager.getColor("Tree.selectionBackground");
    public static Color treeSelectionBackgroundLight = UIManager.getColor("Tree.selectionBackground").brighter();
    public static Color treeSelectionForeground = UIManager.getColor("Tree.selectionForeground");
    public static Color altRowBackground = treeBackground;
    public static Color treeAlternateBackground = treeBackgroundLight;

    public static Color tableSelectionBackground = UIManager.getColor("Table.selectionBackground");
    public static Color tableSelectionBackgroundLight = UIManager.getColor("Table.selectionBackground").brighter();
    public static Color tableSelectionForeground = UIManager.getColor("Table.selectionForeground");
    public static int gridRowHeight = rowHeight;
    public static Color neutralColor = new Color(0x111111);
    public static Color tableForeground = UIManager.getColor("Table.foreground");

    public static Color headerBackground = neutralColor;
    /**
     * An ARGB value of 0 with alpha enabled gives a fully transparent color.
     */
    public static Color transparentColor = new Color(0, true);

    public static int splitDividerSize = 4;

    public static Color baseAccentColor;

    /**
     * Custom UIManager keys. The static block fills them from the List and Label defaults.
     */
    public static final String GRID_SELECTION_BACKGROUND_KEY = "grid.selectionBackground";
    public static final String GRID_SELECTION_FOREGROUND_KEY = "grid.selectionForeground";
    public static final String GRID_BACKGROUND_KEY = "grid.background";
    public static final String GRID_ARTIST_FOREGROUND_KEY = "grid.artist.foreground";
    public static final String GRID_TITLE_FOREGROUND_KEY = "grid.title.foreground";
    
    public static final boolean USE_SOURCE_LIST_SCHEME = true;
    public static final boolean USE_NATIVE_TREE = false;

    static {
        // Turns on antialiased Swing text for components created after this class loads.
        System.getProperties().put("swing.aatext", "true");
        System.setProperty("swing.aatext", "true");

        UIManager.put(GRID_SELECTION_BACKGROUND_KEY, UIManager.getColor("List.selectionBackground"));
        UIManager.put(GRID_SELECTION_FOREGROUND_KEY, UIManager.getColor("List.selectionForeground"));
        UIManager.put(GRID_BACKGROUND_KEY, UIManager.getColor("List.background"));
        UIManager.put(GRID_ARTIST_FOREGROUND_KEY, UIManager.getColor("Label.foreground"));
        UIManager.put(GRID_TITLE_FOREGROUND_KEY, UIManager.getColor("Label.foreground"));

        Color altRowBg = new Color(0x222222);
        // This local variable shadows the static field of the same name, so the assignment below
        // must qualify the field with the class name.
        Color treeBackgroundLight = new Color(0x272727);
        Color neutralColorDark = new Color(0x111111);
        Color headerBg = new Color(0x333333);
        Color treeFg = new Color(0xDDDDDD);
        Color treeSelBg = new Color(0xE2B900);
        Color treeSelBgLight = new Color(0xF5C800);

        altRowBackground = altRowBg;
        treeAlternateBackground = treeBackgroundLight;
        tableForeground = treeFg;
        neutralColor = Color.white;
        gridRowHeight = 20;
        tableSelectionBackground = treeSelBg;
        tableSelectionBackgroundLight = treeSelBgLight;
        tableSelectionForeground = treeBackgroundLight;
        neutralColor = neutralColorDark;
        baseAccentColor = new Color(0x3E3E3E);

        // Set the ThemeColors
        accentColor = baseAccentColor;
        treeBackground = baseAccentColor;
        ThemeColors.treeBackgroundLight = treeBackgroundLight;
        treeForeground = treeFg;
        treeSelectionBackground = treeSelBg;
        treeSelectionBackgroundLight = treeSelBgLight;
        treeSelectionForeground = treeBackgroundLight;
        headerBackground = neutralColorDark;
        rowHeight = 20;

        UIManager.put("SplitPaneDivider.draggingColor", Color.red);
        UIManager.put( "Quaqua.SplitPane.style", "thumb");
        
        // With the source list scheme on, a Mac look and feel also gets fixed tree selection
        // colors in UIManager, which applies to trees created after this runs.
        if (USE_SOURCE_LIST_SCHEME) {
        	sourceListScheme = new SourceListStandardColorScheme();
        	
	        if (LookAndFeelUtil.isMacLookAndFeel()) {
		        Color MAC_TABLE_SELECTION_BACKGROUND = new Color(0x3875D7);
		        Color MAC_TABLE_SELECTION_FOREGROUND = Color.WHITE;

		        UIManager.put("Tree.selectionBackground", MAC_TABLE_SELECTION_BACKGROUND);
		        UIManager.put("Tree.selectionForeground", MAC_TABLE_SELECTION_FOREGROUND);
	      	}
        }
    }

	/**
	 * Declared after the static block and without an initializer, so it keeps the value the block
	 * assigns.
	 */
	public static SourceListStandardColorScheme sourceListScheme;
}
