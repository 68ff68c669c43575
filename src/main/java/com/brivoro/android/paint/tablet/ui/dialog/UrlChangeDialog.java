/*
 * Shows a dialog with a URL field filled from the "arg_url" argument, an extra button handled by a
 * ViewClickHandler, and an OK button that passes this fragment and the field to a
 * ButtonClickListener. It uses the framework android.app.DialogFragment. It keeps the host as its
 * listener only while attached, and only if the host implements LogoutConfirmListener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;

/**
 * URL変更ダイアログを表示します。
 */
public class UrlChangeDialog extends DialogFragment {

	public static final int REQUEST_CODE = 0;

	public LogoutConfirmListener listener;

	/**
	 * The framework uses the no-argument constructor when it recreates the fragment.
	 */
	public UrlChangeDialog() {}

	/**
	 * The int argument is not stored.
	 */
	public UrlChangeDialog(int i) {}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof LogoutConfirmListener) {
			listener = (LogoutConfirmListener) context;
		}
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View dialogview = View.inflate(getActivity(), R.layout.dialog_url_change, null);

		final Button urlchangebutton = (Button) dialogview
				.findViewById(R.id.purchase_status_switching);

		urlchangebutton.setOnClickListener(new com.applovin.mediation.nativeAds.ViewClickHandler(this, 5));

			final TextView editText = (EditText) dialogview.findViewById(
					R.id.edittext_url);
		// getArguments() must not be null, and a missing "arg_url" leaves the field empty.
		editText.setText(getArguments().getString("arg_url",""));

		return new AlertDialog.Builder(getActivity())
				.setView(dialogview) // 表示するダイアログを指定
				.setPositiveButton(getActivity().getResources().getString(R.string.ok), new ButtonClickListener(5,this,editText))
				.setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
				.create();

	}

	@Override
	public void onDetach() {
		super.onDetach();

		listener = null;
	}
}
