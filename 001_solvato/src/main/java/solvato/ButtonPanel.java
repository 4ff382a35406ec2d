/*
 * Panel for a row of buttons with empty insets of 7 pixels above and 5 below. paintComponent draws
 * an etched separator along its top: one line in the look-and-feel colour
 * "um.buttonpanel.separator" and a white line just beneath it.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ButtonPanel
    extends JPanel
{
    public ButtonPanel()
    {
        setBorder(BorderFactory.createEmptyBorder(7, 0, 5, 0));
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        g.setColor(UIManager.getColor("um.buttonpanel.separator"));
        g.drawLine(5, 1, getWidth() - 10, 1);
        g.setColor(Color.white);
        g.drawLine(5, 2, getWidth() - 10, 2);
    }
}
