/*
 * Pairs an optional Long id with a display label for a spinner entry, and implements Parcelable so
 * it can be saved to a Parcel and rebuilt. writeToParcel and the private Parcel constructor must
 * use the same field order, and CREATOR calls that constructor.
 */
package com.brivoro.android.paint.tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * スピナーItemクラス
 */
public class SpinnerItem implements Parcelable {

    public Long itemId;
    private String label;

    // create model
    public SpinnerItem(Long itemId, String label) {
        this.itemId = itemId;
        this.label = label;
    }

    /**
     * Display code that calls toString shows the label, not the id.
     */
    @Override
    public String toString() {
        return this.label;
    }

    /*
     * Parcelable
     */

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Uses writeValue because itemId is a boxed Long that may be null, which writeLong cannot
        // carry.
        out.writeValue(this.itemId);
        out.writeString(this.label);
    }

    private SpinnerItem(Parcel in) {
        // Reads fields in the order writeToParcel wrote them; swapping them would give wrong
        // values.
        this.itemId = (Long) in.readValue(Long.class.getClassLoader());
        this.label = in.readString();
    }

    public static final Parcelable.Creator<SpinnerItem> CREATOR
            = new Parcelable.Creator<SpinnerItem>() {
        public SpinnerItem createFromParcel(Parcel in) {
            return new SpinnerItem(in);
        }

        // Returns an array of the requested size with every slot null.
        public SpinnerItem[] newArray(int size) {
            return new SpinnerItem[size];
        }
    };
}
