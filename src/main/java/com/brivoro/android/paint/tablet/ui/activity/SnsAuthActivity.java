/*
 * Base for screens that sign in through social providers, sharing the button setup, the async auth
 * tasks and the result handling. initLoginButtons wires the provider buttons and the Facebook
 * callback; startSnsAuth records a random state and starts AuthStartTask. An incoming VIEW intent
 * carrying a token is stored by onNewIntent and turned by onResume into a TokenVerifyTask that
 * uses the same state. Huawei sign-in returns through onActivityResult and starts
 * HuaweiTokenLoginTask, other results go to callbackManager, and onDestroy detaches and cancels
 * any task still held.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.HuaweiTokenLoginTask;
import com.brivoro.android.paint.tablet.api.SnsTokenExchanger;
import com.brivoro.android.paint.tablet.api.SocialOpenWebTask;
import com.brivoro.android.paint.tablet.api.SocialSignUpTask;
import com.brivoro.android.paint.tablet.api.SocialVerifyTask;
import com.brivoro.android.paint.tablet.model.auth.AuthProvider;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.Arrays;
import java.util.UUID;

/**
 * SNS認証フロー加工Activity
 *
 */
public abstract class SnsAuthActivity extends BaseAdActivity {
	public AuthProvider provider;
	public CallbackManager callbackManager;
	public LoginButton facebookLoginButton;
	public SocialOpenWebTask authTask;
	public HuaweiTokenLoginTask huaweiLoginTask;
	public SnsTokenExchanger verifyTask;
	public SocialVerifyTask socialVerifyTask;
	/**
	 * Random value set by startSnsAuth and kept on the activity; onResume refuses a returned token
	 * while it is null and otherwise sends it along with the token.
	 */
	public String state;
	public SocialSignUpTask registrationTask;

	/**
	 * Each task is detached before being cancelled so a late result finds no listener;
	 * cancel(false) lets a running background step finish without interrupting it. Listener and
	 * task are cleared while holding the task object's monitor, so code synchronized on that
	 * object sees both changes together, and super.onDestroy runs only after all four are
	 * released.
	 */
	@Override
	public void onDestroy() {
		// huaweiログイン
		if (huaweiLoginTask != null) {
			synchronized (huaweiLoginTask) {
				huaweiLoginTask.listener = null;
				AsyncTask task = huaweiLoginTask.task;
				if (task != null) {
					task.cancel(false);
				}
				huaweiLoginTask.task = null;
			}
			huaweiLoginTask = null;
		}

		// SNSユーザー登録
		if (registrationTask != null) {
			synchronized (registrationTask) {
				registrationTask.resultListener = null;
				AsyncTask task = registrationTask.task;
				if (task != null) {
					task.cancel(false);
				}
				registrationTask.task = null;
			}
			registrationTask = null;
		}

		// SNS認証
		if (authTask != null) {
			synchronized (authTask) {
				authTask.resultListener = null;
				AsyncTask task = authTask.task;
				if (task != null) {
					task.cancel(false);
				}
				authTask.task = null;
			}
			authTask = null;
		}

		// アプリ内認証
		if (verifyTask != null) {
			synchronized (verifyTask) {
				verifyTask.callback = null;
				AsyncTask task = verifyTask.task;
				if (task != null) {
					task.cancel(false);
				}
				verifyTask.task = null;
			}
			verifyTask = null;
		}

		super.onDestroy();
	}
    
    /**
     * Showing progress view
     * 
     */
    public abstract void showProgress();
    
    /**
     * Hiding progress view
     */
    public abstract void hideProgress();
    
    /**
     * Return the authentication scope that inherited class uses.
     * @return the authentication scope
     */
    public abstract String getAuthScope();
    
    /**
     * Initialize Login buttons with lister events
     */
    public void initLoginButtons() {
        // Must be called after a layout containing all of these ids is set, since each lookup
        // result is used without a null check.
        Button builtinGoogleButton = (Button)findViewById(R.id.button_google);
        Button builtinTwitterButton = (Button)findViewById(R.id.button_twitter);
        RelativeLayout builtinHuaweiButton = (RelativeLayout)findViewById(R.id.button_huawei);
        Button builtinFacebookButton = (Button)findViewById(R.id.button_facebook_ui);
        
        facebookLoginButton = (LoginButton)findViewById(R.id.button_facebook);
        callbackManager = CallbackManager.Factory.create();

        // 非表示とする
        builtinHuaweiButton.setVisibility(View.GONE);

        builtinGoogleButton.setOnClickListener(new SnsAuthClickListener(this, 0));
        builtinTwitterButton.setOnClickListener(new SnsAuthClickListener(this, 1));
        builtinHuaweiButton.setOnClickListener(new SnsAuthClickListener(this, 2));
        builtinFacebookButton.setOnClickListener(new SnsAuthClickListener(this, 3));

        // Asks Facebook only for the email permission; login results reach the registered callback
        // through callbackManager, which onActivityResult feeds.
        facebookLoginButton.setPermissions(Arrays.asList("email"));
        LoginManager.getInstance().registerCallback(callbackManager, new SnsAuthCallback(this, 0));
    }

