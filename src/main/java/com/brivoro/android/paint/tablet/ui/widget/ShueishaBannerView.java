/*
 * Image view for a banner that owns an ApiRequestManager built with 9, created with each view
 * instance; drawing is left to the image view.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivoro.android.paint.tablet.api.ApiRequestManager;

/**
 * バナー表示View
 */
public class ShueishaBannerView extends AppCompatImageView {
    public final ApiRequestManager client = new ApiRequestManager(9);

    public ShueishaBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
