/*
 * Builds a search box over a FileTable. With the indexer enabled, performSearch runs as its search
 * callback; otherwise it autocompletes from the table itself.
 */
package solvato;

import java.util.ArrayList;

public class SearchTextField extends AutoCompleteField
{
    private FileTable results;

    public SearchTextField(FileTable results)
    {
        super(results);
        this.results = results;
        if (ExplorerPanel.isIndexerEnabled())
        {
            setSearchCallback(new SearchAction(this));
        }
        else
        {
            setCompletionSource(results);
            installAutoComplete();
        }
    }

    final void performSearch()
    {
        // Filtering is switched on before the empty-text check, so it stays on in both branches.
        results.setFilterEnabled(true);
        String key = getText();
        if (key.length() > 0)
        {
            // Appends a star, so "beat" is passed on as "beat*".
            key += "*";
            ArrayList items  = ExplorerPanel.getInstance().searchItems(key);
            ((FileTableModel) results.getModel()).addFiles(items);
            results.refresh(true);
        }
        else
        {
            // With empty text no search runs; the tree view is reloaded instead.
            System.out.println("MusicExplorer.getInstance().getCurrentTree() = " + ExplorerPanel.getInstance().getTreeView());
            ExplorerPanel.getInstance().getTreeView().reload();
        }
    }
}
