/*
 * Login screen built on SnsAuthActivity, shown full-screen or as a compact dialog-style card when
 * started with dialogMode. onCreate finds the form views, adjusts the layout for dialog mode, and
 * sends the toolbar, login, new account, forgot password, password visibility and guide image
 * clicks to LoginClickListener instances. showProgress and hideProgress toggle an overlay;
 * onLoginSucceeded hides it and saves the token, while onLoginFailed only hides it so the user can
 * retry. When the window detaches, a running authTask2 is cancelled and, if the user is not logged
 * in, analytics events are sent.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

/**
 * ログイン画面のアクティビティクラスです
 */
public class LoginActivity extends SnsAuthActivity {
    public static final int LOGIN_CODE = 0;


    public EditText idEditText;

    public EditText passwordEditText;

    public ImageButton passwordVisibleButton;

    public ImageView loginGuideImage;

    public Button loginButton;

    public Button newAccountButton;

    public RelativeLayout progressLayout;

    public ApiTask authTask2;

    public boolean dialogMode;

    public int passwordInputType;

    /**
     * onCreate reads this extra back with false as default, so an intent built without this helper
     * gives the full-screen form.
     */
    public static Intent createIntent(Context c, boolean dialog) {
        Intent intent = new Intent(c, LoginActivity.class);
        intent.putExtra("dialogMode", dialog);
        return intent;
    }

    @Override
    public final String getAuthScope() {
        return "medibangpaint-android-auth-login";
    }

    @Override
    public final void hideProgress() {
        // GONE also removes the overlay from layout, not only from view.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        dialogMode = getIntent().getBooleanExtra("dialogMode", false);
        // Called after setContentView, once this layout's views exist.
        super.initLoginButtons();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new LoginClickListener(this, 0));

        loginButton = findViewById(R.id.button_login);
        idEditText = findViewById(R.id.edittext_id);
        passwordEditText = findViewById(R.id.edittext_password);
        newAccountButton = findViewById(R.id.button_new_account);
        progressLayout = findViewById(R.id.layout_progress);
        loginGuideImage = findViewById(R.id.image_login_guide);

        if (dialogMode) {
            // In dialog mode the filler area is hidden, the root wraps its content height, and a
            // 16 dp padding is added on every side.
            findViewById(R.id.dialog_invisible_area).setVisibility(View.GONE);
            LinearLayout layout = findViewById(R.id.activity_login);
            // The cast requires the root layout's parent to be a FrameLayout; any other parent
            // type throws ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(params);

            final float scale = getResources().getDisplayMetrics().density;
            // Converts 16 dp to pixels rounded to nearest: at density 2.0, 16 * 2.0 + 0.5 = 32.5
            // truncates to 32; at 1.5, 24.5 truncates to 24.
            int dpAsPixels = (int) (16 * scale + 0.5f);
            layout.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
        }

        loginButton.setOnClickListener(new LoginClickListener(this, 1));
        newAccountButton.setOnClickListener(new LoginClickListener(this, 2));
        findViewById(R.id.text_forgot_password).setOnClickListener(new LoginClickListener(this, 3));

        // パスワード表示　非表示設定
        passwordVisibleButton = findViewById(R.id.imagebuttonPasswordVisible);
        passwordVisibleButton.setColorFilter(
                getResources().getColor(android.R.color.darker_gray));
        // Read before any change, so it holds the input type the layout defines.
        passwordInputType = passwordEditText.getInputType();
        passwordVisibleButton.setOnClickListener(new LoginClickListener(this, 4));

        // ログインヘルプの設定
        loginGuideImage.setOnClickListener(new LoginClickListener(this, 5));

        AnalyticsTracker.trackShowLogin();
    }

    /**
     * ログイン成功: トークンを保存して画面を閉じる
     */
    public final void onLoginSucceeded(String apiToken) {
        hideProgress();
        saveTokenAndFinish(apiToken);
    }

    /**
     * ログイン失敗: 入力を続けられるようにする
     */
    public final void onLoginFailed() {
        hideProgress();
    }

    @Override
    public final void onDetachedFromWindow() {

        // Only a task still running is cancelled; cancel(true) may interrupt its worker thread.
        if ((authTask2 != null)
                && (authTask2.getStatus() == AsyncTask.Status.RUNNING)) {
            authTask2.cancel(true);
        }

        // Leaving without being logged in is reported through both trackers; any exception from
        // either is swallowed so detaching always completes.
        if (!ApiAuthHelper.isLoggedIn(this)) {
            try {
                BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("LoginActivity")
                        .setAction("Close Not Login")
                        .build());
                AnalyticsTracker.trackLogin("Close Not Login");
            } catch (Exception ignored) {
            }
        }
        super.onDetachedFromWindow();
    }
}
