/*
 * Mouse listener for SplashScreen: a click inside linkArea opens a web page in the system browser
 * through JDIC Desktop, and any other click closes the splash only in MODE_NO_PROGRESS.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;

class SplashMouseListener extends MouseAdapter {
    final SplashScreen splash;

    SplashMouseListener(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        //if user clicks on the link area, open the web page in a browser window
        if (splash.linkArea.contains(e.getPoint())) {
            try {
                Desktop.browse(new URL("http://www.vendor.example/index.php?uma=1"));
            } catch (DesktopException e1) {
                // Browser failures are only logged through the splash logger, and the splash stays
                // open.
                splash.logger.log(Level.WARNING, "", e1);
            } catch (MalformedURLException e1) {
                splash.logger.log(Level.WARNING, "", e1);
            }
        } else if (splash.mode == SplashScreen.MODE_NO_PROGRESS) {

            // In MODE_NORMAL, during startup, clicks outside the link are ignored.
            splash.disposeSplash();
        }

    }
}
