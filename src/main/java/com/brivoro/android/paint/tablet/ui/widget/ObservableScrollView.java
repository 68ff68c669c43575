/*
 * Tracks whether the scroll position is at the very top or bottom while the matching visibility
 * flag is set, keeping the result in two private booleans that every scroll change updates. The
 * setters only change the flags used at the next scroll.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 端に行ったかを検知するスクロールビュー
 */
public class ObservableScrollView extends ScrollView {

    private boolean isTopAdVisible = true;
    private boolean isBottomAdVisible = true;

    private boolean isShowAdTop = false;
    private boolean isShowAdBottom = false;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int top, int oldl, int oldt) {
        super.onScrollChanged(l, top, oldl, oldt);
        // The top state is set only at offset 0 with isTopAdVisible true; any other position
        // clears it.
        if ((top == 0) && isTopAdVisible) {
            if (!isShowAdTop) {
                isShowAdTop = true;
            }
        } else {
            isShowAdTop = false;
        }

        // Bottom means the viewport's lower edge exactly meets the first child's height, e.g.
        // child 2000, view 800, scroll 1200; a child must exist.
        if (((top + getHeight()) == getChildAt(0).getHeight() && isBottomAdVisible)) {
            if (!isShowAdBottom) {
                isShowAdBottom = true;
            }
        } else {
            isShowAdBottom = false;
        }
    }

    /**
     * Takes effect at the next scroll change; the edge states are not recomputed here.
     */
    public void setIsBottomAdVisible(boolean isBottomAdVisible) {
        this.isBottomAdVisible = isBottomAdVisible;
    }

    public void setIsTopAdVisible(boolean isTopAdVisible) {
        this.isTopAdVisible = isTopAdVisible;
    }
}
