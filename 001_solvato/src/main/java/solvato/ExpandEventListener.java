package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ExpandEventListener
  implements PropertyChangeListener
{
  final NodeExpansionHandler owner;

  ExpandEventListener(NodeExpansionHandler Expansionhandler)
  {
    owner = Expansionhandler;
  }

  @Override
  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    // Reacts only to "before_expand" turning true on a CollapsiblePane. The new value must be a
    // Boolean, and null throws.
    if (propertychangeevent.getPropertyName().equals("before_expand") && ((Boolean)propertychangeevent.getNewValue()).booleanValue())
    {
      Object obj = propertychangeevent.getSource();
      if (!(obj instanceof CollapsiblePane))
        return;

      CollapsiblePane collapsiblepane = (CollapsiblePane)obj;
      owner.beforeExpand(collapsiblepane);
    }
  }
}
