/*
 * One callback object serves several fragments and listeners: each method casts target to the one
 * type it works on, and kind chooses between targets in the methods that more than one fragment
 * shares. Results from loaders and services come in here and are pushed into the target's
 * adapters, view animators and swipe-refresh indicators, while failures switch to an error child
 * or show a toast. The announcement handler also reads and rewrites two preference string sets
 * that record fetched and read announcement IDs. Every call must pair the method with a matching
 * target type, or the cast throws ClassCastException.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.SuccessCallback;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.android.paint.tablet.model.announce.Announce;
import com.brivoro.android.paint.tablet.ui.activity.AnnounceItemClickListener;
import com.brivoro.android.paint.tablet.ui.activity.DialogButtonClickListener;
import com.brivoro.android.paint.tablet.ui.activity.MainActivity;
import com.brivoro.android.paint.tablet.ui.activity.MainDismissListener;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.resources.ComicItem;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;

import app.adapter.ContentListAdapter;
import app.adapter.ComicPageAdapter;
import app.brush.popup.TouchCalibrationListener;
import app.cloud2.ActivityCallback;
import app.cloud2.DriveProvider;

import annotation.ArtworkListController;
import annotation.PaintCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter class for callback interface
 */
public final class FragmentCallback implements ActivityCallback, PaintCallback, TouchCalibrationListener, SuccessCallback {

    /**
     * Receives the results; its runtime type has to match whatever the method being called casts
     * it to.
     */
    public final Object target;
    /**
     * Read by onStart, onAnnouncesLoaded and onFailure(String): 1 means the comic item list, 2
     * means the comment stamp fragment (in onAnnouncesLoaded only), and other values mean the
     * illustration list or the home fragment.
     */
    public final int kind;

    public FragmentCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStart() {
        // Kind 1 rebuilds the comic page grid; every other kind only switches the illustration
        // list to child 1.
        switch (kind) {
            default:
                IllustrationListFragment illustrationFragment = (IllustrationListFragment)target;

                illustrationFragment.mViewAnimator.setDisplayedChild(1);

                break;
            case 1:
                ComicItemListFragment comicItemFragment = (ComicItemListFragment)target;

                // The refresh spinner is stopped and the old pages are removed before the new ones
                // are added, so pages from an earlier load never stay in the grid.
                comicItemFragment.mSwipeLayout.setRefreshing(false);
                comicItemFragment.comicItemAdapter.clear();

                ComicPageAdapter items = comicItemFragment.comicItemAdapter;
                // The direction is given to the adapter before any item is added.
                items.direction = comicItemFragment.comicLoader.comic.getPageProgressionDirection();

                List<ComicItem> comicItems = comicItemFragment.comicLoader.items;
                List<ComicItem> list = new ArrayList<>();
                // For right-to-left books the pages are swapped in pairs so that the earlier page
                // lands in the right-hand column; for example p1,p2,p3 becomes p2,p1,blank,p3.
                if (PageProgressionDirection.RTL.equals(
                        comicItemFragment.comicLoader.comic.getPageProgressionDirection())
                        ) {
                    // 右開きの場合: 2つずつ左右を入れ替えて並べる
                    comicItemFragment.mGridviewComicItemList.setNumColumns(2);
                    // In landscape a quarter of the width is padded on each side, so the two
                    // columns share the middle half; at 1600 px that is 400 px per side.
                    if (comicItemFragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        int width = comicItemFragment.getActivity().getResources().getDisplayMetrics().widthPixels;
                        comicItemFragment.mGridviewComicItemList.setPadding(width / 4, 0, width / 4, 0);
                    }

                    // Inside the loop ++i takes a second item, so each pass uses two pages and the
                    // index moves forward by two.
                    for (int i = 0; i < comicItems.size(); i++) {
                        ComicItem first;
                        ComicItem second;
                        // This branch runs only for an odd page count: with 4 pages the passes
                        // start at i = 0 and i = 2 and pair 0 with 1 and 2 with 3, while with 3
                        // pages the second pass starts at i = 2, the last index.
                        if (i == comicItems.size() - 1) {
                            //最後のitemの場合は偶数にするために仮のcellを先に置く
                            first = comicItems.get(i);
                            second = new ComicItem();
                        } else {
                            first = comicItems.get(i);
                            second = comicItems.get(++i);
                        }
                        //後ろのcellを先に
                        list.add(second);
                        //前のcellを後に
                        list.add(first);
                    }

                    // Only the local variable takes the reordered list; the loader's items keep
                    // their reading order.
                    comicItems = list;
                } else if (PageProgressionDirection.LTR.equals(
                        comicItemFragment.comicLoader.comic.getPageProgressionDirection())
                        ) {
                    comicItemFragment.mGridviewComicItemList.setNumColumns(2);
                    if (comicItemFragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        int width = comicItemFragment.getActivity().getResources().getDisplayMetrics().widthPixels;
                        comicItemFragment.mGridviewComicItemList.setPadding(width / 4, 0, width / 4, 0);
                    }
                } else if (PageProgressionDirection.TTB.equals(
                        comicItemFragment.comicLoader.comic.getPageProgressionDirection())
                        ) {
                    comicItemFragment.mGridviewComicItemList.setNumColumns(1);
                    // Single-column vertical books pad a third of the width on each side in
                    // landscape and a quarter in portrait, so the column takes up a third or a
                    // half of the screen.
                    if (comicItemFragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        int width = comicItemFragment.getActivity().getResources().getDisplayMetrics().widthPixels;
                        comicItemFragment.mGridviewComicItemList.setPadding(width / 3, 0, width / 3, 0);
                    } else {
                        int width = comicItemFragment.getActivity().getResources().getDisplayMetrics().widthPixels;
                        comicItemFragment.mGridviewComicItemList.setPadding(width / 4, 0, width / 4, 0);
                    }
                }
                // For a direction outside the three handled above, the column count and padding
                // keep their previous values and the pages are added in loader order.
                items.addAll(comicItems);
                comicItemFragment.comicItemAdapter.notifyDataSetChanged();
                comicItemFragment.mViewAnimator.setDisplayedChild(1);
                break;
        }
    }

