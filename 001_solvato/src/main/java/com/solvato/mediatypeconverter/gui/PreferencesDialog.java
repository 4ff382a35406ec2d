package com.solvato.mediatypeconverter.gui;

import java.awt.Frame;
import java.awt.Point;

import solvato.SetupDialog;

/**
 * The converter's setup dialog, opened by the status bar's preferences toggle. It tells the
 * toggle through the properties "opened" and "closed" when it is shown or hidden.
 */
public class PreferencesDialog extends SetupDialog {

    private static PreferencesDialog instance;

    public static synchronized PreferencesDialog getInstance() {
        if (instance == null) {
            instance = new PreferencesDialog();
        }
        return instance;
    }

    private PreferencesDialog() {
        super((Frame) null);
    }

    /**
     * Shows the dialog just above the given screen point, e.g. the toggle's corner, or hides it.
     */
    public void showIt(boolean visible, Point point) {
        if (visible == isVisible()) {
            return;
        }
        if (visible) {
            setLocation(point.x, Math.max(0, point.y - getHeight()));
        }
        setVisible(visible);
    }

    @Override
    public void onShow() {
        firePropertyChange("opened", false, true);
    }

    @Override
    public void onHide() {
        firePropertyChange("closed", false, true);
    }
}
