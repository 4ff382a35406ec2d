/*
 * Mouse listener for one LinkLabel: it sets a hand cursor when the mouse enters the label and
 * restores the default cursor when the mouse leaves.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinkLabelMouseHandler
  extends MouseAdapter
{
  final LinkLabel link;

  LinkLabelMouseHandler(LinkLabel linklabel)
  {
    super();
    link = linklabel;
  }

  public void mouseEntered(MouseEvent mouseevent)
  {
    link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  public void mouseExited(MouseEvent mouseevent)
  {
    link.setCursor(Cursor.getDefaultCursor());
  }
}
