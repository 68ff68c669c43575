/*
 * Connects a ProjectInfoDialogFragment to twenty-nine views of its content view. The constructor
 * finds each view by resource ID, casts it to the declared widget class and writes it into the
 * matching fragment field, and unbind sets every one of those fields back to null. The target
 * field links the two calls: it is set on construction and cleared on the first unbind, after
 * which another unbind throws. Calls are expected on the UI thread, as @UiThread marks the
 * constructor.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

/**
 * {@link ProjectInfoDialogFragment}のViewインジェクタ
 */
public class ProjectInfoDialogFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null exactly while the bindings are live; unbind reads it and clears it.
	 */
	public ProjectInfoDialogFragment target;

	@UiThread
	public ProjectInfoDialogFragment_ViewBinding(ProjectInfoDialogFragment target, View source) {
		// Stored before the lookups; if one of them throws, the fields assigned before it keep
		// their views and the later ones are left untouched.
		this.target = target;

		// Find required views by ID, cast them to the specified types, and save for later use.
		target.mTextTeamName = Utils.findRequiredViewAsType(source, R.id.text_team_name, "field 'mTextTeamName'", TextView.class);
		target.mEdittextTitle = Utils.findRequiredViewAsType(source, R.id.edittext_title, "field 'mEdittextTitle'", EditText.class);
		target.mSpinnerPageFeedDirection = Utils.findRequiredViewAsType(source, R.id.spinner_page_feed_direction, "field 'mSpinnerPageFeedDirection'", Spinner.class);
		target.mSpinnerRenditionSpread = Utils.findRequiredViewAsType(source, R.id.spinner_renditionSpread, "field 'mSpinnerRenditionSpread'", Spinner.class);
		target.mSpinnerDefaultRenditionFirstPageSpread = Utils.findRequiredViewAsType(source, R.id.spinner_defaultRenditionFirstPageSpread, "field 'mSpinnerDefaultRenditionFirstPageSpread'", Spinner.class);
		target.mSpinnerPageDirection = Utils.findRequiredViewAsType(source, R.id.spinner_page_direction, "field 'mSpinnerPageDirection'", Spinner.class);
		target.mEdittextPageWidth = Utils.findRequiredViewAsType(source, R.id.edittext_page_width, "field 'mEdittextPageWidth'", EditText.class);
		target.mEdittextPageHeight = Utils.findRequiredViewAsType(source, R.id.edittext_page_height, "field 'mEdittextPageHeight'", EditText.class);
		target.mEdittextPageResolution = Utils.findRequiredViewAsType(source, R.id.edittext_page_resolution, "field 'mEdittextPageResolution'", EditText.class);
		target.mSpinnerPageColor = Utils.findRequiredViewAsType(source, R.id.spinner_page_color, "field 'mSpinnerPageColor'", Spinner.class);
		target.mEdittextDescription = Utils.findRequiredViewAsType(source, R.id.edittext_description, "field 'mEdittextDescription'", EditText.class);
		target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
		target.mViewanimator = Utils.findRequiredViewAsType(source, R.id.viewanimator, "field 'mViewanimator'", ViewAnimator.class);
		// These two are plain TextViews, unlike the EditText fields around them, so a layout that
		// changed their widget type would fail the cast here.
		target.mTextWidth = Utils.findRequiredViewAsType(source, R.id.text_width, "field 'mTextWidth'", TextView.class);
		target.mTextHeight = Utils.findRequiredViewAsType(source, R.id.text_height, "field 'mTextHeight'", TextView.class);
		target.mEdittextCoverResolution = Utils.findRequiredViewAsType(source, R.id.edittext_cover_resolution, "field 'mEdittextCoverResolution'", EditText.class);
		// The outside size, inside size, bleed and spine width IDs are the same R.id values that
		// ComicGuideSettingDialogFragment_ViewBinding binds; R.id constants are shared across
		// layouts, so each binder resolves them within its own source view.
		target.mEdittextOutsideSizeWidth = Utils.findRequiredViewAsType(source, R.id.edittext_outside_size_width, "field 'mEdittextOutsideSizeWidth'", EditText.class);
		target.mEdittextOutsideSizeHeight = Utils.findRequiredViewAsType(source, R.id.edittext_outside_size_height, "field 'mEdittextOutsideSizeHeight'", EditText.class);
		target.mEdittextInsideSizeWidth = Utils.findRequiredViewAsType(source, R.id.edittext_inside_size_width, "field 'mEdittextInsideSizeWidth'", EditText.class);
		target.mEdittextInsideSizeHeight = Utils.findRequiredViewAsType(source, R.id.edittext_inside_size_height, "field 'mEdittextInsideSizeHeight'", EditText.class);
		target.mEdittextBleed = Utils.findRequiredViewAsType(source, R.id.edittext_bleed, "field 'mEdittextBleed'", EditText.class);
		target.mEdittextSpineWidth = Utils.findRequiredViewAsType(source, R.id.edittext_spine_width, "field 'mEdittextSpineWidth'", EditText.class);
		target.mSpinnerCoverColor = Utils.findRequiredViewAsType(source, R.id.spinner_cover_color, "field 'mSpinnerCoverColor'", Spinner.class);
		// Both radio buttons and their RadioGroup are bound separately, so the fragment can reach
		// the group and each button directly.
		target.mRadioButtonBackgroundColorWhite = Utils.findRequiredViewAsType(source, R.id.radioButton_background_color_white, "field 'mRadioButtonBackgroundColorWhite'", RadioButton.class);
		target.mRadioButtonBackgroundColorClear = Utils.findRequiredViewAsType(source, R.id.radioButton_background_color_clear, "field 'mRadioButtonBackgroundColorClear'", RadioButton.class);
		target.mRadioGroupBackgroundColor = Utils.findRequiredViewAsType(source, R.id.radioGroup_background_color, "field 'mRadioGroupBackgroundColor'", RadioGroup.class);
		target.mSpinnerPrintBookbind = Utils.findRequiredViewAsType(source, R.id.spinner_print_bookbind, "field 'mSpinnerPrintBookbind'", Spinner.class);
		target.mSpinnerPrintCoverType = Utils.findRequiredViewAsType(source, R.id.spinner_print_cover_type, "field 'mSpinnerPrintCoverType'", Spinner.class);
		// This is the last lookup, and the constructor returns only after it succeeds, so
		// ButterKnife.bind hands back a binder with all twenty-nine fields set.
		target.mTextUnit = Utils.findRequiredViewAsType(source, R.id.textUnit, "field 'mTextUnit'", TextView.class);
	}

	@Override
	public final void unbind() {
		// Copied to a local so this.target can be cleared before the fields.
		ProjectInfoDialogFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first, so a second unbind fails at the null check instead of running again.
		this.target = null;

		// Every field the constructor assigned is nulled here, so the fragment keeps no reference
		// to the destroyed views; a field added to the constructor needs a matching line in this
		// list.
		target.mTextTeamName = null;
		target.mEdittextTitle = null;
		target.mSpinnerPageFeedDirection = null;
		target.mSpinnerRenditionSpread = null;
		target.mSpinnerDefaultRenditionFirstPageSpread = null;
		target.mSpinnerPageDirection = null;
		target.mEdittextPageWidth = null;
		target.mEdittextPageHeight = null;
		target.mEdittextPageResolution = null;
		target.mSpinnerPageColor = null;
		target.mEdittextDescription = null;
		target.mButtonNetworkError = null;
		target.mViewanimator = null;
		target.mTextWidth = null;
		target.mTextHeight = null;
		target.mEdittextCoverResolution = null;
		target.mEdittextOutsideSizeWidth = null;
		target.mEdittextOutsideSizeHeight = null;
		target.mEdittextInsideSizeWidth = null;
		target.mEdittextInsideSizeHeight = null;
		target.mEdittextBleed = null;
		target.mEdittextSpineWidth = null;
		target.mSpinnerCoverColor = null;
		target.mRadioButtonBackgroundColorWhite = null;
		target.mRadioButtonBackgroundColorClear = null;
		target.mRadioGroupBackgroundColor = null;
		target.mSpinnerPrintBookbind = null;
		target.mSpinnerPrintCoverType = null;
		target.mTextUnit = null;
	}
}
