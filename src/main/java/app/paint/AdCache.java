/*
 * Keeps one process-wide ad store keyed by AdFeature, with four LiveEvent channels for ad
 * notifications; isAdFresh counts an ad as usable only while it is in loadedAds and its loadTimes
 * entry is under an hour old.
 */
package app.paint;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import com.hadilq.liveevent.LiveEvent;

/**
 * 広告をキャッシュ管理する
 */
public final class AdCache {

    public static volatile AdCache instance;

    public final ConcurrentHashMap adsByType = new ConcurrentHashMap<>();
    public final ConcurrentHashMap loadedAds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap loadTimes = new ConcurrentHashMap<>();

    public final LiveEvent<AdFeature> brushEvents = new LiveEvent<>();
    public final LiveEvent<AdFeature> eraserEvents = new LiveEvent<>();
    public final LiveEvent<AdFeature> featureEvents = new LiveEvent<>();
    public final LiveEvent<AdFeature> adEvents = new LiveEvent<>();

    /**
     * The process-wide cache, created on first use.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                // Checked again under the lock, so two threads that both saw null still build only
                // one instance.
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    public final boolean isAdFresh(AdFeature adType) {
        if (!loadedAds.containsKey(adType)) return false;
        Long loadedTime = (Long) loadTimes.get(adType);
        // A missing time or an age over 3,600,000 ms (60 × 60 × 1000) evicts both entries: an ad
        // loaded at 0 and checked at 3,600,001 returns false.
        if (loadedTime == null || System.currentTimeMillis() - loadedTime > 3_600_000L) { // 1時間
            Objects.toString(adType);
            loadedAds.remove(adType);
            loadTimes.remove(adType);
            return false;
        }
        return true;
    }
}
