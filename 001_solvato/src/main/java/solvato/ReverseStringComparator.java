/*
 * Orders strings from greatest to smallest; RunTimer uses it to list zero-padded times longest
 * first.
 */
package solvato;

import java.util.Comparator;

/**
 * Sorts strings in descending order.
 */
class ReverseStringComparator implements Comparator {
	public int compareReversed(String s1, String s2) {
		return s2.compareTo(s1);
	}

	public int compare(Object o1, Object o2) {
		return compareReversed((String) o1, (String) o2);
	}
}
