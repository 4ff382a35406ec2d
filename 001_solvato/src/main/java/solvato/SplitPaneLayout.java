package solvato;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * The layout installed on the demo's multi-split pane; JXMultiSplitPane requires a MultiSplitLayout.
 */
public class SplitPaneLayout extends MultiSplitLayout {
}
