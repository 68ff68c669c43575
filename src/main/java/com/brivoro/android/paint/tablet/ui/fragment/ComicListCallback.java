/*
 * Drives ComicListFragment's views from network results and user actions on the comic list. The
 * mode given at construction decides how onFailure(String) reports an error: mode 0 only toasts,
 * and any other mode may switch the fragment's view animator to child 2. Publish and web-open
 * requests are started here with new instances of this class as their callback, so one fragment
 * can have several of these callbacks waiting at once. All list state lives in the fragment and in
 * the shared DriveListLoader.INSTANCE; this class holds only its mode and fragment.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Context;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;
import com.brivoro.android.paint.tablet.api.OpenWebCallback;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.OpenWebUrlLoader;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.android.paint.tablet.ui.activity.WebViewActivity;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.open_web.response.OpenWebResponse;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;

import annotation.DriveListLoader;
import annotation.ResponseHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ComicListCallback implements OpenWebCallback, OpenWebUrlGetTask.Callback {
    /**
     * Chooses the branch in onFailure(String). Publish requests started here use 0, and the
     * web-open request started in onComplete uses 1.
     */
    public final int mode;
    public final ComicListFragment fragment;

    public ComicListCallback(ComicListFragment comicListFragment, int mode) {
        this.mode = mode;
        this.fragment = comicListFragment;
    }

    /**
     * Replaces the adapter contents with list, passes the adapter the fragment's current teamMap,
     * removes the footer that ListScrollListener adds while a page loads, and stops the refresh
     * spinner. Notification is off only for clear, so with ArrayAdapter semantics the list redraws
     * once on addAll instead of first showing an empty list.
     */
    public void showComicItems(List list) {
        ComicListFragment comicListFragment = this.fragment;
        comicListFragment.comicAdapter.setNotifyOnChange(false);
        comicListFragment.comicAdapter.clear();
        comicListFragment.comicAdapter.setNotifyOnChange(true);
        comicListFragment.comicAdapter.addAll(list);
        comicListFragment.comicAdapter.teamMap = comicListFragment.teamMap;
        comicListFragment.mListViewComic.removeFooterView(comicListFragment.footerView);
        comicListFragment.mSwipeRefreshLayout.setRefreshing(false);
    }

    public void showList() {
        // Child 1 is the list itself; SpinnerItemSelectedListener sets child 0 before a full
        // reload, and onFailure(String) may set child 2.
        this.fragment.mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void onComplete(String url, String contentId) {
        // Starts the spinner and asks OpenWebUrlLoader for a URL for contentId, passing an
        // argument that wraps that id. The new callback has mode 1, so a failure there goes
        // through the default branch of onFailure(String).
        ComicListFragment comicListFragment = this.fragment;
        comicListFragment.mSwipeRefreshLayout.setRefreshing(false);
        comicListFragment.mSwipeRefreshLayout.setRefreshing(true);
        new OpenWebUrlLoader().execute(comicListFragment.getActivity().getApplicationContext(), new OpenWebUrlGetTask.PostToShueishaArgument(contentId), new ComicListCallback(comicListFragment, 1));
    }

    /**
     * Publishes the comic with this class as callback. artwork is null when the id is not among
     * the loaded artworks, and canSelectArtwork receives that null as is.
     */
    public void postToPublisher(Long artworkId) {
        // Look up the artwork with the given id, or null if absent
        Iterator iterator = DriveListLoader.INSTANCE.artworks.iterator();
        ArtworkWithAdditionalMetaInfo artwork;
        do {
            if (!iterator.hasNext()) {
                artwork = null;
                break;
            }
            artwork = (ArtworkWithAdditionalMetaInfo) iterator.next();
        } while (!artwork.getId().equals(artworkId));
        ComicListFragment comicListFragment = this.fragment;
        // A false result returns before the spinner starts, so no publish request is sent.
        if (!ComicListFragment.canSelectArtwork(comicListFragment, artwork)) {
            return;
        }
        comicListFragment.mSwipeRefreshLayout.setRefreshing(true);
        // The callback has mode 0, so a failure toasts its message and stops the spinner.
        new ApiRequestManager(16).publishComic(comicListFragment.getActivity().getApplicationContext(), artworkId, new ComicListCallback(comicListFragment, 0));
    }

    /**
     * Uses the same lookup and canSelectArtwork gate as postToPublisher. This version also logs an
     * analytics event, and it sends the response to DriveListLoader through ResponseHandler mode 1
     * instead of to this class.
     */
    public void publishArtwork(Long artworkId) {
        DriveListLoader driveListLoader = DriveListLoader.INSTANCE;
        // Look up the artwork with the given id, or null if absent
        Iterator iterator = driveListLoader.artworks.iterator();
        ArtworkWithAdditionalMetaInfo artwork;
        do {
            if (!iterator.hasNext()) {
                artwork = null;
                break;
            }
            artwork = (ArtworkWithAdditionalMetaInfo) iterator.next();
        } while (!artwork.getId().equals(artworkId));
        ComicListFragment comicListFragment = this.fragment;
        if (!ComicListFragment.canSelectArtwork(comicListFragment, artwork)) {
            return;
        }
        AnalyticsTracker.trackPublishBrivoro(comicListFragment.getString(R.string.ga_label_comic));
        comicListFragment.mSwipeRefreshLayout.setRefreshing(true);
        // The request is stored in driveListLoader.publishTask before it runs, so the loader holds
        // a reference to the publish that is in flight.
        Context applicationContext = comicListFragment.getActivity().getApplicationContext();
        (driveListLoader.publishTask = new ApiRequestManager(16)).publishComic(applicationContext, artworkId, new ResponseHandler(driveListLoader, 1));
    }

    /**
     * Stops the spinner and then opens WebViewActivity with url and the art_street string.
     */
    public void openWebPage(String url) {
        ComicListFragment comicListFragment = this.fragment;
        comicListFragment.mSwipeRefreshLayout.setRefreshing(false);
        comicListFragment.startActivity(WebViewActivity.createIntent(comicListFragment.getActivity().getApplicationContext(), url, comicListFragment.getString(R.string.art_street)));
    }

    public void updateTeamSpinner(ArrayList teams) {
        ComicListFragment comicListFragment = this.fragment;
        comicListFragment.teamsAdapter.setNotifyOnChange(false);
        comicListFragment.teamsAdapter.clear();
        comicListFragment.teamsAdapter.setNotifyOnChange(true);
        comicListFragment.teamsAdapter.addAll(teams);
        // teamMap is cleared and then rebuilt from the loader's teamItems, not from the teams
        // argument. Each item's id maps to its team, and ids left from an earlier list do not
        // remain. A repeated id keeps the team of its last item.
        comicListFragment.teamMap.clear();
        ArrayList teamItems = DriveListLoader.INSTANCE.teamItems;
        // size is read once, so the loop covers exactly the items present when it starts.
        int size = teamItems.size();
        int i = 0;
        while (i < size) {
            Object item = teamItems.get(i);
            i++;
            TeamsSpinnerItem teamsSpinnerItem = (TeamsSpinnerItem) item;
            comicListFragment.teamMap.put(teamsSpinnerItem.getId(), teamsSpinnerItem.getTeam());
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        // Only stops the spinner, whatever the mode, and shows no message for this kind of
        // failure.
        this.fragment.mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String message) {
        switch (this.mode) {
            case 0:
                {
                    ComicListFragment comicListFragment = this.fragment;
                    comicListFragment.mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(comicListFragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                {
                    ComicListFragment comicListFragment = this.fragment;
                    // Child 0 is what SpinnerItemSelectedListener shows during a full reload. A
                    // failure at that point replaces it with child 2, while a failure with the
                    // list already on screen keeps the list and only toasts.
                    if (comicListFragment.mViewAnimator.getDisplayedChild() == 0) {
                        comicListFragment.mViewAnimator.setDisplayedChild(2);
                    } else {
                        Toast.makeText(comicListFragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                    comicListFragment.mSwipeRefreshLayout.setRefreshing(false);
                    // Also removes the paging footer, so a failed page load does not leave it
                    // attached.
                    comicListFragment.mListViewComic.removeFooterView(comicListFragment.footerView);
                    return;
                }
        }
    }

    @Override
    public void onSuccess(OpenWebResponse openWebResponse) {
        ComicListFragment comicListFragment = this.fragment;
        comicListFragment.mSwipeRefreshLayout.setRefreshing(false);
        // The URL from the response body is turned into a string and opened through
        // AppUtils.openUrlBrowsable with the activity.
        String url = openWebResponse.getBody().getUrl().toString();
        AppUtils.openUrlBrowsable(comicListFragment.getActivity(), url);
    }
}
