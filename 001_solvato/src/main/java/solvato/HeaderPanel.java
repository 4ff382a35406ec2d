package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A header strip for a frame: a grey gradient with the frame's title in the middle.
 */
public class HeaderPanel extends JPanel {

    private final JLabel titleLabel = new JLabel("", SwingConstants.CENTER);

    public HeaderPanel(JFrame frame) {
        super(new java.awt.BorderLayout());
        titleLabel.setText(frame.getTitle());
        titleLabel.setForeground(Color.white);
        add(titleLabel);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setPaint(new GradientPaint(0, 0, new Color(0x666666), 0, getHeight(), new Color(0x333333)));
        g2.fillRect(0, 0, getWidth(), getHeight());
    }
}
