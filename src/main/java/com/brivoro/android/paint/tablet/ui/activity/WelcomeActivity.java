/*
 * Presents the welcome screen with new-account and login buttons, a terms line carrying two links
 * and sign-in buttons set up by the base class, and asks the server for auth-screen information as
 * soon as it is created. The request runs on the AsyncTask thread pool through an ApiTaskHolder
 * kept in a field, so onDestroy can detach the callback and cancel it. Results from screens
 * started here arrive in onActivityResult, which closes this screen once the user is logged in.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiTaskHolder;
import com.brivoro.android.paint.tablet.api.ApiTaskListener;
import com.brivoro.android.paint.tablet.model.auth.AuthScreenInfoResponse;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.ViewUtils;

public class WelcomeActivity extends SnsAuthActivity {
	public static final int ZERO = 0;

	public ApiTaskHolder authScreenInfoTaskHolder;

	public Button newAccountButton;
	public Button loginButton;
	public Toolbar toolbar;
	public RelativeLayout progressLayout;
	// Set only by WelcomeActivity_ViewBinding; this screen looks its views up itself.
	public ImageView mImageLogo;
	public AdView mAdViewBottom;
	public Space mHeaderSpace;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The orientation is locked to portrait only when DeviceUtils says so; otherwise rotation
		// is left to the system.
		if (DeviceUtils.shouldLockPortrait(getApplicationContext())) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activity_welcome);

		newAccountButton = findViewById(R.id.button_new_account);
		loginButton = findViewById(R.id.button_login);
		toolbar = findViewById(R.id.toolbar);

		ImageView mImgLogo = findViewById(R.id.image_logo);

		progressLayout = findViewById(R.id.layout_progress);

		toolbar.setNavigationOnClickListener(new WelcomeClickListener(this, ZERO));
		super.initLoginButtons();
	
		TextView mTxtAccepted = findViewById(R.id.terms_accepted);
		mTxtAccepted.setText(String.format(getString(R.string.auth_terms_accepted),
				this.getString(R.string.terms_of_use), this.getString(R.string.privacy_policy)));
		ViewUtils.linkify(getString(R.string.web_terms_url), getString(R.string.terms_of_use), mTxtAccepted);
		ViewUtils.linkify(getString(R.string.web_privacy_url), getString(R.string.privacy_policy), mTxtAccepted);
	
		newAccountButton.setOnClickListener(new WelcomeClickListener(this, 1));
		loginButton.setOnClickListener(new WelcomeClickListener(this, 2));

		AnalyticsTracker.trackShowLogin();
	
		// 認証画面の情報を取得する
		ApiTaskHolder holder = new ApiTaskHolder(3);
		authScreenInfoTaskHolder = holder;
		ActivityRef callback = new ActivityRef(this, 22);
		// The holder is new, so runningTask is null and the check cannot fire here; it keeps the
		// rule of one running task per holder. runningTask is recorded inside the same lock as the
		// launch, so onDestroy, which locks the same holder, sees either no task or the started
		// one.
		synchronized (holder) {
			if (holder.runningTask != null) {
				throw new IllegalStateException("This task can't run concurrently.");
			}
			holder.callback = callback;
			ApiRequestTask task = new ApiRequestTask(AuthScreenInfoResponse.class, 1,
					new ApiTaskListener(holder, 2));
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this, "/pub-api/v1/app_screen_infos/auth/", "");
			holder.runningTask = task;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	
		ApiTaskHolder holder = authScreenInfoTaskHolder;
		if (null != holder){
			// Clearing the callback and cancelling under the holder's lock detaches this activity
			// from the request; cancel(false) lets a request already running finish on its thread,
			// but AsyncTask then calls onCancelled instead of onPostExecute.
			synchronized (holder) {
				holder.callback = null;
				ApiRequestTask task = (ApiRequestTask) holder.runningTask;
				if (task != null) {
					task.cancel(false);
				}
				holder.runningTask = null;
			}
		}
	}

	@Override
	public final String getAuthScope(){
		return "medibangpaint-android-auth-welcome";
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

        // Codes 560 and 256 close the welcome screen only when the user is now logged in, so
        // backing out of those flows returns here; other codes are ignored (1537, the Huawei
        // sign-in, goes on in SnsAuthActivity's login task, which closes the screen once logged in).
        switch (requestCode) {
            case 560:
            case 256:
                if(ApiAuthHelper.isLoggedIn(getApplicationContext())){
                    finish();
                }

                break;
        }

	}

	@Override
	public final void hideProgress() {
		progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void showProgress() {
		progressLayout.setVisibility(View.VISIBLE);
	}	
}
