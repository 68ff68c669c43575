/*
 * Receives results for one ad selector and posts them to AdLoader's main-thread handler. The
 * variant fixed at construction decides how an error travels: 0 and 1 both go through
 * AdLoader.postResult, and any other value posts a BillingPurchaseCallback tagged 20. A LoadEvent
 * posts a BillingPurchaseCallback tagged 21 whatever the variant.
 */
package ads;

import core.PlaybackError;

import com.five_corp.ad.internal.context.e;
import com.five_corp.ad.internal.context.f;
import com.five_corp.ad.internal.context.r;

import app.dispatch.BillingPurchaseCallback;

import loading.LoadEvent;

public final class AdSelectorCallback implements r, com.five_corp.ad.internal.ad_check.b, e, f {
    public final int variant;
    public final AdLoader handler;
    public final com.five_corp.ad.internal.adselector.b adSelector;

    public AdSelectorCallback(AdLoader handler, com.five_corp.ad.internal.adselector.b adSelector, int i) {
        this.variant = i;
        this.handler = handler;
        this.adSelector = adSelector;
    }

    @Override
    public final void a(PlaybackError playbackError) {
        switch (this.variant) {
            case 0:
                this.handler.postResult(playbackError, this.adSelector);
                break;
            case 1:
                this.handler.postResult(playbackError, this.adSelector);
                break;
            default:
                this.handler.mainHandler.post(new BillingPurchaseCallback(20, this.adSelector, playbackError));
                break;
        }
    }

    @Override
    public final void a(LoadEvent event) {
        this.handler.mainHandler.post(new BillingPurchaseCallback(21, this.adSelector, event));
    }
}
