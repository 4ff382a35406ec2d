/*
 * Test window for the JNativeMac bridge. The constructor prints native folder paths, registers a
 * quit handler and builds an 800×600 frame that holds this panel. It then adds a row of buttons
 * above a log area. Each button's action object calls back one method here; that method calls
 * JNativeMac and appends the result to the log. Messages can go to the log only after
 * createComponents has created the log area.
 */
package solvato;

import com.apple.eawt.Application;
import com.solvato.jnative.mac.JNativeMac;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

public class MainFrame extends JPanel
{

   private JFrame frame;
   private JTextArea logArea;
   private JButton fontButton;
   /**
    * Not private, so other classes in the package can reach this button.
    */
   JButton colorWellButton;
   private JButton bundlePathButton;

   public static void main(String[] args)
   {
      new MainFrame();
   }
   
   public MainFrame()
   {
      /*  Ordner des Users ermitteln (-32763 = kUserDomain, Ordnertypen 'pref' und 'asup') */
      String   prefsFolder = JNativeMac.findFolder(JNativeMac.DOMAIN_USER, JNativeMac.FOLDER_TYPE_PREF, false);
      // Printed to the console because the log area does not exist until createComponents runs.
      System.out.println("prefsFolder = " + prefsFolder);
      String   appDataFolder = JNativeMac.findFolder(JNativeMac.DOMAIN_USER, JNativeMac.FOLDER_TYPE_ASUP, false);
      System.out.println("appDataFolder = " + appDataFolder);
      
      String   homeDir = JNativeMac.GetUserHomeDirectory();
      System.out.println("homeDir = " + homeDir);
      
      Application application = com.apple.eawt.Application.getApplication();
      // The quit handler gets this panel, so it can call back into it.
      application.setQuitHandler(new AppQuitHandler(this));
     
      frame = new JFrame("Test");
      frame.setSize(800, 600);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setLocationRelativeTo(null);
      
      // The panel is added to the frame before it has any children; createComponents fills it
      // next.
      frame.add(this);
      
      createComponents();
      
      // The frame is shown only after its components exist, so it first appears complete.
      frame.setVisible(true);
      
      // log is safe from here on because createComponents has created logArea.
      String userName = JNativeMac.GetCurrentFullUserName();
      log("userName = " + userName);
     
      String bundleVersion = JNativeMac.GetCFBundleVersion();
      log(String.format("CFBundleVersion: %s", bundleVersion));
   }

   private void createComponents()
   {
      JToggleButton fullscreenButton = new JToggleButton("Fullscreen");
      fullscreenButton.addActionListener(new FullscreenToggleAction(this, fullscreenButton));
      
      JButton showGuidButton = new JButton("Show GUID");
      showGuidButton.addActionListener(new ShowGuidAction(this));
      
      JButton isDockHiddenButton = new JButton("Is Dock Hidden");
      isDockHiddenButton.addActionListener(new IsDockHiddenAction(this));
      
      JButton toggleDockButton = new JButton("Show/Hide Dock Hidden");
      toggleDockButton.addActionListener(new ToggleDockAction(this));
      
      colorWellButton = new JButton();
      // Style hint for the Quaqua look and feel, which draws this button as a colour well.
      colorWellButton.putClientProperty("Quaqua.Button.style", "colorWell");
      colorWellButton.addActionListener(new ColorWellAction(this));
      
      fontButton = new JButton("Show FontChooser");
      fontButton.addActionListener(new ShowFontChooserAction(this));
      
      bundlePathButton = new JButton("Show BundlePath");
      bundlePathButton.addActionListener(new ShowBundlePathAction(this));
      
      JButton showExecutablePathButton = new JButton("Show ExecutablePath");
      showExecutablePathButton.addActionListener(new ShowExecutablePathAction(this));
      
      JButton addMenuItemButton = new JButton("Add MenuItem");
      addMenuItemButton.addActionListener(new AddMenuItemAction(this));
      
      logArea = new JTextArea();
      
      // One filling column with two rows: the button row, then a row that grows to take the
      // remaining height.
      setLayout(new MigLayout("", "[fill,grow]", "[][grow]"));
      FlowLayout layout = new FlowLayout();
      JPanel p = new JPanel(layout);
      p.add(addMenuItemButton);
      p.add(fullscreenButton);
      p.add(showGuidButton);
      p.add(isDockHiddenButton);
      p.add(toggleDockButton);
      p.add(fontButton);
      p.add(colorWellButton);
      p.add(bundlePathButton);
      p.add(showExecutablePathButton);

      add(p, "grow");
      // "newline" puts the log in the second, growing row.
      add(new JScrollPane(logArea), "newline, grow");
   }
   
   final void addUnlockMenuItem()
   {
      JNativeMac.AddMenuItem("Freischalten", 0, 1, new UnlockMenuCallback(this));
   }

   final void showExecutablePath()
  {
      log(String.format("ExecutablePath: %s", JNativeMac.GetExecutablePath()));
  }
  
  final void toggleDock()
  {
      // Reads the current dock state and passes its negation, so each call flips it.
      JNativeMac.HideDock(! JNativeMac.isDockHidden());
  }
  
  final void showDockHidden()
  {
      log(String.format("isDockHidden: %s", JNativeMac.isDockHidden()));
  }
  
   final void showColorChooser()
   {
      JNativeMac.ShowColorChooser(new ColorChooserCallback(this));
   }
   
   final void showFontChooser()
   {
      JNativeMac.ShowFontChooser(new FontChooserCallback(this));
   }
   
   void setFullscreen(boolean fullscreen)
    {
        log("FullSCreen " + (fullscreen ? "on!" : "off!"));
        JNativeMac.ShowFullscreen(fullscreen);
    }
   
   final void showGuid()
   {
      log("GUI: ");
      JNativeMac.CreateGUID();
   }
   
   public void log(String string)
   {
      // A line break is added before each entry, so the first line of the log is empty.
      logArea.append("\n");
      logArea.append(string);
   }

   private void sleep(int time)
   {
      try
      {
         Thread.sleep(time);
      }
      catch (InterruptedException ex)
      {
         ex.printStackTrace();
      }
   }
   
    public void showBundlePath() {
        log(String.format("BundlePath: %s", JNativeMac.GetBundlePath()));
    }

}
