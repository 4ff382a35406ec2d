package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SplashMouseMotionListener extends MouseMotionAdapter {
    final SplashScreen splash;

    SplashMouseMotionListener(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        //if mouse is over the link area, set cursor to hand shape
        if (splash.linkArea.contains(e.getPoint())) {
            splash.setCursor(new Cursor(Cursor.HAND_CURSOR));
        } else {
            splash.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

    }
}
