/*
 * Sorts non-null strings in descending order; a pair containing a null counts as equal.
 */
package com.fenvebex.lb.other;

import java.util.Comparator;

public class MyComparator implements Comparator<String> {
	public int compare(String lhs, String rhs) {
		if (lhs != null && rhs != null) {
			return rhs.compareTo(lhs);
		}
		return 0;

	}
}
