/*
 * Decides whether to show a rate prompt and stores the current time whenever the answer is yes, so
 * each call that returns true also changes state.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

import java.util.Locale;

/**
 * レート促進ダイアログを表示するかどうかを決めるヘルパークラスです。
 *
 */
public final class RateAppHelper {

    /**
     * レート促進ダイアログを表示すべきかどうかを判定します。
     * 
     * <br>【表示条件】
     * <br>・簡体字中国語以外
     * <br>・作成ファイル数が4以上
     * <br>・まだレートしていない
     * <br>・前回の表示から14日より多く経過している、または一度も表示していない
     *
     * @param context　設定値を読み出すコンテキストオブジェクト
     */
    public static boolean shouldShowRateDialog(final Context context) {
        // 簡体字中国語以外の時だけレート促進を行う
        Locale currentLocale = Locale.getDefault();
        // Locale.equals needs an exact match with zh_CN, so other Chinese locales such as zh_TW go
        // on to the next checks.
        if (Locale.SIMPLIFIED_CHINESE.equals(currentLocale)) {
            return false;
        }
        // 作成ファイル数が少ないうちは表示しない
        if (FileUtil.countMdpFiles(context) < 4) {
            // The locale and file-count checks run before any preference is read.
            return false;
        }

        // 現在の時間を取得
        Long now = System.currentTimeMillis();

        // ユーザーがレートしたかどうか
        boolean isRated = PreferenceUtils.getBoolean(context,
                                                     "pref_rate_app",
                                                     false
        );

        // レート画面を最後に開いた時間
        Long lastShowDialogTime = PreferenceUtils.getLong(context,
                                                          "pref_rate_last_show_rate"
        );

        // 最後に表示してからの経過日数
        long daysSinceLastShow = (now - lastShowDialogTime) / 86400000L;

        // 表示したら最後に表示した時間を更新する
        if (!isRated && (daysSinceLastShow > 14L || lastShowDialogTime == 0L)) {
            // Storing now here means the next true needs more than 14 further days; a stored 0
            // skips the day count.
            PreferenceUtils.putLong(context, "pref_rate_last_show_rate", now);
            return true;
        } else {
            return false;
        }
    }

}
