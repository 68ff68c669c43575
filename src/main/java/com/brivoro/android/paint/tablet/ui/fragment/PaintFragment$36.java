/*
 * Drives the status text shown while the brush shortcut's circle seek bars are dragged. Drag start
 * fills the text with the guide message and the current width or opacity, then shows it. Each
 * change writes the new value into the palette, mirrors it onto the shortcut and rewrites the
 * text. Drag end fades the text out and hides it.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrushShortcut;

/**
 * A callback to receive events from {@link BrushShortcut}
 */
final class PaintFragment$36 implements BrushShortcut.BrushShortcutListener {
    final PaintFragment fragment;

    PaintFragment$36(PaintFragment paintFragment) {
        fragment = paintFragment;
    }

    @Override
    public final void onWidthDragStart() {
        String message = fragment.getString(R.string.message_circle_seek_bar_guide) + "\n"
                + fragment.getString(R.string.width)
                + " " + fragment.mBrushPalette.getBrushWidth() + " px";
        fragment.mTextViewCircleSeekBarStatus.setText(message);
        fragment.mTextViewCircleSeekBarStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onWidthDragEnd() {
        // Starts the short fade-out, then marks the text invisible so it stays hidden until the
        // next drag start shows it again.
        fragment.mTextViewCircleSeekBarStatus.startAnimation(AnimationUtils.loadAnimation(
                fragment.getActivity().getApplicationContext(),
                R.anim.fade_out_short));
        fragment.mTextViewCircleSeekBarStatus.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onWidthChanged(int delta) {
        // Above a width of 50 the step is pushed to at least 2 in its own direction: -1 becomes -2
        // and 1 becomes 2, while -5 or 7 pass unchanged. At 50 or below the step goes to the
        // palette as given.
        if (fragment.mBrushPalette.getBrushWidth() > 50) {
            if (delta < 0) {
                fragment.mBrushPalette.setBrushWidth(Math.min(delta, -2));
            } else {
                fragment.mBrushPalette.setBrushWidth(Math.max(delta, 2));
            }
        } else {
            fragment.mBrushPalette.setBrushWidth(delta);
        }
        // Width is read back from the palette, not taken from delta, so the shortcut and text show
        // the value the palette holds after the change.
        fragment.mBrushShortcut.setWidth(fragment.mBrushPalette.getBrushWidth());
        String message = fragment.getString(R.string.message_circle_seek_bar_guide) + "\n"
                + fragment.getString(R.string.width)
                + " " + fragment.mBrushPalette.getBrushWidth() + " px";
        fragment.mTextViewCircleSeekBarStatus.setText(message);
    }

    @Override
    public final void onOpacityDragStart() {
        String message = fragment.getString(R.string.message_circle_seek_bar_guide) + "\n"
                + fragment.getString(R.string.clarity)
                + " " + fragment.mBrushPalette.getBrushOpaque() + " %";
        fragment.mTextViewCircleSeekBarStatus.setText(message);
        fragment.mTextViewCircleSeekBarStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onOpacityDragEnd() {
        fragment.mTextViewCircleSeekBarStatus.startAnimation(AnimationUtils.loadAnimation(
                fragment.getActivity().getApplicationContext(),
                R.anim.fade_out_short));
        fragment.mTextViewCircleSeekBarStatus.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onOpacityChanged(int percentage) {
        // The shortcut and text use the palette's value read back after setting, not percentage
        // itself.
        fragment.mBrushPalette.setBrushOpaque(percentage);
        fragment.mBrushShortcut.setAlpha(fragment.mBrushPalette.getBrushOpaque());
        String message = fragment.getString(R.string.message_circle_seek_bar_guide) + "\n"
                + fragment.getString(R.string.clarity)
                + " " + fragment.mBrushPalette.getBrushOpaque() + " %";
        fragment.mTextViewCircleSeekBarStatus.setText(message);
    }

    @Override
    public final void onColorChanged(int color) {
        fragment.mBrushPalette.setColor(color, false, false);
    }

}
