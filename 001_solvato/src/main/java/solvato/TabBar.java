/*
 * Row of TabToggle buttons, laid out with no insets or gaps and kept in one ButtonGroup so that at
 * most one is selected. Tabs are also indexed by name for lookup.
 */
package solvato;

import java.util.HashMap;

import javax.swing.ButtonGroup;

import net.miginfocom.swing.MigLayout;

public class TabBar
    extends BasePanel
{
    private HashMap tabsByName;
    private ButtonGroup group;

    public TabToggle getFirstTab()
    {
        // HashMap iteration order is not insertion order, so this is not necessarily the first tab
        // added; with no tabs, next() throws NoSuchElementException.
        return (TabToggle)this.tabsByName.values().iterator().next();
    }

    public TabBar()
    {
        this.tabsByName = new HashMap();
        this.group = new ButtonGroup();
        setLayout(new MigLayout("ins 0, gap 0", "", ""));
    }

    public void addTab(TabToggle tabtoggle)
    {
        add(tabtoggle);
        this.group.add(tabtoggle);
        // A tab with a name already used replaces the earlier map entry, but the earlier button
        // stays in the panel and the group.
        this.tabsByName.put(tabtoggle.getTabName(), tabtoggle);
    }

    public TabToggle getTab(String name)
    {
        return (TabToggle)this.tabsByName.get(name);
    }
}
