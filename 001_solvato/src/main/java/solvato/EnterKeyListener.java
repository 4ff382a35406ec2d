/*
 * Key listener for an ImageFlowPanel that returns early while a scroll animation is running or
 * before the panel's cover items exist, and only then checks for the Enter key.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
    
    final ImageFlowPanel flow;

    EnterKeyListener(ImageFlowPanel flow){
        super();
        this.flow = flow;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if ((flow.scrollTimer != null && flow.scrollTimer.isRunning()) || flow.coverItems == null) {
            return;
        }
        
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            
        }
    }
}
