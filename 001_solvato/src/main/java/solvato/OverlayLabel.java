/*
 * Label for the overlay demo that paints normally and prints a line on each paint, to trace
 * repaints.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JLabel;

class OverlayLabel extends JLabel {
    final OverlayDemo parent;

    OverlayLabel(OverlayDemo parent, String text) {
        super(text);
        this.parent = parent;

    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        System.out.println("paint label 2");
    }

}
