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
		int i;
		// Ordinals 0 and 2 sort ascending by start or finish time. Ordinals 1 and 3 sort
		// descending by swapping the operands. Any other ordinal makes every pair compare equal.
		switch (enums.EnumOrdinals.ordinal(sortType)) {
			default:
				i = 0;
				break;
			case 0:
				i = c1.getStartedAt().compareTo(c2.getStartedAt());
				break;
			case 2:
				i = c1.getFinishedAt().compareTo(c2.getFinishedAt());
				break;
			case 1:
				i = c2.getStartedAt().compareTo(c1.getStartedAt());
				break;
			case 3:
				i = c2.getFinishedAt().compareTo(c1.getFinishedAt());
				break;
		}
		return i;
	}
}
