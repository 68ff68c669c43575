/*
 * Copies the nine views of the comic-list layout into ComicListFragment's fields when it is built,
 * and nulls them again in unbind, which the fragment calls from onDestroyView. The fields are
 * package-visible, which lets this class assign them directly.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class ComicListFragment_ViewBinding implements Unbinder {
    public ComicListFragment target;

    @UiThread
    public ComicListFragment_ViewBinding(ComicListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view is not of the expected
        // class, so the list layout must provide all nine views, including the spinner and the two
        // cloud buttons.
        target.mListViewComic = Utils.findRequiredViewAsType(source, R.id.listViewComic, "field 'mListViewComic'", ListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
        target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
        target.mButtonNoItem = Utils.findRequiredViewAsType(source, R.id.button_no_item, "field 'mButtonNoItem'", Button.class);
        target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mButtonLogin'", Button.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spin_team_list, "field 'mSpinner'", Spinner.class);
        target.buttonAboutCloud = Utils.findRequiredViewAsType(source, R.id.text_button_about_cloud, "field 'buttonAboutCloud'", Button.class);
        target.buttonSignup = Utils.findRequiredViewAsType(source, R.id.text_button_signup, "field 'buttonSignup'", Button.class);
    }

    @Override
    public final void unbind() {
        // Reading target and then clearing it makes unbind single-use: a second call sees null and
        // throws IllegalStateException.
        ComicListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so its methods that touch them, such as
        // reloadComics reading the spinner, need a newly created view.
        target.mListViewComic = null;
        target.mSwipeRefreshLayout = null;
        target.mViewAnimator = null;
        target.mButtonNetworkError = null;
        target.mButtonNoItem = null;
        target.mButtonLogin = null;
        target.mSpinner = null;
        target.buttonAboutCloud = null;
        target.buttonSignup = null;
    }
}
