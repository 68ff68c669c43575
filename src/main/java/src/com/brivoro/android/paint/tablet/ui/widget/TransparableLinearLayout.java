/*
 * A LinearLayout that forwards window attach and detach events, and opacity updates, to the
 * TransparableUi hooks, passing its own context each time.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brivoro.android.paint.tablet.ui.TransparableUi;

/**
 * 透過に対応したLinearLayout
 *
 */
public class TransparableLinearLayout extends LinearLayout implements TransparableUi{
    /**
     * コンストラクタ
     *
     * @param context
     * @param attrs
     */
    public TransparableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the superclass call, so the view is already attached when the transparency
        // hook receives its context.
        onAttachTransparable(getContext());
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetachedTransparable(getContext());
    }
    @Override
    public void setOpaqueRate() {
        setOpaqueRate(getContext());
    }
}
