/*
 * Switches the header card host and the main card panel to the valid card when CommonUtils.isDone
 * accepts the property change event.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValidCardListener implements PropertyChangeListener {

    final ActivationDialog owner;

    ValidCardListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        if (CommonUtils.isDone(pce)) {
            owner.headerLayout.show(owner.headerCardPanel, "valid");
            owner.cardLayout.show(owner.cardPanel, "valid");
        }
    }
}
