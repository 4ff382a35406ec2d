/*
 * Keeps the most recent query results in a fixed ring of key/value slots and finds the newest
 * match for a key, ignoring case.
 */
package solvato;

/*
 * this object caches the search results of the past
 * number of queries.
 */
class QueryCache
{
    final SearchFilter search;
    private String[] keys;
    private Object[] values;
    private int capacity;
    private int start;
    private int next;

    public QueryCache(SearchFilter search, int maxCached)
    {
	this.search = search;    
        keys = new String[maxCached];
        values = new Object[maxCached];
        capacity = maxCached;
        start = 0;
        next = 0;
    }
	
    public void put(String key, Integer[] value)
    {
        keys[next] = key;
        values[next] = value;
        next = (++next % capacity);
        // When next catches up with start, the oldest slot is dropped, so at most maxCached-1
        // entries stay; with 3 slots, three puts leave only the last two.
        if (next == start) 
        {
            start = (++start % capacity);
        }
    }
	
    public Object get(String lookfor)
    {
        boolean stillLooking = true;
        // The search starts at next and stops at start, so an empty cache returns null at once and
        // a repeated key returns its newest value.
        int i = next;
        // Walk backwards from the newest entry down to the oldest one
        while ((i != start) && (stillLooking))
        {
            --i;
            if (i < 0) 
            {
                i = capacity - 1;
            }
            if (keys[i].equalsIgnoreCase(lookfor)) 
            {
                stillLooking = false;
            }
        }
        if (stillLooking) 
        {
            return null;
        } 
        else 
        {
            return values[i];
        }
    }
}
