/*
 * Creates and shows the main frame; main runs it on the Swing event thread through invokeLater.
 */
package solvato;

final class MainFrameLauncher implements Runnable {

    public void run() {
        new MainFrame3().setVisible(true);
    }
}
