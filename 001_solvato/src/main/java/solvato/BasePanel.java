package solvato;

import javax.swing.JPanel;

/**
 * Common superclass of the project's panels.
 */
public class BasePanel extends JPanel {
}
