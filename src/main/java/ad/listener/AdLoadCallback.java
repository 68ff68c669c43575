/*
 * Reacts to the outcome of ad selection for one ad holder, choosing the holder's concrete type by
 * kind: 0 is BannerAdHolder, 1 FiveAdViewImpl, 2 FiveAdBannerView, and any other value
 * RewardedAdHolder. When an ad is selected, it builds a new instance from the holder's context,
 * config, listeners, sound and event fields. It stores that instance with state LOADED under the
 * holder's lock, then calls b() on each load listener. The other callbacks move the holder to
 * ERROR or CLOSED under the same lock, and a selection failure is forwarded to the holder's
 * loader.
 */
package ad.listener;

import com.five_corp.ad.FiveAdInterface;
import com.brivoro.android.paint.tablet.util.ColorPickerListener;

import java.util.ArrayList;

/**
 * One instance serves one holder, so the kind passed in must match the runtime type of ad: every
 * callback casts ad by kind, and a mismatch throws ClassCastException.
 */
public final class AdLoadCallback implements com.five_corp.ad.internal.adselector.b, com.five_corp.ad.internal.hub.b, com.five_corp.ad.internal.hub.m
{
    /**
     * Declared only as FiveAdInterface; each branch below casts it to the concrete holder type
     * that kind names.
     */
    public final FiveAdInterface ad;
    public final int kind;

