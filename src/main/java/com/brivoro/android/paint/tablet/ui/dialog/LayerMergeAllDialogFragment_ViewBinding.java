/*
 * Binds the three option checkboxes of a LayerMergeAllDialogFragment by resource ID and clears
 * them on unbind. The target field serves both as the fragment to write into and as the flag that
 * the binding is still live.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

/**
 * {@link LayerMergeAllDialogFragment}のViewインジェクタ
 */
public class LayerMergeAllDialogFragment_ViewBinding implements Unbinder {

	public LayerMergeAllDialogFragment target;

	@UiThread
	public LayerMergeAllDialogFragment_ViewBinding(LayerMergeAllDialogFragment target, View source) {
		this.target = target;

		// Find required views by ID, cast them to the specified types, and save for later use.
		target.mCheckBoxPreserveUnmerged = Utils.findRequiredViewAsType(source, R.id.checkBoxPreserveUnmerged, "field 'mCheckBoxPreserveUnmerged'", CheckBox.class);
		target.mCheckBoxIgnoreTextLayer = Utils.findRequiredViewAsType(source, R.id.checkBoxIgnoreTextLayer, "field 'mCheckBoxIgnoreTextLayer'", CheckBox.class);
		target.mCheckBoxWithBGColor = Utils.findRequiredViewAsType(source, R.id.checkBoxWithBGColor, "field 'mCheckBoxWithBGColor'", CheckBox.class);
	}

	@Override
	public final void unbind() {
		// Copied to a local so this.target can be nulled first; a repeated unbind then hits the
		// null check and throws rather than clearing the fields twice.
		LayerMergeAllDialogFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mCheckBoxPreserveUnmerged = null;
		target.mCheckBoxIgnoreTextLayer = null;
		target.mCheckBoxWithBGColor = null;
	}
}
