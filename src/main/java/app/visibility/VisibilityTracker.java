/*
 * The constructor copies a minimum size, a visibility threshold and an exact-area flag from
 * AdConfig. computeVisibleRatio returns 0 whenever the view, screen, keyguard, window or any
 * ancestor's alpha rules out visibility. Otherwise it takes the view's global visible rectangle
 * and divides its area by the view's area. Unless exactArea is set, it first trims that rectangle
 * by overlapping siblings drawn above the view at each level up to the root, and scales the
 * divisor by each level's scale. A ratio within threshold of 1 is reported as exactly 1.
 */
package app.visibility;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.billingclient.api.k;

import java.util.HashSet;

import app.ads.AdConfig;
import app.ads.AdVisibility;
import app.view.TextureSurfaceHolder;

/**
 * Computes which fraction of a view is currently visible on screen.
 */
public final class VisibilityTracker {

	static {
		VisibilityTracker.class.toString();
	}

	public final Context context;
	public final int minDimension;
	public final double threshold;
	public final boolean exactArea;

	public final Object lock = new Object();
	public final k eventBuffer;
	public final TextureSurfaceHolder listener;
	public View trackedView;
	public boolean active = true;

	public VisibilityTracker(Context mContext, AdConfig adConfiguration, TextureSurfaceHolder mListener) {
		context = mContext;
		minDimension = adConfiguration.display.minSize;
		AdVisibility v = adConfiguration.visibility;
		threshold = v.threshold.value;
		exactArea = v.area.exact;
		eventBuffer = new k((byte) 0, 10);
		listener = mListener;
		trackedView = null;
	}

	/**
	 * Views and parents in excluded are never treated as covering the view, and an excluded
	 * parent's children are not checked at all.
	 */
	public final double computeVisibleRatio(HashSet excluded, View v) {
		if (!v.isShown()) { return 0.0d; }
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (!pm.isScreenOn()) { return 0.0d; }
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		if (km.inKeyguardRestrictedInputMode()) { return 0.0d; }
		if (v.getWindowVisibility() != View.VISIBLE) { return 0.0d; }
		Object o = v;
		// Stops at the first parent that is not a View, which is the window root.
		while (o != null) {
			if (o instanceof View) {
				View o2 = (View)o;
				float op = o2.getAlpha();
				if (op <= 0) { return 0.0d; }
				o = o2.getParent();
			}
			else {
				break;
			}
		}

		int wh = v.getWidth() * v.getHeight();
		Rect visibleRect = new Rect();
		double ratio;
		if (!v.getGlobalVisibleRect(visibleRect)) {
			ratio = 0.0d;
		}
		else {
			if (this.exactArea) {
				// Example: a 100 by 200 view with a 100 by 100 visible rectangle gives 10000 /
				// 20000 = 0.5.
				ratio = (visibleRect.bottom - visibleRect.top) * (visibleRect.right - visibleRect.left) / (double) wh;
			}
			else {
			    double alphaCompositing = 1.0d;
				View s = v;
				while (s != null) {
					ViewParent parentView = s.getParent();
					if (parentView != null && parentView instanceof ViewGroup) {
						if (!excluded.contains(parentView)) {
							ViewGroup p = (ViewGroup) parentView;
							// z is true for siblings that come before s in child order and false
							// for those after it.
							boolean z = true;
							for (int i = 0; i < p.getChildCount(); ++i) {
								View c = p.getChildAt(i);
								if (c == s) {
									z = false;
								}
								else {
									// a sibling covers the view when it has a higher z, or the same z and comes after it
									if (c.isShown() && !(c.getAlpha() <= 0) && !(c instanceof ViewGroup && ((ViewGroup) c).getChildCount() == 0) &&
									        !(s.getZ() > c.getZ()) && (s.getZ() != c.getZ() || !z) && !excluded.contains(c)) {
										Rect br = new Rect();
										if (c.getGlobalVisibleRect(br)) {
											// On overlap, the largest uncovered strip to the left,
											// right, below or above the sibling replaces
											// visibleRect. Example: visibleRect (0,0,100,100) and
											// sibling (60,0,100,100) leave only the left strip
											// (0,0,60,100). A sibling that covers everything
											// leaves an empty rectangle.
											if (visibleRect.right > br.left && visibleRect.bottom > br.top && br.right > visibleRect.left && br.bottom > visibleRect.top) {
												Rect r2 = new Rect(0, 0, 0, 0);
												if (visibleRect.left < br.left) {
													r2 = new Rect(visibleRect.left, visibleRect.top, br.left, visibleRect.bottom);
												}
												if (br.right < visibleRect.right) {
													Rect r3 = new Rect(br.right, visibleRect.top, visibleRect.right, visibleRect.bottom);
													if ((r2.bottom - r2.top) * (r2.right - r2.left) < (r3.bottom - r3.top) * (r3.right - r3.left)) {
														r2 = r3;
													}
												}
												if (br.bottom < visibleRect.bottom) {
													Rect r3 = new Rect(visibleRect.left, br.bottom, visibleRect.right, visibleRect.bottom);
													if ((r2.bottom - r2.top) * (r2.right - r2.left) < (r3.bottom - r3.top) * (r3.right - r3.left)) {
														r2 = r3;
													}
												}
												if (visibleRect.top < br.top) {
													Rect r3 = new Rect(visibleRect.left, visibleRect.top, visibleRect.right, br.top);
													if ((r2.bottom - r2.top) * (r2.right - r2.left) < (r3.bottom - r3.top) * (r3.right - r3.left)) {
														r2 = r3;
													}
												}
												visibleRect = r2;
											}
										}
									}
								}
							}
						}
					}

					// The view's own scale and each ancestor's scale multiply together; a parent
					// scaled by 0.5 on both axes contributes 0.25 to the divisor.
					float scale = s.getScaleX() * s.getScaleY();

					alphaCompositing *= scale;

					ViewParent parent = s.getParent();
					if (parent instanceof View) {
						View vp = (View)parent;
						s = vp;
					}
					else {
						break;
					}
				}

				double percentVisible2 = 0.0d;

				double t = wh * alphaCompositing;
				// A zero area or zero scale leaves the ratio at 0 instead of dividing by zero.
				if (!(t <= 0.0d)) {
					percentVisible2 = (visibleRect.bottom - visibleRect.top) * (visibleRect.right - visibleRect.left) / t;
				}
				ratio = percentVisible2;
			}
		}
		// a ratio within the threshold of full visibility counts as fully visible
		if (threshold + ratio >= 1.0d) {
			return 1.0d;
		}
		return ratio;
	}
}
