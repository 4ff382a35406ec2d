/*
 * Callback that runs a search on the SearchTextField it was given.
 */
package solvato;

class SearchAction implements Callback
{
    final SearchTextField field;

    SearchAction(SearchTextField field)
    {
        this.field = field;
    }


    public void call()
    {
        field.performSearch();
    }
}
