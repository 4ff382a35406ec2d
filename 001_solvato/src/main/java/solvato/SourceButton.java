/*
 * A toggle that shows a source's title as its text and, while closable, is 16 pixels wider, with a
 * cross drawn in that right-hand strip. Mouse presses, releases and clicks inside the strip are
 * kept from the toggle, so they never select it, and a click there fires the close action.
 * selectSource looks the key up in the model set by setSourceModel, which has to be set before it
 * is called.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * A toggle showing the title of one source of its source model. A closable button shows a close
 * mark at its right edge; a click there runs the close action instead of selecting the button.
 */
public class SourceButton extends JToggleButton {

    private static final int CLOSE_SIZE = 16;

    private SourceModel sourceModel;
    private Action closeAction;
    private boolean closable = true;

    public SourceButton() {
        setHorizontalAlignment(SwingConstants.LEADING);
    }

    public void setSourceModel(SourceModel sourceModel) {
        this.sourceModel = sourceModel;
    }

    public void setSource(SoundSource source) {
        setText(source == null ? "" : source.getTitle());
    }

    /** Shows the model's source with the given key. */
    public void selectSource(String key) {
        setSource(sourceModel.getSource(key));
    }

    public void setCloseAction(Action closeAction) {
        this.closeAction = closeAction;
    }

    public void setClosable(boolean closable) {
        // revalidate is needed because the preferred width changes by CLOSE_SIZE; repaint draws or
        // removes the cross.
        this.closable = closable;
        revalidate();
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (closable) {
            size.width += CLOSE_SIZE;
        }
        return size;
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // Only these three events are intercepted; motion and enter or exit events still reach the
        // toggle.
        boolean click = e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_RELEASED
                || e.getID() == MouseEvent.MOUSE_CLICKED;
        // The strip is the last CLOSE_SIZE pixels; e.g. a width of 100 means x from 84 on.
        if (closable && click && e.getX() >= getWidth() - CLOSE_SIZE) {
            if (e.getID() == MouseEvent.MOUSE_CLICKED && closeAction != null) {
                closeAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "close"));
            }
            // Pressed and released are swallowed as well, so a press in the strip never arms or
            // selects the toggle.
            return;
        }
        super.processMouseEvent(e);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (closable) {
            // The cross is 8 by 8 pixels, starting 4 pixels into the strip and centred vertically.
            int x = getWidth() - CLOSE_SIZE + 4;
            int y = getHeight() / 2 - 4;
            g.setColor(getForeground());
            g.drawLine(x, y, x + 8, y + 8);
            g.drawLine(x, y + 8, x + 8, y);
        }
    }
}
