/*
 * Shows or hides left and right scroll indicators through a listener, recomputed on every draw
 * from how far the content can still scroll each way. The host registers the listener with
 * setListener; without one, drawing does nothing beyond the normal scroll view draw.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 左右にスクロールできる残りに応じてアイコンの表示を切り替える横スクロールビュー
 */
public class BrivoroHorizontalScrollView extends HorizontalScrollView {

    public interface BrivoroHorizontalScrollViewListener {
        void setLeftIconVisibility(int visibility);

        void setRightIconVisibility(int visibility);
    }

    private BrivoroHorizontalScrollViewListener mListener;

    public BrivoroHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int offset = computeHorizontalScrollOffset();

        int range = computeHorizontalScrollRange();
        int extent = getWidth();
        // Pixels of content still hidden to the right; e.g. range 1000, offset 300 and width 600
        // give 100.
        int endReached = range - (offset + extent);

        if (mListener != null) {
            // An icon shows only when more than 40 pixels lie beyond that edge, so exactly 40 or
            // less counts as being at the edge.
            if (40 < offset) {
                mListener.setLeftIconVisibility(View.VISIBLE);
            } else {
                mListener.setLeftIconVisibility(View.GONE);
            }

            if (40 < endReached) {
                mListener.setRightIconVisibility(View.VISIBLE);
            } else {
                mListener.setRightIconVisibility(View.GONE);
            }
        }
    }

    public void setListener(BrivoroHorizontalScrollViewListener listener) {
        this.mListener = listener;
    }

}
