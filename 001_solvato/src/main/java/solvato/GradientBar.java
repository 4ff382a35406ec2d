/*
 * Paints a bar with a preferred height of 25 pixels as two vertical gradients split at half the
 * height. It then overlays single-pixel highlight lines near the top, shadow lines near the bottom
 * and a border line on both edges. All colors are static and shared by every instance. Painting
 * works on a copy of the Graphics, so state changes do not leak to the caller.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public class GradientBar extends JComponent {
    
    private static int height = 25;
    private static Color topGradientStart = new Color(0x393939);
    private static Color topGradientEnd = new Color(0x2E2E2E);
    private static Color bottomGradientStart = new Color(0x232323);
    private static Color bottomGradientEnd = new Color(0x282828);
    private static Color borderColor = new Color(0x171717);
    private static Color highlightColor1 = new Color(0x292929);
    private static Color highlightColor2 = new Color(0x353535);
    private static Color highlightColor3 = new Color(0x383838);
    private static Color shadowColor1 = new Color(0x2C2C2C);
    private static Color shadowColor2 = new Color(0x363636);

    @Override
    public Dimension getPreferredSize() {
        // Only the height carries a preference; a width of -1 is not a usable size, so the bar
        // relies on its layout to give it width.
        return new Dimension(-1, height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g.create();
        // With a height of 25, gradientHeight is 12: the top gradient fills rows 0 to 11, and the
        // bottom fill starts at row 12 with its paint anchored at row 13.
        int gradientHeight = getHeight() / 2;
        g2.setPaint(new GradientPaint(0, 0, topGradientStart, 0, gradientHeight, topGradientEnd));
        g2.fillRect(0, 0, getWidth(), gradientHeight);
        g2.setPaint(new GradientPaint(0, gradientHeight + 1, bottomGradientStart, 0, getHeight(), bottomGradientEnd));
        g2.fillRect(0, gradientHeight, getWidth(), getHeight());
        
        // draw bevel
        g2.setColor(highlightColor1);
        g2.drawLine(0, 1, getWidth(), 1);
        g2.setColor(highlightColor2);
        g2.drawLine(0, 2, getWidth(), 2);
        g2.setColor(highlightColor3);
        g2.drawLine(0, 3, getWidth(), 3);
        g2.setColor(shadowColor1);
        g2.drawLine(0, getHeight() - 3, getWidth(), getHeight() - 3);
        g2.setColor(shadowColor2);
        g2.drawLine(0, getHeight() - 2, getWidth(), getHeight() - 2);
        g2.setColor(borderColor);
        // The border lines on the first and last rows frame the highlight lines at rows 1 to 3 and
        // the shadow lines on the two rows above the bottom edge.
        g2.drawLine(0, 0, getWidth(), 0);
        g2.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
        // Releases the copy made by create, leaving the passed Graphics untouched.
        g2.dispose();
    }
 }
