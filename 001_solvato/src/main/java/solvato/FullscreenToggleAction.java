package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * Full screen follows the toggle button: on while it is selected.
 */
class FullscreenToggleAction implements ActionListener {
    final MainFrame frame;
    final JToggleButton button;

    FullscreenToggleAction(MainFrame frame, JToggleButton button) {
        this.frame = frame;
        this.button = button;
    }

    public void actionPerformed(ActionEvent e) {
        frame.setFullscreen(button.isSelected());
    }
}
