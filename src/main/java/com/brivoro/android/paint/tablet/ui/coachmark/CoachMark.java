package com.brivoro.android.paint.tablet.ui.coachmark;

import android.graphics.PointF;
import android.view.View;

import com.brivoro.android.paint.tablet.ui.activity.PostNotificationPermissionCallback;

/**
 * One coach mark: the highlighted area and the view holding its message. The listener hears when
 * the mark ends.
 */
public final class CoachMark {
    public PointF position;
    public RoundedRectShape shape;
    public View contentView;
    public PostNotificationPermissionCallback listener;
}