    public AdLoadCallback(final FiveAdInterface ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    /**
     * The new instance is created outside the lock, and only the two assignments are locked, so
     * code that reads ad and state under the same lock sees both updated or neither. Listeners run
     * after the lock is released, so none of their callbacks hold it.
     */
    @Override
    public final void a(adselection.SelectedAd selectedAd) {
        switch (kind) {
            default: {
                // The rewarded holder passes null as the third constructor argument; only the kind
                // 0 and kind 2 paths pass a frame there.
                final RewardedAdHolder owner = (RewardedAdHolder) ad;
                com.five_corp.ad.a_2 newInstance = new com.five_corp.ad.a_2(owner.context, owner.config, null, owner.listeners, owner.soundManager, selectedAd, owner.soundHolder, owner.events);
                final RewardedAdHolder kmm4 = (RewardedAdHolder) ad;
                synchronized (kmm4.lock) {
                    ((RewardedAdHolder) ad).ad = newInstance;
                    ((RewardedAdHolder) ad).state = AdState.LOADED;
                }
                // The listener list is fetched after the state change, so each listener called
                // already finds LOADED. Size is read once, so the loop visits exactly the entries
                // of the returned list and returns at once when it is empty.
                final ArrayList map11 = ((RewardedAdHolder) ad).events.loadListeners.snapshot();

                final int size = map11.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        return;
                    }
                    Object next = map11.get(i);
                    ++i;
                    ((com.five_corp.ad.internal.hub.c)next).b();
                }
            }
            case 1: {
                final FiveAdViewImpl viewImpl = (FiveAdViewImpl) ad;
                com.five_corp.ad.a_2 newInstance3 = new com.five_corp.ad.a_2(viewImpl.context, viewImpl.config, null, viewImpl.listeners, viewImpl.soundManager, selectedAd, viewImpl.soundHolder, viewImpl.events);
                final FiveAdViewImpl kmm = (FiveAdViewImpl) ad;
                synchronized (kmm.lock) {
                    ((FiveAdViewImpl) ad).ad = newInstance3;
                    ((FiveAdViewImpl) ad).state = AdState.LOADED;
                }
                final ArrayList map = ((FiveAdViewImpl) ad).events.loadListeners.snapshot();

                final int size1 = map.size();
                int i1 = 0;
                while (true) {
                    if (i1 >= size1) {
                        return;
                    }
                    Object next1 = map.get(i1);
                    ++i1;
                    ((com.five_corp.ad.internal.hub.c)next1).b();
                }
            }
            // Kind 2 must check the ad's layout size before storing it, so it takes its own path.
            case 2: {
                handleSelectedAd(selectedAd);
                return;
            }
            case 0: {
                final BannerAdHolder viewGroup = (BannerAdHolder) ad;
                // This holder supplies its frame as the third argument instead of null.
                com.five_corp.ad.a_2 newInstance4 = new com.five_corp.ad.a_2(viewGroup.context, viewGroup.config, viewGroup.frame, viewGroup.listeners, viewGroup.soundManager, selectedAd, viewGroup.soundHolder, viewGroup.events);
                final BannerAdHolder kmm2 = (BannerAdHolder) ad;
                synchronized (kmm2.lock) {
                    ((BannerAdHolder) ad).ad = newInstance4;
                    ((BannerAdHolder) ad).state = AdState.LOADED;
                }
                final ArrayList map2 = ((BannerAdHolder) ad).events.loadListeners.snapshot();

                final int size2 = map2.size();
                int i2 = 0;
                while (true) {
                    if (i2 >= size2) {
                        return;
                    }
                    Object next2 = map2.get(i2);
                    ++i2;
                    ((com.five_corp.ad.internal.hub.c)next2).b();
                }
            }
        }
    }

    /**
     * On selection failure the holder goes to ERROR first, then the error goes to its loader with
     * the slot and a fixed code per holder type: 4 for the default kind, 1 for kind 0, 3 for kind
     * 1 and 2 for kind 2. The stored ad field is left as it was.
     */
    @Override
    public final void a(adcore.PlaybackError request) {
        switch (kind) {
            default: {
                final RewardedAdHolder kmm = (RewardedAdHolder) ad;
                synchronized (kmm.lock) {
                    ((RewardedAdHolder) ad).state = AdState.ERROR;
                }
                ad.listener.ErrorReporter loader2 = ((RewardedAdHolder) ad).loader;
                // In every branch, when no loader is set the failure cannot be delivered, so a
                // ColorPickerListener built from a fixed message and the number 4 is passed to
                // soundHolder.report instead.
                if (loader2 != null) {
                    loader2.notifyLoadError(((RewardedAdHolder) ad).slot, 4, request);
                    return;
                }
                ((RewardedAdHolder) ad).soundHolder.report(new ColorPickerListener("notifyLoadError failed @ FiveAdVideoReward.onFailureToSelectAd", 4));
                return;
            }
            case 0: {
                final BannerAdHolder kmm2 = (BannerAdHolder) ad;
                synchronized (kmm2.lock) {
                    ((BannerAdHolder) ad).state = AdState.ERROR;
                }
                ad.listener.ErrorReporter loader = ((BannerAdHolder) ad).loader;
                if (loader != null) {
                    loader.notifyLoadError(((BannerAdHolder) ad).slot, 1, request);
                    return;
                }
                ((BannerAdHolder) ad).soundHolder.report(new ColorPickerListener("notifyLoadError failed @ FiveAdInterstitial.onFailureToSelectAd", 4));
                return;
            }
            case 1: {
                final FiveAdViewImpl kmm4 = (FiveAdViewImpl) ad;
                synchronized (kmm4.lock) {
                    ((FiveAdViewImpl) ad).state = AdState.ERROR;
                }
                ad.listener.ErrorReporter loader1 = ((FiveAdViewImpl) ad).loader;
                if (loader1 != null) {
                    loader1.notifyLoadError(((FiveAdViewImpl) ad).slot, 3, request);
                    return;
                }
                ((FiveAdViewImpl) ad).soundHolder.report(new ColorPickerListener("notifyLoadError failed @ FiveAdInterstitial.onFailureToSelectAd", 4));
                return;
            }
            case 2: {
                final FiveAdBannerView kmm3 = (FiveAdBannerView) ad;
                synchronized (kmm3.lock) {
                    ((FiveAdBannerView) ad).state = AdState.ERROR;
                }
                ad.listener.ErrorReporter loader3 = ((FiveAdBannerView) ad).loader;
                if (loader3 != null) {
                    loader3.notifyLoadError(((FiveAdBannerView) ad).slot, 2, request);
                    return;
                }
                ((FiveAdBannerView) ad).soundHolder.report(new ColorPickerListener("notifyLoadError failed @ FiveAdInterstitial.onFailureToSelectAd", 4));
                return;
            }
        }
    }

    /**
     * For every kind, clears the stored ad and sets CLOSED in one locked block, so a holder never
     * reads as CLOSED while still holding an ad.
     */
    @Override
    public final void a() {
        switch (this.kind) {
            default: {
                synchronized (((RewardedAdHolder) ad).lock) {
                    RewardedAdHolder kmm = (RewardedAdHolder) ad;
                    kmm.ad = null;
                    kmm.state = AdState.CLOSED;
                }
                return;
            }
            case 1: {
                synchronized (((FiveAdViewImpl) ad).lock) {
                    FiveAdViewImpl kmm2 = (FiveAdViewImpl) ad;
                    kmm2.ad = null;
                    kmm2.state = AdState.CLOSED;
                }
                return;
            }
            case 2: {
                synchronized (((FiveAdBannerView) ad).lock) {
                    FiveAdBannerView kmm3 = (FiveAdBannerView) ad;
                    kmm3.ad = null;
                    kmm3.state = AdState.CLOSED;
                }
                return;
            }
            case 0: {
                synchronized (((BannerAdHolder) ad).lock) {
                    ((BannerAdHolder) ad).ad = null;
                    ((BannerAdHolder) ad).state = AdState.CLOSED;
                }
                return;
            }
        }
    }

    /**
     * Sets ERROR under the lock. The default kind and kind 1 also drop the stored ad, while kinds
     * 0 and 2 keep whatever ad they already hold.
     */
    @Override
    public final void b() {
        switch (this.kind) {
            default: {
                synchronized (((RewardedAdHolder) ad).lock) {
                    RewardedAdHolder kmm2 = (RewardedAdHolder) ad;
                    kmm2.ad = null;
                    ((RewardedAdHolder) ad).state = AdState.ERROR;
                }
                return;
            }
            case 1: {
                synchronized (((FiveAdViewImpl) ad).lock) {
                    FiveAdViewImpl kmm = (FiveAdViewImpl) ad;
                    kmm.ad = null;
                    ((FiveAdViewImpl) ad).state = AdState.ERROR;
                }
                return;
            }
            case 2: {
                synchronized (((FiveAdBannerView) ad).lock) {
                    ((FiveAdBannerView) ad).state = AdState.ERROR;
                }
                return;
            }
            case 0: {
                synchronized (((BannerAdHolder) ad).lock) {
                    ((BannerAdHolder) ad).state = AdState.ERROR;
                }
                return;
            }
        }
    }

    /**
     * Reached only for kind 2, where ad is a FiveAdBannerView. A selection whose layout has no
     * size, or a zero width or height, becomes a load error instead of a loaded ad.
     */
    private void handleSelectedAd(adselection.SelectedAd selectedAd) {
        adlayout.AdSize size = selectedAd.layoutInfo.size;
        // Without a usable size the height-to-width ratio cannot be configured.
        if (size == null || size.width == 0 || size.height == 0) {
            synchronized (((FiveAdBannerView) ad).lock) {
                ((FiveAdBannerView) ad).state = AdState.ERROR;
            }
            final ad.listener.ErrorReporter l = ((FiveAdBannerView) ad).loader;
            if (l != null) {
                // The loader gets code 2, as for other kind 2 failures, with a PlaybackError that
                // carries the ratio-unavailable code and null for every other field.
                l.notifyLoadError(((FiveAdBannerView) ad).slot, 2, new adcore.PlaybackError(adcore.ErrorCode.FIVE_AD_NATIVE_CONFIG_HEIGHT_TO_WIDTH_RATIO_UNAVAILABLE, null, null, null));
                return;
            }
            ((FiveAdBannerView) ad).soundHolder.report(new ColorPickerListener("notifyLoadError failed @ FiveAdInterstitial.onAdSuccessfullySelected", 4));
            return;
        }


        // Built only after the size check passes, so a rejected selection leaves the ad field
        // untouched.
        com.five_corp.ad.a_2 kmm = new com.five_corp.ad.a_2(((FiveAdBannerView) ad).context, ((FiveAdBannerView) ad).config, ((FiveAdBannerView) ad).frame, ((FiveAdBannerView) ad).listeners, ((FiveAdBannerView) ad).soundManager, selectedAd, ((FiveAdBannerView) ad).soundHolder, ((FiveAdBannerView) ad).events);

        // After the ad is stored, the view gets height divided by width as a double. For a 320 by
        // 50 size that is 50 / 320 = 0.15625, where integer division would give 0. The earlier
        // check ensures width is never zero here.
        synchronized (((FiveAdBannerView) ad).lock) {
            ((FiveAdBannerView) ad).ad = kmm;
            ((FiveAdBannerView) ad).state = AdState.LOADED;
        }
        ((FiveAdBannerView) ad).adView.setConfigHeightToWidthRatio((double) size.height / size.width);
        // Listeners are called only after the ratio is set, so each of them sees the configured
        // value.
        final ArrayList map2 = ((FiveAdBannerView) ad).events.loadListeners.snapshot();

        final int size2 = map2.size();
        int i = 0;
        while (true) {
            if (i >= size2) {
                return;
            }
            Object next = map2.get(i);
            ++i;
            ((com.five_corp.ad.internal.hub.c)next).b();
        }
    }
}
