package com.brivoro.android.paint.tablet.ui.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of an MdbnWebView: pages load inside the view, and each finished page is reported
 * to the view's NavigationListener when one is set.
 */
public final class MdbnWebViewClient extends WebViewClient {

    public final MdbnWebView webView;

    public MdbnWebViewClient(MdbnWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.mNavigationListener != null) {
            webView.mNavigationListener.onPageFinished(view, url);
        }
    }
}
