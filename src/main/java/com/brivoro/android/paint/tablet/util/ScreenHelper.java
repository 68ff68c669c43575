/*
 * Window and size helpers: one hides the status bar, and two decide whether the screen is narrower
 * than 600 dp, one from the configuration's smallest width and one from the current display width.
 */
package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 画面表示に関するヘルパークラスです。
 *
 */
public final class ScreenHelper {

    /**
     * ステータスバーを消して全画面になるようにします。
     *
     * @param activity ステータスバーを隠したいアクティビティオブジェクト
     */
    public static void hideStatusBar(Activity activity) {
        // Passing the flag as both value and mask changes only FLAG_FULLSCREEN and leaves other
        // window flags as they are.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                      WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * 狭い設備なのか否かを返します。
     *
     * @param context 狭い設備かどうかの情報を持つコンテキストオブジェクト
     * @return 狭い設備なのか否か。最小画面幅が600dp未満ならtrue、そうでないならfalse
     */
    public static boolean isSmallScreen(Context context) {
        // smallestScreenWidthDp does not depend on orientation, so a device gives the same answer
        // in portrait and landscape.
        float screenWidthDp = context
                .getResources()
                .getConfiguration()
                .smallestScreenWidthDp;

        boolean result = (screenWidthDp < 600) ? true : false;

        return result;
    }

    /**
     * 狭い設備なのか否かを返します。
     *
     * @param activity 狭い設備かどうかの情報を持つActivityオブジェクト
     * @return 狭い設備なのか否か。画面幅が600dp未満ならtrue、そうでないならfalse
     */
    public static boolean isSmallScreenByDensity(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        float density = dm.density;
        // Uses the current width in pixels, so rotation can change the result; for example 1200 px
        // at density 2.0 is 600 dp and not small, while 1199 px gives 599.5 dp and is small.
        float dpWidth = size.x/density;

        boolean result = (dpWidth < 600) ? true : false;

        return result;
    }

}
