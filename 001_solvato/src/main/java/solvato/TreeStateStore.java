package solvato;

import javax.swing.JTree;

/**
 * Saves a tree's expanded and selected rows as comma-separated row numbers ("0,2,5") and restores
 * them, for the tree state keys of the preferences.
 */
public class TreeStateStore {

	public static String getExpansionState(JTree tree) {
		StringBuilder rows = new StringBuilder();
		for (int row = 0; row < tree.getRowCount(); row++) {
			if (tree.isExpanded(row))
				rows.append(rows.length() > 0 ? "," : "").append(row);
		}
		return rows.toString();
	}

	public static String getSelectionState(JTree tree) {
		StringBuilder rows = new StringBuilder();
		int[] selected = tree.getSelectionRows();
		if (selected != null) {
			for (int row : selected)
				rows.append(rows.length() > 0 ? "," : "").append(row);
		}
		return rows.toString();
	}

	/** Rows are expanded in ascending order, so each one exists once its parents are open. */
	public static void restoreExpansionState(JTree tree, String state) {
		for (int row : parse(state)) {
			if (row < tree.getRowCount())
				tree.expandRow(row);
		}
	}

	public static void restoreSelectionState(JTree tree, String state) {
		int[] rows = parse(state);
		if (rows.length > 0)
			tree.setSelectionRows(rows);
	}

	private static int[] parse(String state) {
		if (state == null || state.trim().isEmpty())
			return new int[0];
		String[] parts = state.split(",");
		int[] rows = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			rows[i] = Integer.parseInt(parts[i].trim());
		return rows;
	}
}
