package app.ads

import android.os.Parcel
import android.os.Parcelable
import coil.memory.MemoryCache
import com.brivoro.android.paint.tablet.model.Brush
import com.brivoro.android.paint.tablet.model.KomaTemplate
import com.brivoro.android.paint.tablet.model.MovieItem
import com.brivoro.android.paint.tablet.model.SortInfo
import com.brivoro.android.paint.tablet.model.SpinnerItem
import com.brivoro.android.paint.tablet.model.TextToolInfo
import com.brivoro.android.paint.tablet.model.WalkthroughItem

/**
 * Parcelable用Creator
 */
class ModelCreator(val property: Int) : Parcelable.Creator<Any> {

    /**
     * property selects the element type. Any value other than 0–6 falls back to WalkthroughItem
     * arrays.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (property) {
            0 -> arrayOfNulls<MemoryCache.Key>(size)
            1 -> arrayOfNulls<Brush>(size)
            2 -> arrayOfNulls<KomaTemplate>(size)
            3 -> arrayOfNulls<MovieItem>(size)
            4 -> arrayOfNulls<SortInfo>(size)
            5 -> arrayOfNulls<SpinnerItem>(size)
            6 -> arrayOfNulls<TextToolInfo>(size)
            else -> arrayOfNulls<WalkthroughItem>(size)
        }
    }

    /**
     * Each branch must read fields in exactly the order and types they were written. One mismatch
     * shifts every later read.
     */
    override fun createFromParcel(source: Parcel): Any? {
        return when (property) {
            0 -> {
                // Key layout: key string, entry count, then that many key/value string pairs. A
                // null string throws here.
                val key = source.readString()!!
                val size = source.readInt()
                // Sized up front from the count. A count of zero gives an empty map. A negative
                // count throws.
                val extras = LinkedHashMap<String, String>(size)
                repeat(size) {
                    extras[source.readString()!!] = source.readString()!!
                }

                MemoryCache.Key(key, extras)
            }
            1 -> Brush(source)
            2 -> KomaTemplate().also {
                it.layoutId = source.readInt()
                it.thumbnailUrl = source.readString()
            }
            3 -> MovieItem().also {
                it.uri = source.readInt()
                it.title = source.readString()
                it.duration = source.readString()
            }
            4 -> SortInfo().also {
                // readValue keeps a written null, so id stays null rather than becoming 0.
                it.id = source.readValue(Long::class.java.classLoader) as Long?
                it.name = source.readString()
            }
            5 -> SpinnerItem().also {
                it.id = source.readValue(Long::class.java.classLoader) as Long?
                it.name = source.readString()
            }
            6 -> TextToolInfo().also {
                // Booleans are stored as one byte each. Any non-zero byte reads as true.
                it.isBlurScanLine = 0.toByte() != source.readByte()
                it.isBlurScreen = 0.toByte() != source.readByte()
                it.blurScreenRate = source.readInt()
                it.isCanvas = 0.toByte() != source.readByte()
                it.isDisplaySurface = 0.toByte() != source.readByte()
                it.surfaceColor = source.readInt()
                it.surfaceWidth = source.readInt()
                it.surfaceHeight = source.readInt()
                it.surfaceStartX = source.readInt()
                it.surfaceStartY = source.readInt()
                it.canvasWidth = source.readInt()
                it.canvasHeight = source.readInt()
                it.blurRate = source.readInt()
                it.isStroked = 0.toByte() != source.readByte()
            }
            else -> WalkthroughItem().also {
                it.imageResId = source.readInt()
                it.text = source.readString()
            }
        }
    }
}
