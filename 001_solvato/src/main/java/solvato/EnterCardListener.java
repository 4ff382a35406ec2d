/*
 * Switches the dialog to its entry card once a watched background task reports it is done.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EnterCardListener implements PropertyChangeListener {

    final ActivationDialog owner;

    EnterCardListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        // Events that CommonUtils.isDone rejects are ignored, so only the finishing event switches
        // cards.
        if (CommonUtils.isDone(pce)) {
            // Header and body card layouts are switched together so the header always matches the
            // shown card.
            owner.headerLayout.show(owner.headerCardPanel, "enter");
            owner.cardLayout.show(owner.cardPanel, "enter");
            // getRootPane is null while the dialog is not yet in a root pane; the default button
            // makes Enter press activate.
            if (owner.getRootPane() != null) {
                owner.getRootPane().setDefaultButton(owner.activateButton);
            }
        }
    }
}
