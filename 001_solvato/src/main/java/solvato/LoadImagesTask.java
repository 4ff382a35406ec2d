/*
 * Runnable that makes every item of the panel load its image, logging per-item failures so one bad
 * file does not stop the rest. It then scrolls to index visibleCount / 2, lays out the covers and
 * sets the loaded flag.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

class LoadImagesTask implements Runnable {
    
    final ImageFlowPanel flow;

    public LoadImagesTask(ImageFlowPanel flow) {
        this.flow = flow;
    }

    public void run() {
        for (ImageItem item : flow.items) {
            try {
                item.getImage();
            }
            catch (Exception e) {
                flow.logger.log(Level.WARNING, "", e);
            }
        }
        flow.scrollToIndex(flow.visibleCount / 2);
        flow.layoutCovers();
        flow.loaded = true;
        // The repaint is queued through invokeLater because this run method can execute off the
        // Swing event thread.
        SwingUtilities.invokeLater(new RepaintTask(this));
    }
}
