package solvato;

import javax.swing.JPanel;

/**
 * A panel for tool controls.
 */
public class ToolsPanel extends JPanel {
}