    @Override
    public void onPermissionsNeeded(String[] permissions) {
        // The spinner is stopped first so it does not keep turning while the permission prompt is
        // shown; the answer comes back to the fragment with request code 896.
        CloudStorageFragment cloudStorageFragment = (CloudStorageFragment)target;

        // Request the missing permissions.
        cloudStorageFragment.mSwipeRefreshLayout.setRefreshing(false);
        cloudStorageFragment.requestPermissions(permissions, 896);
    }

    @Override
    public void onAccountPicker(Intent intent) {
        CloudStorageFragment cloudStorageFragment = (CloudStorageFragment)target;

        cloudStorageFragment.mSwipeRefreshLayout.setRefreshing(false);
        // The chosen account comes back to the fragment's activity result under code 1056.
        cloudStorageFragment.startActivityForResult(intent, 1056);
    }

    @Override
    public void onRecoverableAuth(Intent intent) {
        CloudStorageFragment cloudStorageFragment = (CloudStorageFragment)target;

        // Remember the previous account name, then clear the saved one.
        cloudStorageFragment.mSwipeRefreshLayout.setRefreshing(false);
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(cloudStorageFragment.getActivity().getApplicationContext());
        // Gives an empty string when no account name was ever saved; the fragment keeps this value
        // while the stored name is blanked.
        cloudStorageFragment.accountName = pref.getString("google_drive_account_name", "");
        DriveProvider.saveAccountName(cloudStorageFragment.getActivity().getApplicationContext(), "");
        // The auth screen's result returns under code 1280.
        cloudStorageFragment.startActivityForResult(intent, 1280);
    }

    /**
     * The target must be a ComicItemListFragment whatever kind this object was built with.
     */
    @Override
    public void onFinish() {
        ((ComicItemListFragment) target).loadComicItems();
    }

    /**
     * Result handler for CommentStampFragment
     * @param error the API error
     */
    public void handleStampResult(ApiError error) {
        // Calling getClass makes a null error throw NullPointerException before any view changes.
        error.getClass();
        CommentStampFragment commentStampFragment = (CommentStampFragment)target;

        commentStampFragment.mViewAnimator.setDisplayedChild(1);
    }