	/**
	 * ソーシャルログイン処理の開始
	 *
	 * @param activity
	 * 		生成元
	 */
	public static void startSnsAuth(SnsAuthActivity activity) {
		// Static and given the activity explicitly; progress is shown before the task starts, and
		// the subclass's getAuthScope supplies the scope.
		activity.showProgress();

		activity.authTask = new SocialOpenWebTask();
		// コールバックにあわせてresumeでハンドリングするため状態を保持
		activity.state = UUID.randomUUID().toString();
		// state is assigned before start so the value handed to the task is the same one onResume
		// later pairs with the returned token.
		activity.authTask.startAuth(activity, activity.provider, activity.getAuthScope(), activity.state, new SnsAuthCallback(activity, 2));
	}
	
	@Override
	public final void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // Replacing the stored intent lets onResume, which runs after onNewIntent, read the new
	    // VIEW intent through getIntent.
	    setIntent(intent);
	}
	
    @Override
    public final void onResume() {
        super.onResume();
        // Weburlからのコールバック処理を行うため、onNewIntentの後
        Intent intent = getIntent();
        // For example, a VIEW intent whose data URI has the query token=abc yields token "abc"; a
        // URI without a token parameter, or any other action, does nothing.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String token = uri.getQueryParameter("token");
                if (token != null) {
                    // The token is handled once; later resumes find no data on this intent.
                    intent.setData(null);
                    // 認証を開始していない場合はstateがnull
                    if (state == null) {
                        // With no recorded state the token cannot be checked, so a network-error
                        // toast is shown and verification is skipped.
                        Toast.makeText(getApplicationContext(), R.string.message_network_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    showProgress();
                    verifyTask = new SnsTokenExchanger();
                    // The state from startSnsAuth is sent together with the token, and the
                    // callback receives the result of verification.
                    verifyTask.exchangeToken(this, state, token, new SnsAuthCallback(this, 3));
                }
            }
        }
    }
    
    /**
     * トークン保存と操作完了系トーストの表示
     * 
     * @param token
     * 		トークン
     */
    public final void saveTokenAndFinish(final String token) {
        // 認証トークン取得成功の保存
        PreferenceUtil.setString(getApplicationContext(), "token", token);
        // The token is stored under "token" before the toast, and the first-login flag is cleared
        // before the screen closes.
        Toast.makeText(getApplicationContext(), R.string.message_complete_login, Toast.LENGTH_LONG).show();

		// 初回ログイン直後フラグの削除
		PreferenceUtil.setBoolean(getApplicationContext(), "pref_first_time_login", false);
		AnalyticsTracker.trackLoginSuccess();
        // RESULT_OK tells the launching screen that sign-in succeeded; finish then closes this
        // screen.
        this.setResult(RESULT_OK);
        finish();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code is handled entirely here and never forwarded to callbackManager:
        // RESULT_OK with a non-empty ID_TOKEN extra starts the Huawei token login, result code 1
        // shows the email-required toast, and any other result does nothing.
        if (requestCode == 1537) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    Toast.makeText(getApplicationContext(), R.string.system_error, Toast.LENGTH_LONG).show();
                    return;
                }
                String idToken = data.getStringExtra("ID_TOKEN");
                if (idToken == null || idToken.isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.system_error, Toast.LENGTH_LONG).show();
                    return;
                }
                AuthProvider huaweiProvider = AuthProvider.HUAWEI;
                showProgress();
                huaweiLoginTask = new HuaweiTokenLoginTask();
                huaweiLoginTask.start(this, huaweiProvider, idToken, new SnsVerifyCallback(this, huaweiProvider, idToken, 2));
            } else if (resultCode == 1) {
                Toast.makeText(getApplicationContext(), R.string.mailaddress_is_requireed, Toast.LENGTH_LONG).show();
            }
            return;
        }
        // Every other request code goes to the Facebook callback manager created in
        // initLoginButtons.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
