/*
 * Builds one of three models from a Parcel, with property as the selector: 1 gives Brush, 4 gives
 * SortInfo, and any other value gives WalkthroughItem. newArray and createFromParcel switch on the
 * same code, so arrays and instances agree, but the unchecked casts to T hold only when T matches
 * that code.
 */
package app.ads

import android.os.Parcel
import android.os.Parcelable
import com.brivoro.android.paint.tablet.model.Brush
import com.brivoro.android.paint.tablet.model.SortInfo
import com.brivoro.android.paint.tablet.model.WalkthroughItem

/**
 * Parcelable用Creator
 */
@Suppress("UNCHECKED_CAST")
class ModelCreator<T>(val property: Int) : Parcelable.Creator<T> {

    /**
     * property selects the element type. Any value other than 1 and 4 falls back to WalkthroughItem
     * arrays.
     */
    override fun newArray(size: Int): Array<T?> {
        return when (property) {
            1 -> arrayOfNulls<Brush>(size)
            4 -> arrayOfNulls<SortInfo>(size)
            else -> arrayOfNulls<WalkthroughItem>(size)
        } as Array<T?>
    }

    override fun createFromParcel(source: Parcel): T {
        return when (property) {
            1 -> Brush(source)
            4 -> SortInfo().also {
                // Fields are read id first, then name, so the parcel must have been written in
                // that same order.
                it.id = source.readValue(Long::class.java.classLoader) as Long?
                it.name = source.readString()
            }
            else -> WalkthroughItem().also {
                it.imageResId = source.readInt()
                it.text = source.readString()
            }
        } as T
    }
}
