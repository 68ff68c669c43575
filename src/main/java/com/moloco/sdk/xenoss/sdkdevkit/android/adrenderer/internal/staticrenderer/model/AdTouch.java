/*
 * Immutable record of a touch on an ad view: the view's position and size plus the touch
 * coordinates, all ints, with field-by-field equals, hashCode and toString.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

import androidx.compose.animation.c;

public final class AdTouch {
    public final int viewPositionX;
    public final int viewPositionY;
    public final int viewSizeHeight;
    public final int viewSizeWidth;
    public final int touchX;
    public final int touchY;

    /**
     * Argument order is position x, position y, height, width, touch x, touch y; height comes
     * before width, so swapped arguments store wrong sizes without any error.
     */
    public AdTouch(int i, int i2, int i3, int i4, int i5, int i6) {
        this.viewPositionX = i;
        this.viewPositionY = i2;
        this.viewSizeHeight = i3;
        this.viewSizeWidth = i4;
        this.touchX = i5;
        this.touchY = i6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdTouch)) {
            return false;
        }
        AdTouch adTouch = (AdTouch) obj;
        return this.viewPositionX == adTouch.viewPositionX && this.viewPositionY == adTouch.viewPositionY && this.viewSizeHeight == adTouch.viewSizeHeight && this.viewSizeWidth == adTouch.viewSizeWidth && this.touchX == adTouch.touchX && this.touchY == adTouch.touchY;
    }

    @Override
    public final int hashCode() {
        // Fields go in the order positionX, positionY, height, width, touchX, touchY, each step
        // passing the running value and 31 to the helper; equals compares the same six fields.
        return Integer.hashCode(this.touchY) + c.c(this.touchX, c.c(this.viewSizeWidth, c.c(this.viewSizeHeight, c.c(this.viewPositionY, Integer.hashCode(this.viewPositionX) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder o = new StringBuilder("AdTouch(viewPositionX=");
        o.append(this.viewPositionX);
        o.append(", viewPositionY=");
        o.append(this.viewPositionY);
        o.append(", viewSizeHeight=");
        o.append(this.viewSizeHeight);
        o.append(", viewSizeWidth=");
        o.append(this.viewSizeWidth);
        o.append(", touchX=");
        o.append(this.touchX);
        o.append(", touchY=");
        return android.support.v4.media.a_2.n(o, this.touchY, ')');
    }
}
