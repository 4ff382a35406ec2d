/*
 * Modal singleton dialog that checks an activation ID and a purchase ID through NativePlayer and
 * shows the matching screen. Its content sits in two CardLayouts that use the same card names:
 * enter, valid, invalid and licenceInfo. headerLayout switches the upper content in
 * headerCardPanel, and cardLayout switches the button row in cardPanel, so each show method flips
 * both. A content panel is a LoadingPanel made on its first request, which starts its background
 * load and gets a property-change listener; later requests only switch cards. activate stores the
 * IDs in SystemPreferences on success, and showPanelForState picks the licence or entry screen
 * from the stored IDs.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.jdesktop.swingworker.SwingWorker;

/**
 * The Activation Dialog for the Application
 */
public class ActivationDialog extends JDialog {
    private static ActivationDialog instance;
    ComponentStyler config;

    JPanel cardPanel;
    JPanel headerCardPanel;

    ConvertButton activateButton;
    CardLayout headerLayout;
    CardLayout cardLayout;
    private Logger logger = Logger.getLogger(getClass().getName());
    HintTextField activationField;

    /**
     * Set only by activate after a successful check; ActivationWindowListener reads it on window
     * close to choose between quitting the application and just closing the dialog.
     */
    boolean activated = false;

    /**
     * Starts true; activate sets it false on result -11 and true on result 1, and leaves it
     * unchanged for any other result, so a wrong-ID flag carries over into the next attempt.
     */
    private boolean validIdentifier = true;

    /**
     * Content cards made lazily; null means that card has not been added to headerCardPanel yet.
     */
    private LoadingPanel enterPanel;
    private LoadingPanel licencePanel;
    private LoadingPanel invalidPanel;
    private LoadingPanel validPanel;
    JTextPane messageArea;
    LoadingPanel mainPanel;
    private JFrame parentFrame;
    HintTextField activationIdField;

    /**
     * Creates the dialog on the first call only; later calls return the same instance and ignore
     * their parentFrame argument.
     */
    public static ActivationDialog getInstance(JFrame parentFrame) {
        if (instance == null) {
            instance = new ActivationDialog(parentFrame);
        }
        return instance;
    }

    private ActivationDialog(JFrame parentFrame) {
        super(parentFrame);
        this.parentFrame = parentFrame;
        config = ComponentStyler.getInstance();

        // Modal, so setVisible(true) blocks the caller until the dialog is hidden or disposed.
        setModal(true);
        setTitle(config.getString("activation/jdialog/jlabel[@id='dialog_title']"));

        setSize(600, 348);
        setResizable(false);

        // Content is built after size and config are set, and centring comes last so it uses the
        // final 600x348 size.
        buildContent();
        setLocationRelativeTo(parentFrame);

        addWindowListener(new ActivationWindowListener(this));
    }


    private void buildContent() {
        mainPanel = new MainLayoutPanel(this);

        getContentPane().add(mainPanel);

        mainPanel.loadInBackground();
    }

    final JPanel createBannerPanel() {
        JPanel bannerPanel;
        Image img = Toolkit.getDefaultToolkit().createImage(getClass().getResource("/res/pics/main/activation.png"));
        bannerPanel = new BackgroundImagePanel(this, img);
        // One filling column; the first row is 80 pixels, followed by seven rows of 30 pixels
        // each, 290 pixels in total.
        double[][] cols = {{TableLayout.FILL}, {80, 30, 30, 30, 30, 30, 30, 30}};
        bannerPanel.setLayout(new TableLayout(cols));

        // Make sure to wait until the image is loaded
        MediaTracker tracker = new MediaTracker(bannerPanel);
        tracker.addImage(img, 0);

        try {
            // Blocks until the banner image has loaded so the panel has it before painting; if
            // interrupted, the warning is logged and the panel is returned anyway.
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "", e);
        }

