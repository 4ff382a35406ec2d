/*
 * Wraps another MouseListener and passes on each of the five mouse events only when the event's
 * point is inside the MouseRegion, as its contains method decides. Events outside the region are
 * dropped.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ClippedMouseListener implements MouseListener {
  final MouseListener delegate;
  final MouseRegion area;

  ClippedMouseListener(MouseRegion area, MouseListener delegate) {
    this.area = area;
    this.delegate = delegate;
  }

  public void mouseClicked(MouseEvent e) {
    if (area.contains(e.getPoint())) {
      delegate.mouseClicked(e);
    }
  }

  public void mousePressed(MouseEvent e) {
    if (area.contains(e.getPoint())) {
      delegate.mousePressed(e);
    }
  }

  public void mouseEntered(MouseEvent e) {
    if (area.contains(e.getPoint())) {
      delegate.mouseEntered(e);
    }
  }

  /**
   * An exit event is filtered by the point reported with it, so it reaches the delegate only if
   * that point lies inside the region.
   */
  public void mouseExited(MouseEvent e) {
    if (area.contains(e.getPoint())) {
      delegate.mouseExited(e);
    }
  }

  public void mouseReleased(MouseEvent e) {
    if (area.contains(e.getPoint())) {
      delegate.mouseReleased(e);
    }
  }
}
