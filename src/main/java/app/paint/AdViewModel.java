package app.paint;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.hadilq.liveevent.LiveEvent;

/**
 * Rewarded ads for premium features, through the process-wide AdCache. Its events carry the
 * feature concerned: featureEvents when an ad has loaded, brushEvents when loading failed or no ad
 * is ready to show (the screens then disable their reward button and retry later), adEvents when
 * the user earned the reward, eraserEvents when an ad closed without one. featureState receives the
 * feature whose ad could not be shown.
 */
public class AdViewModel extends ViewModel implements AdGate {

    public final MutableLiveData<AdFeature> featureState = new MutableLiveData<>();

    public final AdCache cache = AdCache.getInstance();

    @Override
    public boolean isPremium() {
        return AppUtils.isPremium(BrivoroPaintApp.appContext);
    }

    /**
     * Loads the rewarded ad of type unless a fresh one is cached; the outcome arrives as
     * featureEvents (loaded) or brushEvents (failed).
     */
    public void loadAd(Context context, final AdFeature type) {
        if (cache.isAdFresh(type)) {
            cache.featureEvents.setValue(type);
            return;
        }
        RewardedAd.load(context, (String) AdUnitIds.adUnitIds.get(type), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        cache.loadedAds.put(type, ad);
                        cache.loadTimes.put(type, System.currentTimeMillis());
                        cache.featureEvents.setValue(type);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        error.getMessage();
                        cache.brushEvents.setValue(type);
                    }
                });
    }

    /**
     * Shows the cached rewarded ad of type. Without a fresh one nothing is shown, brushEvents
     * reports that no ad is available and a new load starts.
     */
    public void showRewardedAd(Activity activity, final AdFeature type) {
        if (!cache.isAdFresh(type)) {
            cache.brushEvents.setValue(type);
            loadAd(activity, type);
            return;
        }
        RewardedAd ad = (RewardedAd) cache.loadedAds.remove(type);
        cache.loadTimes.remove(type);
        final boolean[] rewarded = {false};
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                error.getMessage();
                featureState.setValue(type);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (!rewarded[0]) {
                    cache.eraserEvents.setValue(type);
                }
            }
        });
        ad.show(activity, rewardItem -> {
            rewarded[0] = true;
            cache.adEvents.setValue(type);
        });
    }

    @Override
    public boolean tryShowAd(FragmentActivity activity, AdFeature type) {
        boolean ready = cache.isAdFresh(type);
        showRewardedAd(activity, type);
        return ready;
    }

    /**
     * Called when a screen offering the reward for type opens: the ad for it starts loading.
     */
    @Override
    public void recordAdShown(Context context, AdFeature type) {
        loadAd(context, type);
    }

    @Override
    public LiveEvent<AdFeature> brushEvents() {
        return cache.brushEvents;
    }

    @Override
    public LiveEvent<AdFeature> eraserEvents() {
        return cache.eraserEvents;
    }

    @Override
    public LiveEvent<AdFeature> featureEvents() {
        return cache.featureEvents;
    }

    @Override
    public LiveEvent<AdFeature> adEvents() {
        return cache.adEvents;
    }
}
