package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

import org.jdesktop.jxlayer.JXLayer;

/**
 * Glass pane of a JXLayer that shows the renderer's busy animation while started. The Runnables
 * given to start and stop run once the pane has been shown or hidden.
 */
public class AnimatedGlassPane extends JPanel implements ActionListener {

    private final JXLayer<?> layer;
    private final GlassPaneRenderer renderer;
    private final Timer timer = new Timer(80, this);
    private int step;

    public AnimatedGlassPane(JXLayer<?> layer, GlassPaneRenderer renderer) {
        this.layer = layer;
        this.renderer = renderer;
        setOpaque(false);
        setVisible(false);
    }

    public void start(Runnable... after) {
        step = 0;
        setVisible(true);
        timer.start();
        runAll(after);
    }

    public void stop(Runnable... after) {
        timer.stop();
        setVisible(false);
        layer.repaint();
        runAll(after);
    }

    private static void runAll(Runnable[] runnables) {
        for (Runnable r : runnables) {
            r.run();
        }
    }

    public void actionPerformed(ActionEvent e) {
        step = (step + 1) % GlassPaneRenderer.STEPS;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        renderer.paint(g2, getWidth(), getHeight(), step);
        g2.dispose();
    }
}
