package solvato;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Dialog of the application. Escape calls cancel() and Enter calls ok(); onShow() and onHide() run
 * when the dialog is shown or hidden through setVisible.
 */
public class BaseDialog extends JDialog {

  public BaseDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    getRootPane().registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancel();
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    getRootPane().registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ok();
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  @Override
  public void setVisible(boolean visible) {
    if (visible) onShow();
    else onHide();
    super.setVisible(visible);
  }

  public void onShow() {
  }

  public void onHide() {
  }

  public void cancel() {
    setVisible(false);
  }

  public void ok() {
    setVisible(false);
  }
}