    /**
     * Shows the fetched illustration list
     * @param addArtworks the illustration list
     */
    public void updateIllustrationList(List addArtworks) {
        IllustrationListFragment illustrationFragment = (IllustrationListFragment)target;

        // Notification is off only while the adapter is cleared, so the emptied state is not
        // reported by itself; addAll then runs with notification switched back on.
        illustrationFragment.artworkAdapter.setNotifyOnChange(false);
        illustrationFragment.artworkAdapter.clear();
        illustrationFragment.artworkAdapter.setNotifyOnChange(true);
        illustrationFragment.artworkAdapter.addAll(addArtworks);

        //フッター消し
        illustrationFragment.mListViewIllustration.removeFooterView(illustrationFragment.footerView);
        illustrationFragment.mSwipeRefreshLayout.setRefreshing(false);
        // The adapter gets the same map object as the fragment, so when updateTeams later clears
        // and refills the fragment's map, the adapter sees those entries too.
        illustrationFragment.artworkAdapter.teamMap = illustrationFragment.teamMap;
    }

    /**
     * Save touch offset
     * @param x x offset
     * @param y y offset
     */
    public void saveTouchOffset(float x, float y) {

        // Here the target is a PaintMenuListener; its fragment supplies the context and the canvas
        // view.
        PaintMenuListener paintMenuListener = (PaintMenuListener)target;

        SharedPreferences pref = PreferenceManager.
                getDefaultSharedPreferences(paintMenuListener.fragment.getActivity().getApplicationContext());
        // Each axis is written and committed in its own edit, and commit writes synchronously
        // before it returns.
        pref.edit().putFloat(
                "pref_touch_offset_x", x
        ).commit();

        pref = PreferenceManager.
                getDefaultSharedPreferences(paintMenuListener.fragment.getActivity().getApplicationContext());
        pref.edit().putFloat(
                "pref_touch_offset_y", y
        ).commit();

        // The canvas gets the offset at once, so the stored value and the live value agree without
        // a restart.
        paintMenuListener.fragment.mCanvasView.setTouchOffset(new PointF(x, y));
    }

    /**
     * Shows the fetched cloud storage list
     * @param list the fetched items
     */
    public void updateCloudList(ArrayList list) {
        CloudStorageFragment cloudStorageFragment = (CloudStorageFragment)target;

        // The whole list is replaced by the new items rather than appended to.
        cloudStorageFragment.fileAdapter.clear();
        cloudStorageFragment.fileAdapter.addAll(list);
        cloudStorageFragment.mViewAnimator.setDisplayedChild(1);
        // Child 1 is shown and the spinner stopped only after the adapter has been filled.
        cloudStorageFragment.mSwipeRefreshLayout.setRefreshing(false);
    }

