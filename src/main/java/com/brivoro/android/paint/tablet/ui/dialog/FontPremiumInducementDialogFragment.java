/*
 * Shows a dialog offering fonts through premium or a rewarded video, and reports outcomes to a
 * listener. The reward button starts disabled while a background task checks whether the video is
 * loaded. A granted reward fetches a token from the server, and RewardedTokenCallback handles the
 * response. A failed ad show reports false and closes the dialog, and every dismissal calls the
 * listener's onDismiss.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.model.FontTokenResponse;

/**
 * フォントのプレミアムを知らせるダイアログ
 */
public class FontPremiumInducementDialogFragment extends DialogFragment implements LevelPlayRewardedVideoListener {

	static final String TAG = "FontPremiumInducementDialogFragment";
	
	private Button mCancelButton;
	private Button mPremiumButton;
	Button mRewardButton;
	/**
	 * Set only by newInstance, so it can be null; each call site checks it first.
	 */
	FontPremiumInducementDialogListener listener;

	public interface FontPremiumInducementDialogListener{
		void onCancel();
		void onRewarded(boolean success);
		void onDismiss();
	}

	/**
	 * リワード動画の読み込みを確認する。
	 */
	final void checkRewardLoaded(){
		// The task gets this fragment so it can act on the dialog after the check.
		CheckRewardLoadedTask task = new CheckRewardLoadedTask(this);
		task.execute();
	}

	private void init (View v){
		mRewardButton = (Button) v.findViewById(R.id.button_reward);
		// Disabled before the load check starts, so it cannot be tapped until something enables it
		// again.
		mRewardButton.setEnabled(false);

		checkRewardLoaded();

		mRewardButton.setOnClickListener(new RewardClickListener(this));

		mPremiumButton = (Button) v.findViewById(R.id.button_premium);
		mPremiumButton.setOnClickListener(new PremiumClickListener(this));

		mCancelButton= (Button) v.findViewById(R.id.button_cancel);
		mCancelButton.setOnClickListener(new CancelClickListener(this));

	}

	public static DialogFragment newInstance(FontPremiumInducementDialogListener listener){
		FontPremiumInducementDialogFragment fragment = new FontPremiumInducementDialogFragment();
		// Assigned on the instance rather than stored in fragment arguments.
		fragment.listener = listener;

		return fragment;
	}


	// リワード動画の報酬を得た場合の処理
	private void rewarded(){
		// サーバーからトークンを取得する。
		BrivoroTask<FontTokenResponse> task = new BrivoroTask<>(FontTokenResponse.class, new RewardedTokenCallback(this));
		// The thread pool executor runs this alongside other AsyncTasks instead of queuing it on
		// the default serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getActivity(), "/text-api/v1/tokens/", "");
	}

	@Override
	public void onAdAvailable(AdInfo adInfo) {

	}

	@Override
	public void onAdUnavailable() {

	}

	@Override
	public void onAdOpened(AdInfo adInfo) {

	}

	@Override
	public void onAdRewarded(Placement placement, AdInfo adInfo) {
		// Only a granted reward starts the token request.
		rewarded();
	}

	@Override
	public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
		// Posting to the main looper keeps the listener call and the dismissal on the UI thread,
		// whichever thread the SDK calls from.
		new Handler(Looper.getMainLooper()).post(()-> {
			if (listener != null) listener.onRewarded(false);
			// Allowing state loss avoids an exception if the host has already saved its state.
			dismissAllowingStateLoss();
		});
	}

	@Override
	public void onAdClicked(Placement placement, AdInfo adInfo) {

	}

	@Override
	public void onAdClosed(AdInfo adInfo) {

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View root = View.inflate(getActivity(), R.layout.dialog_font_premium_inducement, null);
		init(root);

		return new AlertDialog.Builder(getActivity())
				.setView(root)
				.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The superclass runs first, then the listener is told about the dismissal.
		super.onDismiss(dialog);
		if(listener != null){
			listener.onDismiss();
		}
	}
}
