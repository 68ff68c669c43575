package com.brivoro.android.paint.tablet.model.contest;

import java.util.List;

/**
 * The contests already loaded on the home community tab, handed to ContestsActivity as JSON
 * (extra "ARG_CONTESTS") so that it need not load them again.
 */
public class ContestList {

    public List<Contest> contests;

    public ContestList(List<Contest> contests) {
        this.contests = contests;
    }
}
