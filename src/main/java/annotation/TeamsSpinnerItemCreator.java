/*
 * Parcelable creator that rebuilds a TeamsSpinnerItem from a Parcel and allocates TeamsSpinnerItem
 * arrays of a requested size.
 */
package annotation;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;

public final class TeamsSpinnerItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new TeamsSpinnerItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Elements of the new array start as null.
        return new TeamsSpinnerItem[size];
    }
}
