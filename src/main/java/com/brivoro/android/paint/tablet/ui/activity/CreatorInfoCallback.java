/*
 * Receives the results of requests made by CreatorInfoActivity and writes them into that
 * activity's fields and views. One instance implements several callback interfaces, and action
 * tells the request kinds apart: 1 is a follow, 2 an unfollow, 3 silences ApiError failures, and
 * other values treat onSuccess as a page of public illustrations. onUserInfoLoaded fills the
 * profile header and decides which buttons show, and onSuccess(OpenWebResponse) opens a resolved
 * URL in a browser. Illustration pages build up in activity.illustList, which is copied into
 * worksAdapter after each load.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.ResponseCallback;
import com.brivoro.android.paint.tablet.api.ResponseCallback2;
import com.brivoro.android.paint.tablet.api.ResultCallback;
import com.brivoro.android.paint.tablet.api.UserInfoCallback;
import com.brivoro.android.paint.tablet.model.indevice.Body;
import com.brivoro.android.paint.tablet.model.indevice.PublicIllustrationListResponse;
import com.brivoro.android.paint.tablet.model.user.UserInfo;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponseBody;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.open_web.response.OpenWebResponse;
import com.squareup.picasso.Picasso;

public final class CreatorInfoCallback implements UserInfoCallback, ResponseCallback2, ResponseCallback,
        ResultCallback, OpenWebUrlGetTask.Callback {

    /**
     * Selects the branch taken in onFailure and in onSuccess(Object); onUserInfoLoaded and the
     * OpenWebResponse success ignore it.
     */
    public final int action;
    public final CreatorInfoActivity activity;

    public CreatorInfoCallback(CreatorInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private final void ignoreError(ApiError error) {
    }

    @Override
    public void onUserInfoLoaded(UserInfoResponseBody userInfoResponseBody) {
        final CreatorInfoActivity activity = this.activity;
        // Each load replaces the previous UserInfo with a fresh one and copies every field across
        // from the response body.
        activity.userInfo = new UserInfo();
        activity.userInfo.setId(userInfoResponseBody.getId());
        activity.userInfo.setAvatarImage(userInfoResponseBody.getAvatarImage());
        activity.userInfo.setCrownWord(userInfoResponseBody.getCrownWord());
        activity.userInfo.setDescription(userInfoResponseBody.getDescription());
        activity.userInfo.setHandleName(userInfoResponseBody.getHandleName());
        activity.userInfo.setIsFollow(userInfoResponseBody.getIsFollow());
        activity.userInfo.setJobType(userInfoResponseBody.getJobType());
        activity.userInfo.setJobTypeLabel(userInfoResponseBody.getJobTypeLabel());
        activity.userInfo.setFollowCount(userInfoResponseBody.getFollowCount());
        activity.userInfo.setFollowerCount(userInfoResponseBody.getFollowerCount());
        activity.userInfo.setHeaderImage(userInfoResponseBody.getHeaderImage());

        activity.mTextUserName.setText(activity.userInfo.getHandleName());
        // The ID line uses the activity's own userId, not the id that came back in the response.
        activity.mTextUserId.setText("ID: " + activity.userId);
        activity.mToolbarUserName.setText(activity.userInfo.getHandleName());
        // The toolbar name starts out fully transparent; CreatorInfoAppBarListener turns it white
        // once the app bar collapses.
        activity.mToolbarUserName.setTextColor(0x00000000);
        activity.webBrowserItem.setVisibility(View.VISIBLE);
        // A null or empty description hides the profile text, so no blank block is shown.
        if (TextUtils.isEmpty(activity.userInfo.getDescription())) {
            activity.mTextProfile.setVisibility(View.GONE);
        } else {
            activity.mTextProfile.setVisibility(View.VISIBLE);
            activity.mTextProfile.setText(activity.userInfo.getDescription());
        }
        activity.mTextFollow.setText(String.valueOf(activity.userInfo.getFollowCount()));
        activity.mTextFollower.setText(String.valueOf(activity.userInfo.getFollowerCount()));
        // The avatar loads only when the target view exists and the URL is non-empty. The same URL
        // fills both the large icon and the toolbar icon, each showing a placeholder until the
        // image arrives.
        if (activity.mImageUserIcon != null && activity.userInfo != null
                && activity.userInfo.getAvatarImage() != null && !TextUtils.isEmpty(activity.userInfo.getAvatarImage().getUrl())) {
            Picasso.get().load(activity.userInfo.getAvatarImage().getUrl()).
                    fit().
                    centerCrop().
                    placeholder(R.drawable.ic_placeholder_white_large).
                    into(activity.mImageUserIcon);
            Picasso.get().load(activity.userInfo.getAvatarImage().getUrl()).
                    fit().
                    centerCrop().
                    placeholder(R.drawable.ic_placeholder_white_large).
                    into(activity.mToolbarUserIcon);
        }

        // The header image follows the same rule: if the view is missing or the URL is empty,
        // nothing is loaded and the view keeps what it already showed.
        if (activity.mImageHeader != null && activity.userInfo != null
                && activity.userInfo.getHeaderImage() != null && !TextUtils.isEmpty(activity.userInfo.getHeaderImage().getUrl())) {
            Picasso.get().load(activity.userInfo.getHeaderImage().getUrl()).
                    fit().
                    centerCrop().
                    placeholder(R.drawable.ic_placeholder_white_large).
                    into(activity.mImageHeader);
        }

        // On the user's own page the early return skips the follow check entirely, and the
        // edit-account and subscription items are shown instead.
        if (activity.isMyPage) {
            // 自分自身の場合はフォローボタンを非表示にする
            activity.editAccountItem.setVisibility(View.VISIBLE);
            activity.mButtonAddFollow.setVisibility(View.GONE);
            activity.mButtonRemoveFollow.setVisibility(View.GONE);
            activity.subscPlanItem.setVisibility(View.VISIBLE);
            return;
        }

        activity.editAccountItem.setVisibility(View.GONE);
        activity.subscPlanItem.setVisibility(View.GONE);
        // Only the exact string "1" counts as following; null or any other value shows the follow
        // button.
        if ("1".equals(activity.userInfo.getIsFollow())) {
            // フォロー中→「フォローを外す」表示
            activity.mButtonAddFollow.setVisibility(View.GONE);
            activity.mButtonRemoveFollow.setVisibility(View.VISIBLE);
        } else {
            // フォロー中でない→「フォロー」表示
            activity.mButtonAddFollow.setVisibility(View.VISIBLE);
            activity.mButtonRemoveFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onFailure(ApiError error) {
        switch (action) {
            case 3:
                break;
            default:
                Toast.makeText(activity.getApplicationContext(),
                        error.message, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onFailure(String text) {
        // Action 1 belongs to the follow request, so it re-enables the add button; any other
        // action re-enables the remove-follow button.
        switch (action) {
            case 1:
                CreatorInfoActivity activity = this.activity;
                Toast.makeText(activity.getApplicationContext(),
                        text, Toast.LENGTH_LONG).show();
                activity.mButtonAddFollow.setEnabled(true);
                return;
            default:
                CreatorInfoActivity activity2 = this.activity;
                Toast.makeText(activity2.getApplicationContext(),
                        text, Toast.LENGTH_LONG).show();
                activity2.mButtonRemoveFollow.setEnabled(true);
        }
    }

    @Override
    public void onSuccess(OpenWebResponse result) {
        // The body and its URL must both be present; a null at either step throws before any
        // browser opens.
        String url = result.getBody().getUrl().toString();
        AppUtils.openUrlBrowsable(activity, url);
    }

    @Override
    public void onSuccess(Object response) {
        switch (action) {
            case 1:
                // フォローした→「フォローを外す」表示
                activity.mButtonAddFollow.setEnabled(true);
                activity.mButtonAddFollow.setVisibility(View.GONE);
                activity.mButtonRemoveFollow.setVisibility(View.VISIBLE);
                return;
            case 2:
                // フォローを外した→「フォロー」表示
                activity.mButtonRemoveFollow.setEnabled(true);
                activity.mButtonRemoveFollow.setVisibility(View.GONE);
                activity.mButtonAddFollow.setVisibility(View.VISIBLE);
                return;
            default:
                // The cast assumes that any action other than 1 or 2 reaches this point only with
                // an illustration-list response; any other type throws ClassCastException.
                PublicIllustrationListResponse publicIllustrationListResponse = (PublicIllustrationListResponse) response;
                // ロードしたアイテムをリストに登録
                Body body = publicIllustrationListResponse.getBody();
                CreatorInfoActivity activity = this.activity;
                // Pages accumulate in activity.illustList across loads.
                activity.illustList.addAll(body.getContents());
                // ロードしきったらもうロード不要
                activity.isLoadFinished = body.getNumPages() == body.getPage() + 1 || activity.illustList.size() >= 500;
                ContentGridAdapter contentGridAdapter = activity.worksAdapter;
                // The adapter is rebuilt from the whole accumulated list on each load instead of
                // being appended to, so it always mirrors illustList.
                contentGridAdapter.contents.clear();
                contentGridAdapter.contents.addAll(activity.illustList);
                contentGridAdapter.notifyDataSetChanged();
        }
    }
}
