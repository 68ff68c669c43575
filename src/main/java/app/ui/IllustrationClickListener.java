/*
 * Click listener for the illustration list. Mode 0 opens the cloud-save information page in a
 * browser. Any other mode starts NewAccountActivity for a result with request code 560. That
 * result comes back to the fragment's onActivityResult, because the fragment starts the activity.
 */
package app.ui;

import android.content.Intent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.NewAccountActivity;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class IllustrationClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final IllustrationListFragment fragment;

    public IllustrationClickListener(IllustrationListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0: {
                String url = fragment.getString(R.string.url_about_cloud_save);
                AppUtils.openUrlBrowsable(fragment.getActivity(), url);
                break;
            }
            default: {
                android.content.Intent intent = new Intent(fragment.getActivity(), NewAccountActivity.class);
                // The result is requested through the fragment, not the activity, so the fragment
                // receives the 560 result.
                fragment.startActivityForResult(intent, 560);
                break;
            }
        }
    }
}
