/*
 * Click listener for HeaderTabWebViewActivity: kind 0 opens its exit dialog, and every other kind
 * treats the clicked view as a tab.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

/**
 * {@link HeaderTabWebViewActivity} のクリックの傍受クラス
 */
public final class HeaderTabClickListener implements View.OnClickListener {
    public final int kind;
    public final HeaderTabWebViewActivity activity;

    /**
     * 傍受パターンを指定して各クリックを生成します
     * @param kind 傍受パターン整数値
     * @param activity 親オブジェクト
     */
    public HeaderTabClickListener(final HeaderTabWebViewActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                activity.showExitDialog();
                break;
            }
            // タブの切り替え
            case 1:
                // The clicked view's id picks the tab, so one instance can serve several tab
                // views. Colors are updated before that tab's URL is loaded with the application
                // context.
                activity.updateTabColors(v.getId());

                activity.loadTabUrl(activity.getApplicationContext(), v.getId());
                break;
            // Any kind other than 0 or 1 takes the same tab path as kind 1.
            default:
                activity.updateTabColors(v.getId());

                activity.loadTabUrl(activity.getApplicationContext(), v.getId());
                break;
        }
    }
}
