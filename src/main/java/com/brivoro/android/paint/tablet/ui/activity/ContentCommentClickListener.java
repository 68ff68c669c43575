/*
 * Handles the buttons of the content comment screen, with the action number choosing the
 * behaviour. The actions open the content's web page under a tracked analytics id, close the
 * screen, toggle the comment form, post a comment, reload comments or refetch preferences. Posting
 * disables input first and hands a CommentViewHolder to postComment as its callback.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

import app.ads.MultiRoleHolder;

/**
 * This is the click listener called from a button press.
 */
public final class ContentCommentClickListener implements View.OnClickListener {
   
   public final ContentCommentActivity activity;
   public final int action;

    public ContentCommentClickListener(ContentCommentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Nothing opens when there is no content or its URL is empty; actions 0 and 5
                // differ only in the analytics page id they send.
                if (activity.content != null && !TextUtils.isEmpty(activity.content.getUrl())) {
                    AnalyticsTracker.trackWebPageById(3);

                    AppUtils.openUrl(activity, activity.content.getUrl() == null ?
                            "https://paint.example/picture/" + activity.content.getId() : activity.content.getUrl());
                }
                break;

            case 1:
                activity.finish();
                break;
            case 2:
                // Shows the form when the stamp layout is not visible and hides it otherwise.
                activity.setCommentFormVisible(activity.binding.layoutStamp.getVisibility() != View.VISIBLE);
                break;
            case 3:
                // Blank comments are ignored. The field is cleared and unfocused before the post
                // call.
                String comment = activity.binding.editTextComment.getText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    activity.binding.editTextComment.setText("");
                    activity.binding.editTextComment.clearFocus();
                    try {
                        activity.setInputEnabled(false);
                        activity.commentClient.postComment(activity, activity.contentId, comment, new CommentViewHolder(activity, 3));
                    } catch (IllegalStateException | IllegalArgumentException e) {
                        activity.setInputEnabled(true);
                        Toast.makeText(activity, R.string.message_failed_to_add_comment, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 4:
                activity.loadComments(true);
                break;
            case 5:
                if (activity.content != null && !TextUtils.isEmpty(activity.content.getUrl())) {
                    AnalyticsTracker.trackWebPageById(11);

                    AppUtils.openUrl(activity, activity.content.getUrl() == null ?
                            "https://paint.example/picture/" + activity.content.getId() : activity.content.getUrl());
                }
                break;
            default:
                // The child shown before the switch to child 0 is saved and given to the
                // MultiRoleHolder along with the fetch.
                int displayedChild = activity.binding.viewAnimator.getDisplayedChild();
                activity.binding.viewAnimator.setDisplayedChild(0);
                activity.preferencesTask.fetch(activity, "preferences", new MultiRoleHolder(activity, displayedChild, 3));
                break;
        }

    }
}
