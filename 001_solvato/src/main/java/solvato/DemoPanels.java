/*
 * Static helpers for the opacity demo: shared colors, a builder for transparent, padded vertical
 * panels, a header row whose button toggles a collapsible pane, and a filler that puts a label, a
 * text field and a button into a container. main schedules OpacityDemoFrame on the event thread.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.VerticalLayout;

/*
 *  Common functionality for creating panels for testing opacity
 */
public class DemoPanels {

    /**
     * OpacityDemoFrame uses these two colors as the matte fill and the gloss of its background
     * painter.
     */
    protected static Color darkColor = new Color(99, 130, 191);
    protected static Color lightColor = new Color(184, 207, 229);

    public static void main(String... args) {
        // Must be called before any frame is created, since it only affects frames built
        // afterwards.
        JFrame.setDefaultLookAndFeelDecorated(true);
        SwingUtilities.invokeLater(new OpacityDemoFrame());
    }

    protected static JXPanel createPanel(Component... components) {
        JXPanel panel = new JXPanel(new VerticalLayout());
        // Left transparent so the painted background of the enclosing panel shows through the
        // padding.
        panel.setOpaque(false);
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        for (Component component : components) {
            panel.add(component);
        }
        return panel;
    }

    protected static JXPanel createCollapsiblePanel(JXCollapsiblePane pane) {
        JXPanel collapsePanel = new JXPanel();
        collapsePanel.setOpaque(false);
        collapsePanel.add(new JXLabel("JXCollapsiblePane"));
        collapsePanel.add(Box.createHorizontalBox());
        // The button is built from the pane's own toggle action, so clicking it collapses or
        // expands that pane.
        collapsePanel.add(new JXButton(pane.getActionMap().get(JXCollapsiblePane.TOGGLE_ACTION)));
        return collapsePanel;
    }

    protected static void styleContainer(Container c) {
        // Replaces the container's layout with a vertical one before adding the three sample
        // components.
        c.setLayout(new VerticalLayout());
        JXLabel label = new JXLabel("Some content");
        label.setOpaque(false);
        c.add(label);

        JTextField field = new JTextField("Write something (if you want to)");
        field.setOpaque(false);
        c.add(field);

        JXButton button = new JXButton("Does nothing");
        button.setOpaque(false);
        c.add(button);
    }


}
