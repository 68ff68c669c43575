/*
 * Animation listener for UserContentPagerActivity's toolbar and footer slides, where mode picks
 * the view and whether the animation's start or end matters. Views become visible when a show
 * animation starts (mode 1 toolbar, mode 2 footer) and gone when a hide animation ends (mode 0
 * toolbar, modes above 2 footer). That way each view stays on screen for the whole of its
 * animation.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.view.animation.Animation;

public final class ToolbarAnimationListener implements Animation.AnimationListener {
    public final UserContentPagerActivity activity;
    public final int mode;

    public ToolbarAnimationListener(UserContentPagerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void unusedAnimationA(Animation anim) {
        //NOP
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0: {
                // Hiding at the end rather than the start lets the slide-out play before the
                // toolbar leaves the layout.
                activity.mToolbar.setVisibility(View.GONE);
                break;
            }
            case 1: {
                //NOP
                break;
            }
            case 2: {
                //NOP
                break;
            }
            default: {
                activity.mAreaFooter.setVisibility(View.GONE);
                break;
            }
        }
    }

    private void unusedAnimationC(Animation animation) {
        //NOP
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // No mode reacts to repeats.
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                // Showing at the start makes the toolbar visible while it slides in; left GONE,
                // the animation would not be seen.
                activity.mToolbar.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                activity.mAreaFooter.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void unusedAnimationG(Animation anim) {
        //NOP
    }

    private void unusedAnimationH(Animation anim) {
        //NOP
    }
}
