/*
 * Handles clicks on the comic list screen. Action 0 asks the fragment to open comic creation, and
 * any other action starts the login screen and waits for its result.
 */
package app.ui;

import android.view.View;

import com.brivoro.android.paint.tablet.ui.activity.LoginActivity;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment;

public final class ComicListNavClickListener implements View.OnClickListener {
    public final int action;
    public final ComicListFragment fragment;

    public ComicListNavClickListener(ComicListFragment comicListFragment, int action) {
        this.action = action;
        this.fragment = comicListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Action 0 opens the project-creation screen through the fragment.
            case 0:
                this.fragment.openCreateComic();
                return;
            default:
                ComicListFragment comicListFragment = this.fragment;
                // Request code 256 lets the fragment recognise the login result in
                // onActivityResult.
                comicListFragment.startActivityForResult(LoginActivity.createIntent(comicListFragment.getActivity(), false), 256);
                return;
        }
    }
}
