/*
 * Click listener for NotificationCreateActivity. Kinds 0 and 1 pass their own number to
 * showNotification. Any other kind starts NotificationMessageActivity with a fixed title, message
 * and URL and an external open type.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * {@link NotificationCreateActivity} のクリックの傍受クラス
 */
public final class NotificationCreateClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationCreateActivity activity;

    /**
     * 傍受パターンを指定して各クリックを生成します
     * @param kind 傍受パターン整数値
     * @param activity 親オブジェクト
     */
    public NotificationCreateClickListener(final NotificationCreateActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            {
                NotificationCreateActivity.showNotification(activity, 0);
                break;
            }

            case 1:
            {
                NotificationCreateActivity.showNotification(activity, 1);
                break;
            }

            default:
            {
                // All extras are string literals rather than user input. The keys title, message,
                // url and opentype are the ones this screen is started with here, and opentype is
                // set to external.
                Intent intent = new Intent(activity, NotificationMessageActivity.class);
                intent.putExtra("title", "ペイントアプリ");
                intent.putExtra("message", "マスコット着せ替えコンテスト開催中！！\nマスコット着せ替えコンテスト開催中！！");
                intent.putExtra("url", "https://paint-app.example/");
                intent.putExtra("opentype", "external");
                activity.startActivity(intent);
            }
            break;
        }
    }
}
