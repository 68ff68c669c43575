/*
 * Builds an edit dialog for one artwork. onCreateDialog inflates the layout, binds its views with
 * ButterKnife, starts a detail load through FontAndIllustrationLoader for the "artwork_id"
 * argument, and wraps the content in an AlertDialog. The bindings live until onDestroyView unbinds
 * them, and onDetach drops the loader's callback.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;

import annotation.FontAndIllustrationLoader;

/**
 * イラスト詳細ダイアログ
 */
public class IllustrationInfoDialogFragment extends DialogFragment {

	@BindView(R.id.text_team_name)
	TextView mTextTeamName;

	@BindView(R.id.edittext_title)
	EditText mEdittextTitle;

	@BindView(R.id.edittext_description)
	EditText mEdittextDescription;

	@BindView(R.id.button_network_error)
	Button mButtonNetworkError;

	@BindView(R.id.viewanimator)
	ViewAnimator mViewanimator;

	public Unbinder unbinder;

	public FontAndIllustrationLoader loader;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		View contentView = View.inflate(
				getActivity(),
				R.layout.dialog_illustration_info,
				null);
		// Must run before mButtonNetworkError is used below, since the bound fields stay null
		// until this call.
		unbinder = ButterKnife.bind(this, contentView);

		// loader.fonts is assigned before loadIllustrationDetail is started below.
		loader = new FontAndIllustrationLoader();
		loader.fonts = new ArtworkLoadCallback(this, 0);
		mButtonNetworkError.setOnClickListener(new IllustrationRetryListener(this, 0));

		// A missing "artwork_id" key makes Bundle.getLong return 0; a fragment created without any
		// arguments bundle fails here with a NullPointerException.
		loader.loadIllustrationDetail(getActivity().getApplicationContext(), getArguments().getLong("artwork_id"));

		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.project_edit)
				.setView(contentView)
				.setPositiveButton(R.string.fix, null)
				.setNegativeButton(R.string.cancel, null)
				.create();

		dialog.setOnShowListener(new DialogShowListener(this, 7));

		return dialog;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Drops the loader's reference to the callback that was built from this fragment.
		loader.fonts = null;
	}
}
