/*
 * Wires the views of the comic project creation screen into the fields of
 * ComicProjectCreateActivity and later clears them. The constructor looks up each view by resource
 * id inside the given root view and stores it on the target. unbind must then be called exactly
 * once to drop those references. The class sits in the activity's package so it can write the
 * activity's non-private view fields directly.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public class ComicProjectCreateActivity_ViewBinding implements Unbinder {
    /**
     * Holds the target only between construction and unbind; a null value marks the binding as
     * already cleared.
     */
    public ComicProjectCreateActivity activity;

    /**
     * Must run on the UI thread after source holds the inflated layout. Every lookup is required,
     * so a missing id or a view of another class makes Utils throw IllegalStateException carrying
     * the quoted field description, and no later field gets set.
     */
    @UiThread
    public ComicProjectCreateActivity_ViewBinding(ComicProjectCreateActivity target, View source) {
        this.activity = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextCanvasSize = Utils.findRequiredViewAsType(source, R.id.textCanvasSize, "field 'mTextCanvasSize'", TextView.class);
        target.mButtonCanvasSizeEdit = Utils.findRequiredViewAsType(source, R.id.buttonCanvasSizeEdit, "field 'mButtonCanvasSizeEdit'", Button.class);
        target.mTextCanvasWidth = Utils.findRequiredViewAsType(source, R.id.textCanvasWidth, "field 'mTextCanvasWidth'", TextView.class);
        target.mTextCanvasHeight = Utils.findRequiredViewAsType(source, R.id.textCanvasHeight, "field 'mTextCanvasHeight'", TextView.class);
        target.mTextCanvasDpi = Utils.findRequiredViewAsType(source, R.id.textCanvasDpi, "field 'mTextCanvasDpi'", TextView.class);
        target.mButtonBaseComplete = Utils.findRequiredViewAsType(source, R.id.buttonBaseComplete, "field 'mButtonBaseComplete'", Button.class);
        target.mEdittextNameTitle = Utils.findRequiredViewAsType(source, R.id.edittext_name_title, "field 'mEdittextNameTitle'", EditText.class);
        target.mSpinnerNameList = Utils.findRequiredViewAsType(source, R.id.spinner_name_list, "field 'mSpinnerNameList'", Spinner.class);
        target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
        target.mButtonPrintSetting = Utils.findRequiredViewAsType(source, R.id.buttonPrintSetting, "field 'mButtonPrintSetting'", Button.class);
        target.mSpinnerPrintBookbind = Utils.findRequiredViewAsType(source, R.id.spinner_print_bookbind, "field 'mSpinnerPrintBookbind'", Spinner.class);
        target.mSpinnerPrintCoverType = Utils.findRequiredViewAsType(source, R.id.spinner_print_cover_type, "field 'mSpinnerPrintCoverType'", Spinner.class);
        target.mLinearLayoutPrintSetting = Utils.findRequiredViewAsType(source, R.id.linearLayoutPrintSetting, "field 'mLinearLayoutPrintSetting'", LinearLayout.class);
        // The layout must declare this view as BrivoroSeekBar or a subclass of it, not a plain
        // SeekBar, or the typed lookup fails.
        target.mSeekBarPageCount = Utils.findRequiredViewAsType(source, R.id.seekBar_page_count, "field 'mSeekBarPageCount'", BrivoroSeekBar.class);
    }

    @Override
    public final void unbind() {
        ComicProjectCreateActivity target = this.activity;
        // Second and later calls fail here because the first call clears the reference just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Nulls each view field so the activity stops referencing the views of its layout once
        // unbound; the activity must not use these fields afterwards.
        target.mToolbar = null;
        target.mTextCanvasSize = null;
        target.mButtonCanvasSizeEdit = null;
        target.mTextCanvasWidth = null;
        target.mTextCanvasHeight = null;
        target.mTextCanvasDpi = null;
        target.mButtonBaseComplete = null;
        target.mEdittextNameTitle = null;
        target.mSpinnerNameList = null;
        target.mViewAnimator = null;
        target.mButtonPrintSetting = null;
        target.mSpinnerPrintBookbind = null;
        target.mSpinnerPrintCoverType = null;
        target.mLinearLayoutPrintSetting = null;
        target.mSeekBarPageCount = null;
    }
}
