package solvato;

/** The sort key class. */
class SortKey
{
    /**
     * column is a model index; order -1 reverses the comparison.
     */
    int column;
    int order;
    
    public SortKey(int column, int order) 
    {
        this.column = column;
        this.order = order;
    }
}
