/*
 * Holds one AdConfig and exposes a process-wide instance through getInstance, which throws
 * IllegalStateException while none is set.
 */
package ad.listener;

public final class AdSdkHolder extends BaseProvider {

    public final AdConfig config;
    public static final String TAG = AdSdkHolder.class.toString();
    public static final Object LOCK = new Object();

    public static AdSdkHolder instance = null;

    public AdSdkHolder(AdConfig adConfig) {
        this.config = adConfig;
    }

    /**
     * Reads instance while holding LOCK, so it sees any value written by code that also holds
     * LOCK.
     */
    public static AdSdkHolder getInstance() {
        AdSdkHolder current;
        synchronized (LOCK) {
            current = instance;
            if (current == null) {
                throw new IllegalStateException("call initialize() first.");
            }
        }
        return current;
    }
}
