/*
 * Runs the steps after a material download on UrlSchemeActivity, and as it touches views it has to
 * run on the main thread. Action 0 checks through MaterialUtils.existsImageFile that the item's
 * image file is present, then either saves the material or shows the download error. Any other
 * action toasts a finished message with the item's label, opens PaintActivity when the user is not
 * premium, and closes the activity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.Toast;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

public final class UrlSchemeMaterialRunnable implements Runnable {

    public final int action;
    public final UrlSchemeActivity activity;
    public final MaterialItem item;

    public UrlSchemeMaterialRunnable(UrlSchemeActivity activity, MaterialItem item, int action) {
        this.action = action;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        final MaterialItem item = this.item;
        final UrlSchemeActivity activity = this.activity;
        switch (action) {
            case 0: {
                // The file check comes before saveMaterial, so a material whose image is missing
                // is reported as a download error instead of being saved.
                boolean isOk = MaterialUtils.existsImageFile(activity.getApplicationContext(), item);
                if (isOk) {
                    activity.saveMaterial(item);
                } else {
                    activity.showMaterialDownloadError();
                }
                break;
            }
            default: {
                String message = activity.getString(R.string.message_download_finished)
                        + " "
                        + item.getLabel();
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                if (!BrivoroPaintApp.isPremium) {
                    activity.startActivity(PaintActivity.createScreenSizeIntent(activity));
                }
                activity.finish();
                break;
            }
        }
    }
}
