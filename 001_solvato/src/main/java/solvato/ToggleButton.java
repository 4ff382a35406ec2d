package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * A push button with a toggled state that its action sets; a toggled button is drawn darkened.
 */
public class ToggleButton extends JButton {

    private boolean toggled;

    public ToggleButton(String text) {
        super(text);
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        boolean old = this.toggled;
        this.toggled = toggled;
        firePropertyChange("toggled", old, toggled);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (toggled) {
            g.setColor(new Color(0, 0, 0, 64));
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }
}
