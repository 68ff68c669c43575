/*
 * Shows the account-created screen. It binds the views, puts the email address from the launching
 * intent into a text view, and attaches a NewAccountFinishClickListener, numbered 0 to 2, to the
 * close button and the two information buttons. onDestroy releases the bindings once, before the
 * parent's teardown.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;

/**
 * アカウント登録完了画面を表すActivity<br>
 */
public class NewAccountFinishActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0x00;

	@BindView(R.id.toolbar) Toolbar mToolbar;
	@BindView(R.id.text_email) TextView mTextEmail;
	@BindView(R.id.button_close) TextView mButtonClose;
	@BindView(R.id.button_information1) TextView mButtonInformation1;
	@BindView(R.id.button_information2) TextView mButtonInformation2;

	public Unbinder unbinder;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_account_finish);

		unbinder = ButterKnife.bind(this);

		// A missing ARG_EMAIL extra yields null, which TextView shows as empty text.
		mTextEmail.setText(getIntent().getStringExtra("ARG_EMAIL"));

		mButtonClose.setOnClickListener(new NewAccountFinishClickListener(this, 0));
		mButtonInformation1.setOnClickListener(new NewAccountFinishClickListener(this, 1));
		mButtonInformation2.setOnClickListener(new NewAccountFinishClickListener(this, 2));
	}

	@Override
	public final void onDestroy() {
		// The null check and reset stop a repeated onDestroy from calling unbind a second time,
		// which would throw.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		super.onDestroy();
	}
}
