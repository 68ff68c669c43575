/*
 * Shows the rating dialog only on Google store builds, more than 30 days after the last showing,
 * and only with at least 3 timelapses or 4 files; returning true also stores now as the last shown
 * time.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

public class RateUtils {

    public static boolean isShowRateDialog(Context context)
    {
        // googleストア以外では表示しない
        if (!DeviceUtils.isStoreGoogle())
        {
            return false;
        }

        long today = System.currentTimeMillis();
        long lastDate =
                PrefUtils.getLong(context, PrefUtils.KEY_PREF_RATE_LAST_SHOW_RATE, 0);
        // Whole days since the last showing; with no stored time it counts from 0 and passes,
        // while 30.9 days truncates to 30 and still blocks.
        long interval = (today - lastDate) / (1000 * 60 * 60 * 24);

        if (interval <= 30) {
            return false;
        }

        int timeLapseCount = MdbnUtils.getTimelapseDataCount(context);
        if (timeLapseCount >= 3) {
            PrefUtils.setLong(context, PrefUtils.KEY_PREF_RATE_LAST_SHOW_RATE, today);
            return true;
        }
        else {
            int fileCount = FileUtils.getFileCount(context);

            // ファイル数が4未満なら表示しない
            if (fileCount < 4)
            {
                return false;
            }
        }

        // ここに来るなら一回はダイアログを出す
        PrefUtils.setLong(context, PrefUtils.KEY_PREF_RATE_LAST_SHOW_RATE, today);
        return true;
    }
}
