package app.paint;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.hadilq.liveevent.LiveEvent;

/**
 * 広告ゲート。プレミアム判定と広告表示を一元管理する。
 */
public interface AdGate {

    boolean isPremium();

    boolean tryShowAd(FragmentActivity activity, AdFeature type);

    void recordAdShown(Context context, AdFeature type);


    /**
     * These event accessors share their names with the four event fields of AdCache.
     */
    LiveEvent<AdFeature> brushEvents();
    LiveEvent<AdFeature> eraserEvents();
    LiveEvent<AdFeature> featureEvents();
    LiveEvent<AdFeature> adEvents();
}
