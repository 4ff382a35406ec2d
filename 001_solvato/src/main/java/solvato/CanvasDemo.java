/*
 * Demo that shows a yellow AWT canvas wrapped in a JXLayer inside an 800 by 600 window, with a
 * LayerDecorator built on that layer.
 */
package solvato;

import java.awt.Canvas;
import java.awt.Color;

import javax.swing.JFrame;

import org.jdesktop.jxlayer.JXLayer;

public class CanvasDemo extends Canvas {

    private DemoFrame frame;

    public CanvasDemo() {

        setBackground(Color.yellow);
        frame = new DemoFrame("Test");

        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JXLayer layer = new JXLayer(this);
        LayerDecorator filter = new LayerDecorator(layer);
        frame.add(layer);

        // Centering runs after setSize, so the final 800 by 600 size is what gets centered on the
        // screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        new CanvasDemo();
    }

}
