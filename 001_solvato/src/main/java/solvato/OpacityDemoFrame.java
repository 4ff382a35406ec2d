/*
 * Builds and shows a frame that tests whether three SwingX containers let a painted background
 * show through. A dark matte with a light gloss fills the content pane. A titled panel, a
 * collapsible pane under its toggle header and a task pane are stacked on it, each filled with the
 * same sample content and separated by lines. Each container's default opacity is printed before
 * the collapsible and task panes are made transparent.
 */
package solvato;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXFrame;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.VerticalLayout;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.GlossPainter;
import org.jdesktop.swingx.painter.MattePainter;

final class OpacityDemoFrame implements Runnable {
    public void run() {

        JXFrame frame = new JXFrame("Opacity test for JXCollapsiblePane and JXTitlePanel");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setStartPosition(JXFrame.StartPosition.CenterInScreen);

        JXPanel mattePanel = new JXPanel(new VerticalLayout());
        // The compound painter paints in order, so the gloss lies on top of the dark matte.
        mattePanel.setBackgroundPainter(
                new CompoundPainter(new MattePainter(DemoPanels.darkColor), new GlossPainter(DemoPanels.lightColor)));

        frame.setContentPane(mattePanel);

        // JXTitledPanel test
        JXTitledPanel titledPanel = new JXTitledPanel("JXTitledPanel");
        System.out.println("JXTitledPanel default opacity = " + titledPanel.isOpaque());
        // The titled panel keeps its default opacity, unlike the two panes below.
        DemoPanels.styleContainer(titledPanel.getContentContainer());


        // JXCollapsiblePane test
        JXCollapsiblePane collapsiblePane = new JXCollapsiblePane();
        System.out.println("JXCollapsiblePane default opacity = " + collapsiblePane.isOpaque());
        DemoPanels.styleContainer(collapsiblePane.getContentPane());
        // The pane and its content pane are separate components, and each paints its own
        // background while opaque, so both are cleared.
        collapsiblePane.setOpaque(false);
        ((JComponent) collapsiblePane.getContentPane()).setOpaque(false);


        // JXTaskPane test
        JXTaskPane taskPane = new JXTaskPane();
        taskPane.setTitle("JXTaskPane");
        System.out.println("JXTaskPane default opacity = " + taskPane.isOpaque());

        DemoPanels.styleContainer(taskPane.getContentPane());
        // The task pane, its first child component and its content pane are all made transparent,
        // so none of them covers the background.
        taskPane.setOpaque(false);
        ((JComponent) taskPane.getComponent(0)).setOpaque(false);
        ((JComponent) taskPane.getContentPane()).setOpaque(false);


        // Add components to the panel
        mattePanel.add(DemoPanels.createPanel(titledPanel));
        mattePanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        // The header row with the toggle button comes first, so the pane sits below its button.
        mattePanel.add(DemoPanels.createPanel(DemoPanels.createCollapsiblePanel(collapsiblePane), collapsiblePane));
        mattePanel.add(new JSeparator(SwingConstants.HORIZONTAL));
        mattePanel.add(DemoPanels.createPanel(taskPane));

        // pack sizes the frame to the stacked panels' preferred sizes before it appears at the
        // centered start position.
        frame.pack();
        frame.setVisible(true);
    }
}
