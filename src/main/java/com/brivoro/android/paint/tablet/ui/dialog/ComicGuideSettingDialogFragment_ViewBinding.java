/*
 * Connects a ComicGuideSettingDialogFragment to the views in its inflated layout. The constructor
 * looks up nine views by resource ID, casts each one to its widget type and writes it into a field
 * of the fragment, and unbind later sets those same fields back to null. The target field holds
 * the fragment between the two calls and is cleared by unbind, so unbind must follow construction
 * and may run only once.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

/**
 * {@link ComicGuideSettingDialogFragment}のViewインジェクタです。
 */
public class ComicGuideSettingDialogFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, and unbind also uses it as the marker that the
	 * bindings are still live.
	 */
	public ComicGuideSettingDialogFragment target;

	@UiThread
	public ComicGuideSettingDialogFragment_ViewBinding(ComicGuideSettingDialogFragment target, View source) {
		this.target = target;

		// Find required views by ID, cast them to the specified types, and save for later use.
		target.mEdittextOutsideSizeWidth = Utils.findRequiredViewAsType(source, R.id.edittext_outside_size_width, "field 'mEdittextOutsideSizeWidth'", EditText.class);
		target.mEdittextOutsideSizeHeight = Utils.findRequiredViewAsType(source, R.id.edittext_outside_size_height, "field 'mEdittextOutsideSizeHeight'", EditText.class);
		target.mEdittextInsideSizeWidth = Utils.findRequiredViewAsType(source, R.id.edittext_inside_size_width, "field 'mEdittextInsideSizeWidth'", EditText.class);
		target.mEdittextInsideSizeHeight = Utils.findRequiredViewAsType(source, R.id.edittext_inside_size_height, "field 'mEdittextInsideSizeHeight'", EditText.class);
		target.mEdittextBleed = Utils.findRequiredViewAsType(source, R.id.edittext_bleed, "field 'mEdittextBleed'", EditText.class);
		target.mEdittextSpineWidth = Utils.findRequiredViewAsType(source, R.id.edittext_spine_width, "field 'mEdittextSpineWidth'", EditText.class);
		target.mButtonTemplate = Utils.findRequiredViewAsType(source, R.id.buttonTemplate, "field 'mButtonTemplate'", Button.class);
		target.mCheckboxSpredCover = Utils.findRequiredViewAsType(source, R.id.checkboxSpredCover, "field 'mCheckboxSpredCover'", CheckBox.class);
		target.mCheckboxEnableComicGuide = Utils.findRequiredViewAsType(source, R.id.checkboxEnableComicGuide, "field 'mCheckboxEnableComicGuide'", CheckBox.class);
	}

	@Override
	public final void unbind() {
		ComicGuideSettingDialogFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields, so a second unbind call fails at the null check above instead
		// of repeating the work; nulling the fields lets the views be collected while the fragment
		// lives on.
		this.target = null;

		target.mEdittextOutsideSizeWidth = null;
		target.mEdittextOutsideSizeHeight = null;
		target.mEdittextInsideSizeWidth = null;
		target.mEdittextInsideSizeHeight = null;
		target.mEdittextBleed = null;
		target.mEdittextSpineWidth = null;
		target.mButtonTemplate = null;
		target.mCheckboxSpredCover = null;
		target.mCheckboxEnableComicGuide = null;
	}
}
