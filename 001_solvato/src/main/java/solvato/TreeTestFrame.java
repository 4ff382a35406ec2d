/*
 * Shows a JTree given a Quaqua tree style in a test frame. Before that, main limits Quaqua to a
 * chosen set of UI groups, sets tab options through system properties and installs the Quaqua look
 * and feel. The constructor prints the UI delegate the tree ends up with.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public class TreeTestFrame extends JPanel {
  private DemoFrame frame;
  private JTree tree;

  public TreeTestFrame() {
    frame = new DemoFrame("Test");
    frame.setSize(800, 600);
    frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    setLayout(new MigLayout("fill", "", ""));
    frame.add(this);

    tree = new JTree();
    tree.setShowsRootHandles(false);
    // Each put replaces the earlier value for the same key, so only "true" is left as the tree
    // style.
    tree.putClientProperty("Quaqua.Tree.style", "sourceList");
    tree.putClientProperty("Quaqua.Tree.style", "striped");
    tree.putClientProperty("Quaqua.Tree.style", "true");
    add(tree, "grow");

    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
    System.out.println("tree.getUI() = " + tree.getUI());
  }

  public static void main(String[] args) {
    Set<String> includes = new HashSet<String>();
    includes.add("ColorChooser");
    includes.add("FileChooser");
    includes.add("Component");
    includes.add("Browser");
    includes.add("Tree");
    includes.add("SplitPane");
    includes.add("ComboBox");
    includes.add("Button");
    // The included UIs and system properties are set before setLookAndFeel, so they are already in
    // place when the look and feel is installed.
    QuaquaManager.setIncludedUIs(includes);
    System.setProperty("Quaqua.tabLayoutPolicy", "auto");
    System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
    System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");

    try {
      UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
    } catch (Exception e) {
      e.printStackTrace();
    }

    new TreeTestFrame();
  }
}
