package solvato;

/**
 * The explorer's tree UI: odd rows in the theme's light tree background.
 */
public class OddTreeUI extends ThemedTreeUI {

	public OddTreeUI() {
		super(ThemeColors.treeBackground, ThemeColors.treeBackgroundLight, ThemeColors.treeSelectionBackground);
	}
}
