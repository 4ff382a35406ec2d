package solvato;

import javax.swing.JToggleButton;

/**
 * A tab of a TabBar: a toggle showing the tab's name.
 */
public class TabToggle extends JToggleButton {

    private final String tabName;

    public TabToggle(String tabName) {
        super(tabName);
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}
