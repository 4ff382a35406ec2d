/*
 * Event-thread task that repaints the flow panel, reached through the LoadImagesTask that queued
 * it.
 */
package solvato;

class RepaintTask implements Runnable {
    
    final LoadImagesTask outer;

    RepaintTask(LoadImagesTask outer) {
        this.outer = outer;
    }

    public void run() {
        outer.flow.repaint();
    }
}
