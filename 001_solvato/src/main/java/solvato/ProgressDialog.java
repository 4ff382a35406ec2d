package solvato;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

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
		JPanel panel = new JPanel(new BorderLayout(8, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		panel.add(headline, BorderLayout.NORTH);
		panel.add(progressBar, BorderLayout.CENTER);
		JPanel bottom = new JPanel(new BorderLayout(8, 8));
		bottom.add(statusLabel, BorderLayout.CENTER);
		bottom.add(cancelButton, BorderLayout.EAST);
		panel.add(bottom, BorderLayout.SOUTH);
		setContentPane(panel);
		setSize(460, 160);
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
