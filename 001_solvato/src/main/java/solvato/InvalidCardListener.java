/*
 * Shows the dialog's invalid card once a watched background task reports it is done.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class InvalidCardListener implements PropertyChangeListener {

    final ActivationDialog owner;

    InvalidCardListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        if (CommonUtils.isDone(pce)) {
            // showInvalidMessage is called first, before both the header and body card layouts
            // switch to the invalid card.
            owner.showInvalidMessage();
            owner.headerLayout.show(owner.headerCardPanel, "invalid");
            owner.cardLayout.show(owner.cardPanel, "invalid");
        }
    }
}
