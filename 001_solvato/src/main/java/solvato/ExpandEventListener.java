/*
 * Passes "before_expand" property changes to the handler's beforeExpand, but only when the new
 * value is true and the source is a CollapsiblePane. Other events are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ExpandEventListener
  implements PropertyChangeListener
{
  final NodeExpansionHandler owner;

  ExpandEventListener(NodeExpansionHandler handler)
  {
    owner = handler;
  }

  @Override
  public void propertyChange(PropertyChangeEvent event)
  {
    // The new value is cast to Boolean, so this property must carry a Boolean.
    if (event.getPropertyName().equals("before_expand") && ((Boolean)event.getNewValue()).booleanValue())
    {
      Object obj = event.getSource();
      if (!(obj instanceof CollapsiblePane))
        return;

      CollapsiblePane pane = (CollapsiblePane)obj;
      owner.beforeExpand(pane);
    }
  }
}
