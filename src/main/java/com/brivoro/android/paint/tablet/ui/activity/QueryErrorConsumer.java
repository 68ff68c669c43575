package com.brivoro.android.paint.tablet.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * Error end of the home screen's purchase-history queries: a failed query leaves the stored
 * purchase state as it is.
 */
public final class QueryErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
    }
}
