/*
 * Bundles what an ILRD provider needs: its context and config, two lazily built values, a state
 * flow seeded with IlrdEventSeed.DEFAULT and a shared flow. The constructor's type picks the lazy
 * initializers: type 1 uses SecondaryInit and any other value PrimaryInit, each given this
 * provider with tag 1 for primaryLazy and 0 for secondaryLazy.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.moloco.sdk.internal.ilrd.IlrdEventSeed;

import config.IlrdConfig;

import lazyinit.LazyFactory;

import stdlib.Lazy;

import flow.FlowFactory;
import flow.SharedFlowImpl;
import flow.StateFlowImpl;

public final class IlrdProvider {
    public final int type;
    public final Context context;
    public final IlrdConfig config;
    public final Lazy primaryLazy;
    public final Lazy secondaryLazy;
    public final StateFlowImpl eventFlow;
    public final SharedFlowImpl sharedFlow;

    public IlrdProvider(Context context, IlrdConfig ilrdConfig, int type) {
        this.type = type;
        // Both variants set up the same fields; only the lazy initializers differ.
        switch (type) {
            case 1:
                this.context = context;
                this.config = ilrdConfig;
                this.primaryLazy = LazyFactory.lazy(new SecondaryInit(this, 1));
                this.secondaryLazy = LazyFactory.lazy(new SecondaryInit(this, 0));
                this.eventFlow = FlowFactory.stateFlow(IlrdEventSeed.DEFAULT);
                this.sharedFlow = FlowFactory.sharedFlow(0, 0, null, 7);
                return;
            default:
                this.context = context;
                this.config = ilrdConfig;
                this.primaryLazy = LazyFactory.lazy(new PrimaryInit(this, 1));
                this.secondaryLazy = LazyFactory.lazy(new PrimaryInit(this, 0));
                this.eventFlow = FlowFactory.stateFlow(IlrdEventSeed.DEFAULT);
                this.sharedFlow = FlowFactory.sharedFlow(0, 0, null, 7);
                return;
        }
    }

    /**
     * Maps type to a separate code: 0 gives 1 and every other value, including 1, gives 2, so this
     * switch does not split the cases the way the constructor does.
     */
    public final int providerType() {
        switch (type) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }
}
