package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;

/**
 * This <code>LayerUI</code> paints a red square in the top left corner of
 * the decorated component.
 */
public class RedSquareLayerUI extends AbstractLayerUI {
  /**
   * Called to delegate the drawing of the decorated component.
   * Override it to perform additional painting over the Graphics2D,
   * obtained from l.getGraphics()
   *
   * @param g2 Graphics2D context to use, not {@code null}
   * @param l  the decorated JXLayer
   */
  @Override
  protected void paintLayer(Graphics2D g2, JXLayer l) {
    // Paints the decorated component first, so the square is drawn on top of it.
    super.paintLayer(g2, l);
    g2.setColor(Color.red);
    // A 50 by 50 red square at the layer's top-left corner.
    g2.fillRect(0, 0, 50, 50);
  }
}
