/*
 * Runs the new-account sign-up screen on top of SnsAuthActivity. onCreate binds the form views,
 * runs the parent's login button setup, and wires every button and the agreement checkbox to
 * listener objects built with this activity and a number. The screen can open as a content-height
 * panel when the launching intent carries dialogMode set to true. showProgress and hideProgress
 * override the parent's hooks by showing or hiding the progress overlay. onDestroy unbinds the
 * views and detaches any running auth task before the parent class tears down.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.SignUpRunner;
import com.brivoro.android.paint.tablet.util.ViewUtils;

/**
 * 新規アカウント作成画面を表すActivity<br>
 */
public class NewAccountActivity extends SnsAuthActivity {

	@BindView(R.id.toolbar) Toolbar mToolbar;
	@BindView(R.id.button_login) Button mLoginButton;
	@BindView(R.id.button_new_account) Button mNewAccountButton;
	@BindView(R.id.edittext_nickname) EditText mEditTextNickname;
	@BindView(R.id.edittext_id) EditText mEditTextId;
	@BindView(R.id.edittext_id_again) EditText mEditTextIdAgain;
	@BindView(R.id.edittext_password) EditText mEditTextPassword;
	@BindView(R.id.imagebuttonPasswordVisible) ImageButton mPasswordVisible;
	@BindView(R.id.check_agreement) CheckBox mCheckAgreement;
	@BindView(R.id.text_agreement) TextView mTextAgreement;
	@BindView(R.id.image_login_guide) ImageView mImageLoginGuide;
	@BindView(R.id.layout_progress) RelativeLayout mLayoutProgress;

	public static final int INITIAL_STATE = 0x00;
	public Unbinder unbinder;

	public SignUpRunner authTask3;
	/**
	 * パスワード入力欄の初期の入力タイプ
	 */
	public int passwordInputType;
	public boolean dialogMode;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_account);

		// This is read before binding. It defaults to false when the extra is absent, which keeps
		// the full layout.
		dialogMode = getIntent().getBooleanExtra("dialogMode", false);

		unbinder = ButterKnife.bind(this);

		// This is called after the views are bound and before this class attaches its own
		// listeners.
		super.initLoginButtons();

		mPasswordVisible.setColorFilter(getResources().getColor(android.R.color.darker_gray));
		// This is captured before any listener runs, so it holds the layout's original input type
		// for the password field.
		passwordInputType = mEditTextPassword.getInputType();

		// The create button starts disabled.
		mNewAccountButton.setEnabled(false);

		ViewUtils.linkify(
				getString(R.string.web_terms_url),
				getString(R.string.terms_of_use),
				mTextAgreement
		);

		// In dialog mode the filler area is hidden and the root layout shrinks to its content
		// height. The cast requires the root's parent to be a FrameLayout; otherwise a
		// ClassCastException is thrown.
		if (dialogMode) {
			findViewById(R.id.dialog_invisible_area).setVisibility(View.GONE);
			LinearLayout layout = (LinearLayout) findViewById(R.id.activity_new_account);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			layout.setLayoutParams(layoutParams);

			final float scale = getResources().getDisplayMetrics().density;
			// Converts 16 dp to pixels, rounding to the nearest pixel. For example, at density
			// 2.0, 16*2.0+0.5 = 32.5, which truncates to 32 px on each side.
			int padding = (int) (16 * scale + 0.5f);
			layout.setPadding(padding, padding, padding, padding);
		}

		mToolbar.setNavigationOnClickListener(new NewAccountClickListener(this, 3));
		mEditTextId = findViewById(R.id.edittext_id);
		mNewAccountButton.setOnClickListener(new NewAccountClickListener(this, 0));
		mLoginButton.setOnClickListener(new NewAccountClickListener(this, 4));
		mPasswordVisible.setOnClickListener(new NewAccountClickListener(this, 1));
		mCheckAgreement.setOnCheckedChangeListener(new SettingToggleListener(this, 1));
		mTextAgreement.setOnClickListener(new NewAccountClickListener(this, 2));
		mImageLoginGuide.setOnClickListener(new NewAccountClickListener(this, 5));
	}

	@Override
	public final void showProgress() {
		mLayoutProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideProgress() {
		mLayoutProgress.setVisibility(View.GONE);
	}

	/**
	 * 登録失敗: 入力を続けられるようにする
	 */
	public final void handleLoginFailure() {
		hideProgress();
	}

	@Override
	public final void onDestroy() {
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}

		// Locks on the task holder so its listener and task fields are cleared as one step. The
		// listener is nulled first so the holder no longer references this activity.
		if (authTask3 != null) {
			synchronized (authTask3) {
				authTask3.listener = null;
				AsyncTask task = authTask3.task;
				if (task != null) {
					// cancel(false) does not interrupt a running background step, but it marks the
					// AsyncTask as cancelled, so onCancelled runs instead of onPostExecute.
					task.cancel(false);
				}
				authTask3.task = null;
			}
		}

		// The parent's onDestroy runs last, after this class's bindings and task have been
		// released.
		super.onDestroy();
	}

	@Override
	public final String getAuthScope() {
		// This fixed scope string is handed to the parent class through getAuthScope.
		return "medibangpaint-android-auth-new-account";
	}
}