        return bannerPanel;
    }

    final JPanel createCardHost() {
        JPanel cardHost;
        cardHost = new JPanel();
        cardHost.setBackground(Color.white);
        // headerLayout must exist before any show method calls headerLayout.show on this host.
        headerLayout = new CardLayout();
        cardHost.setLayout(headerLayout);
        headerLayout.first(cardHost);
        return cardHost;
    }

    final JPanel createCardsPanel() {
        JPanel panel = new ButtonPanel();
        panel.setSize(370, 40);
        cardLayout = new CardLayout();
        panel.setLayout(cardLayout);

        // These card names must match those passed to cardLayout.show in the show methods;
        // CardLayout ignores an unknown name, so a mismatch leaves the current card showing.
        panel.add("enter", createEnterPanel());
        panel.add("valid", createCloseOnlyPanel());
        panel.add("invalid", createBackClosePanel());
        panel.add("licenceInfo", createLicencePanel());

        // Shows enter, the first card added.
        cardLayout.first(panel);
        return panel;
    }

    /**
     * Creates the panel for entering activation iD and PURCHASE PURCHASE ID.
     */
    private JPanel createEnterPanel() {
        JPanel panel;
        panel = new JPanel();
        //for the activate button
        activateButton = new ConvertButton("Activate");
        config.styleComponent(activateButton, "activation/jdialog[@id='activation']/jbutton[@id='activate']");

        activateButton.addActionListener(new ActivateListener(this));
        activateButton.setEnabled(false);
        panel.add(activateButton);

        //for the Purchase button
        ConvertButton openStoreButton = new ConvertButton("Purchase");
        config.styleComponent(openStoreButton, "activation/jdialog[@id='activation']/jbutton[@id='purchase']");
        openStoreButton.setEnabled(true);
        openStoreButton.addActionListener(new OpenStoreListener(this));
        panel.add(openStoreButton);

        //For the Close button
        ConvertButton closeButton = new ConvertButton("Close");
        config.styleComponent(closeButton, "activation/jdialog/jbutton[@id='close']");
        closeButton.addActionListener(new SubmitActionListener(this));
        panel.add(closeButton);

        return panel;
    }


    /**
     * Called, when clicking the activation button.
     */
    final void activate() {
        // Reset first, so a failed attempt made after an earlier success reports not activated.
        activated = false;
        boolean purchIdentifierValid = false;

        // Only results 1 and -11 are acted on: 1 sets both flags, -11 clears validIdentifier so
        // showInvalidMessage adds the wrong_puid line. For example, a result of 0 keeps
        // purchIdentifierValid false and leaves validIdentifier as the previous call set it.
        int result = NativePlayer.keyCheck(NativePlayer.normalizeKey(getActivationIdText()), NativePlayer.purchaseKeyBytes(getPurchaseIdText()));
        if (result == 1) {
            purchIdentifierValid = true;
            validIdentifier = true;
        } else if (result == -11) {
            validIdentifier = false;
        }


        if (purchIdentifierValid && validIdentifier) {
            boolean enabled = false;
            if (!enabled) {
                // Save PURCHASE identifier
                SystemPreferences.getInstance().setActivationID(getActivationIdText());
                SystemPreferences.getInstance().setPurchaseID(getPurchaseIdText());
                showValidPanel();
                activated = true;

                showValidPanel();
            } else {
                NativePlayer.skkCheck(SystemPreferences.getInstance().getActivationID().getBytes(), SystemPreferences.getInstance().getPurchaseID().getBytes());
            }
        } else {
        	// On failure the stored IDs, not the entered ones, are checked again before the
        	// invalid card is shown.
        	NativePlayer.skkCheck(SystemPreferences.getInstance().getActivationID().getBytes(), SystemPreferences.getInstance().getPurchaseID().getBytes());
        	showInvalidPanel();
        }
    }

    final String getPurchaseIdText() {
        // Purchase ID comes from activationField and activation ID from activationIdField; both
        // are trimmed, so leading or trailing spaces never reach the key check.
        return activationField.getText().trim();
    }

    final String getActivationIdText() {
        return activationIdField.getText().trim();
    }


    private void showValidPanel() {
        // The first call only creates the panel, starts its load, attaches the listener and adds
        // the panel to headerCardPanel; the cards are switched directly only on later calls.
        if (validPanel == null) {
            startValidation().addPropertyChangeListener(new ValidCardListener(this));
            headerCardPanel.add("valid", validPanel);
        } else {
            headerLayout.show(headerCardPanel, "valid");
            cardLayout.show(cardPanel, "valid");
        }
    }

    private SwingWorker startValidation() {
        validPanel = new ValidPanel(this);
        return validPanel.loadInBackground();
    }

    private void showInvalidPanel() {
        if (invalidPanel == null) {
            // Unlike the other cards, this one is added to headerCardPanel inside
            // startInvalidation, before the listener is attached.
            startInvalidation().addPropertyChangeListener(new InvalidCardListener(this));
        } else {
            showInvalidMessage();
            headerLayout.show(headerCardPanel, "invalid");
            cardLayout.show(cardPanel, "invalid");
        }
    }

    private SwingWorker startInvalidation() {
        invalidPanel = new HtmlTextPanel(this);
        headerCardPanel.add("invalid", invalidPanel);

        return invalidPanel.loadInBackground();
    }

    final void showInvalidMessage() {
        // Builds HTML: the generic nonvalid line always, plus a bold red wrong_puid line when the
        // last check returned -11 and validIdentifier is false.
        String msg = config.getString("activation/messages/message[@id='nonvalid_message']");
        String formatMsg = "<div style=\"font-family:sans-serif;font-size:11pt;\">" + msg + "</div><br>";

        if (!validIdentifier) {
            msg = config.getString("activation/messages/message[@id='wrong_puid']");
            formatMsg += "<div style=\"font-family:sans-serif;font-size:11pt;color:red;\"><b>" + msg + "</b></div>";
        }

        messageArea.setText(formatMsg);
    }

    private JPanel createCloseOnlyPanel() {
        JPanel panel;
        panel = new JPanel();
        ConvertButton closeButton = new ConvertButton("Close");
        config.styleComponent(closeButton, "activation/jdialog/jbutton[@id='close_um']");
        closeButton.addActionListener(new DialogCloseListener2(this));
        panel.add(closeButton);

        return panel;
    }

    private JPanel createBackClosePanel() {
        JPanel panel;
        panel = new JPanel();
        ConvertButton backButton = new ConvertButton("Back");
        config.styleComponent(backButton, "activation/jdialog/jbutton[@id='back']");
        backButton.addActionListener(new BackActionListener(this));
        panel.add(backButton);
        ConvertButton closeButton = new ConvertButton("Close");
        config.styleComponent(closeButton, "activation/jdialog/jbutton[@id='close']");
        closeButton.addActionListener(new CancelActionListener(this));
        panel.add(closeButton);

        return panel;
    }

    private JPanel createLicencePanel() {
        JPanel panel;
        panel = new JPanel();
        ConvertButton changeButton = new ConvertButton("Change");
        config.styleComponent(changeButton, "activation/jdialog/jbutton[@id='change']");
        changeButton.addActionListener(new NextActionListener(this));
        panel.add(changeButton);

        ConvertButton closeButton = new ConvertButton("Close");
        config.styleComponent(closeButton, "activation/jdialog/jbutton[@id='close']");
        closeButton.addActionListener(new CloseActionListener(this));
        panel.add(closeButton);

        return panel;
    }

    /**
     * Shows the form panel.
     */
    final void showEnterPanel() {
        if (enterPanel == null) {
            startEnterLoad().addPropertyChangeListener(new EnterCardListener(this));
            headerCardPanel.add("enter", enterPanel);
        } else {
            headerLayout.show(headerCardPanel, "enter");
            cardLayout.show(cardPanel, "enter");
            if (getRootPane() != null) {
                // Makes the Enter key press Activate while the entry card is showing; skipped
                // while there is no root pane.
                getRootPane().setDefaultButton(activateButton);
            }
        }
    }

    private SwingWorker startEnterLoad() {
        enterPanel = new ActivationFormPanel(this);
        return enterPanel.loadInBackground();
    }

    /**
     * Shows the correct panel, depending on the state of the user (activated? not activated?)
     */
    final void showPanelForState() {
        // Checks the stored IDs, not the text fields; a result of exactly 1 shows the licence
        // card, and any other value shows the entry form.
        if (NativePlayer.skkCheck(SystemPreferences.getInstance().getActivationID().getBytes(), SystemPreferences.getInstance().getPurchaseID().getBytes()) == 1) {
            showLicencePanel();
        } else {
            showEnterPanel();
        }
    }

    private void showLicencePanel() {
        if (licencePanel == null) {
            startLicenceLoad().addPropertyChangeListener(new LicenceCardListener(this));
            headerCardPanel.add("licenceInfo", licencePanel);
        } else {
            headerLayout.show(headerCardPanel, "licenceInfo");
            cardLayout.show(cardPanel, "licenceInfo");
        }
    }

    private SwingWorker startLicenceLoad() {
        licencePanel = new ActivatedPanel(this);
        return licencePanel.loadInBackground();
    }

    /**
     * Called, when the dialog is closed.
     */
    final void closeDialog() {
        // Resets the cards to the stored state before disposing, so the cached instance opens on
        // the right screen next time.
        showPanelForState();
        dispose();
    }

    private void layoutDialog() {
        // A 163-pixel banner column plus a filling content column; the banner spans both rows,
        // content takes the filling top row, and buttons take the minimum-height bottom row.
        double[][] cols = {{163, TableLayout.FILL}, {TableLayout.FILL, TableLayout.MINIMUM}};
        TableLayout layout = new TableLayout(cols);

        getContentPane().setLayout(layout);

        JPanel banner = createBannerPanel();
        mainPanel.add(banner, "0,0,0,1");

        headerCardPanel = createCardHost();
        headerCardPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        mainPanel.add(headerCardPanel, "1,0");

        cardPanel = createCardsPanel();
        mainPanel.add(cardPanel, "1,1");

        // Runs last because the show methods need headerCardPanel, cardPanel and both layouts
        // assigned above.
        showPanelForState();
    }

    public void refreshLayout() {
        // Starts the main panel's background load again.
        mainPanel.loadInBackground();

    }

    public boolean isActivated() {
        return activated;
    }

}
