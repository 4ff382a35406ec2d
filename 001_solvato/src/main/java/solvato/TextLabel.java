package solvato;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label of the application's dialogs and panels, with text or an icon.
 */
public class TextLabel extends JLabel {

  public TextLabel() {
    super();
  }

  public TextLabel(String text) {
    super(text);
  }

  public TextLabel(Icon icon) {
    super(icon);
  }
}
