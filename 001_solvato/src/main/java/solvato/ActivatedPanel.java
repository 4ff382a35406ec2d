/*
 * Shows the dialog card for an already activated product: an HTML message from the dialog's
 * configuration, then two rows pairing a configured label with the stored purchase ID and
 * activation ID. All components are built in loadData, the LoadingPanel hook, and texts come from
 * owner.config and SystemPreferences.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.JTextPane;

class ActivatedPanel extends LoadingPanel {
    
    final ActivationDialog owner;
    
    ActivatedPanel(final ActivationDialog owner) {
        super();
        this.owner = owner;
    }
    
    protected void loadData() {
        setBackground(Color.white);

        // Columns are label, a 100 px column, fill, a 20 px spacer and a zero-width column; rows
        // are a zero-height row, three preferred rows and fill. The zero-size row and column add
        // only their 5 px gaps, so they act as margins.
        double f[][] = {{TableLayout.PREFERRED, 100, TableLayout.FILL, 20, 0},
            {0, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.FILL}};
        TableLayout layout = new TableLayout(f);
        layout.setVGap(5);
        layout.setHGap(5);
        setLayout(layout);

        String messageText = owner.config.lookupValue("activation/messages/message[@id='is_activated_message']");
        String HTMLText = "<div style=\"font-family:sans-serif;font-size:11pt;\">" + messageText + "</div>";

        JTextPane messageArea = new JTextPane();
        messageArea.setEditable(false);
        messageArea.setContentType("text/html");
        messageArea.setText(HTMLText);

        // The message spans columns 1 to 2 of row 1; the label and value rows below use column 1
        // for labels and column 2 for values.
        add(messageArea, "1,1,2,1");

        TextLabel purchaseLabel = new TextLabel("");
        owner.config.bindLabel(purchaseLabel, "activation/jdialog[@id='activation']/jlabel[@id='purchase_id']");
        add(purchaseLabel, "1,2");

        TextLabel valueLabel = new TextLabel(SystemPreferences.getInstance().getPurchaseID());
        add(valueLabel, "2,2");

        TextLabel activationLabel = new TextLabel("");
        owner.config.bindLabel(activationLabel, "activation/jdialog[@id='activation']/jlabel[@id='activation_id']");
        add(activationLabel, "1,3");

        // The variable is reused; the purchase value label was already added, so reassigning it
        // does not remove it.
        valueLabel = new TextLabel(SystemPreferences.getInstance().getActivationID());
        add(valueLabel, "2,3");
    }
}
