/*
 * Handles clicks on the comic list screen. The action code picks one of two targets: action 0
 * opens the cloud-save information URL in a browser, and any other action starts the account
 * creation screen and waits for its result.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.NewAccountActivity;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class ComicListClickListener implements View.OnClickListener {
    public final int action;
    public final ComicListFragment fragment;

    public ComicListClickListener(ComicListFragment comicListFragment, int action) {
        this.action = action;
        this.fragment = comicListFragment;
    }

    @Override
    public final void onClick(View view) {
        ComicListFragment comicListFragment = this.fragment;
        switch (this.action) {
            case 0:
                AppUtils.openUrlBrowsable(comicListFragment.getActivity(), comicListFragment.getString(R.string.url_about_cloud_save));
                break;
            default:
                FragmentActivity activity = comicListFragment.getActivity();
                // Request code 560 lets the fragment tell this account screen's result apart from
                // others in onActivityResult.
                comicListFragment.startActivityForResult(new Intent(activity, (Class<?>) NewAccountActivity.class), 560);
                break;
        }
    }
}
