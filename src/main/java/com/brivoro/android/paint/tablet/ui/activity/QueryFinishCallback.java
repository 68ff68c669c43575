package com.brivoro.android.paint.tablet.ui.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

/**
 * Last step of a purchase-history query on the home screen: passes the purchase list on and
 * releases the query's container, whose only subscription is the one finishing now.
 */
public final class QueryFinishCallback implements Function<Object, Object> {
    public final CompositeDisposable container;
    public final int mode;

    public QueryFinishCallback(CompositeDisposable container, int mode) {
        this.container = container;
        this.mode = mode;
    }

    @Override
    public Object apply(Object purchases) {
        container.clear();
        return purchases;
    }
}
