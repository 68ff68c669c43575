package app.ads

import android.graphics.Bitmap

/**
 * A cached in-memory value.
 *
 * @param bitmap The cached [Bitmap].
 * @param extras The extra metadata associated with the [bitmap].
 */
class CacheValue(
    @JvmField
    val bitmap: Bitmap,
    @JvmField
    val extras: Map<String, String>,
) {

    /**
     * Bitmaps are compared with their own equals, and extras by map content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CacheValue) {
            if (bitmap == other.bitmap && extras == other.extras) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal values always hash alike.
        return extras.hashCode() + bitmap.hashCode() * 31
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
