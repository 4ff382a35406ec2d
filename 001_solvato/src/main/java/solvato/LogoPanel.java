/*
 * Header strip with three clickable images: the product logo, a demo badge that depends on the
 * language, and the vendor logo. Clicks go to small listener classes that call back into the
 * owning MainPanel to open the product or vendor web site, or that open the activation dialog for
 * the badge. The badge is visible only when NativePlayer.isEdition4() is true. The background is
 * drawn by a stack of painters over the theme's highlight paint.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.ImageIcon;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.GlossPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.PinstripePainter;

public class LogoPanel extends JXPanel {
	private TextLabel beatAnalyzerLogo;
	private TextLabel vendorLogo;
	private TextLabel demoBadge;

	/**
	 * Package-visible so that the link listeners can reach the main panel's methods for opening
	 * the web sites.
	 */
	MainPanel owner;

	public LogoPanel (MainPanel mainPanel) {
		super ();
		owner = mainPanel;
		
		buildComponents ();
		
	}
	
	private void buildComponents () {
		
		beatAnalyzerLogo = new TextLabel (new ImageIcon (this.getClass().getResource("/res/pics/main/beatanalyzer_logo.png")));
		beatAnalyzerLogo.setToolTipText(ComponentStyler.getInstance().getText("components/message[@id='visit_uc_homepage']/text"));
		beatAnalyzerLogo.setCursor(Cursor.getPredefinedCursor(
                Cursor.HAND_CURSOR));	
		
		beatAnalyzerLogo.addMouseListener(new BeatAnalyzerLinkListener(this));

		vendorLogo = new TextLabel (new ImageIcon (this.getClass().getResource("/res/pics/main/um_logo.png")));
		vendorLogo.setToolTipText(ComponentStyler.getInstance().getText("components/message[@id='visit_um_homepage']/text"));
		vendorLogo.setCursor(Cursor.getPredefinedCursor(
                Cursor.HAND_CURSOR));	
		
		vendorLogo.addMouseListener(new VendorLinkListener(this));
		
		// The badge file name is built from the preferred locale's language code; for example,
		// language "de" loads demoversion_de.png.
		demoBadge = new TextLabel (new ImageIcon (this.getClass().getResource("/res/i18n/demoversion_"+SystemPreferences.getInstance().getLocale().getLanguage()+".png")));
		demoBadge.setCursor(Cursor.getPredefinedCursor(
                Cursor.HAND_CURSOR));	
		demoBadge.addMouseListener(new DemoInfoListener(this));

		setOpaque(false);
		applyBackground();
		
		// With hidemode 2 a hidden component gets zero size and zero gaps, so a hidden badge
		// leaves no hole. Each 5:push gap is at least 5 pixels and grows, which spreads the three
		// images across the width.
		this.setLayout (new MigLayout("hidemode 2, ins 10","[]5:push[]5:push[]","[grow,fill]"));
		this.add (beatAnalyzerLogo,"");	
		this.add (demoBadge,"");	
		this.add (vendorLogo,"");	
		
		// Hidden after being added, so the layout still holds the badge but gives it no space.
		if (!NativePlayer.isEdition4())
			demoBadge.setVisible(false);
		
	}
	
	/**
	 * Painters run in array order: first the matte fill, then white pinstripes at 17 percent
	 * opacity spaced 5 apart, then the gloss on top.
	 */
	private void applyBackground () {
		GlossPainter gloss = new GlossPainter();
		
		PinstripePainter pinstripe = new PinstripePainter ();
		pinstripe.setPaint(new Color (1.0f,1.0f,1.0f,0.17f));

		pinstripe.setSpacing(5.0);
		MattePainter matte = new MattePainter (ThemeManager.highlightPaint);
		Painter p =  new CompoundPainter(new Painter[]{matte,pinstripe,gloss});
		this.setBackgroundPainter (p);
	}

	/**
	 * Hooks called by MainPanel.refreshAll and refreshAfterChange; both are empty here.
	 */
	public void onShow () {
	}

	public void onHide () {

	}
}
