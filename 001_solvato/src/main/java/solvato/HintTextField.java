package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Text field that shows a grey hint while it is empty. A clearable field empties itself on Escape.
 */
public class HintTextField extends JTextField {

    private String hintText;
    private boolean hintEnabled = true;
    private boolean clearable;

    public HintTextField() {
        this(null, 0);
    }

    public HintTextField(String text) {
        this(text, 0);
    }

    public HintTextField(String text, int columns) {
        super(text, columns);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (clearable && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    setText(null);
                }
            }
        });
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        repaint();
    }

    public void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
        repaint();
    }

    /** The prompt is the hint under the name the search fields use. */
    public void setPrompt(String prompt) {
        setHintText(prompt);
    }

    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (hintEnabled && hintText != null && getText().isEmpty()) {
            Insets insets = getInsets();
            g.setColor(Color.GRAY);
            g.setFont(getFont());
            g.drawString(hintText, insets.left, insets.top + g.getFontMetrics().getAscent());
        }
    }
}
