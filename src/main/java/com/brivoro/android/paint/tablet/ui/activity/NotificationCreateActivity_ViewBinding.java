/*
 * Binds the three buttons of NotificationCreateActivity by id from a source view and nulls them on
 * unbind. Each lookup throws IllegalStateException if its view is missing or not a Button. unbind
 * clears target first, so a repeated call throws instead of clearing the fields twice.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class NotificationCreateActivity_ViewBinding implements Unbinder {
  public NotificationCreateActivity target;

  @UiThread
  public NotificationCreateActivity_ViewBinding(NotificationCreateActivity target, View source) {
    this.target = target;

    target.mButtonCreate = Utils.findRequiredViewAsType(source, R.id.button_create, "field 'mButtonCreate'", Button.class);
    target.mButtonCreateTypePkg = Utils.findRequiredViewAsType(source, R.id.button_create_type_pkg, "field 'mButtonCreateTypePkg'", Button.class);
    target.mButtonCallNotificationView = Utils.findRequiredViewAsType(source, R.id.button_call_notification_view, "field 'mButtonCallNotificationView'", Button.class);
  }

  @Override
  public final void unbind() {
    NotificationCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonCreate = null;
    target.mButtonCreateTypePkg = null;
    target.mButtonCallNotificationView = null;
  }
}
