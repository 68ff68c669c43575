/*
 * Holds the image resource id and text for one walkthrough page and passes them as a Parcelable.
 */
package com.brivoro.android.paint.tablet.model;

import app.ads.ModelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivoro.android.paint.tablet.R;

public class WalkthroughItem implements Parcelable {
    public int imageResId;
    public String text;

    // 画像をデフォルト画像にするか
    public boolean isDefaultImage = false;

    public WalkthroughItem() {
    }

    public WalkthroughItem(int imageResId, String text) {
        this.imageResId = imageResId;
        this.text = text;
    }

    /**
     * Without an image, a fixed drawable is used and isDefaultImage is set so callers can tell the
     * image was substituted.
     */
    public WalkthroughItem(String text) {
        this.imageResId = R.drawable.introduction_layer_multi_select;
        this.text = text;
        this.isDefaultImage = true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the image id before the text; the reader behind CREATOR must read them in that
        // order.
        dest.writeInt(this.imageResId);
        dest.writeString(this.text);
    }

    public static final Creator<WalkthroughItem> CREATOR = new ModelCreator(7);
}
