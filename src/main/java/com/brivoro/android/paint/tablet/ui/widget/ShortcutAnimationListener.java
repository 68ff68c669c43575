/*
 * Updates the brush shortcut container and its close button around the container's animations.
 * Mode 0 hides the container and shows the open icon when the animation ends. Any other mode makes
 * the container visible as the animation starts and shows the close icon when it ends.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * ショートカットアニメーションの終了と開始時にリスナ
 */
public final class ShortcutAnimationListener implements Animation.AnimationListener {

    public final int mode;
    public final BrushShortcut shortcut;

    /**
     * コンストラクタ
     */
    public ShortcutAnimationListener(final BrushShortcut shortcut, int mode) {
        this.mode = mode;
        this.shortcut = shortcut;
    }

    private void onCloseAnimationRepeat(Animation animation) {
        // NOP
    }

    private void onOpenAnimationRepeat(Animation animation) {}
    private void onCloseAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                // Hiding waits for the end so the container stays visible while it animates out.
                shortcut.mLinearLayoutBrushShortcutContainer.setVisibility(View.INVISIBLE);
                shortcut.mImageButtonCloseBrushShortcut.setImageResource(shortcut.openIconRes);
                break;
            default:
                shortcut.mImageButtonCloseBrushShortcut.setImageResource(shortcut.closeIconRes);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                // NOP
                break;
            default:
                // The container is made visible at the start so the animation shows from its first
                // frame.
                shortcut.mLinearLayoutBrushShortcutContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // NOP
    }
}
