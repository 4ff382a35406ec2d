/*
 * Demo panel with a dark background and two labels, one of them counting timer ticks, wrapped in a
 * JXLayer whose glass pane is a red panel and shown in an 800 by 600 frame. This panel and the
 * second label each print a line when they paint, so the console shows which parts repaint as the
 * counter changes.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;

public class OverlayDemo extends JXPanel {

    private DemoFrame frame;

    public OverlayDemo() {

        setOpaque(true);
        setBackground(new Color(0x222222));
        // The push gaps center both labels on one row, 50 pixels apart.
        setLayout(new MigLayout("", "push[]50[]push", "push[]push"));

        TimerLabel timerLabel = new TimerLabel(this);
        add(timerLabel, "");

        JLabel plainLabel = new OverlayLabel(this, "Label 2");
        plainLabel.setForeground(Color.white);
        add(plainLabel, "");



        JXLayer jLayer = new JXLayer(this);

        JPanel panel = new GlassPane(this);
        panel.setOpaque(true);
        panel.setBackground(Color.red);
        panel.setLocation(0, 500);

        jLayer.setGlassPane(panel);

        frame = new DemoFrame("Test");

        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(jLayer);

        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        System.out.println("paint parent");
        // The printed clip shows which region each paint call covers.
        System.out.println("g.getClip() = " + g.getClip());
    }

    public static void main(String[] args) {
        new OverlayDemo();
    }
}
