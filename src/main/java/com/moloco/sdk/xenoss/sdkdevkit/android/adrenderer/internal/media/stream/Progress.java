/*
 * Immutable pair of downloaded and total byte counts, compared field by field in equals and
 * combined as bytesDownloaded hash * 31 + totalBytes hash.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public final class Progress {
    public final long bytesDownloaded;
    /**
     * Nothing here checks that bytesDownloaded stays at or below totalBytes or that either count
     * is non-negative.
     */
    public final long totalBytes;

    public Progress(long j, long j2) {
        this.bytesDownloaded = j;
        this.totalBytes = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Progress)) {
            return false;
        }
        Progress progress = (Progress) obj;
        return this.bytesDownloaded == progress.bytesDownloaded && this.totalBytes == progress.totalBytes;
    }

    @Override
    public final int hashCode() {
        // Example: Progress(10, 100) hashes to 10*31 + 100 = 410, since Long.hashCode of a small
        // non-negative long is the value itself.
        return Long.hashCode(this.totalBytes) + (Long.hashCode(this.bytesDownloaded) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder o = new StringBuilder("Progress(bytesDownloaded=");
        o.append(this.bytesDownloaded);
        o.append(", totalBytes=");
        return android.support.v4.media.a_2.o(o, this.totalBytes, ')');
    }
}
