/*
 * Painter that holds one text and, on each paint, fills its whole rectangle and draws that text in
 * a 36-point font; setText fires a "text" property change with the old and new value.
 */
package solvato;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.jdesktop.swingx.painter.AbstractAreaPainter;

/**
 * Fills the area with the fill paint and draws the text centred on it in white.
 */
public class LabelPainter extends AbstractAreaPainter<Object> {

    /**
     * Starts as an empty string, so a paint before any setText draws no text.
     */
    private String text = "";

    public void setText(String text) {
        String old = this.text;
        this.text = text;
        firePropertyChange("text", old, text);
    }

    @Override
    protected void doPaint(Graphics2D g, Object object, int width, int height) {
        g.setPaint(getFillPaint());
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(g.getFont().deriveFont(36f));
        FontMetrics fm = g.getFontMetrics();
        g.setColor(Color.white);
        // The text is centred across the width, and the line box is centred vertically with the
        // ascent added to get the baseline: height 100, line height 40 and ascent 30 give baseline
        // (100 - 40) / 2 + 30 = 60.
        g.drawString(text, (width - fm.stringWidth(text)) / 2, (height - fm.getHeight()) / 2 + fm.getAscent());
    }

    @Override
    protected java.awt.Shape provideShape(Graphics2D g, Object object, int width, int height) {
        return new java.awt.Rectangle(0, 0, width, height);
    }
}
