/*
 * Builds the dialog's valid card: one read-only HTML pane filling the panel, joining two
 * configured messages. The first message appears in the normal style, then after a line break the
 * restart message in bold, both in 11 pt sans-serif.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.JTextPane;

/**
 * The valid card in the dialog.
 */
class ValidPanel extends LoadingPanel {

    final ActivationDialog owner;

    ValidPanel(final ActivationDialog owner) {
        super();
        this.owner = owner;
    }

    protected void loadData() {
        setBackground(Color.white);
        double f[][] = {{TableLayout.FILL}, {TableLayout.FILL}};
        setLayout(new TableLayout(f));

        String messageText = owner.config.lookupValue("activation/messages/message[@id='valid_message_professional']");
        String HTMLText = "<div style=\"font-family:sans-serif;font-size:11pt;\">" + messageText + "</div>";

        // HTMLText is appended to, not replaced, so both messages end up in the one pane in this
        // order.
        messageText = owner.config.lookupValue("activation/messages/message[@id='restart']");
        HTMLText += "<br><div style=\"font-family:sans-serif;font-size:11pt;\"><b>" + messageText + "</b></div>";

        JTextPane messageArea = new JTextPane();
        messageArea.setEditable(false);
        messageArea.setContentType("text/html");
        messageArea.setText(HTMLText);

        add(messageArea, "0,0");
    }
}
