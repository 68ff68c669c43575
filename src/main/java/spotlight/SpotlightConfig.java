/*
 * Plain holder for one spotlight run: coach mark motion, start point, inflated view, duration,
 * interpolator and callback, filled in by SpotlightBuilder.build.
 */
package spotlight;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.brivoro.android.paint.tablet.ui.activity.PostNotificationPermissionCallback;


public final class SpotlightConfig {
	/**
	 * 動き
	 */
	public CoachMark motion;
	/**
	 * 始点
	 */
	public PointF   startPoint;
	public View     view;
	public long     duration;
	/**
	 * 補間関数
	 */
	public DecelerateInterpolator interpolator;
	public PostNotificationPermissionCallback  listener;

}
