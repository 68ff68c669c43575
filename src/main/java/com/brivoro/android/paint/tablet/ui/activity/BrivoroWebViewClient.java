/*
 * Intercepts navigation in an in-app WebView for one of two host activities, chosen by kind. For
 * each request it finishes the host on the close scheme, hands some URLs to other apps or a
 * browser, and reloads the rest itself with identifying headers and an accessTime query parameter.
 * Both branches run the same steps and differ only in the host type and an extra visitor header
 * for kind 1.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * One WebViewClient serving two hosts, selected by kind: the activity and the API key string.
 * (The ad HTML view's kind 2, built on the ad SDK's internals, is left out: nothing creates it.)
 */
public final class BrivoroWebViewClient extends WebViewClient {
    // 0: HeaderTabWebViewActivity, 1: WebViewActivity
    public final int kind;
    /**
     * The owning activity, cast to HeaderTabWebViewActivity for kind 0 and to WebViewActivity for
     * kind 1, so a host of the other type throws ClassCastException on the first navigation.
     */
    public final Object host;
    /**
     * Sent as the API key header; held as Object and cast back to String when the headers are
     * built.
     */
    public final Object payload;

    /**
     * kind must be 0 or 1 here. Any other value loads every URL in the view.
     */
    public BrivoroWebViewClient(BaseActivity baseActivity, String payload, int kind) {
        this.kind = kind;
        this.host = baseActivity;
        this.payload = payload;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String targetUrl;
        Object apiKey = this.payload;
        Object context = this.host;
        Intent intent;
        switch (this.kind) {
        case 0:
            HeaderTabWebViewActivity act = (HeaderTabWebViewActivity) context;
            String url = webResourceRequest.getUrl().toString();
            // Finishing the host does not end this method; the same URL still goes through the
            // checks below.
            if (url.equals("publish://close")) {
                act.finish();
            }
            // URLs that isExternalUrl accepts are stopped and handed to whatever app handles
            // ACTION_VIEW for them.
            if (MaterialUtils.isExternalUrl(url)) {
                webView.stopLoading();
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                act.startActivity(intent);
            } else {
                // The remaining URLs split two ways: ones isExternalLink rejects are reloaded here
                // with headers, and the others are logged and opened through AppUtils.
                if (!MaterialUtils.isExternalLink(url)) {
                    Locale locale = Locale.getDefault();
                    // A fresh header map is built on every navigation; the locale header carries
                    // Locale.toString(), such as ja_JP.
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-Brivoro-Api-Key", (String) apiKey);
                    headers.put("X-Brivoro-App-Key", "YOUR_BRIVORO_APP_KEY");
                    headers.put("X-Brivoro-Locale", locale.toString());

                    // appendAdParam runs before the timestamp is added, so accessTime comes after
                    // anything it appends.
                    targetUrl = MaterialUtils.appendAdParam(act.getApplicationContext(), url);
                    String fragment, afUrl;
                    // Only the first '#' splits the URL, and the fragment is set aside so the
                    // timestamp lands in the query rather than after it. For page?a=1#top, afUrl
                    // is page?a=1 and the result is page?a=1&accessTime=<millis>#top.
                    if (targetUrl.contains("#")) {
                        int index = targetUrl.indexOf("#");
                        afUrl = targetUrl.substring(0, index);
                        fragment = "#" + targetUrl.substring(index + 1);
                    } else {
                        afUrl = targetUrl;
                        fragment = "";
                    }
                    // '?' starts a new query when the part before the fragment has none; otherwise
                    // '&' adds to the existing one.
                    if (Uri.parse(afUrl).getQuery() == null) {
                        targetUrl = afUrl + "?accessTime=" + System.currentTimeMillis() + fragment;
                    } else {
                        targetUrl = afUrl + "&accessTime=" + System.currentTimeMillis() + fragment;
                    }
                    webView.loadUrl(targetUrl, headers);
                    return false;
                }
                webView.stopLoading();
                AnalyticsTracker.trackWebPage(16, url);
                AppUtils.openUrlBrowsable(act, url);
            }
            // true tells the WebView that the stopped, handed-off navigation was dealt with here.
            return true;
        case 1:
            WebViewActivity act1 = (WebViewActivity) context;
            targetUrl = webResourceRequest.getUrl().toString();
            if (targetUrl.equals("publish://close")) {
                act1.finish();
            }
            if (MaterialUtils.isExternalUrl(targetUrl)) {
                webView.stopLoading();
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                act1.startActivity(intent);
            } else {
                // Same steps as kind 0, plus a visitor key header taken from AppUtils.
                if (!MaterialUtils.isExternalLink(targetUrl)) {
                    Locale locale = Locale.getDefault();
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-Brivoro-Api-Key", (String) apiKey);
                    headers.put("X-Brivoro-App-Key", "YOUR_BRIVORO_APP_KEY");
                    headers.put("X-Brivoro-Locale", locale.toString());
                    headers.put("X-Brivoro-Visitor-Key", AppUtils.getVisitorKey());

                    targetUrl = MaterialUtils.appendAdParam(act1.getApplicationContext(), targetUrl);
                    String fragment, afUrl;
                    if (targetUrl.contains("#")) {
                        int index = targetUrl.indexOf("#");
                        afUrl = targetUrl.substring(0, index);
                        fragment = "#" + targetUrl.substring(index + 1);
                    } else {
                        afUrl = targetUrl;
                        fragment = "";
                    }
                    String timedUrl;
                    if (Uri.parse(afUrl).getQuery() == null) {
                        timedUrl = afUrl + "?accessTime=" + System.currentTimeMillis() + fragment;
                    } else {
                        timedUrl = afUrl + "&accessTime=" + System.currentTimeMillis() + fragment;
                    }
                    targetUrl = timedUrl;
                    webView.loadUrl(targetUrl, headers);
                    return false;
                }
                webView.stopLoading();
                AnalyticsTracker.trackWebPage(16, targetUrl);
                AppUtils.openUrlBrowsable(act1, targetUrl);
            }
            return true;
        default:
            return false;
        }
    }
}
