/*
 * Dialog button listener that records an analytics event and then opens BillingActivity2 for a
 * result, using the activity held by the host listener.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

/**
 * {@link ComicProjectCreateClickListener} の {@link DialogInterface.OnClickListener} の傍受クラス
 */
public final class BillingDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the reason label sent with the analytics event: 0 for team count over, any other
     * value for capacity over. The navigation is the same either way.
     */
    public final int kind;
    public final ComicProjectCreateClickListener host;

    /**
     * 傍受パターンを指定して各クリックを生成します
     * @param kind 傍受パターン整数値
     * @param host 親オブジェクト
     */
    public BillingDialogClickListener(final ComicProjectCreateClickListener host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * 課金画面を開く
     * @param dialog DialogInterface
     * @param which int
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index which is ignored, so every button this listener is set on behaves the
        // same.
        switch (kind) {
            case 0: {
                AnalyticsTracker.trackOpenBillingScreen("作品を新規作成", "所属チーム数オーバー");
                // Both branches use request code 1136, so the result handler cannot tell from the
                // code which reason opened billing; only the analytics label differs.
                host.activity.startActivityForResult(BillingActivity2.createIntent(host.activity),
                        1136);
                break;
            }

            default: {
                AnalyticsTracker.trackOpenBillingScreen("作品を新規作成", "容量オーバー");
                host.activity.startActivityForResult(BillingActivity2.createIntent(host.activity),
                        1136);
                break;
            }
        }
    }
}
