package solvato;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXBusyLabel;

/**
 * Wraps a file list view (table scroll pane, grid or cover flow) in a JXLayer whose glass pane
 * shows a busy label while the view is loading, as BusyPanel does. This panel is the component to
 * add in place of the view.
 */
public class GridHandler extends JPanel {

    private JComponent view;
    private JXLayer<JComponent> layer;
    private JPanel glassPane;
    private JXBusyLabel busyLabel;
    /** Swallows the mouse events meant for the view while the overlay is shown. */
    private MouseAdapter eventFilter = new MouseAdapter() {};

    public GridHandler(JComponent view) {
        super(new BorderLayout());
        this.view = view;
        layer = new JXLayer<JComponent>(view);
        glassPane = new JPanel(new MigLayout("", "5:push[]5:push", "5:push[]5:push"));
        glassPane.setOpaque(false);
        busyLabel = new JXBusyLabel();
        glassPane.add(busyLabel, "");
        glassPane.setVisible(false);
        layer.setGlassPane(glassPane);
        add(layer, BorderLayout.CENTER);
    }

    /**
     * True while the view is being filled: shows the busy overlay.
     */
    public void setLoading(boolean loading) {
        busyLabel.setBusy(loading);
        glassPane.setVisible(loading);
    }

    public void setLoadingVisible(boolean loading) {
        setLoading(loading);
    }

    /**
     * When enabled, the overlay keeps mouse input from the view while it is shown.
     */
    public void setFilterEnabled(boolean enabled) {
        glassPane.removeMouseListener(eventFilter);
        if (enabled) {
            glassPane.addMouseListener(eventFilter);
        }
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (view instanceof JScrollPane) {
            ((JScrollPane) view).getViewport().setBackground(bg);
        } else if (view != null) {
            view.setBackground(bg);
        }
    }
}
