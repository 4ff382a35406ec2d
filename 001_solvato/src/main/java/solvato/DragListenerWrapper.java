package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/** Forwards motion events to the delegate only when the event point lies inside the area. */
class DragListenerWrapper implements MouseMotionListener {
  final MouseMotionListener delegate;
  final MouseRegion area;

  DragListenerWrapper(MouseRegion area, MouseMotionListener delegate) {
    this.area = area;
    this.delegate = delegate;
  }

  public void mouseDragged(MouseEvent e) {
    if (area.contains(e.getPoint())) {
      delegate.mouseDragged(e);
    }
  }

  public void mouseMoved(MouseEvent e) {
    if (area.contains(e.getPoint())) {
      delegate.mouseMoved(e);
    }
  }
}
