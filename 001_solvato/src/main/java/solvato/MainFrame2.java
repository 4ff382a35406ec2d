/*
 * Application main window, reachable through a lazily created shared instance. On Mac the
 * constructor builds iA by reflection, which routes the Quit, About and Preferences menu actions
 * back here, and it turns on fullscreen. buildWindow creates the MainPanel that refreshPanel, save
 * and showPreferences use, so it must run before them. Closing the window and quitting both save
 * settings, clean up the native player and exit the JVM.
 */
package solvato;

import com.solvato.jnative.mac.JNativeMac;

import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MainFrame2 extends DemoFrame {

   // * Basics ***

   private static MainFrame2 instance;

   public static MainFrame2 getInstance() {
      if(instance == null) {
         instance = new MainFrame2();
      }
      return instance;
   }
   private MainPanel mainPanel;
   private Logger log = Logger.getLogger(getClass().getName());
   public static long timestamp;

   public MainFrame2() {
      setName("mediatypeconverter");

      setTitle(ApplicationInfo.getInstance().getDisplayName());

      if(LookAndFeelUtil.isMac()) {
         try {
            // iA is looked up by name at runtime, and any failure to load or construct it is only
            // logged, so the frame still opens.
            Class c = Class.forName("solvato.iA");
            if(c != null) {
               Constructor constructor = c.getConstructor(MainFrame2.class);
               if(constructor != null) {
                  constructor.newInstance(this);
               }
            }
         } catch(Exception ex) {
            log.log(Level.WARNING, "", ex);
         }
         JNativeMac.DefineMainWindowAsFullscreen(this, true);
      }
   }

   public void quit(boolean askCloseDocuments) {
         System.out.println("quit");
      // Settings are saved before player cleanup and System.exit, which ends the JVM without
      // returning.
      save();
      NativePlayer.cleanupPlayer();
      System.exit(0);
   }

   public void onShow() {
   }

   public MainPanel getMainPanel() {
      return mainPanel;
   }

   public void buildWindow() {
      // add and register the frame
      mainPanel = new MainPanel();
      add(mainPanel);

      addWindowListener(new MainWindowAdapter(this));

      pack();

      setSize(800, 600);
      setLocationRelativeTo(null);
      Settings.getInstance().registerFrame(this);
   }

   public void onHide() {
   }

   public void refreshPanel() {
      mainPanel.refreshAll();
   }

   public void save() {
        System.out.println("save!");
      Settings.getInstance().save();
      mainPanel.refreshAfterChange();
   }

   /**
    * Zeigt die Einstellungen an.
    */
   public void showPreferences() {
      mainPanel.getStatusBar().showPreferences(true);
   }
}
