/*
 * Fills the five view fields of an IllustrationInfoDialogFragment from its inflated content view
 * and clears them again on unbind. ButterKnife.bind in the fragment creates this object and
 * returns it as the Unbinder that onDestroyView calls. Since unbind throws once target is null,
 * that call must happen exactly once per binding.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

/**
 * {@link IllustrationInfoDialogFragment}のViewインジェクタ
 */
public class IllustrationInfoDialogFragment_ViewBinding implements Unbinder {
	public IllustrationInfoDialogFragment target;

	@UiThread
	public IllustrationInfoDialogFragment_ViewBinding(IllustrationInfoDialogFragment target, View source) {
		this.target = target;

		// Find required views by ID, cast them to the specified types, and save for later use.
		target.mTextTeamName = Utils.findRequiredViewAsType(source, R.id.text_team_name, "field 'mTextTeamName'", TextView.class);
		target.mEdittextTitle = Utils.findRequiredViewAsType(source, R.id.edittext_title, "field 'mEdittextTitle'", EditText.class);
		target.mEdittextDescription = Utils.findRequiredViewAsType(source, R.id.edittext_description, "field 'mEdittextDescription'", EditText.class);
		target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
		target.mViewanimator = Utils.findRequiredViewAsType(source, R.id.viewanimator, "field 'mViewanimator'", ViewAnimator.class);
	}

	@Override
	public final void unbind() {
		IllustrationInfoDialogFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTextTeamName = null;
		target.mEdittextTitle = null;
		target.mEdittextDescription = null;
		target.mButtonNetworkError = null;
		target.mViewanimator = null;
	}
}
