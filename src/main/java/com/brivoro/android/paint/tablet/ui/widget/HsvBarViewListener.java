package com.brivoro.android.paint.tablet.ui.widget;

/**
 * An interface of Listener for HsvBarView.
 */
public interface HsvBarViewListener {
    /**
     * To be called when HSV is changed.
     *
     * @param hsv HSV value to set
     */
    void onChangeHSV(float[] hsv);

    /**
     * To be called when seek Start.
     */
    void onSeekStart();

    /**
     * To be called when seek End.
     */
    void onSeekEnd();
}
