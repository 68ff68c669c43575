/*
 * Opens a version fragment for either an illustration or a comic page, copying the ids and
 * permission flag from the launching intent into the fragment's arguments. The fragment is added
 * only when none with the tag exists, so a recreated activity keeps the one the fragment manager
 * restored.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivoro.drive.api.json.resources.enums.Type;

import app.ui.VersionListFragment;

public class VersionActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportFragmentManager().findFragmentByTag("version_fragment") == null) {

            Fragment fragment = null;

            Type type = (Type) getIntent().getSerializableExtra("type");

            // Missing extras default to true for the permission flag and 0 for the team id.
            boolean hasPermissionOwner = getIntent().getBooleanExtra("has_permission_owner", true);
            long teamId = getIntent().getLongExtra("team_id", 0);

            switch (type) {
                case ILLUSTRATION:
                    long artworkId = getIntent().getLongExtra("artwork_id", 0);
                    fragment = new VersionListFragment();
                    Bundle illustrationArgs = new Bundle();
                    illustrationArgs.putSerializable("type", Type.ILLUSTRATION);
                    illustrationArgs.putLong("artwork_id", artworkId);
                    illustrationArgs.putBoolean("has_permission_owner", hasPermissionOwner);
                    illustrationArgs.putLong("team_id", teamId);
                    fragment.setArguments(illustrationArgs);
                    break;
                case COMICITEM:
                // Every type other than ILLUSTRATION takes this branch and is passed to the
                // fragment as COMICITEM.
                default:
                    long comicId = getIntent().getLongExtra("comic_id", 0);
                    long pageId = getIntent().getLongExtra("page_id", 0);
                    fragment = new VersionListFragment();
                    Bundle comicArgs = new Bundle();
                    comicArgs.putSerializable("type", Type.COMICITEM);
                    comicArgs.putLong("comic_id", comicId);
                    comicArgs.putLong("page_id", pageId);
                    comicArgs.putBoolean("has_permission_owner", hasPermissionOwner);
                    comicArgs.putLong("team_id", teamId);
                    fragment.setArguments(comicArgs);
                    break;
            }

            // Uses the same tag that the check above looks for and places the fragment in the
            // window's content area.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "version_fragment").commit();

        }
    }
}
