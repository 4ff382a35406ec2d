package solvato;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Scroll pane around a table or list of the application's dialogs.
 */
public class CardContainer extends JScrollPane {

  public CardContainer(Component view) {
    super(view);
  }
}
