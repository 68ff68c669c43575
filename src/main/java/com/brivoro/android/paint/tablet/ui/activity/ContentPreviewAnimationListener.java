/*
 * Shows and hides the toolbar of ContentPreviewPagerActivity around an animation, with one
 * instance for each direction. Action 0 is the hide listener: the toolbar stays on screen while
 * the animation runs and is set to GONE once it ends. Any other action is the show listener, which
 * makes the toolbar VISIBLE as the animation starts so it is seen during the whole animation.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.view.animation.Animation;

public final class ContentPreviewAnimationListener implements Animation.AnimationListener {

    public final int action;
    public final ContentPreviewPagerActivity activity;

    public ContentPreviewAnimationListener(ContentPreviewPagerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (action) {
            case 0:
                break;
            default:
                activity.mToolbar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        switch (action) {
            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (action) {
            case 0:
                // GONE rather than INVISIBLE also gives up the toolbar's space in the layout.
                activity.mToolbar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
