package solvato;

/**
 * Passed to SourceTree.populate by SourcePanel.showView. Running it collapses the tree.
 */
class CollapseRunnable implements Runnable
{
    final SourceTree view;
    final SourcePanel owner;

    CollapseRunnable(SourcePanel owner, SourceTree view)
    {
        this.owner = owner;
        this.view = view;
    }

    public void run()
    {
        view.collapseAll();
    }
}
