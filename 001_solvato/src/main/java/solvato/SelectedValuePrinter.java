/*
 * Button action that prints the track list's currently selected value to standard output, with a
 * fixed label in front.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectedValuePrinter implements ActionListener {
    final SongListFrame window;

    SelectedValuePrinter(SongListFrame window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent e) {
        System.out.println("myGrid.getSelectedValue() = " + window.list.getSelectedValue());
    }
}
