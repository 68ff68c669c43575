/*
 * Collects spotlight text, placement, motion and a permission callback, then build inflates the
 * spotlight layout and packs the view and these settings into a new SpotlightConfig. Fields are
 * set directly before build is called; only the activity goes through the constructor.
 */
package spotlight;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.ui.activity.BaseAdActivity;
import com.brivoro.android.paint.tablet.ui.activity.PostNotificationPermissionCallback;

import java.lang.ref.WeakReference;

import app.transition.IdResources;
import app.transition.LayoutResources;

public final class SpotlightBuilder {
	/**
	 * These are shared mutable defaults: every builder starts with the same instances, so changing
	 * one alters the default for all later builds.
	 */
	public static final PointF ORIGIN                       = new PointF(0, 0);
	public static final DecelerateInterpolator DEFAULT_INTERPOLATOR = new DecelerateInterpolator(2);
	public static final CoachMarkRadius DEFAULT_MOTION         = new CoachMarkRadius(100);

	/**
	 * Held weakly, so build needs the activity to still be reachable when it runs.
	 */
	public final WeakReference<Activity> activityRef;
	public String title;
	public String description;
	public PointF position;

	public PointF startPoint                                                = ORIGIN;
	public CoachMark motion                                  = DEFAULT_MOTION;
	public final DecelerateInterpolator interpolator                               = DEFAULT_INTERPOLATOR;
	public PostNotificationPermissionCallback listener          = null;

	public SpotlightBuilder(BaseAdActivity activity) {
		activityRef = new WeakReference<>(activity);
	}



	public final SpotlightConfig build() {
		Activity activity = activityRef.get();
		final FrameLayout parent = new FrameLayout(activity);
		// With a non-null root, inflate attaches the layout to parent and returns parent, so view
		// is the FrameLayout and the lookups below search its children.
		View view = activityRef.get().getLayoutInflater().inflate(LayoutResources.layout_spotlight, parent);
		TextView titleView     = (TextView)view.findViewById(IdResources.title);
		TextView descriptionView = (TextView)view.findViewById(IdResources.description);
		LinearLayout container         = (LinearLayout)view.findViewById(IdResources.container);

		// A null title, description or position leaves the layout's own text or placement in
		// place.
		if (title != null) {
			titleView.setText(title);
		}
		if (description != null) {
			descriptionView.setText(description);
		}
		if (position != null) {
			container.setX(position.x);
			container.setY(position.y);
		}

		SpotlightConfig config = new SpotlightConfig();
		config.motion = motion;
		config.startPoint = startPoint;
		config.view = view;
		config.duration = 1000L;
		config.interpolator = interpolator;
		config.listener = listener;
		return config;
	}
}
