/*
 * Builds a horizontal strip with a label on the west, an editable address field in the center and
 * a browse button on the east, using a BorderLayout. Pressing Enter in the field hands control to
 * the ExplorerPanel passed in through AddressEnterAction. Clicking the button does the same
 * through BrowseAction. That panel can read the typed text with getAddress and replace it with
 * resetAddress. The button icon is loaded once per class in a static block shared by all
 * instances.
 */
package solvato;

import java.awt.BorderLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.jdesktop.swingx.JXPanel;

public class AddressBar extends JXPanel {
    
    private JLabel addressLabel;
    private JTextField addressField;
    private JButton browseButton;
    /**
     * Stays null if the resource lookup or icon creation throws, because the static block only
     * logs the failure; setIcon then receives null and the button shows no icon.
     */
    public static ImageIcon rightIcon;
    private static Logger logger = Logger.getLogger(AddressBar.class.getName());
    private ExplorerPanel controller;

    static {
        try {
            rightIcon = new ImageIcon(AddressBar.class.getResource("/res/pics/Right.gif"));
        }
        catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    public AddressBar(ExplorerPanel controller) {
        this.controller = controller;
        addressLabel = new JLabel("Address");
        ComponentStyler.getInstance().bindLabel(addressLabel, "musicexplorer/jlabel[@id='address']");
        addressLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
        addressLabel.setToolTipText("");
        browseButton = new JButton("Browse ");
        ComponentStyler.getInstance().bindButton(browseButton, "musicexplorer/jbutton[@id='browse']");
        // The empty outer border adds 2 pixels of horizontal spacing outside the etched outline.
        browseButton.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(0, 2, 0, 2), new EtchedBorder()));
        browseButton.setIcon(rightIcon);
        // Both listeners hold the controller, so each user action is routed to the ExplorerPanel
        // rather than handled here.
        browseButton.addActionListener(new BrowseAction(this, controller));
        addressField = new HintTextField();
        addressField.addActionListener(new AddressEnterAction(this, controller));
        setLayout(new BorderLayout());
        add(addressLabel, BorderLayout.WEST);
        add(addressField, BorderLayout.CENTER);
        add(browseButton, BorderLayout.EAST);
        setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
    }

    public String getAddress() {
        return addressField.getText();
    }

    public void resetAddress(String address) {
        addressField.setText(address);
    }
}
