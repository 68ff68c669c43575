/*
 * Callbacks for FollowActivity that write API results straight into its fields and views. A loaded
 * profile stores the login user id and, when the activity has no userId, fetches user info with a
 * kind-0 instance, whose result fills the avatar icon. showFollowList appends a page of follow
 * entries and switches the animator to child 1. kind only matters on failure: kind 0 falls back to
 * the default avatar, and kind 1 ends the refresh and shows animator child 2.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.text.TextUtils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;
import com.brivoro.android.paint.tablet.api.ProfileCallback;
import com.brivoro.android.paint.tablet.api.UserInfoCallback;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponseBody;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * {@link FollowActivity} のコールバックの傍受クラス
 */
public final class FollowCallbacks implements UserInfoCallback, ProfileCallback {
    /**
     * Only read by onFailure; the success callbacks behave the same for every kind.
     */
    public final int kind;
    public final FollowActivity activity;

    /**
     * 傍受パターンを指定して各コールバックを生成します
     * @param kind 傍受パターン整数値
     * @param activity 親オブジェクト
     */
    public FollowCallbacks(final FollowActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onUserInfoLoaded(final UserInfoResponseBody response) {
        // A missing image object or an empty URL skips Picasso and sets the no-avatar drawable
        // directly. Otherwise that drawable is only a placeholder while loading, and
        // fit().centerCrop() scales the image to the icon's bounds.
        if (response.getAvatarImage() != null && !StringUtils.isEmpty(response.getAvatarImage().getUrl())) {
            Picasso.get()
                    .load(response.getAvatarImage().getUrl())
                    .fit().centerCrop()
                    .placeholder(R.drawable.ic_no_avatar)
                    .into(activity.mUserIcon);
        } else {
            activity.mUserIcon.setImageResource(R.drawable.ic_no_avatar);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProfileLoaded(final ProfileResponse response) {
        // Stored before the check below so that the fetch can use it; getId() must be non-null or
        // toString() throws.
        activity.loginUserId = response.getBody().getId().toString();

        // TextUtils.isEmpty treats null and "" alike. The user info fetch runs only when a login
        // id exists and the activity has no userId, so when a userId is set the avatar is not
        // loaded here.
        if (!TextUtils.isEmpty(activity.loginUserId) && TextUtils.isEmpty(activity.userId)) {
            new ApiRequestManager(17)
                    .fetchUserInfo(activity.getApplicationContext(), activity.loginUserId, new FollowCallbacks(activity, 0));
        }
    }

    /**
     * Not an interface callback: the caller passes a page of entries and whether more exist.
     * hasNextPage is stored first, then the refresh spinner is stopped, and the entries are
     * appended rather than replacing the existing ones.
     */
    public void showFollowList(final ArrayList followArrayList, final boolean requestMoreFlag) {
        activity.hasNextPage = requestMoreFlag;

        // 更新完了
        activity.mSwipeRefreshLayout.setRefreshing(false);
        activity.followAdapter.addAll(followArrayList);
        // Child 1 is shown before notifyDataSetChanged, so the list becomes visible and redraws
        // with the appended items.
        activity.mViewAnimator.setDisplayedChild(1);
        activity.followAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure() {
        // Kind 0 comes from the user info fetch and resets the avatar. Kind 1 stops the refresh
        // and shows animator child 2 instead of the list child 1. Other kinds do nothing.
        switch (kind) {
            case 0:
                activity.mUserIcon.setImageResource(R.drawable.ic_no_avatar);
                break;
            case 1: {
                // 更新完了
                activity.mSwipeRefreshLayout.setRefreshing(false);
                activity.mViewAnimator.setDisplayedChild(2);
                break;
            }
            default:
        }
    }
}
