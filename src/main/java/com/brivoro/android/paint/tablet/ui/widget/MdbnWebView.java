/*
 * Sets up a WebView with wide viewport, zoom without on-screen controls, no cache, JavaScript, DOM
 * storage and the app's user agent. Every construction clears all cookies. URLs can be rewritten
 * with ad options when that flag is on, and extra headers are sent only when a caller asks for
 * them and MdbnUtils.isMdbnHost accepts the URL. A default URL can be stored and loaded later.
 * destroy stops loading and detaches both clients before the WebView itself is destroyed.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.util.MdbnUtils;
import com.brivoro.android.paint.tablet.util.PrefUtils;

import app.paint.listeners.PaintWebChromeClient;

import java.util.Locale;
import java.util.Map;

/**
 * タブレット用の {@link WebView} 拡張クラス
 *
 */
public class MdbnWebView extends WebView {
    private static final String TAG = "MdbnWebView";
    /**
     * When true, every load first passes its URL through DeviceUtils.getUrlAdOption.
     */
    boolean mNeedAdOption = false;
    /**
     * Null until setDefaultUrl runs; loadDefaultUrl passes it as it is.
     */
    private String defaultUrl = null;
    NavigationListener mNavigationListener = null;

    public MdbnWebView(Context context) {
        super(context);
        init();
    }

    public MdbnWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MdbnWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Headers added only for Brivoro hosts: the API key carries the user's token, together with
     * the locale and the visitor key.
     */
    private Map<String, String> createMdbnHeader() {
        final String token = ApiUtils.getToken(getContext());

        Locale locale = Locale.getDefault();
        // hashMapOf returns a mutable HashMap, which is why the later put calls work.
        Map<String, String> headers = kotlin.collections.MapsKt.hashMapOf(
                new kotlin.Pair<>("X-Brivoro-Api-Key", token),
                new kotlin.Pair<>("X-Brivoro-App-Key", "YOUR_APP_KEY")
        );
        headers.put("X-Brivoro-Locale", locale.toString());
        headers.put("X-Brivoro-Visitor-Key", PrefUtils.getVisitorKey());
        return headers;
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setUserAgentString(ApiUtils.getUserAgent());

        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is process-wide, so this clears cookies for every WebView in the app, not
        // just this one.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        // The client is given this view so it can reach view state such as the navigation
        // listener.
        setWebViewClient(new MdbnWebViewClient(this));
        setWebChromeClient(new PaintWebChromeClient());
    }

    @Override
    public void destroy() {
        // Loading is stopped and both clients are detached before super.destroy, so no callbacks
        // arrive during teardown.
        this.stopLoading();
        setWebViewClient(null);
        setWebChromeClient(null);
        super.destroy();
    }

    public void loadDefaultUrl() {
        // Goes through the overridden one-argument loadUrl, so it never adds headers.
        loadUrl(defaultUrl);
    }

    @Override
    public void loadUrl(String url) {
        // The plain loadUrl never adds Brivoro headers, but the ad option still applies.
        loadUrl(url, false);
    }

    /**
     * @param defaultUrl loadURLするデフォルトURL
     */
    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setNavigationListener(NavigationListener listener) {
        mNavigationListener = listener;
    }

    public void setNeedAdOption(boolean b) {
        mNeedAdOption = b;
    }

    /**
     * The ad option rewrite happens first, so the host check sees the rewritten URL. Headers are
     * added only when addMdbnHeader is true and MdbnUtils.isMdbnHost accepts the URL; in every
     * other case the URL loads plainly.
     */
    public void loadUrl(String s, boolean addMdbnHeader) {
        if (mNeedAdOption) {
            s = DeviceUtils.getUrlAdOption(getContext(), s);
        }

        if (!addMdbnHeader) {
            super.loadUrl(s);
        } else {
            if (!MdbnUtils.isMdbnHost(s)) {
                super.loadUrl(s);
            } else {
                super.loadUrl(s, createMdbnHeader());
            }
        }
    }

    /**
     * Callback for finished page loads; this class only stores it.
     */
    public interface NavigationListener {
        void onPageFinished(WebView view, String url);
    }
}