    public void onAnnouncesLoaded(List list) {
        switch (kind) {
            // For the comment stamp fragment the items are appended to the adapter and child 0 is
            // shown; no preferences are touched.
            case 2:
                CommentStampFragment commentStampFragment = (CommentStampFragment)target;

                commentStampFragment.mViewAnimator.setDisplayedChild(0);
                commentStampFragment.stampAdapter.addAll(list);

                break;
            default:
                HomeFragment homeFragment = (HomeFragment)target;

                // items is set even when callbacks is null, so the unread check further down still
                // has a list to use.
                homeFragment.items = list;
                if (homeFragment.callbacks != null) {
                    MainActivity activity = (MainActivity) homeFragment.callbacks;

                    // The IDs already shown in the popup are read with an empty set as the
                    // default, so on first use every announcement counts as new.
                    Set<String> fetchedAnnounceIds = PreferenceManager
                            .getDefaultSharedPreferences(BrivoroPaintApp.appContext)
                            .getStringSet("pref_announce_fetched_ids", new HashSet<String>());

                    //先頭3件のうち、まだ表示していないお知らせを集める
                    ArrayList<Announce> newAnnounces = new ArrayList<>();
                    // At most the first three entries are checked; for example, with five entries
                    // where only the second has an ID not seen before, the popup lists just that
                    // one.
                    for (int i = 0; i < 3 && i < list.size(); i++) {
                        Announce announce = (Announce) list.get(i);
                        if (!fetchedAnnounceIds.contains(announce.getId())) {
                            newAnnounces.add(announce);
                        }
                    }

                    if (newAnnounces.size() == 0) {
                        // With nothing new to show, the pending announce key is released at once
                        // and no dialog is built.
                        activity.removePendingKey("announce");
                    } else {
                        TextView title = new TextView(activity);
                        title.setText(R.string.information);
                        title.setTextAppearance(activity, android.R.style.TextAppearance_Large);
                        title.setGravity(Gravity.CENTER_HORIZONTAL);
                        View content = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.announce_list, null, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setCustomTitle(title).setPositiveButton(R.string.close, new DialogButtonClickListener(0));
                        ContentListAdapter announceAdapter = new ContentListAdapter(activity);
                        announceAdapter.items = newAnnounces;
                        ListView announceList = (ListView) content.findViewById(R.id.announces);
                        announceList.setAdapter(announceAdapter);
                        announceList.setOnItemClickListener(
                                new AnnounceItemClickListener(activity, newAnnounces, activity, announceAdapter, list));
                        builder.setView(content);
                        Dialog dialog = builder.create();
                        // Tapping outside the dialog does not close it; only the close button or
                        // the dismiss path does, and either one reaches MainDismissListener.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnDismissListener(new MainDismissListener(activity, 0));
                        dialog.show();
                        // The key is deferred only while the activity has not finished and the key
                        // is still pending.
                        if (!activity.finishedFlag && activity.pendingKeys.contains("announce")) {
                            activity.deferredKeys.add("announce");
                        }

                        //表示済みIDとして取得できたお知らせIDを保存
                        Set<String> fetchedIds = new HashSet<>();
                        for (Announce announce : (List<Announce>) list) {
                            fetchedIds.add(announce.getId());
                        }
                        AppUtils.putStringSet(BrivoroPaintApp.appContext, "pref_announce_fetched_ids", fetchedIds);
                    }
                }

                // An empty list leaves both the button visibility and the new-item icon as they
                // were.
                if (list.size() != 0) {
                    if (homeFragment.mButtonAnnounce != null) {
                        homeFragment.mButtonAnnounce.setVisibility(View.VISIBLE);
                    }

                    //未読があるかチェック
                    Set<String> readAnnounceIds = PreferenceManager
                            .getDefaultSharedPreferences(BrivoroPaintApp.appContext)
                            .getStringSet("pref_announce_readed_ids", new HashSet<String>());

                    //既読IDのうち、取得できたお知らせにあるものだけを残す
                    Set<String> resultReadIds = new HashSet<>();

                    // Read IDs are pruned to those still in the loaded list, which keeps the
                    // stored set from growing without limit.
                    for (Announce announce : (List<Announce>) homeFragment.items) {
                        if (readAnnounceIds.contains(announce.getId())) {
                            resultReadIds.add(announce.getId());
                        }
                    }

                    //更新後のIDリストで更新
                    AppUtils.putStringSet(BrivoroPaintApp.appContext, "pref_announce_readed_ids", resultReadIds);

                    //まずは新着じゃなくする
                    homeFragment.updateAnnounceIcon(false);

                    //先頭10件に未読があれば新着にする
                    for (int i = 0; i < 10 && i < homeFragment.items.size(); i++) {
                        // The icon was reset to not-new and is set to new at most once; for
                        // example, with twelve entries where only the eleventh is unread it stays
                        // not-new, because only the first ten are checked.
                        if (!resultReadIds.contains(((Announce) homeFragment.items.get(i)).getId())) {
                            homeFragment.updateAnnounceIcon(true);
                            break;
                        }
                    }
                }
        }
    }

