/*
 * Click handler for the community screen that picks its action by type. Type 0 opens a URL from a
 * string resource in an external viewer, and every other type opens SkillUpWebViewActivity inside
 * the app.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.SkillUpWebViewActivity;
import com.brivoro.android.paint.tablet.ui.fragment.HomeCommunityFragment;

public final class CommunityClickListener implements View.OnClickListener {

    public final int type;

    public final HomeCommunityFragment fragment;

    public CommunityClickListener(HomeCommunityFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = this.fragment;
        switch (type) {
            case 0: {
                Uri destination = Uri.parse(fragment.getString(R.string.brivoro_paint_timelapse_url));
                // Guards against Uri.parse returning null; in that case the click does nothing.
                if (destination != null) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", destination));
                }
                break;
            }
            default:
                fragment.startActivity(new Intent(fragment.getActivity(), SkillUpWebViewActivity.class));
        }
    }
}
