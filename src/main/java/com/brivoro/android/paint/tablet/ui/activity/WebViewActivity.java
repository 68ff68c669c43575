/*
 * Shows a web page in a WebView under a toolbar, loading the URL from the launching intent with
 * API, locale and visitor headers attached. The back key opens a confirmation dialog instead of
 * closing the screen at once.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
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
 * ウェブページの画面です。
 * <p>
 * WebViewを使用してウェブページを表示します。
 */
public class WebViewActivity extends BaseActivity {

    public WebView webView;


    /**
     * 画面表示のためのIntentを作成します
     *
     * @param context      コンテキスト
     * @param url          URL
     * @param title        タイトル(不要な場合は空文字に)
     * @return 画面表示のためのIntent
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public final void onBackPressed() {
        showExitDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_web_view_with_toolbar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new BaseActivityClickListener(this, 11));

        String title = getIntent().getStringExtra("title");
        // With a null or empty title the toolbar keeps the title from its layout.
        if (!StringUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }

        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // Wide viewport and overview mode fit the page to the screen width; pinch zoom stays
        // available while the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Every load goes to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(ApiAuthHelper.getUserAgent());

        CookieManager cookieManager = CookieManager.getInstance();
        // Session and persistent cookies are cleared before loading, so no cookies from an earlier
        // visit go with this request.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);

        String url = getIntent().getStringExtra("url");
        String newUrl = AppUtils.resolveUrl(getApplicationContext(), url);

        String apiKey = ApiAuthHelper.getApiKey(getApplicationContext());

        Locale locale = Locale.getDefault();
        HashMap additionalHeaders = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("X-Brivoro-Api-Key", apiKey), new kotlin.Pair<>("X-Brivoro-App-Key", "YOUR_APP_KEY"));
        // These headers go only with this first loadUrl request; WebView does not add them to
        // links the page follows on its own.
        additionalHeaders.put("X-Brivoro-Locale", locale.toString());
        additionalHeaders.put("X-Brivoro-Visitor-Key", PreferenceUtil.getVisitorKey());
        webView.setWebViewClient(new BrivoroWebViewClient(this, apiKey, 1));
        webView.loadUrl(newUrl, additionalHeaders);
    }

    public final void showExitDialog() {
        String message = getIntent().getStringExtra("exit_message");
        // An empty or missing exit_message falls back to the standard close message; Cancel has no
        // listener and only dismisses the dialog.
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.message_close);
        }

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.close), new DialogActionListener(this, 7))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
