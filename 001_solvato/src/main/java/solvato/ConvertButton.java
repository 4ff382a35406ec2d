package solvato;

import javax.swing.JButton;

/**
 * Button of the application's dialogs and panels.
 */
public class ConvertButton extends JButton {

  public ConvertButton() {
    super();
  }

  public ConvertButton(String text) {
    super(text);
  }
}
