package solvato;

/**
 * Passed to BaseTree.populate by SourcePanel.showView. Running it collapses the tree.
 */
class CollapseRunnable implements Runnable
{
    final BaseTree view;
    final SourcePanel owner;

    CollapseRunnable(SourcePanel owner, BaseTree view)
    {
        this.owner = owner;
        this.view = view;
    }

    public void run()
    {
        view.collapseAll();
    }
}
