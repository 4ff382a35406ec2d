/*
 * Rectangle bound to a panel. Each add method registers a wrapper on the whole panel, and the
 * wrapper receives this object itself rather than a copy of its bounds, so listeners can be
 * confined to the region.
 */
package solvato;

import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

import javax.swing.JPanel;

public class MouseRegion extends Rectangle {
	JPanel panel;

	public MouseRegion(JPanel panel) {
		this.panel = panel;
	}

	public MouseRegion(JPanel panel, int x, int y, int width, int height) {
		super(x, y, width, height);

		this.panel = panel;
	}

	public void addPressListener(MouseListener mouseListener) {
		panel.addMouseListener(new ClippedMouseListener(this, mouseListener));
	}

	public void addDragListener(MouseMotionListener mouseListener) {
		panel.addMouseMotionListener(new DragListenerWrapper(this, mouseListener));
	}

	public void addWheelListener(MouseWheelListener mouseListener) {
		panel.addMouseWheelListener(new WheelListenerWrapper(this, mouseListener));
	}
}
