/*
 * Shows a confirmation dialog for merging all layers, with three option checkboxes. The OK button
 * is handled by a DialogButtonListener given this fragment, and Close only dismisses the dialog.
 * The checkbox fields are valid from the bind in onCreateDialog until onDestroyView.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;

/**
 * すべてのレイヤーを結合ダイアログ
 */
public class LayerMergeAllDialogFragment extends DialogFragment {

	@BindView(R.id.checkBoxPreserveUnmerged)
	CheckBox mCheckBoxPreserveUnmerged;

	@BindView(R.id.checkBoxIgnoreTextLayer)
	CheckBox mCheckBoxIgnoreTextLayer;

	@BindView(R.id.checkBoxWithBGColor)
	CheckBox mCheckBoxWithBGColor;

	public Unbinder unbinder;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		View contentView = View.inflate(
				getActivity(),
				R.layout.dialog_layer_merge_all,
				null);
		unbinder = ButterKnife.bind(this, contentView);

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.merge_all_layers)
				.setView(contentView)
				.setPositiveButton(R.string.ok, new DialogButtonListener(this, 0))
				.setNegativeButton(R.string.close, null)
				.create();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The null check and the reset make repeated calls harmless, since unbind throws when a
		// binding is cleared twice.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}
}
