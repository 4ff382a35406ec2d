/*
 * Panel laid out in one row: an output-format combo, a toggle for the preferences dialog, register
 * and purchase labels, and a convert button, drawn over a layered painted background. Small
 * listener classes route events back here. Format changes go to SystemPreferences, and the toggle
 * opens or hides the preferences dialog, whose open and close events set the toggle again. The
 * convert button calls the controller.
 */
package solvato;

import com.solvato.mediatypeconverter.gui.PreferencesDialog;
import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.GlossPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.PinstripePainter;

public class MainPanel2 extends JXPanel {

	private ConvertButton convertButton;
	SystemPreferences preferences;
	MainPanel controller;
	ExpandToggle expandToggle;
	private PreferencesDialog preferencesDialog;
	private ComponentStyler bundle = ComponentStyler.getInstance();
	private static Logger logger = Logger.getLogger(MainPanel2.class.getName());
	LocaleComboBox outputFormatCombo;
	private ExpandToggle spareToggle;

	public MainPanel2(MainPanel controller)
	{
		this.controller = controller;
		this.preferences = SystemPreferences.getInstance();

		buildLayout();
	}

	public LocaleComboBox getOutputFormatCombo () {
		return outputFormatCombo;
	}

	private void buildLayout() {

		TextLabel outputFormatLabel = new TextLabel();
		bundle.styleLabel(outputFormatLabel, "components/jlabel[@id='outputformat']");
		outputFormatLabel.setForeground(ThemeManager.backgroundColor);
		outputFormatLabel.setOpaque(false);

		// The items come from the native mixdown formats, so the stored output-format index is a
		// position in that list.
		outputFormatCombo = new LocaleComboBox(NativePlayer.getMixdownFormats2().getMixdownFormats());
		outputFormatCombo.addItemListener(new OutputFormatListener(this));
		outputFormatCombo.setOpaque(false);

		expandToggle = new ExpandToggle(bundle.getText("preferences/title"));
		expandToggle.addItemListener(new PreferencesToggleListener(this));

		// The image is chosen by the locale's language, for example register_de.png for German.
		TextLabel registerLabel = new TextLabel(new ImageIcon(this.getClass().
				getResource("/res/i18n/register_"+SystemPreferences.getInstance().getLocale().getLanguage()+".png")));
		bundle.styleLabel(registerLabel, "components/jlabel[@id='register']");
		registerLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		registerLabel.addMouseListener(new RegisterClickListener(this));

		TextLabel purchaseLabel = new TextLabel(new ImageIcon(this.getClass().
				getResource("/res/i18n/purchase_"+SystemPreferences.getInstance().getLocale().getLanguage()+".png")));
		bundle.styleLabel(purchaseLabel, "components/jlabel[@id='purchase']");
		purchaseLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		purchaseLabel.addMouseListener(new PurchaseClickListener(this));

		convertButton = new ConvertButton();
		bundle.styleButton(convertButton, "components/jbutton[@id='convert']");
		convertButton.addActionListener(new ConvertActionListener(this));
		convertButton.setOpaque(false);

		// The six components fill the six columns in add order, with a fixed 20 pixel gap after
		// the combo and growing gaps before the register label and before the button. hidemode 2
		// collapses hidden labels and their gaps.
		setLayout(new MigLayout("ins 4, hidemode 2", "[][]20![]push[]5![]push[]", ""));
		add(outputFormatLabel, "");
		add(outputFormatCombo, "");
		add(expandToggle, "");
		add(registerLabel, "");
		add(purchaseLabel, "");
		add(convertButton, "");

		// The labels show only when NativePlayer.isEdition4() is true, the same flag that turns on
		// the free conversion limit in FileConverterWorker.
		if (!NativePlayer.isEdition4()) {
			registerLabel.setVisible(false);
			purchaseLabel.setVisible(false);
		}
				applyBackgroundPainter();
	}

	/**
	 * Asks for confirmation, then opens the purchase URL from preferences in the desktop browser.
	 * A bad URL or a browser failure is only logged.
	 */
	public static void openPurchasePage () {
		ComponentStyler bundle = ComponentStyler.getInstance();
		String purchase_title = bundle.getText("activation/jdialog[@id='activation']/jbutton[@id='purchase']");
		String open_message = bundle.getText("activation/messages/message[@id='open_website']");

		int choice = DialogUtils.showConfirmDialog(MainFrame2.getInstance(), open_message, purchase_title, JOptionPane.YES_NO_OPTION);
		if (choice == JOptionPane.YES_OPTION) {
			try {
				Desktop.browse(new URL(SystemPreferences.getInstance().getPurchaseURL()));
			} catch (DesktopException e) {
				logger.log(Level.WARNING, "", e);
			} catch (MalformedURLException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	/**
	 * The dialog is fetched and given its state listener only once, on first use. The toggle must
	 * be on screen, since its screen location positions the dialog.
	 */
	public void showPreferences (boolean visible) {
		if (preferencesDialog == null) {
			preferencesDialog = PreferencesDialog.getInstance();
			preferencesDialog.addPropertyChangeListener(new DialogStateListener(this));
		}
		Point point = expandToggle.getLocationOnScreen();
		preferencesDialog.showIt(visible, point);
	}

	public void restoreOutputFormat () {
		// A stored index outside the combo's range makes setSelectedIndex throw; the exception is
		// swallowed and the current selection stays.
		try {
			outputFormatCombo.setSelectedIndex(
					preferences.getOutputFormatIndex());
		} catch (Exception e) {}
	}
	public void saveOutputFormat () {
		// Stores -1 when nothing is selected.
		preferences.setOutputFormatIndex(outputFormatCombo.getSelectedIndex());
	}

	private void applyBackgroundPainter () {

		GlossPainter glossPainter = new GlossPainter();
		glossPainter.setAntialiasing(true);
		PinstripePainter stripePainter = new PinstripePainter();
		stripePainter.setPaint(new Color(1f, 1f, 1f, 0.17f));
		stripePainter.setSpacing(5.0);

		MattePainter mattePainter = new MattePainter(ThemeManager.highlightPaint);

		// The painters draw in array order: the matte fill first, then white pinstripes at 17
		// percent opacity spaced 5 apart, then gloss on top.
		CompoundPainter compoundPainter = new CompoundPainter(new Painter[]{mattePainter, stripePainter, glossPainter});
		compoundPainter.setAntialiasing(true);

		this.setBackgroundPainter(compoundPainter);
	}

}
