package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;

/**
 * Tree UI in the theme's colours: rows alternate between background and light background, the
 * selected row is filled with the selection colour across the whole width.
 */
public class ThemedTreeUI extends BasicTreeUI {

	private Color background;
	private Color backgroundLight;
	private Color selectionBackground;

	public ThemedTreeUI(Color background, Color backgroundLight, Color selectionBackground) {
		this.background = background;
		this.backgroundLight = backgroundLight;
		this.selectionBackground = selectionBackground;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		int height = Math.max(tree.getRowHeight(), 16);
		Rectangle clip = g.getClipBounds();
		for (int y = clip.y - clip.y % height, row = y / height; y < clip.y + clip.height; y += height, row++) {
			g.setColor(tree.isRowSelected(row) ? selectionBackground : (row % 2 == 0 ? background : backgroundLight));
			g.fillRect(0, y, tree.getWidth(), height);
		}
		super.paint(g, c);
	}
}
