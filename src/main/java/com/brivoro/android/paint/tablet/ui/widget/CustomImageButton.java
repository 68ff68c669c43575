/*
 * An image button that fades its image while disabled, so the disabled state is easy to see.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 無効状態がわかりやすいImageButton
 */
public class CustomImageButton extends AppCompatImageButton {
    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Image alpha runs from 0 to 255, so a disabled button draws at 25, about a tenth of full
        // opacity.
        if (enabled) {
            setImageAlpha(255);
        } else {
            setImageAlpha(25);
        }
        super.setEnabled(enabled);
    }
}
