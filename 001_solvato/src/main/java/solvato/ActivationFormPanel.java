/*
 * Builds the activation entry card: an HTML prompt, then a purchase ID field and an activation ID
 * field, each with a configured label. The two fields are stored on the owning dialog, so the
 * owner's text getters and FieldKeyListener can read them, and one shared key listener updates the
 * activate button.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.JTextPane;

class ActivationFormPanel extends LoadingPanel {
    
    final ActivationDialog owner;
    
    ActivationFormPanel(final ActivationDialog owner) {
        super();
        this.owner = owner;
    }
    
    protected void loadData() {
        setBackground(Color.white);

        // Column 1 is a fixed 200 px field column; row 1 is a 10 px spacer between the prompt and
        // the input rows.
        double f[][] = {{TableLayout.PREFERRED, 200, 5, TableLayout.PREFERRED, TableLayout.FILL},
            {TableLayout.PREFERRED, 10, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.FILL}};
        TableLayout layout = new TableLayout(f);
        layout.setVGap(5);
        layout.setHGap(5);
        setLayout(layout);

        String messageText = owner.config.lookupValue("activation/messages/message[@id='activation_message']");
        String HTMLText = "<div style=\"font-family:sans-serif;font-size:11pt;\">" + messageText + "</div>";

        JTextPane messageArea = new JTextPane();
        messageArea.setEditable(false);
        messageArea.setContentType("text/html");
        messageArea.setText(HTMLText);

        // The prompt spans all five columns of row 0.
        add(messageArea, "0,0,4,0");

        TextLabel purchaseLabel = new TextLabel("");
        owner.config.bindLabel(purchaseLabel, "activation/jdialog[@id='activation']/jlabel[@id='purchase_id']");
        add(purchaseLabel, "0,2");

        // owner.activationField is the field placed beside the purchase label, in cell 1,2.
        owner.activationField = new HintTextField();
        owner.activationField.setHintEnabled(true);
        // The hint reuses the label's text, so bindLabel must run before getText; otherwise the
        // hint would be the empty string the label was created with.
        owner.activationField.setHintText(purchaseLabel.getText());
        add(owner.activationField, "1,2");

        TextLabel activationLabel = new TextLabel("");
        owner.config.bindLabel(activationLabel, "activation/jdialog[@id='activation']/jlabel[@id='activation_id']");
        add(activationLabel, "0,3");

        owner.activationIdField = new HintTextField();
        owner.activationIdField.setHintEnabled(true);
        owner.activationIdField.setHintText(activationLabel.getText());
        add(owner.activationIdField, "1,3");

        // One listener instance serves both fields, because its check reads both fields through
        // the owner whichever one fired.
        FieldKeyListener kl = new FieldKeyListener(this);
        owner.activationField.addKeyListener(kl);
        owner.activationIdField.addKeyListener(kl);
    }
}
