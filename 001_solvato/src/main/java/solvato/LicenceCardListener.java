/*
 * Switches both the header card host and the main card panel to the licence information card once
 * CommonUtils.isDone accepts the event.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LicenceCardListener implements PropertyChangeListener {

    final ActivationDialog owner;

    LicenceCardListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        if (CommonUtils.isDone(pce)) {
            owner.headerLayout.show(owner.headerCardPanel, "licenceInfo");
            owner.cardLayout.show(owner.cardPanel, "licenceInfo");
        }
    }
}
