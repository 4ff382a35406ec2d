/*
 * Orders objects by their toString text, so the Integer 10 sorts before 9.
 */
package solvato;

import java.util.Comparator;

final class ToStringComparator implements Comparator
{
    public int compare(Object a, Object b)
    {
        return a.toString().compareTo(b.toString());
    }
}
