/*
 * Holds a drawable resource id and a title, and implements Parcelable so instances can be written
 * to a Parcel and rebuilt from it through CREATOR.
 */
package com.brivoro.android.paint.tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * コマテンプレートのデータ
 */

public class KomaTemplate implements Parcelable {

    /**
     * A drawable resource id, not a URL. It is parcelled with writeInt and readInt.
     */
    private int imageResId;
    private String title;

    public KomaTemplate(int imageResId, String title) {
        this.imageResId = imageResId;
        this.title = title;
    }

    /**
     * Reads in the same order writeToParcel writes, int then string; changing one without the
     * other misreads the fields.
     */
    private KomaTemplate(Parcel in) {
        imageResId = in.readInt();
        title = in.readString();
    }

    /**
     * Despite the name, returns the int id kept in imageResId.
     */
    public int getImageUrl() {
        return imageResId;
    }
    public void setImageUrl(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(imageResId);
        parcel.writeString(title);
    }

    public static final Parcelable.Creator<KomaTemplate> CREATOR =
            new Parcelable.Creator<KomaTemplate>() {
                @Override
                public KomaTemplate createFromParcel(Parcel source) {
                    return new KomaTemplate(source);
                }

                @Override
                public KomaTemplate[] newArray(int size) {
                    // Android uses this to allocate typed arrays; every slot starts null.
                    return new KomaTemplate[size];
                }
            };
}
