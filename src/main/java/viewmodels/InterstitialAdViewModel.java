package viewmodels;

import android.app.Activity;

import com.brivoro.android.paint.tablet.util.AdUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.hadilq.liveevent.LiveEvent;

import java.util.EnumMap;
import java.util.HashMap;

/**
 * Interstitial ads of the canvas, one per trigger. preload requests one when the device gets
 * interstitials; showIfLoaded shows it if it has loaded, and closeEvent then reports the trigger
 * once the ad is closed (or failed to show), so the canvas carries on with its action.
 */
public class InterstitialAdViewModel extends AdController {

    /** Ad unit ids per trigger (placeholders). */
    public static final HashMap<AdTrigger, String> adUnitIds = new HashMap<>();

    static {
        adUnitIds.put(AdTrigger.CANVAS_CLOSE, "<AD_UNIT_ID_INTERSTITIAL_CANVAS_CLOSE>");
        adUnitIds.put(AdTrigger.CANVAS_SAVE, "<AD_UNIT_ID_INTERSTITIAL_CANVAS_SAVE>");
        adUnitIds.put(AdTrigger.CANVAS_EXPORT, "<AD_UNIT_ID_INTERSTITIAL_CANVAS_EXPORT>");
    }

    public final LiveEvent<AdTrigger> closeEvent = new LiveEvent<>();

    public final EnumMap<AdTrigger, InterstitialAd> loadedAds = new EnumMap<>(AdTrigger.class);

    public final EnumMap<AdTrigger, Boolean> loading = new EnumMap<>(AdTrigger.class);

    public void preload(Activity activity, final AdTrigger trigger) {
        if (loadedAds.containsKey(trigger) || Boolean.TRUE.equals(loading.get(trigger))
                || !AdUtils.needSendRequestAd(activity.getApplicationContext(), true)) {
            return;
        }
        loading.put(trigger, true);
        InterstitialAd.load(activity, adUnitIds.get(trigger), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        loading.put(trigger, false);
                        loadedAds.put(trigger, ad);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // No ad: the trigger's action simply runs without one.
                        error.getMessage();
                        loading.put(trigger, false);
                    }
                });
    }

    public boolean showIfLoaded(Activity activity, final AdTrigger trigger) {
        InterstitialAd ad = activity == null ? null : loadedAds.remove(trigger);
        if (activity == null || ad == null) {
            return false;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                closeEvent.setValue(trigger);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                error.getMessage();
                closeEvent.setValue(trigger);
            }
        });
        ad.show(activity);
        return true;
    }
}
