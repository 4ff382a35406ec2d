/*
 * Paints its whole area with ThemeManager.textColor and then draws the optional image unscaled at
 * the top-left corner.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

class BackgroundImagePanel extends JPanel {
    
    final Image image;
    final ActivationDialog owner;
    
    BackgroundImagePanel(final ActivationDialog owner, final Image image) {
        super();
        this.owner = owner;
        this.image = image;
    }
    
    /**
     * super.paintComponent is not called, so this method alone paints the panel; with a null image
     * only the fill colour shows.
     */
    public void paintComponent(Graphics g) {  
        g.setColor(ThemeManager.textColor);  
        g.fillRect(0, 0, getWidth(), getHeight());  
        if (image != null) {
            g.drawImage(image, 0, 0, null); 
        }
    }
}
