/*
 * JTree that paints alternating row stripes behind its nodes. One StripePainter holds both stripe
 * colours, wraps the tree's renderer and editor, and is returned in their place. paintComponent
 * fills the stripes and the first selected row, then lets JTree draw the nodes on top. Listeners
 * added in the constructor drive the expand, collapse, toggle and row-height updates.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * JTree mit Zebrastreifen-Anzeige
 * 
 */
public class StripedTree extends JTree {

	private Color[] rowColors = new Color[2];
	/**
	 * Field initializers run after JTree's constructor returns, so a painter made during super()
	 * is reset to null here and rebuilt by the constructor's updateStripes, which the repeated
	 * null checks cover.
	 */
	private StripePainter painter = null;
	private Color alternateColor;
	private Color selectionForeground = UIManager
			.getColor("Tree.selectionForeground");

	public Color getSelectionForeground() {
		return this.selectionForeground;
	}

	public void setSelectionForeground(Color selectionForeground) {
		this.selectionForeground = selectionForeground;
	}

	public StripedTree() {

		updateStripes();

		addKeyListener(new TreeKeyAdapter(this));

		// add cell renderer that does striping
		if (painter == null) {
			painter = new StripePainter();
		}

		addPropertyChangeListener("font", new FontChangeListener(this));

		
		addMouseListener(new TreeMouseAdapter(this));

	}

	/**
	 * Klappt den Pfad auf bzw. zu.
	 */
	public void toggleExpanded(TreePath path) {
		setExpandedState(path, !isExpanded(path));
	}

	/**
	 * Wenn man innerhalb des Trees unterhalb der letzten Zeile klickt, wird der
	 * letzte Pfad zurückgegeben. Dies ist hier nicht erwünscht,
	 * darum wird in diesem Fall null zurückgegeben.
	 */
	private TreePath pathAt(int x, int y) {
		TreePath path = getClosestPathForLocation(x, y);
		if (path == null) {
			return null;
		}
		Rectangle bounds = getPathBounds(path);
		// Rejects points below the closest row's bottom edge: for a row at y 80 with height 20, y
		// 100 still returns the path and y 101 returns null.
		if (y > bounds.y + bounds.height) {
			return null;
		}
		return path;
	}

	/**
	 * Row-Hï¿½he an Schriftgrï¿½ï¿½e anpassen.
	 */
	void updateRowHeight() {
		int newHeight = (int) (getFontMetrics(getFont()).getHeight() * 1.3);
		// Rows are as tall as the string bounds of "TEST" in the current font plus 6 pixels, so
		// bounds 15 pixels tall give rows of 21.
		setRowHeight((int) getFontMetrics(getFont()).getStringBounds("TEST",
				getGraphics()).getHeight() + 6);
	}

	/**
	 * Updaten der Streifen, wenn z-B. eine neue Hintergundfarbe vorliegt.
	 */
	private void updateStripes() {
		if (painter == null) {
			painter = new StripePainter();
		}
		painter.setColor(0, getBackground());
		painter.setColor(1, getAlternateColor());
	}

	public void collapseAll() {
		setAllExpanded(false);
	}

	public void expandAll() {
		setAllExpanded(true);
	}

	public void setAllExpanded(boolean expanded) {
		// The model's root must implement TreeNode, or this cast throws ClassCastException.
		TreeNode root = (TreeNode) getModel().getRoot();
		setExpandedRecursive(new TreePath(root), expanded);
	}

	private void setExpandedRecursive(TreePath path, boolean expanded) {
		TreeNode node = (TreeNode) path.getLastPathComponent();
		if (node.getChildCount() >= 0) {
			for (Enumeration e = node.children(); e.hasMoreElements();) {
				TreeNode n = (TreeNode) e.nextElement();
				TreePath p = path.pathByAddingChild(n);
				setExpandedRecursive(p, expanded);
			}
		}
		if (expanded) {
			expandPath(path);
		} else {
			collapsePath(path);
		}
	}

	public Color getAlternateColor() {
		return alternateColor;
	}

	public void setAlternateColor(Color alternateColor) {
		this.alternateColor = alternateColor;
	}

