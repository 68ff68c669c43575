/*
 * Immutable holder for media loading settings: chunk size, whether streaming is on, and a minimum
 * playable duration in seconds. The clean-up limit is a class constant, not a field, yet it still
 * appears in hashCode and toString.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class MediaConfig {
    private static final int MEDIA_CACHE_DISK_CLEAN_UP_LIMIT = 209715200;

    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(int i, boolean z, double d2) {
        this.chunkSize = i;
        this.isStreamingEnabled = z;
        this.minStreamingPlayableDurationOnTimeoutSecs = d2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaConfig)) {
            return false;
        }
        MediaConfig mediaConfig = (MediaConfig) obj;
        // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, unlike ==.
        return this.chunkSize == mediaConfig.chunkSize && this.isStreamingEnabled == mediaConfig.isStreamingEnabled && Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, mediaConfig.minStreamingPlayableDurationOnTimeoutSecs) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as ((chunkSize*31 + streamingBit)*31 + doubleHash)*31 + the constant; the
        // constant is the same for every instance, so equal configs still get equal hashes.
        return Integer.hashCode(MEDIA_CACHE_DISK_CLEAN_UP_LIMIT) + ((Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs) + (((this.isStreamingEnabled ? 1 : 0) + (Integer.hashCode(this.chunkSize) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder o = new StringBuilder("MediaConfig(chunkSize=");
        o.append(this.chunkSize);
        o.append(", isStreamingEnabled=");
        o.append(this.isStreamingEnabled);
        o.append(", minStreamingPlayableDurationOnTimeoutSecs=");
        o.append(this.minStreamingPlayableDurationOnTimeoutSecs);
        o.append(", mediaCacheDiskCleanUpLimit=");
        o.append(MEDIA_CACHE_DISK_CLEAN_UP_LIMIT);
        o.append(')');
        return o.toString();
    }
}
