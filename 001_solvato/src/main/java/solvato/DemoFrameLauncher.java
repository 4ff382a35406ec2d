package solvato;

import com.explodingpixels.widgets.WindowUtils;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * Builds a small frame around the shared explorer panel. Run it on the Swing event thread.
 */
final class DemoFrameLauncher implements Runnable {
    public void run() {
        // create a new frame to stick the explorer panel in and set
        // up some frame properties.
        JFrame mainWindow = new JFrame();
        WindowUtils.createAndInstallRepaintWindowFocusListener(mainWindow);

        mainWindow.add(
        		ExplorerPanelHolder.getPanel().getComponent(), BorderLayout.CENTER);

        mainWindow.setSize(225, 250);
        // Null centers the window on the screen.
        mainWindow.setLocationRelativeTo(null);
        // Closing disposes only this window, and the JVM keeps running.
        mainWindow.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        mainWindow.setVisible(true);
    }
}
