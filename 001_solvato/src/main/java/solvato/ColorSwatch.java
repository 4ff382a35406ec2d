/*
 * Label that shows a colour as a filled rounded rectangle, with optional text drawn over it by a
 * TextPainter. The colour is stored as the component's background. Pressing the mouse on it opens
 * a JColorChooser dialog, and the chosen colour replaces the background.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JLabel;

import org.jdesktop.swingx.painter.TextPainter;

public class ColorSwatch
    extends JLabel
    implements MouseListener
{
    private static JColorChooser sharedColorChooser;
    /**
     * Created only when the constructor gets a non-null label; while it is null, no text is drawn
     * and setText has no effect.
     */
    private TextPainter textPainter;
    
    public ColorSwatch()
    { 
       this(null);
    }


    public ColorSwatch(String label)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(this);
        // Non-opaque because paintComponent fills only the rounded rectangle, so the parent must
        // paint the corners behind it.
        setOpaque(false);
        if (label != null)
        {
            textPainter = new TextPainter();
            textPainter.setFont(getFont());
            textPainter.setFillPaint(Color.black);
            textPainter.setText(label);
        }
    }

    /**
     * Text goes to the painter instead of JLabel's own text, so JLabel never draws it a second
     * time.
     */
    public void setText(String text)
    {
        if (textPainter != null)
        {
            textPainter.setText(text);
        }
    }

    public void setSwatchColor(Color color)
    {
        setBackground(color);
    }

    public Color getSwatchColor()
    {
        return getBackground();
    }

    public void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        g2d.setColor(getBackground());
        // Inset by one pixel on each side, with a corner arc of 2.
        g2d.fillRoundRect(1, 1, getWidth() - 2, getHeight() - 2, 2, 2);

        if (textPainter != null)
        {
            textPainter.paint(g2d, null, getWidth(), getHeight());
        }
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
    }

    public void mousePressed(MouseEvent mouseevent)
    {
        // showDialog returns null when the user cancels, and in that case the colour stays
        // unchanged.
        Color color = JColorChooser.showDialog(getTopLevelAncestor(), "", getBackground());
        if (color != null)
        {
            setBackground(color);
        }
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent mouseevent)
    {
    }
}
