/*
 * Announces an update in a dialog whose one action button depends on a button type in the
 * arguments. Type 0 shares an image with the update message, type 1 opens the halftone layer page,
 * and type 2 opens the tips page. newInstance always stores type 0, so a dialog built through it
 * only takes the share path. The top image is hidden in every case, and the close button only
 * dismisses the dialog.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AnalyticsEvents;
import com.brivoro.android.paint.tablet.util.SocialShareHelper;

/**
 * 機能のアップデートを通知するダイアログ
 */
public final class UpdateInfoDialog extends DialogFragment {

	public static UpdateInfoDialog newInstance() {
		Bundle args = new Bundle();

		// ボタンの種類
		args.putInt("button_type", 0);

		UpdateInfoDialog dialog = new UpdateInfoDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A value other than 0, 1 or 2 binds no button and leaves all three as the layout sets
		// them.
		final int buttonType = getArguments().getInt("button_type");

		final View view = View.inflate(getActivity(), R.layout.layout_update_info_share, null);
		final Button shareButton = (Button)view.findViewById(R.id.buttonUpdateInfoShare);
		final Button contentButton = (Button)view.findViewById(R.id.buttonViewContent);
		final Button tipsButton = (Button)view.findViewById(R.id.buttonUpdateInfoTips);

		ImageView topImage = (ImageView)view.findViewById(R.id.image_update);
		topImage.setVisibility(View.GONE);

		if (buttonType == 0) {
			// デフォルト▶共有
			shareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The share is logged to analytics before the share action starts.
					AnalyticsEvents.sendUpdateInfoShared();
					SocialShareHelper.shareImageWithText(getActivity().getApplicationContext(), getString(R.string.message_share_update));
				}
			});
			shareButton.setVisibility(View.VISIBLE);
		} else if (buttonType == 1) {
			// 情報を見る
			contentButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SocialShareHelper.openUrl(getActivity(), getString(R.string.url_making_effect_halftone_layer));
				}
			});
			contentButton.setVisibility(View.VISIBLE);
		} else if (buttonType == 2) {
			// Tipsを見る
			tipsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SocialShareHelper.openUrl(getActivity(), getString(R.string.brivoro_paint_update_tips));
				}
			});
			tipsButton.setVisibility(View.VISIBLE);
		}

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.update_info)
				.setView(view)
				.setPositiveButton(R.string.close, null)
				.create();
	}
}
