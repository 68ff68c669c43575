/*
 * Fades view backgrounds according to a stored opacity percentage preference. On attach,
 * setOpaqueRate(Context) applies the rate to the implementer itself, if it is a View and
 * needRootViewTransparent allows it, and to the listed child views. It then registers for
 * preference changes, and detach unregisters. A change to the rate key calls the implementer's own
 * no-argument setOpaqueRate().
 */
package com.brivoro.android.paint.tablet.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.brivoro.android.paint.tablet.util.PrefUtils;

public interface TransparableUi extends SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Empty by default, so only the root view is adjusted unless an implementer lists extra
     * children.
     */
    default View[] getShouldTransparentChildViews() {
        return new View[0];
    }

    /**
     * Applies the current rate at once, because the listener fires only on later changes.
     */
    default void onAttachTransparable(Context context) {
        setOpaqueRate(context);
        PrefUtils.registerChangeListener(context, this);
    }

    default void onDetachedTransparable(Context context) {
        PrefUtils.unregisterChangeListener(context, this);
    }

    @Override
    default void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("pref_pref_floating_window_opaque_rate")) {
            setOpaqueRate();
        }
    }

    default void setOpaqueRate(Context context) {
        int opaque = getFloatingWindowOpaqueRateAlpha(context);

        if (needRootViewTransparent() && this instanceof View) {
            setTransableUiBackgroundAlpha((View) this, opaque);
        }

        View[] shouldTransparentChildViews = getShouldTransparentChildViews();
        for (View child : shouldTransparentChildViews) {
            setTransableUiBackgroundAlpha(child, opaque);
        }
    }

    /**
     * Called without a context when the rate changes.
     */
    void setOpaqueRate();

    // Converts the stored opaque rate (percent) into an alpha value (0-255)
    default int getFloatingWindowOpaqueRateAlpha(Context context) {
        int opaqueRatePercent = PrefUtils.getInt(context, "pref_pref_floating_window_opaque_rate", 70);
        // A rate of 70 gives 70*255/100 = 178, and Integer.min caps rates above 100 at 255.
        return Integer.min(opaqueRatePercent * 255 / 100, 255);
    }

    default void setTransableUiBackgroundAlpha(View view, int alpha) {

        Drawable background = view.getBackground();
        // Only ColorDrawable backgrounds change: their RGB bits are kept and the top byte is
        // replaced by alpha.
        if (background instanceof ColorDrawable) {
            view.setBackgroundColor((((ColorDrawable)background).getColor() & 0x00FFFFFF) | alpha << 24);
        }
    }

    default boolean needRootViewTransparent() {
        return true;
    }
}
