/*
 * Shows a layout with a network-error button, a no-item button and a no-item message. The two
 * buttons hand their clicks to EmptyViewClickListener objects, each built with this view. The
 * setters find their views by ID on every call, which works because the constructor inflates the
 * layout first. The no-item button's icon, text and message can each be changed, or the button can
 * be hidden.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.brivoro.android.paint.tablet.R;

import app.paint.listeners.EmptyViewClickListener;
import app.paint.listeners.PanelCallback;

/**
 * データがない時、エラーが発生した時のUIを表示する自作View
 */
public class EmptyView extends ViewAnimator {

    public PanelCallback listener;

    /**
     * EmptyView
     *
     * @param context context
     * @param attrs XML attributes
     */
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_empty, this);
        // Only the index differs between the two listeners: 0 for the network-error button and 1
        // for the no-item button.
        findViewById(R.id.button_network_error).setOnClickListener(
                new EmptyViewClickListener(this, 0));
        findViewById(R.id.button_no_item).setOnClickListener(
                new EmptyViewClickListener(this, 1));
    }

    public final void hideNoItemButton() {
        // GONE rather than INVISIBLE, so the button takes up no space in the layout.
        findViewById(R.id.button_no_item).setVisibility(View.GONE);
    }

    public void setListener(PanelCallback listener) {
        this.listener = listener;
    }

    public void setNoItemButtonIcon(int drawableResId) {
        ((Button) findViewById(R.id.button_no_item)).setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
    }

    public void setNoItemButtonText(int stringResId) {
        ((Button) findViewById(R.id.button_no_item)).setText(stringResId);
    }

    public void setNoItemButtonText(String text) {
        ((Button) findViewById(R.id.button_no_item)).setText(text);
    }

    public void setNoItemMessage(int stringResId) {
        ((TextView) findViewById(R.id.textView_message_no_item)).setText(stringResId);
    }

    public void setNoItemMessage(String message) {
        ((TextView) findViewById(R.id.textView_message_no_item)).setText(message);
    }
}
