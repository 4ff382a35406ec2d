/*
 * Builds a bar of three mutually exclusive toggle buttons named with SourcePanel's keys. When a
 * button becomes selected, the bar calls the matching SourcePanel show method. Buttons can be
 * looked up or selected by name, and getSelectedName reports the current one, which is how
 * SourcePanel saves and restores the tab.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

public class SourceTabs extends GradientBar implements ItemListener
{
    private BaseTree view;
    private JToggleButton discButton;
    private JToggleButton itunesButton;
    private JToggleButton favoritesButton;

    private SourcePanel sourcePanel;
    private ButtonGroup buttonGroup;

    public SourceTabs(SourcePanel sourcePanel)
    {
        super();
        this.sourcePanel = sourcePanel;
        initButtons();
    }

    private void initButtons()
    {
        discButton = new SourceToggleButton(this, "Disc");
        discButton.setName(SourcePanel.DISC_KEY);
        discButton.addItemListener(this);

        favoritesButton = new SourceToggleButton(this, "Favorites");
        favoritesButton.setName(SourcePanel.FAVORITES_KEY);
        favoritesButton.addItemListener(this);

        itunesButton = new SourceToggleButton(this, "iTunes");
        itunesButton.setName(SourcePanel.ITUNES_KEY);
        itunesButton.addItemListener(this);

        // The group allows at most one selected button. Selecting one deselects the previous
        // button, which fires a DESELECTED event that itemStateChanged ignores.
        buttonGroup = new ButtonGroup();
        buttonGroup.add(discButton);
        buttonGroup.add(favoritesButton);
        buttonGroup.add(itunesButton);

        // Three equal growing columns, with wmin 0 so buttons may shrink below their preferred
        // width. The add order below (iTunes, disc, favorites) sets the left-to-right order on
        // screen, whatever the group order above.
        setLayout(new MigLayout("insets 0 0 0 0, gap 0", "[fill,grow][fill,grow][fill,grow]", "[fill,grow]"));
        add(itunesButton, "wmin 0");
        add(discButton, "wmin 0");
        add(favoritesButton, "wmin 0");
    }

    /**
     * Matches the name against each button's name in turn and returns null if none matches; equals
     * is called on name, so it must be non-null.
     */
    public JToggleButton getButtonByName(String name)
    {
        if (name.equals(discButton.getName()))
        {
            return discButton;
        }
        else if (name.equals(favoritesButton.getName()))
        {
            return favoritesButton;
        }
        else if (name.equals(itunesButton.getName()))
        {
            return itunesButton;
        }
        else
        {
            return null;
        }
    }

    public void selectByName(String name)
    {
        JToggleButton button = getButtonByName(name);
        if (button != null)
        {
            button.setSelected(true);
        }
    }

    /**
     * Returns null while no button is selected, as happens before the first selection.
     */
    public String getSelectedName()
    {
        if (discButton.isSelected())
        {
            return discButton.getName();
        }
        else if (favoritesButton.isSelected())
        {
            return favoritesButton.getName();
        }
        else if (itunesButton.isSelected())
        {
            return itunesButton.getName();
        }
        else
        {
            return null;
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // A switch between tabs fires DESELECTED for the old button and SELECTED for the new one;
        // only SELECTED is acted on.
        if (e.getStateChange() != ItemEvent.SELECTED)
        {
            return;
        }
        // The cast holds because this listener is registered only on the three
        // SourceToggleButtons.
        SourceToggleButton button = (SourceToggleButton)e.getItem();
        if (button.equals(discButton))
        {
            sourcePanel.showDiscView();
        }
        else if (button.equals(favoritesButton))
        {
            sourcePanel.showFavoritesView();
        }
        else if (button.equals(itunesButton))
        {
            sourcePanel.showITunesView();
        }
    }
}
