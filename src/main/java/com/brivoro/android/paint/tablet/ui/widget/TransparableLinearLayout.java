/*
 * LinearLayout that applies the TransparencyHost opacity when attached and again whenever shared
 * preferences change, listening to the default preferences only while attached.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import helpers.TransparencyHost;

/**
 * 透過対応用LinearLayout
 */
public class TransparableLinearLayout extends LinearLayout implements TransparencyHost {
    public TransparableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View[] getShouldTransparentChildViews() {
        // No children are listed here; subclasses override this to name the views that should
        // follow the opacity setting.
        return new View[0];
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        setOpaqueRate(context);
        // The current rate is applied before registering, and onDetachedFromWindow unregisters, so
        // each attach pairs with one detach.
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPreferencesChanged() {
        setOpaqueRate(getContext());
    }
}
