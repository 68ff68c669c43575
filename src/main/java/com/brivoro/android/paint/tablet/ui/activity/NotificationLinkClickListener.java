/*
 * Click listener for a notification message's link. It records a web-page analytics event, opens
 * the URL either in WebViewActivity or through AppUtils.openUrlBrowsable, and then finishes the
 * message activity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * {@link NotificationMessageActivity} のクリックの傍受クラス
 */
public final class NotificationLinkClickListener implements View.OnClickListener {
    public final NotificationMessageActivity activity;
    public final String openType;
    public final String url;
    public final String title;

    /**
     * 通知メッセージの内容を指定してクリックリスナを生成します
     * @param activity 親オブジェクト
     * @param openType アプリ内のWebViewで開く場合に "internal"
     * @param url リンク先URL
     * @param title WebViewのタイトル。openType が "internal" の場合のみ使用
     */
    public NotificationLinkClickListener(
            final NotificationMessageActivity activity, final String openType, final String url, final String title) {
        this.activity = activity;
        this.openType = openType;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(final View v) {
        AnalyticsTracker.trackWebPageById(15);
        // Only the exact string internal opens the in-app WebView. Null or any other value,
        // including external, goes to the browser path, where title is unused.
        if ("internal".equals(openType)) {
            activity.startActivity(WebViewActivity.createIntent(activity, url, title));
        } else {
            AppUtils.openUrlBrowsable(activity, url);
        }
        // Runs after either start call, so the message screen closes whichever way the link was
        // opened.
        activity.finish();
    }
}
