/*
 * Static checks that decide what appears at launch: whether a first-login flag is still set,
 * whether FileUtil.countMdpFiles reports enough files, and whether a banner should show based on
 * its last stored view time and the app's tool sub-setting.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;

/**
 * 起動時の表示・非表示を決めるクラス
 *
 */
public class LaunchPolicy {
    
    private static final String TAG = "r";
    
    /**
     * 初回ログインかどうかを判定します。
     *
     * @param context　設定値を読み出すコンテキストオブジェクト
     */
    public static boolean isFirstTimeLogin(Context context) {
        // The default of true means a missing key counts as a first login; the result turns false
        // only once false is stored under this key.
        return PreferenceUtils.getBoolean(context,
                                          "pref_first_time_login",
                                          true
        );
    }

    /**
     * 作成ファイル数が4以上かどうかを返します
     *
     * @param context　ファイル数を数えるコンテキストオブジェクト
     */
    public static boolean isFrequentUser(Context context) {
        // The threshold is inclusive: a count of four makes the user frequent, and a count of
        // three does not.
        boolean isFrequentUser = FileUtil.countMdpFiles(context) >= 4;
        return isFrequentUser;
    }
    
    /**
     * パブリッシュコンテンツの広告のバナーを表示するかどうかを判定します。
     *
     * @param context　設定値を読み出すコンテキストオブジェクト
     */
    public static boolean shouldShowPublishContentAd(Context context) {
        // 広告を最後に見た時間
        Long lastViewDate = PreferenceUtils.getLong(context,
                                                    "pref_last_view_publish_content_ad_date"
        );
        // 現在の時間を取得
        Long now = System.currentTimeMillis();
        // Integer division truncates to whole days, so 7 days 23 hours gives 7 and passes, while 8
        // full days gives 8 and fails.
        boolean isShowAd = (((now - lastViewDate) / (1000 * 60 * 60 * 24)) <= 7);
        // 表示すべきかの判定をして
        if (lastViewDate == 0) {
            // A stored time of 0 returns false before the day window is used.
            return false;
        }
        // Both conditions must hold: the day window passes and getToolSubSetting() is 2 or more.
        if (isShowAd && BrivoroPaintApp.getToolSubSetting() >= 2) {
            return true;
        }
        return false;
    }

}
