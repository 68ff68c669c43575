package com.brivoro.android.paint.tablet.ui.coachmark;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.ui.activity.PostNotificationPermissionCallback;

/**
 * Builds a {@link CoachMark}: the message is shown at messagePosition in a full-width text view.
 */
public final class CoachMarkBuilder {
    public final Activity activity;
    public PointF position;
    public RoundedRectShape shape;
    public String message;
    public PointF messagePosition;
    public PostNotificationPermissionCallback listener;

    public CoachMarkBuilder(Activity activity) {
        this.activity = activity;
    }

    public CoachMark build() {
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        if (messagePosition != null) {
            text.setX(messagePosition.x);
            text.setY(messagePosition.y);
        }
        CoachMark mark = new CoachMark();
        mark.position = position;
        mark.shape = shape;
        mark.contentView = text;
        mark.listener = listener;
        return mark;
    }
}
