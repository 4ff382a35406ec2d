/*
 * Connects a Swing ActionListener to the ActivationDialog given at construction: each action event
 * calls its activate method, and the event's details are ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When the action fires, it calls owner.activate().
 */
class ActivateListener implements ActionListener {

    final ActivationDialog owner;

    ActivateListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.activate();
    }
}
