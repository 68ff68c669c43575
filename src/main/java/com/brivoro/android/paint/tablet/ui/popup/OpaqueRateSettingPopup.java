/*
 * Floating popup that lets the user set an opacity percentage with a seek bar. The constructor
 * inflates the layout, binds the views and wires the close and drag buttons. It then loads the
 * saved rate into the bar and the label, and only after that attaches OpaqueRateSeekBarListener,
 * which writes changes back under the same preference key. Detaching from the window releases the
 * view bindings and drops the listener.
 */
package com.brivoro.android.paint.tablet.ui.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.adapter.ActionClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

import app.brush.popup.DragTouchListener;
import app.brush.popup.OpaqueRateListener;

/**
 * Opaque rate setting popup
 */
public class OpaqueRateSettingPopup extends LinearLayout {
    /**
     * Binding handle. It is set to null after unbinding so that a later detach skips unbind, which
     * throws if called a second time.
     */
    public Unbinder unbinder;
    public OpaqueRateListener listener;

    /**
     * Close button
     */
    @BindView(R.id.buttonClose)
    ImageButton mButtonClose;

    /**
     * Drag button
     */
    @BindView(R.id.buttonDrag)
    ImageButton mButtonDrag;

    /**
     * Opaque rate
     */
    @BindView(R.id.textOpaqueRate)
    TextView mTextOpaqueRate;

    /**
     * Seek bar for opaque rate
     */
    @BindView(R.id.seekBarOpaqueRate)
    SeekBar mSeekBarOpaqueRate;

    /**
     * Constructor
     * @param context Context
     * @param attributeSet attributeSet
     */
    public OpaqueRateSettingPopup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Constructor
     * @param context Context
     * @param attributeSet attributeSet
     * @param defStyleAttr defStyleAttr
     */
    public OpaqueRateSettingPopup(Context context, AttributeSet attributeSet,
                               int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View view = View.inflate(getContext(), R.layout.layout_popup_opaque_rate_settings, this);
        // Must run before any m-field is used, because every bound field stays null until this
        // call returns.
        unbinder = ButterKnife.bind(this, view);

        mButtonClose.setOnClickListener(new ActionClickListener(this, 6));
        mButtonDrag.setOnTouchListener(new DragTouchListener(this, 0));

        int rate = AppUtils.getIntPref(getContext(),
                70,
                "pref_pref_floating_window_opaque_rate");
        // Progress is clamped to 0..100, so the label shows 0% to 100%.
        mSeekBarOpaqueRate.setMax(100);
        mSeekBarOpaqueRate.setProgress(rate);
        mTextOpaqueRate.setText(rate + "%");

        // Attached after setProgress so that loading the stored value does not immediately write
        // it back to the preference.
        mSeekBarOpaqueRate.setOnSeekBarChangeListener(new OpaqueRateSeekBarListener(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // After detach, seek bar changes still write the preference but no longer reach the
        // listener.
        listener = null;
    }

    public void setListener(OpaqueRateListener listener) {
        this.listener = listener;
    }

}
