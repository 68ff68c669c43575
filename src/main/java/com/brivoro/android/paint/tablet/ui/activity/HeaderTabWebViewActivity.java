/*
 * Shows web pages in a WebView under two tab headers, loading a different page per tab. onCreate
 * wires the toolbar and both tab layouts to HeaderTabClickListener, configures the WebView, clears all
 * cookies, then highlights and loads the second tab. updateTabColors and loadTabUrl both take a
 * tab's layout id: the first resets both tabs to white and marks the chosen one in the accent
 * color, the second builds the URL and request headers and loads it. The back key opens a
 * confirmation dialog instead of closing directly.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * タブの付いたWebViewアクティビティ
 *
 */
public class HeaderTabWebViewActivity extends BaseActivity  {

    public static final int REQUEST_CODE_TAB = 0;
    public WebView webView;

    public ImageView comicsTabIcon;
    public TextView comicsTabLabel;
    public ImageView artTabIcon;
    public TextView artTabLabel;

    /**
     * Read from R.color.accent in onCreate before the first updateTabColors call, which depends on
     * it.
     */
    public int accentColor;

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity immediately; the dialog's close button decides.
        showExitDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_web_view_with_tabheader);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new HeaderTabClickListener(this, 0));
        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }

        accentColor = getResources().getColor(R.color.accent);
        LinearLayout linearLayoutTab1 = findViewById(R.id.linearLayoutTab1);
        linearLayoutTab1.setOnClickListener(new HeaderTabClickListener(this, 1));
        LinearLayout linearLayoutTab2 = findViewById(R.id.linearLayoutTab2);
        linearLayoutTab2.setOnClickListener(new HeaderTabClickListener(this, 2));

        comicsTabIcon = findViewById(R.id.imageViewComics);
        comicsTabLabel = findViewById(R.id.textViewComics);
        artTabIcon = findViewById(R.id.imageViewArt);
        artTabLabel = findViewById(R.id.textViewArt);

        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(ApiAuthHelper.getUserAgent());

        CookieManager cookieManager = CookieManager.getInstance();
        // Session and persistent cookies are both cleared on each creation, so the first page
        // loads without cookies from an earlier visit. The null callbacks mean completion is not
        // awaited.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);

        // The second tab is the default, both for the highlight and for the first page loaded.
        updateTabColors(R.id.linearLayoutTab2);
        loadTabUrl(getApplicationContext(), R.id.linearLayoutTab2);
    }

    public final void loadTabUrl(Context context, int id) {
        String url;

        // Any id other than the two tab layouts falls back to the second tab's URL.
        switch (id) {
            case R.id.linearLayoutTab1:
                url = context.getString(R.string.brivoro_myContents_url);
                break;
            case R.id.linearLayoutTab2:
                url = context.getString(R.string.brivoro_myPictures_url);
                break;
            default:
                url = context.getString(R.string.brivoro_myPictures_url);
                break;
        }

        url = AppUtils.buildWebUrl(getApplicationContext(), url);
        String apikey = ApiAuthHelper.getApiKey(getApplicationContext());
        Locale locale = Locale.getDefault();

        // The API key, the app key and the default locale (for example "ja_JP" from
        // Locale.toString()) are passed as extra headers for this loadUrl call.
        HashMap extraHeaders = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("X-Brivoro-Api-Key", apikey), new kotlin.Pair<>("X-Brivoro-App-Key", "YOUR_APP_KEY"));
        extraHeaders.put("X-Brivoro-Locale", locale.toString());
        extraHeaders.toString();

        // A new client holding the API key is installed on every tab load.
        webView.setWebViewClient(new BrivoroWebViewClient(this, apikey, 0));

        webView.loadUrl(url, extraHeaders);
    }

    public final void showExitDialog() {
        // An "exit_message" extra replaces the default text; null or empty falls back to
        // R.string.message_close. Cancel has no listener, so it only dismisses the dialog.
        String message = getIntent().getStringExtra("exit_message");
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.message_close);
        }
        new AlertDialog.Builder(HeaderTabWebViewActivity.this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.close), new DialogActionListener(this, 1))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public final void updateTabColors(int id) {
        // Both tabs are reset to white first, so afterwards exactly one is highlighted, or none if
        // the id matches neither tab.
        comicsTabIcon.setColorFilter(Color.WHITE);
        artTabIcon.setColorFilter(Color.WHITE);

        comicsTabLabel.setTextColor(Color.WHITE);
        artTabLabel.setTextColor(Color.WHITE);

        switch (id) {
            case R.id.linearLayoutTab1:
                comicsTabIcon.setColorFilter(accentColor);
                comicsTabLabel.setTextColor(accentColor);
                break;
            case R.id.linearLayoutTab2:
                artTabIcon.setColorFilter(accentColor);
                artTabLabel.setTextColor(accentColor);
                break;
        }
    }


}
