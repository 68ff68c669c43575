/*
 * Displays a web page in a WebView under a toolbar and asks for confirmation before leaving.
 * onCreate configures the WebView, clears all cookies, turns the url extra of the launching intent
 * into the address to load, and loads it with headers carrying an API key, an app key, the default
 * locale and a visitor key. Back presses go to showExitDialog, whose message comes from the
 * exit_message extra or a default string.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * お知らせの表示用Activity
 */

public class InfoWebViewActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public Toolbar toolbar;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_web_view_with_toolbar);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new BaseActivityClickListener(this, 5));

        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();

        // Wide viewport with overview mode scales the page to the screen width; pinch zoom stays
        // available while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Pages always come from the network, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(ApiAuthHelper.getUserAgent());

        // Cookieを削除する
        CookieManager cookieManager = CookieManager.getInstance();
        // Both calls pass a null callback, so the removal runs without reporting when it
        // completes.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);

        // ブラウザ表示するURL作成
        Intent intent = getIntent();
        // getStringExtra returns null when the caller set no url extra, and that value goes to
        // buildUrl unchanged.
        String link = intent.getStringExtra("url");
        String loadUrl = AppUtils.buildUrl(getApplicationContext(), link);

        // HTTPヘッダ設定
        String apiKey = ApiAuthHelper.getApiKey(getApplicationContext());
        Locale locale = Locale.getDefault();
        // These headers go only with this first load; WebView does not attach them to links the
        // page opens afterwards.
        HashMap<String, String> headers = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("X-Brivoro-Api-Key", apiKey), new kotlin.Pair<>("X-Brivoro-App-Key", "YOUR_APP_KEY"));
        // Locale.toString gives a form such as en_US.
        headers.put("X-Brivoro-Locale", locale.toString());
        headers.put("X-Brivoro-Visitor-Key", PreferenceUtil.getVisitorKey());

        webView.setWebViewClient(new ExternalWebViewClient(this, 0));
        webView.loadUrl(loadUrl, headers);
    }

    @Override
    public final void onBackPressed() {
        // Back never closes the screen directly; the dialog's buttons decide.
        showExitDialog();
    }

    /**
     * 画面遷移をしようとしたときの確認ダイアログを表示する
     */
    public final void showExitDialog() {
        Intent intent = getIntent();
        String message = intent.getStringExtra("exit_message");
        // isEmpty treats both null and an empty string as missing, so either falls back to the
        // default close message.
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.message_close);
        }
        // The cancel button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.close), new DialogActionListener(this, 2))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
