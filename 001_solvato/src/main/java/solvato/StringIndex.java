package solvato;

import java.util.Hashtable;

public class StringIndex {

    private int nextIndex;

    private Hashtable indexMap;

    public StringIndex() {
        nextIndex = 0;
        indexMap = new Hashtable(500);
    }

    /**
     * Indices count up from 0. Adding a word again replaces its index. A null word throws
     * NullPointerException.
     */
    public void add(String word) {
        Integer currentIndex = new Integer(nextIndex);
        indexMap.put(word, currentIndex);
        nextIndex++;
    }

    /**
     * lookup a string and return its index value
     * @param word String to search for
     * @return Integer containing found index value
     */
    public Integer indexOf(String word) {
        // Null for a word never added.
        return (Integer) indexMap.get(word);
    }
}
