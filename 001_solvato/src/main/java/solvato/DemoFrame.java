package solvato;

import javax.swing.JFrame;

/**
 * The plain frame the demo windows open in; also the superclass of the converter's main window.
 */
public class DemoFrame extends JFrame {

    public DemoFrame() {
        super();
    }

    public DemoFrame(String title) {
        super(title);
    }
}
