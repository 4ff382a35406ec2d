package solvato;

import javax.swing.JPopupMenu;

/**
 * Base of the explorer's context menus.
 */
public class PopupMenuBase extends JPopupMenu {
}
