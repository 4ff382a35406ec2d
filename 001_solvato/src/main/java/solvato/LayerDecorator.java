package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;

/**
 * Installs itself as the UI of the given layer and paints a translucent frame over its view.
 */
public class LayerDecorator extends AbstractLayerUI<JComponent> {

    public LayerDecorator(JXLayer<? extends JComponent> layer) {
        layer.setUI(this);
    }

    @Override
    protected void paintLayer(Graphics2D g2, JXLayer<? extends JComponent> layer) {
        super.paintLayer(g2, layer);
        g2.setColor(new Color(0, 0, 0, 96));
        g2.setStroke(new java.awt.BasicStroke(10f));
        g2.drawRect(5, 5, layer.getWidth() - 10, layer.getHeight() - 10);
    }
}
