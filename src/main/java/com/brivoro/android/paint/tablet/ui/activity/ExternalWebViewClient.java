package com.brivoro.android.paint.tablet.ui.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * Web-view client of the information page: the page's own close link closes the screen, and
 * every link the page follows opens in the browser.
 */
public final class ExternalWebViewClient extends WebViewClient {

    public final InfoWebViewActivity activity;
    public final int kind;

    public ExternalWebViewClient(InfoWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.equals("publish://close")) {
            activity.finish();
            return true;
        }
        AppUtils.openUrlBrowsable(activity, url);
        return true;
    }
}
