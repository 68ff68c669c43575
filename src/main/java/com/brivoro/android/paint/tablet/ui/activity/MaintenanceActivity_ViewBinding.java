/*
 * Connects the fourteen view fields of MaintenanceActivity to views in its layout and clears them
 * again. The constructor looks up each id in source and assigns the typed view to the matching
 * target field, and unbind drops the target reference and sets the same fourteen fields back to
 * null. The field list in both methods matches the activity's BindView fields one for one, so a
 * newly bound view needs a line in each method.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class MaintenanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  public MaintenanceActivity target;

  @UiThread
  public MaintenanceActivity_ViewBinding(MaintenanceActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view has another type,
    // quoting the field in the message; one failing lookup stops the constructor, leaving later
    // fields unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTxtLocalFileExportBulk = Utils.findRequiredViewAsType(source, R.id.message_local_file_export_bulk, "field 'mTxtLocalFileExportBulk'", TextView.class);
    target.textExportFilePath = Utils.findRequiredViewAsType(source, R.id.text_export_file_path, "field 'textExportFilePath'", TextView.class);
    target.buttonLocalFileCopy = Utils.findRequiredViewAsType(source, R.id.button_local_file_copy, "field 'buttonLocalFileCopy'", Button.class);
    target.buttonLocalFileClear = Utils.findRequiredViewAsType(source, R.id.button_local_file_clear, "field 'buttonLocalFileClear'", Button.class);
    target.mButtonResetNoAdItem = Utils.findRequiredViewAsType(source, R.id.button_reset_no_ad_item, "field 'mButtonResetNoAdItem'", Button.class);
    target.mButtonResetPostArtworkDate = Utils.findRequiredViewAsType(source, R.id.button_reset_post_artwork_date, "field 'mButtonResetPostArtworkDate'", Button.class);
    target.mButtonLaunchWebView = Utils.findRequiredViewAsType(source, R.id.button_launch_web_view, "field 'mButtonLaunchWebView'", Button.class);
    target.mButtonLaunchWebViewTab = Utils.findRequiredViewAsType(source, R.id.button_launch_web_view_tab, "field 'mButtonLaunchWebViewTab'", Button.class);
    target.mButtonLaunchWebViewInfo = Utils.findRequiredViewAsType(source, R.id.button_launch_web_view_info, "field 'mButtonLaunchWebViewInfo'", Button.class);
    target.mButtonLaunchNotificationCreate = Utils.findRequiredViewAsType(source, R.id.button_launch_notification_create, "field 'mButtonLaunchNotificationCreate'", Button.class);
    target.mButtonResetLastAnnouncesPopupDate = Utils.findRequiredViewAsType(source, R.id.button_reset_last_announces_popup_date, "field 'mButtonResetLastAnnouncesPopupDate'", Button.class);
    target.mButtonResetLastAnnouncesReadDate = Utils.findRequiredViewAsType(source, R.id.button_reset_last_announces_read_date, "field 'mButtonResetLastAnnouncesReadDate'", Button.class);
    target.mButtonResetLastInAppReview = Utils.findRequiredViewAsType(source, R.id.button_reset_last_in_app_review, "field 'mButtonResetLastInAppReview'", Button.class);
  }

  @Override
  public final void unbind() {
    MaintenanceActivity target = this.target;
    // A second call throws instead of passing silently, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated call reaches the check above.
    this.target = null;

    // Nulling the fields releases the views, so the activity must not touch any of them after
    // onDestroy.
    target.mToolbar = null;
    target.mTxtLocalFileExportBulk = null;
    target.textExportFilePath = null;
    target.buttonLocalFileCopy = null;
    target.buttonLocalFileClear = null;
    target.mButtonResetNoAdItem = null;
    target.mButtonResetPostArtworkDate = null;
    target.mButtonLaunchWebView = null;
    target.mButtonLaunchWebViewTab = null;
    target.mButtonLaunchWebViewInfo = null;
    target.mButtonLaunchNotificationCreate = null;
    target.mButtonResetLastAnnouncesPopupDate = null;
    target.mButtonResetLastAnnouncesReadDate = null;
    target.mButtonResetLastInAppReview = null;
  }
}
