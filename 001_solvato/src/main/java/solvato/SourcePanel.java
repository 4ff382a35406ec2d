/*
 * Puts a tab bar above three source trees (disc, iTunes, favorites) and shows one of them at a
 * time. Each tree sits in its own scroll pane, and all three share one layout cell. When a tab is
 * selected, SourceTabs calls a show method. That method makes the tree current, enables the file
 * list table, and populates the tree on its first display or refreshes its model on later ones. It
 * then makes only that scroll pane visible. restoreTab and saveTab read and write the selected
 * tab's name through SystemPreferences.
 */
package solvato;

import com.explodingpixels.macwidgets.IAppWidgetFactory;
import com.solvato.musicexplorer.prefs.SystemPreferences;

import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Panel to hold the source tabs and chosen source view.
 */
public class SourcePanel extends JXPanel
{
    /**
     * Tree last passed to showView; it stays null until a tab is first selected.
     */
    private BaseTree currentView;
    private SourceTabs tabBar;

    private ExplorerPanel mainWindow;

    private ITunesTree itunesView;
    private DiscTree discView;
    private FavoritesTree favoritesView;
    private JScrollPane favoritesScroll;
    private JScrollPane discScroll;
    private JScrollPane itunesScroll;

    /**
     * SourceTabs uses these as its button names, so they are the strings that saveTab stores and
     * restoreTab looks up.
     */
    public static String DISC_KEY = "disc";
    public static String ITUNES_KEY = "itunes";
    public static String FAVORITES_KEY = "favorites";

    public SourcePanel(ExplorerPanel mainWindow)
    {
        this.mainWindow = mainWindow;
        initComponents();
    }

    private void initComponents()
    {
        tabBar = new SourceTabs(this);

        discView = new DiscTree(mainWindow);
        itunesView = new ITunesTree(mainWindow);
        favoritesView = new FavoritesTree(mainWindow);

        // On Mac the tree's scroll pane is wrapped by IAppWidgetFactory.makeIAppScrollPane, and
        // elsewhere a plain JScrollPane is used; the same choice is repeated for each of the three
        // trees.
        if (LookAndFeelUtil.isMac())
        {
            discScroll = IAppWidgetFactory.makeIAppScrollPane(new JScrollPane(discView));
        }
        else
        {
            discScroll = new JScrollPane(discView);
        }
        discScroll.setBorder(null);

        if (LookAndFeelUtil.isMac())
        {
            itunesScroll = IAppWidgetFactory.makeIAppScrollPane(new JScrollPane(itunesView));
        }
        else
        {
            itunesScroll = new JScrollPane(itunesView);
        }
        itunesScroll.setBorder(null);

        if (LookAndFeelUtil.isMac())
        {
            favoritesScroll = IAppWidgetFactory.makeIAppScrollPane(new JScrollPane(favoritesView));
        }
        else
        {
            favoritesScroll = new JScrollPane(favoritesView);
        }
        favoritesScroll.setOpaque(true);
        favoritesScroll.setBackground(ThemeColors.treeBackground);
        favoritesScroll.setBorder(null);

        // One growing column. Row 0 is fixed at 32 px for the tab bar and row 1 grows. hidemode 3
        // gives invisible components no space, which lets all three scroll panes share cell 0 1
        // while only the visible one is laid out.
        setLayout(new MigLayout("insets 0 0 0 0, hidemode 3", "[fill,grow]", "[32!]0![fill,grow]"));
        setOpaque(true);
        setBackground(ThemeColors.accentColor);
        add(tabBar, "cell 0 0, grow");
        add(discScroll, "cell 0 1");
        add(favoritesScroll, "cell 0 1");
        add(itunesScroll, "cell 0 1");

        // All three start hidden; one becomes visible only when a tab is selected.
        discScroll.setVisible(false);
        favoritesScroll.setVisible(false);
        itunesScroll.setVisible(false);
    }

    public DiscTree getDiscView()
    {
        return discView;
    }

    public FavoritesTree getFavoritesView()
    {
        return favoritesView;
    }

    public BaseTree getCurrentView()
    {
        return currentView;
    }

    public ITunesTree getITunesView()
    {
        return itunesView;
    }


    public void restoreTab()
    {
        // Before populate the disc view holds only its "Loading..." node, which a saved selection
        // of row 0 would select; showView's populate restores its rows once they exist.
        if (discView.isPopulated())
        {
            discView.collapseAll();
        }
        itunesView.collapseAll();
        favoritesView.collapseAll();
        // Selecting the saved button fires SourceTabs.itemStateChanged, which calls the matching
        // show method; a name that matches no button selects nothing.
        String key = SystemPreferences.getInstance().getTreeTab();
        tabBar.selectByName(key);
    }

    public void saveTab()
    {
        discView.expandAll();
        itunesView.expandAll();
        favoritesView.expandAll();
        String key = tabBar.getSelectedName();
        SystemPreferences.getInstance().setTreeTab(key);
    }


    public void showDiscView()
    {
        // showView runs before the visibility change, so the tree is populated or refreshed before
        // its pane appears; revalidate then lays out the shared cell again.
        showView(discView);
        itunesScroll.setVisible(false);
        favoritesScroll.setVisible(false);
        discScroll.setVisible(true);
        revalidate();
    }

    private void showView(BaseTree view)
    {
        currentView = view;
        mainWindow.getFileListView().setTableEnabled(true);
        // First display populates the tree and passes along a CollapseRunnable that collapses it;
        // once the tree is populated, later displays only refresh its model.
        if (!view.isPopulated())
        {
            view.populate(
                new Runnable[]
                {
                    new CollapseRunnable(this, view)
                }
            );
        }
        else
        {
            view.refreshModel();
        }
    }

    public void showFavoritesView()
    {
        showView(favoritesView);
        itunesScroll.setVisible(false);
        favoritesScroll.setVisible(true);
        discScroll.setVisible(false);
        revalidate();
    }

    public void showITunesView()
    {
        showView(itunesView);
        itunesScroll.setVisible(true);
        favoritesScroll.setVisible(false);
        discScroll.setVisible(false);
        revalidate();
    }

}
