package com.brivoro.android.paint.tablet.ui.coachmark;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shows coach marks one after another over the whole window: a dimmed layer in overlayColor (a
 * colour resource) with the current mark's message. When dismissible, a tap ends the current mark
 * (its listener hears it) and shows the next; after the last one the layer is removed.
 */
public final class CoachMarkOverlay {
    public static final Interpolator DEFAULT_INTERPOLATOR = new DecelerateInterpolator(2.0F);
    public static final int DEFAULT_OVERLAY_COLOR = 0x60000000;

    public static WeakReference<Activity> activityRef;

    public Interpolator interpolator;
    public int overlayColor;
    public boolean dismissible;
    public ArrayList<CoachMark> targets;

    public FrameLayout layer;
    public int index;

    public void start() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || targets == null || targets.isEmpty()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        int color;
        try {
            color = ContextCompat.getColor(activity, overlayColor);
        } catch (RuntimeException e) {
            color = overlayColor == 0 ? Color.argb(0x60, 0, 0, 0) : overlayColor;
        }
        layer.setBackgroundColor(color);
        layer.setClickable(true);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissible) {
                    next();
                }
            }
        });
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        show(targets.get(0));
    }

    public void show(CoachMark mark) {
        layer.removeAllViews();
        if (mark.contentView != null) {
            layer.addView(mark.contentView);
        }
        layer.setAlpha(0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layer.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void next() {
        CoachMark ended = targets.get(index);
        if (ended.listener != null) {
            ended.listener.onActivityResult(null);
        }
        index++;
        if (index < targets.size()) {
            show(targets.get(index));
        } else {
            ViewGroup parent = (ViewGroup) layer.getParent();
            if (parent != null) {
                parent.removeView(layer);
            }
            layer = null;
        }
    }
}
