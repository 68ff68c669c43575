/*
 * Connects every view field of ComicProjectSettingActivity to its view in the inflated layout and
 * releases those references again. The constructor resolves each resource id under the source
 * view, checks its class and assigns it to the target, so all fields are set before onCreate
 * attaches listeners. unbind, reached from the activity's onDestroy through the stored Unbinder,
 * reverses that. Writing the fields directly requires the activity to keep them non-private and in
 * this same package.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class ComicProjectSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null state is what makes a repeated unbind
     * fail.
     */
    public ComicProjectSettingActivity activity;

    /**
     * Must run on the UI thread with source already holding activity_comic_project_setting. Each
     * lookup is required: a missing id, or a view that is not of the given class, makes Utils
     * throw IllegalStateException quoting the field string, and the fields after it stay unset.
     */
    @UiThread
    public ComicProjectSettingActivity_ViewBinding(ComicProjectSettingActivity target, View source) {
        this.activity = target;

        // In onCreate the toolbar's navigation click is routed to NavigationClickListener with
        // index 5, and the title is set on this view.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextTeamName = Utils.findRequiredViewAsType(source, R.id.text_team_name, "field 'mTextTeamName'", TextView.class);
        // Base step inputs; the complete button bound just below is given index 0 in onCreate.
        target.mEdittextTitle = Utils.findRequiredViewAsType(source, R.id.edittext_title, "field 'mEdittextTitle'", EditText.class);
        target.mEdittextDescription = Utils.findRequiredViewAsType(source, R.id.edittext_description, "field 'mEdittextDescription'", EditText.class);
        target.mButtonBaseComplete = Utils.findRequiredViewAsType(source, R.id.buttonBaseComplete, "field 'mButtonBaseComplete'", Button.class);
        // This checkbox receives AgreementCheckListener with index 0 in onCreate, so it must be
        // bound before the activity attaches that listener.
        target.mCheckboxEnableComicGuide = Utils.findRequiredViewAsType(source, R.id.checkboxEnableComicGuide, "field 'mCheckboxEnableComicGuide'", CheckBox.class);
        target.mEdittextPageResolution = Utils.findRequiredViewAsType(source, R.id.edittext_page_resolution, "field 'mEdittextPageResolution'", EditText.class);
        target.mEdittextCoverResolution = Utils.findRequiredViewAsType(source, R.id.edittext_cover_resolution, "field 'mEdittextCoverResolution'", EditText.class);
        // Size step views, from the base section through the outside, inside, bleed and spine
        // inputs; buttonSizeComplete further down is wired with index 1.
        target.mLinearLayoutSizeBase = Utils.findRequiredViewAsType(source, R.id.linearLayout_size_base, "field 'mLinearLayoutSizeBase'", LinearLayout.class);
        target.mTextWidth = Utils.findRequiredViewAsType(source, R.id.text_width, "field 'mTextWidth'", TextView.class);
        target.mEdittextPageWidth = Utils.findRequiredViewAsType(source, R.id.edittext_page_width, "field 'mEdittextPageWidth'", EditText.class);
        target.mTextHeight = Utils.findRequiredViewAsType(source, R.id.text_height, "field 'mTextHeight'", TextView.class);
        target.mEdittextPageHeight = Utils.findRequiredViewAsType(source, R.id.edittext_page_height, "field 'mEdittextPageHeight'", EditText.class);
        target.mLinearLayoutSizeDefault = Utils.findRequiredViewAsType(source, R.id.linearLayout_size_default, "field 'mLinearLayoutSizeDefault'", LinearLayout.class);
        target.mEdittextOutsideSizeWidth = Utils.findRequiredViewAsType(source, R.id.edittext_outside_size_width, "field 'mEdittextOutsideSizeWidth'", EditText.class);
        target.mEdittextOutsideSizeHeight = Utils.findRequiredViewAsType(source, R.id.edittext_outside_size_height, "field 'mEdittextOutsideSizeHeight'", EditText.class);
        target.mEdittextInsideSizeWidth = Utils.findRequiredViewAsType(source, R.id.edittext_inside_size_width, "field 'mEdittextInsideSizeWidth'", EditText.class);
        target.mEdittextInsideSizeHeight = Utils.findRequiredViewAsType(source, R.id.edittext_inside_size_height, "field 'mEdittextInsideSizeHeight'", EditText.class);
        target.mEdittextBleed = Utils.findRequiredViewAsType(source, R.id.edittext_bleed, "field 'mEdittextBleed'", EditText.class);
        target.mEdittextSpineWidth = Utils.findRequiredViewAsType(source, R.id.edittext_spine_width, "field 'mEdittextSpineWidth'", EditText.class);
        target.mLinearLayoutSizeComicGuide = Utils.findRequiredViewAsType(source, R.id.linearLayout_size_comic_guide, "field 'mLinearLayoutSizeComicGuide'", LinearLayout.class);
        target.mButtonSizeComplete = Utils.findRequiredViewAsType(source, R.id.buttonSizeComplete, "field 'mButtonSizeComplete'", Button.class);
        // Color step: two spinners and a background radio group; its complete button is wired with
        // index 2.
        target.mSpinnerPageColor = Utils.findRequiredViewAsType(source, R.id.spinner_page_color, "field 'mSpinnerPageColor'", Spinner.class);
        target.mSpinnerCoverColor = Utils.findRequiredViewAsType(source, R.id.spinner_cover_color, "field 'mSpinnerCoverColor'", Spinner.class);
        target.mRadioButtonBackgroundColorWhite = Utils.findRequiredViewAsType(source, R.id.radioButton_background_color_white, "field 'mRadioButtonBackgroundColorWhite'", RadioButton.class);
        target.mRadioButtonBackgroundColorClear = Utils.findRequiredViewAsType(source, R.id.radioButton_background_color_clear, "field 'mRadioButtonBackgroundColorClear'", RadioButton.class);
        target.mRadioGroupBackgroundColor = Utils.findRequiredViewAsType(source, R.id.radioGroup_background_color, "field 'mRadioGroupBackgroundColor'", RadioGroup.class);
        target.mButtonColorComplete = Utils.findRequiredViewAsType(source, R.id.buttonColorComplete, "field 'mButtonColorComplete'", Button.class);
        // Page step spinners; buttonPageComplete, bound after them, is wired with index 3.
        target.mSpinnerPageFeedDirection = Utils.findRequiredViewAsType(source, R.id.spinner_page_feed_direction, "field 'mSpinnerPageFeedDirection'", Spinner.class);
        target.mSpinnerPageDirection = Utils.findRequiredViewAsType(source, R.id.spinner_page_direction, "field 'mSpinnerPageDirection'", Spinner.class);
        target.mSpinnerRenditionSpread = Utils.findRequiredViewAsType(source, R.id.spinner_renditionSpread, "field 'mSpinnerRenditionSpread'", Spinner.class);
        target.mSpinnerDefaultRenditionFirstPageSpread = Utils.findRequiredViewAsType(source, R.id.spinner_defaultRenditionFirstPageSpread, "field 'mSpinnerDefaultRenditionFirstPageSpread'", Spinner.class);
        target.mButtonPageComplete = Utils.findRequiredViewAsType(source, R.id.buttonPageComplete, "field 'mButtonPageComplete'", Button.class);
        // Print step: both spinners share PrintSpinnerItemSelectedListener, told apart by index 0
        // for bookbinding and 1 for cover type, and the complete button uses index 4.
        target.mSpinnerPrintBookbind = Utils.findRequiredViewAsType(source, R.id.spinner_print_bookbind, "field 'mSpinnerPrintBookbind'", Spinner.class);
        target.mSpinnerPrintCoverType = Utils.findRequiredViewAsType(source, R.id.spinner_print_cover_type, "field 'mSpinnerPrintCoverType'", Spinner.class);
        target.mButtonPrintComplete = Utils.findRequiredViewAsType(source, R.id.buttonPrintComplete, "field 'mButtonPrintComplete'", Button.class);
        // onCreate shows child 5 and sets fade animations on this view, and goBack reads its
        // displayed child for indexes 0 to 4, so the children must stay in that order.
        target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
        // Size unit choice; the group gets SizeUnitCheckListener in onCreate, while the three
        // buttons are bound separately for direct access.
        target.mRadioButtonSizePx = Utils.findRequiredViewAsType(source, R.id.radioButton_size_px, "field 'mRadioButtonSizePx'", RadioButton.class);
        target.mRadioButtonSizeCm = Utils.findRequiredViewAsType(source, R.id.radioButton_size_cm, "field 'mRadioButtonSizeCm'", RadioButton.class);
        target.mRadioButtonSizeInch = Utils.findRequiredViewAsType(source, R.id.radioButton_size_inch, "field 'mRadioButtonSizeInch'", RadioButton.class);
        target.mRadioGroupSizeUnit = Utils.findRequiredViewAsType(source, R.id.radioGroup_size_unit, "field 'mRadioGroupSizeUnit'", RadioGroup.class);
    }

    @Override
    public final void unbind() {
        ComicProjectSettingActivity target = this.activity;
        // Fails on the second call because the first call clears activity on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Nulls every field set in the constructor, in the same order. Any new bound view must be
        // added both here and above, so that no view reference outlives the binding.
        target.mToolbar = null;
        target.mTextTeamName = null;
        target.mEdittextTitle = null;
        target.mEdittextDescription = null;
        target.mButtonBaseComplete = null;
        target.mCheckboxEnableComicGuide = null;
        target.mEdittextPageResolution = null;
        target.mEdittextCoverResolution = null;
        target.mLinearLayoutSizeBase = null;
        target.mTextWidth = null;
        target.mEdittextPageWidth = null;
        target.mTextHeight = null;
        target.mEdittextPageHeight = null;
        target.mLinearLayoutSizeDefault = null;
        target.mEdittextOutsideSizeWidth = null;
        target.mEdittextOutsideSizeHeight = null;
        target.mEdittextInsideSizeWidth = null;
        target.mEdittextInsideSizeHeight = null;
        target.mEdittextBleed = null;
        target.mEdittextSpineWidth = null;
        target.mLinearLayoutSizeComicGuide = null;
        target.mButtonSizeComplete = null;
        target.mSpinnerPageColor = null;
        target.mSpinnerCoverColor = null;
        target.mRadioButtonBackgroundColorWhite = null;
        target.mRadioButtonBackgroundColorClear = null;
        target.mRadioGroupBackgroundColor = null;
        target.mButtonColorComplete = null;
        target.mSpinnerPageFeedDirection = null;
        target.mSpinnerPageDirection = null;
        target.mSpinnerRenditionSpread = null;
        target.mSpinnerDefaultRenditionFirstPageSpread = null;
        target.mButtonPageComplete = null;
        target.mSpinnerPrintBookbind = null;
        target.mSpinnerPrintCoverType = null;
        target.mButtonPrintComplete = null;
        target.mViewAnimator = null;
        target.mRadioButtonSizePx = null;
        target.mRadioButtonSizeCm = null;
        target.mRadioButtonSizeInch = null;
        target.mRadioGroupSizeUnit = null;
    }
}
