/*
 * Shows the sign-up form for a new account created from a social login, filled from the intent
 * extras the caller supplies. onCreate binds the views, reads the provider, token, name, email and
 * profile image URL into fields, and adapts the form to what arrived. With an email the address is
 * shown as plain text and its input is hidden; without one the input and the required markers
 * stay. Agreement and register clicks go to listeners that receive this activity, and onDestroy
 * releases the bindings.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.android.paint.tablet.util.ViewUtils;
import com.squareup.picasso.Picasso;

/**
 * ソーシャルアカウントでの新規登録画面
 *
 */
public class SnsSignUpActivity extends BaseAdActivity {

	public Unbinder unbinder;
	@BindView(R.id.edittext_id)
	EditText mEditTextId;
	@BindView(R.id.edittext_nickname)
	EditText mEditTextNickname;
	@BindView(R.id.layout_progress)
	RelativeLayout mLayoutProgress;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.check_agreement)
	CheckBox mCheckAgreement;
	@BindView(R.id.text_agreement)
	TextView mTextAgreement;
	@BindView(R.id.button_register)
	TextView mButtonRegister;
	@BindView(R.id.text_account_name)
	TextView mTextAccountName;
	@BindView(R.id.text_mail_confirmation_hint)
	TextView mTextMailConfirmationHint;
	@BindView(R.id.text_email_required)
	TextView mTextEmailRequired;
	@BindView(R.id.image_profile)
	ImageView mImageProfile;
	@BindView(R.id.text_email)
	TextView mTextEmail;

	public AuthProvider provider;
	public String token;
	// sns用のアカウント名
	public String name;
	public String email;
	public String profileImageUrl;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sns_sign_up);

		unbinder = ButterKnife.bind(this);

		Intent intent = getIntent();
		// 各オプションを設定
		provider = (AuthProvider)intent.getSerializableExtra("ARG_PROVIDER");
		token = intent.getStringExtra("ARG_TOKEN");
		// データがnullならブランクにしておく
		name = intent.getStringExtra("ARG_NAME");
		// A missing name becomes empty, so with a provider whose name is X the account label reads
		// "@X"; with name abc it reads "abc@X".
		if (name == null) {
			name = "";
		}
		email = intent.getStringExtra("ARG_EMAIL");
		profileImageUrl = intent.getStringExtra("ARG_PROFILE_IMAGE_URL");

		// UI初期化
		String accountName = name + "@" + provider.getName();
		mTextAccountName.setText(accountName);
		// An email supplied by the provider replaces the entry field, so the user is asked for an
		// address only when none was supplied.
		if (email != null) {
			// メールアドレス必須表記を削除
			mTextMailConfirmationHint.setVisibility(View.GONE);
			mTextEmailRequired.setVisibility(View.GONE);
			// 入力フォームを消す
			mEditTextId.setVisibility(View.GONE);
			// TextView表示に切り替え
			mTextEmail.setText(email);
		} else {
			// メールアドレス表示用テキストを非表示
			mTextEmail.setVisibility(View.GONE);
		}
		if (profileImageUrl != null) {
			// Picasso loads the image asynchronously into the view; without a URL the view keeps
			// its layout default.
			Picasso.get().load(profileImageUrl).into(mImageProfile);
		}
		// 利用規約リンクを設定する
		ViewUtils.linkify(getString(R.string.web_terms_url), getString(R.string.terms_of_use), mTextAgreement);

		// リスナー設定
		mCheckAgreement.setOnCheckedChangeListener(new SettingToggleListener(this, 2));
		mTextAgreement.setOnClickListener(new SnsSignUpClickListener(this, 0));
		mButtonRegister.setOnClickListener(new SnsSignUpClickListener(this, 1));

	}

	@Override
	public final void onDestroy() {
		// unbind runs only once and the field is then nulled, so reaching onDestroy again cannot
		// unbind the same binding twice.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		super.onDestroy();
	}

}
