package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/** Forwards wheel events to the delegate only when the event point lies inside the area. */
class WheelListenerWrapper implements MouseWheelListener {
  final MouseWheelListener delegate;
  final MouseRegion area;

  WheelListenerWrapper(MouseRegion area, MouseWheelListener delegate) {
    this.area = area;
    this.delegate = delegate;
  }

  public void mouseWheelMoved(MouseWheelEvent e) {
    if (area.contains(e.getPoint())) {
      delegate.mouseWheelMoved(e);
    }
  }
}