    /**
     * Shows the fetched team list
     *
     * @param teamsSpinnerItems the team list
     */
    public void updateTeams(ArrayList teamsSpinnerItems) {
        IllustrationListFragment illustrationFragment = (IllustrationListFragment)target;

        // Notification is switched off only for the clear, so addAll is the call that reports the
        // change.
        illustrationFragment.teamsAdapter.setNotifyOnChange(false);
        illustrationFragment.teamsAdapter.clear();
        illustrationFragment.teamsAdapter.setNotifyOnChange(true);
        illustrationFragment.teamsAdapter.addAll(teamsSpinnerItems);
        // The map is rebuilt from ArtworkListController.INSTANCE.artworkDetail, not from the argument.
        // Clearing first drops teams that were removed.
        illustrationFragment.teamMap.clear();

        // Every element must be a TeamsSpinnerItem; if two share an id, the later one's team
        // overwrites the earlier one.
        for (Object teamItem : ArtworkListController.INSTANCE.artworkDetail) {
            TeamsSpinnerItem item = (TeamsSpinnerItem) teamItem;
            illustrationFragment.teamMap.put(item.getId(), item.getTeam());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        CloudStorageFragment cloudStorageFragment = (CloudStorageFragment)target;

        cloudStorageFragment.mSwipeRefreshLayout.setRefreshing(false);
        String message = t.getMessage();
        // TextUtils.isEmpty is true for both null and "", so a Throwable without a message still
        // gives the toast a readable text.
        if (TextUtils.isEmpty(message)) {
            message = cloudStorageFragment.getActivity().getApplicationContext().getString(
                    R.string.message_publish_error);
        }
        Toast.makeText(
                cloudStorageFragment.getActivity().getApplicationContext(),
                message,
                Toast.LENGTH_SHORT)
                .show();
        // Child 3 is then shown after the toast.
        cloudStorageFragment.mViewAnimator.setDisplayedChild(3);
    }

    @Override
    public void onFailure(String errorMessage) {
        switch (kind) {
            case 1:
                ComicItemListFragment comicItemFragment = (ComicItemListFragment)target;

                // Child 0 is the loading state, so a failure before anything has been shown
                // switches to child 2; once content is visible it stays on screen and only a toast
                // reports the error.
                if (comicItemFragment.mViewAnimator.getDisplayedChild() == 0) {
                    comicItemFragment.mViewAnimator.setDisplayedChild(2);
                } else {
                    Toast.makeText(comicItemFragment.getActivity().getApplicationContext(), errorMessage,
                            Toast.LENGTH_LONG).show();
                }
                comicItemFragment.mSwipeLayout.setRefreshing(false);
                break;
            default:
                IllustrationListFragment illustrationFragment = (IllustrationListFragment)target;

                // Same rule as the comic branch: the error child on a first load, a toast when
                // items are already listed.
                if (illustrationFragment.mViewAnimator.getDisplayedChild() == 0) {
                    illustrationFragment.mViewAnimator.setDisplayedChild(2);
                } else {
                    Toast.makeText(
                            illustrationFragment.getActivity().getApplicationContext(),
                            errorMessage,
                            Toast.LENGTH_LONG).show();
                }
                illustrationFragment.mSwipeRefreshLayout.setRefreshing(false);
                //フッター消し
                illustrationFragment.mListViewIllustration.removeFooterView(illustrationFragment.footerView);
        }
    }

    @Override
    public void onSuccess() {
        // The target here is a PaintMenuListener2, whose fragment owns the status text view.
        PaintMenuListener2 paintMenuListener2 = (PaintMenuListener2)target;

        // ステータス表示をフェードアウトして隠す
        if (paintMenuListener2.fragment.mTextViewCircleSeekBarStatus != null) {
            Animation animation = AnimationUtils.loadAnimation(paintMenuListener2.fragment.getActivity().getApplicationContext(),
                    R.anim.fade_out_short);
            paintMenuListener2.fragment.mTextViewCircleSeekBarStatus.startAnimation(animation);
            // INVISIBLE rather than GONE keeps the status view's space in the layout, so nearby
            // views do not shift when it hides.
            paintMenuListener2.fragment.mTextViewCircleSeekBarStatus.setVisibility(View.INVISIBLE);
        }
    }
}
