package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.model.contest.Contest;

import java.util.Comparator;

public final class ContestComparator implements Comparator {
	public final int sortType;

	public ContestComparator(int sortType) {
		this.sortType = sortType;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		Contest c1 = (Contest) lhs;
		Contest c2 = (Contest) rhs;
		int result;
		// The sort codes 1 to 4 map to 0 to 3: 0 and 2 sort ascending by start or finish time, 1
		// and 3 descending by swapping the operands. Any other code makes every pair compare
		// equal.
		switch (sortType - 1) {
			default:
				result = 0;
				break;
			case 0:
				result = c1.getStartedAt().compareTo(c2.getStartedAt());
				break;
			case 2:
				result = c1.getFinishedAt().compareTo(c2.getFinishedAt());
				break;
			case 1:
				result = c2.getStartedAt().compareTo(c1.getStartedAt());
				break;
			case 3:
				result = c2.getFinishedAt().compareTo(c1.getFinishedAt());
				break;
		}
		return result;
	}
}
