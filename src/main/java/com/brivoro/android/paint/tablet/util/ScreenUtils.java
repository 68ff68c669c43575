/*
 * Screen helpers: hiding the status bar with the API that matches the running Android version, and
 * reading a boolean resource to tell phones from tablets.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;

/**
 * スクリーン関係のヘルパメソッドです
 */
public abstract class ScreenUtils {

	/**
	 * ステータスバーを隠します
	 *
	 * @param activity 画面のActivity
	 */
	public static void hideStatusBar(BaseActivity activity) {
		// Below API 30 the window flag FLAG_FULLSCREEN is used; from API 30 on, the insets
		// controller hides the status bar instead.
		if (Build.VERSION.SDK_INT < 30) {
			Window window = activity.getWindow();
			if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
				// フルスクリーン表示にする
				window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} else {
			WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
			// With this behavior, a swipe from the edge shows the status bar temporarily, and it
			// then hides again on its own.
			controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
			controller.hide(WindowInsetsCompat.Type.statusBars());
		}
	}

	/**
	 * @param context リソースを参照するContext
	 * @return スマホの場合true
	 */
	public static boolean isPhone(Context context) {
		// Defaults to true, so if the is_phone resource cannot be found the device is treated as a
		// phone.
		boolean result = true;
		try {
			Resources resources = context.getResources();
			result = resources.getBoolean(R.bool.is_phone);
		} catch (Resources.NotFoundException ignored) {
		}

		return result;
	}
}
