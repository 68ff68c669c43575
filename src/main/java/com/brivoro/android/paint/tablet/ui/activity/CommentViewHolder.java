/*
 * Routes the results of the comment screen's requests into ContentCommentActivity. One action code
 * per instance picks which result the shared callbacks handle: content detail, comment list,
 * posted comment or stamp, deleted comment, or login profile. The list callback either fills the
 * comment adapter or builds the stamp category pager and its icon tabs. Profile results set the
 * user id and show or hide the comment input depending on email verification.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ProfileCallback;
import com.brivoro.android.paint.tablet.model.comment.CommentStampCategory;
import com.brivoro.android.paint.tablet.ui.fragment.CommentStampFragment;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.squareup.picasso.Picasso;

import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.CommentDeleter;
import com.brivoro.android.paint.tablet.api.ResultCallback;
import com.brivoro.android.paint.tablet.databinding.ActivityContentCommentBinding;
import com.brivoro.android.paint.tablet.model.comment.CommentListResponse;
import com.brivoro.android.paint.tablet.model.illust.IllustrationDetailResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CommentViewHolder implements ProfileCallback, ResultCallback, CommentDeleter.CommentDeleteCallback {
    /**
     * Fixed when the instance is created; onSuccess, onFailure and onListLoaded branch on it.
     */
    public final int action;
    public final ContentCommentActivity activity;

    public CommentViewHolder(ContentCommentActivity contentCommentActivity, int action) {
        this.action = action;
        this.activity = contentCommentActivity;
    }

    /**
     * Action 2 shows comments; every other action treats the list as stamp categories.
     */
    public void onListLoaded(List list) {
        switch (this.action) {
            case 2:
                ContentCommentActivity commentActivity = this.activity;
                commentActivity.binding.swipeRefreshLayout.setRefreshing(false);
                commentActivity.setInputEnabled(true);
                ActivityContentCommentBinding binding = commentActivity.binding;
                // The title shows the count, e.g. 3 comments give "<title> (3)".
                binding.toolbar.setTitle(commentActivity.getString(R.string.content_comment_title) + " (" + list.size() + ")");
                // Cleared before adding, so a reload replaces the list rather than adding to it.
                commentActivity.commentAdapter.clear();
                if (list.isEmpty()) {
                    // Child 2 is the empty view and child 1 the list; child 3 is used for errors
                    // in onFailure.
                    commentActivity.binding.viewAnimator.setDisplayedChild(2);
                } else {
                    commentActivity.binding.viewAnimator.setDisplayedChild(1);
                    commentActivity.commentAdapter.addAll(list);
                }
                commentActivity.commentAdapter.notifyDataSetChanged();
                return;
            default:
                ContentCommentActivity contentCommentActivity = this.activity;
                // Child 0 of the category animator shows the stamp tabs.
                contentCommentActivity.binding.viewAnimatorCategory.setDisplayedChild(0);
                FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(contentCommentActivity.getFragmentManager());
                // Each category gets its own stamp fragment, in list order.
                fragmentListPagerAdapter.fragments = new ArrayList<>();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    CommentStampCategory commentStampCategory = (CommentStampCategory) it.next();
                    ArrayList arrayList = fragmentListPagerAdapter.fragments;
                    String id = commentStampCategory.getId();
                    CommentStampFragment commentStampFragment = new CommentStampFragment();
                    Bundle bundle = new Bundle();
                    // The fragment reads its category from the "category_id" argument.
                    bundle.putString("category_id", id);
                    commentStampFragment.setArguments(bundle);
                    arrayList.add(commentStampFragment);
                }
                contentCommentActivity.stampPagerAdapter = fragmentListPagerAdapter;
                contentCommentActivity.binding.viewPagerStamps.setAdapter(fragmentListPagerAdapter);
                // setupWithViewPager makes one tab per page, so tab i matches category i in the
                // loop below.
                contentCommentActivity.binding.tabsStamp.setupWithViewPager(contentCommentActivity.binding.viewPagerStamps);
                for (int i = 0; i < list.size(); i++) {
                    TabLayout.Tab tabAt = contentCommentActivity.binding.tabsStamp.getTabAt(i);
                    // A missing tab is skipped instead of failing.
                    if (tabAt != null) {
                        CommentStampCategory commentStampCategory = (CommentStampCategory) list.get(i);
                        ImageView imageView = new ImageView(contentCommentActivity);
                        // The category icon loads with a placeholder and is fitted inside the
                        // tab's image view.
                        Picasso.get().load(commentStampCategory.getImage().getUrl()).placeholder(R.drawable.ic_placeholder).fit().centerInside().into(imageView);
                        tabAt.setCustomView(imageView);
                    }
                }
                contentCommentActivity.stampPagerAdapter.notifyDataSetChanged();
                return;
        }
    }

    @Override
    public void onProfileLoaded(ProfileResponse profileResponse) {
        ContentCommentActivity contentCommentActivity = this.activity;
        // The id is kept as a string on the activity.
        contentCommentActivity.loginUserId = profileResponse.getBody().getId().toString();
        // ACTIVE shows the comment input and the web link. INITIAL and BOUNCED hide both and show
        // the notice that the email is not verified. Other statuses leave the views as they are.
        switch (profileResponse.getBody().getEmailStatus()) {
            case ACTIVE:
                contentCommentActivity.binding.linearLayoutComment.setVisibility(View.VISIBLE);
                contentCommentActivity.binding.linearLayoutGoToWeb.setVisibility(View.VISIBLE);
                contentCommentActivity.binding.linearLayoutMailNotCertified.setVisibility(View.GONE);
                return;
            case INITIAL:
            case BOUNCED:
                contentCommentActivity.binding.linearLayoutComment.setVisibility(View.GONE);
                contentCommentActivity.binding.linearLayoutGoToWeb.setVisibility(View.GONE);
                contentCommentActivity.binding.linearLayoutMailNotCertified.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Results of the requests started through the activity's task holders: action 1 the content
     * detail, 2 the comment list, 6 the login check (the logged-in profile).
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.action) {
            case 1:
                // Only the content of the detail response is kept.
                this.activity.content = ((IllustrationDetailResponse) result).getBody().getContent();
                return;
            case 2:
                onListLoaded(((CommentListResponse) result).getBody().getComments());
                return;
            case 3:
            case 4:
                // A posted comment or stamp: input comes back and the list is read again to show it.
                this.activity.setInputEnabled(true);
                this.activity.loadComments(false);
                return;
            case 6:
                onProfileLoaded((ProfileResponse) result);
                return;
            default:
                return;
        }
    }

    /**
     * Action 5: a deleted comment. Input comes back and the list is read again.
     */
    @Override
    public void onSuccess() {
        this.activity.setInputEnabled(true);
        this.activity.loadComments(false);
    }

    @Override
    public void onError() {
        this.activity.setInputEnabled(true);
        // A failed delete still re-enables input so the user can try again.
        Toast.makeText(this.activity, R.string.message_failed_to_delete_comment, Toast.LENGTH_SHORT).show();
    }

    /**
     * A failed comment load ends the refresh, enables input again and shows the error child (3); a
     * failed login check means nobody is logged in, so the comment input is hidden.
     */
    @Override
    public void onFailure(ApiError error) {
        ContentCommentActivity contentCommentActivity = this.activity;
        switch (this.action) {
            case 2:
                contentCommentActivity.binding.swipeRefreshLayout.setRefreshing(false);
                contentCommentActivity.setInputEnabled(true);
                contentCommentActivity.binding.viewAnimator.setDisplayedChild(3);
                return;
            case 6:
                contentCommentActivity.binding.linearLayoutComment.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Empty: starting a request changes no views here.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
    }
}