	public boolean isStriped() {
		if (painter == null) {
			painter = new StripePainter();
		}
		return painter.isStriped();
	}

	public void setStriped(boolean striped) {
		if (painter == null) {
			painter = new StripePainter();
		}
		painter.setStriped(striped);
	}

	public TreeCellEditor getStyledCellEditor() {
		TreeCellEditor editor = super.getCellEditor();
		if (editor == null) {
			return null;
		}
		if (painter == null) {
			painter = new StripePainter();
		}
		painter.editor = editor;
		return painter;
	}

	@Override
	public TreeCellRenderer getCellRenderer() {
		TreeCellRenderer renderer = super.getCellRenderer();
		if (renderer == null) {
			return null;
		}

		if (painter == null) {
			painter = new StripePainter();
		}
		// The current JTree renderer is wrapped on every call, so a renderer installed later with
		// setCellRenderer is picked up; a null renderer returns null.
		painter.renderer = renderer;
		return painter;
	}

	// ******* stripes ***********

	@Override
	public void paintComponent(Graphics g) {

		// Stripe painting runs only when the tree is striped and opaque; otherwise plain JTree
		// painting is used.
		if (!painter.isStriped() || !isOpaque()) {
			super.paintComponent(g);
			return;
		}

		Insets insets = getInsets();
		int w = getWidth() - insets.left - insets.right;
		int h = getHeight() - insets.top - insets.bottom;
		int x = insets.left;
		int y = insets.top;
		int startRow = 0;
		int endRow = 0;
		int rowHeight = getRowHeight();
		int rowCount;
		// With a fixed row height, whole stripes are counted over the inner height: h 100 and
		// height 20 give rows 0 to 4.
		if (rowHeight > 0) {
			rowCount = h / rowHeight;
		} else {
			// variable Zeilenhöhe: vorhandene Zeilen einzeln füllen
			startRow = getRowCount();
			// 17 only matters when there are no rows. Otherwise the last row's height is reused
			// for the filler stripes: three 18-pixel rows fill 54 pixels, and each filler is 18
			// tall.
			rowHeight = 17;
			for (int i = 0; i < startRow; i++) {
				rowHeight = getRowBounds(i).height;
				g.setColor(painter.getRowColors()[i & 1]);
				g.fillRect(x, y, w, rowHeight);
				y += rowHeight;
			}
			// Continues the count with filler stripes: with inner top 0, h 100 and y 54 after
			// three rows, (100 - 54) / 18 = 2 more are added, so rowCount is 5.
			rowCount = startRow + (insets.top + h - y) / rowHeight;
		}
		for (int i = startRow; i < rowCount; i++) {
			g.setColor(painter.getRowColors()[i & 1]);
			g.fillRect(x, y, w, rowHeight);
			y += rowHeight;
		}
		int remainder = insets.top + h - y;
		// Fills the partial strip below the last whole stripe in the next colour: with h 100 and
		// height 30, three stripes cover 90 and the last 10 pixels get colour 1.
		if (remainder > 0) {
			g.setColor(painter.getRowColors()[rowCount & 1]);
			g.fillRect(x, y, w, remainder);
		}

		int[] rows = getSelectionRows();
		if (rows != null && rows.length > 0) {
			Rectangle bounds = getRowBounds(rows[0]);
			g.setColor(UIManager.getColor("Tree.selectionBackground"));
			g.fillRect(0, bounds.y, getWidth(), bounds.height);
		}

		// set opaque to false to prevent background from painting
		setOpaque(false);
		super.paintComponent(g);
		// Opacity is restored at once, so the opaque check above passes again on the next paint.
		setOpaque(true);
	};

	@Override
	public void setBackground(Color bg) {
		super.setBackground(bg);
		if (painter != null) {
			if (painter.getRowColors() == null) {
				painter.setRowColors(new Color[2]);
			}
			painter.setColor(0, bg);
			painter.setColor(1, ColorUtil.stripeColor(bg, bg));
		}
		// alternateColor is recomputed from the new background as well, replacing any value set
		// through setAlternateColor.
		alternateColor = ColorUtil.stripeColor(bg, bg);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		updateStripes();
	}

}
