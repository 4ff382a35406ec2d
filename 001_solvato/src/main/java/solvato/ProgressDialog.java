package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import net.miginfocom.swing.MigLayout;

/**
 * A small window for a running task: an HTML headline whose link runs the headline action, a
 * progress bar, a status line and a cancel button that runs the cancel action. It is not modal,
 * so the task can be started after it is shown.
 */
public class ProgressDialog extends JDialog {
	private JEditorPane headline = new JEditorPane("text/html", "");
	private JProgressBar progressBar = new JProgressBar(0, 1000);
	private JLabel statusLabel = new JLabel(" ");
	private JButton cancelButton = new JButton("Cancel");
	private String stoppingLabel = "Cancel";
	private Runnable headlineAction;
	private Runnable cancelAction;

	public ProgressDialog() {
		headline.setEditable(false);
		headline.setOpaque(false);
		headline.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && headlineAction != null)
					headlineAction.run();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton.setText(stoppingLabel);
				cancelButton.setEnabled(false);
				if (cancelAction != null)
					cancelAction.run();
			}
		});
		JPanel panel = new JPanel(new MigLayout("wrap 2, insets 12", "[460, grow, fill][]", ""));
		panel.add(headline, "span 2");
		panel.add(progressBar, "span 2");
		panel.add(statusLabel);
		panel.add(cancelButton);
		setContentPane(panel);
		pack();
		setLocationRelativeTo(null);
	}

	public void setHeadline(String html) {
		headline.setText("<html><body style='font-family:sans-serif'>" + html + "</body></html>");
	}

	/**
	 * @param label the button's text
	 * @param stoppingLabel its text once it was pressed
	 */
	public void setCancelLabels(String label, String stoppingLabel) {
		cancelButton.setText(label);
		this.stoppingLabel = stoppingLabel;
	}

	public void setHeadlineAction(Runnable action) {
		headlineAction = action;
	}

	public void setCancelAction(Runnable action) {
		cancelAction = action;
	}

	public void setProgress(ProgressEvent event) {
		if (event.getBytesTotal() > 0)
			progressBar.setValue((int) (event.getBytesDone() * 1000 / event.getBytesTotal()));
	}

	public void setStatusText(String text) {
		statusLabel.setText(text);
	}
}
