/*
 * Single shared theme that sets up rendering hints, the application's fonts and a set of Swing
 * defaults. getInstance builds the theme on first use and applies it once. The constructor fills
 * the rendering hints and sets Swing's text antialiasing property from the preferences. applyTheme
 * then derives all the fonts from one 12 point SansSerif base and writes task pane and slider
 * colours into UIManager before the inherited applyDefaults. Public static colours such as
 * highlightPaint, which LogoPanel uses, are read directly by other classes. refreshUi pushes
 * changed defaults to an existing component tree.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class ThemeManager extends ThemeBase
{
    /** Singleton instance */
    private static ThemeManager instance;
    /**
     * Filled by applyTheme, which getInstance runs before it returns the instance.
     */
    public Font titleFont;
    public Font baseFont;
    public Font smallFont;
    public Font smallBoldFont;
    public Font labelFont;
    public Font labelBoldFont;
    public Font tinyBoldFont;
    public Font microBoldFont;
    public Font tinyFont;
    public Font baseBoldFont;
    public RenderingHints renderingHints = new RenderingHints(null);
    private String resourcePath;
    private Logger logger = Logger.getLogger(this.getClass().getName());
	
    /**
     * Static and mutable; other classes read them when they build their painters, so a later
     * change does not reach painters already made.
     */
    public static Color textColor = Color.white;
    public static Color backgroundColor = Color.white;
    public static Paint highlightPaint = new Color (0x3333333);
    public static  Color selectionColor = Color.blue;
    public static  Color focusColor =	Color.cyan;

    /**
     * Creates the theme.
     * Initializes default values.
     */
    protected ThemeManager()
    {
        logger = Logger.getLogger(this.getClass().getName());
        // Antialiasing is on for shapes and text, and interpolation is bicubic, while colour and
        // alpha rendering favour speed.
        renderingHints.put(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
		    renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        renderingHints.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
        renderingHints.put(RenderingHints.KEY_STROKE_CONTROL,RenderingHints.VALUE_STROKE_NORMALIZE);
         renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		    renderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
        // swing.aatext turns on Swing text antialiasing and has to be set before the first Swing
        // components are created to affect them.
        if (SystemPreferences.getInstance().isAntialiased()) {
        	System.getProperties().put("swing.aatext", "true"); 
        	System.setProperty("swing.aatext", "true");
        }
        System.setProperty("sun.swing.enableImprovedDragGesture", "true");
	    
	    resourcePath = FileUtils2.resourcePath("/res");
    }
    
    /**
     * Return the singleton instance
     */
    public static synchronized ThemeManager getInstance()
    {
        // Synchronized so that concurrent first calls still create and apply only one theme.
        if(instance == null) {
            instance = new ThemeManager();
            instance.applyTheme();
        }
        return instance;
    }
    
    /**
     * Applies this theme.
     */
    public void applyTheme() {
    	 // Every other font is derived from this base, so changing its family changes all of them.
    	 // The sizes are title 13 bold, base and base bold 12, label 11 plain and bold, small 10
    	 // plain and bold, tiny 9 plain and bold, and micro 8 bold. Only baseFont is a
    	 // FontUIResource; the deriveFont results are plain Font objects.
    	 baseFont = new FontUIResource("SansSerif",Font.PLAIN,12);

    	labelFont = baseFont.deriveFont(Font.PLAIN, 11.0f);
    	labelBoldFont = labelFont.deriveFont(Font.BOLD);
    	titleFont =	   labelFont.deriveFont(Font.BOLD, 13.0f);
    	smallFont=   baseFont.deriveFont(Font.PLAIN, 10.0f);
		tinyFont = 	baseFont.deriveFont(Font.PLAIN, 9.0f);

		tinyBoldFont = 	baseFont.deriveFont(Font.BOLD, 9.0f);
		microBoldFont = 	tinyBoldFont.deriveFont(Font.BOLD, 8.0f);

		smallBoldFont = 	smallFont.deriveFont(Font.BOLD);
		baseBoldFont =	   baseFont.deriveFont(Font.BOLD, 12.0f);
		   
        // Components created afterwards, or updated through refreshUi, pick up these UIManager
        // values.
        UIManager.put("TaskPaneContainer.useGradient", true); 
        UIManager.put("TaskPaneContainer.background", new Color(0x282828));
        UIManager.put("TaskPaneContainer.borderColor", new Color (0x333333));
        UIManager.put("TaskPane.useGradient", false);
        UIManager.put("TaskPane.titleBackgroundGradientStart",new Color(0x282828));
        UIManager.put("TaskPane.titleBackgroundGradientEnd",new Color(0x202020));
        UIManager.put("TaskPane.titleBackground",Color.black);
        UIManager.put("TaskPane.titleForeground", Color.white);
        UIManager.put("TaskPane.background", new Color(0x333333));
        UIManager.put("TaskPane.borderColor",new Color(0x111111));
				UIManager.put("Slider.foreground", new Color(0xFFFFFF));
				UIManager.put("Slider.tickColor", new Color(0xFFFFFF));
				UIManager.put("Slider.filledBackground", new Color(0xFFFFFF));
				UIManager.put("Slider.altTrackColor", new Color(0xFFFFFF));

			applyDefaults();
		
    }
    
    public void onReset() {
  
    }
    
    /*
     * Updates the components within a specified container.
     */
    public void refreshUi(Container component) {
        // Reinstalls the UI delegate of every component under the container, so that UIManager
        // changes reach components that already exist.
        SwingUtilities.updateComponentTreeUI(component);
    }
}
