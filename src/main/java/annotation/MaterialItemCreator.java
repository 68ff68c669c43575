/*
 * Parcelable creator that rebuilds each MaterialItem from a Parcel and allocates MaterialItem
 * arrays of the requested size.
 */
package annotation;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivoro.android.paint.tablet.model.MaterialItem;

public final class MaterialItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MaterialItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MaterialItem[size];
    }
}
