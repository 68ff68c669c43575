/*
 * Handles a click on one comment row by reading the adapter's owner as a ContentCommentActivity,
 * then either opening the commenter's profile or showing a delete-confirmation dialog.
 * CommentStampAdapter's full-comment rows build one listener per clickable view, passing the row's
 * comment and a fixed action code. The only shared state read is the adapter's owner field, read
 * while holding the adapter's lock. The delete runs later, and only if the dialog's positive
 * button fires DialogActionListener2 with code 2.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.comment.Comment;
import com.brivoro.android.paint.tablet.ui.activity.ContentCommentActivity;
import com.brivoro.android.paint.tablet.ui.activity.DialogActionListener2;

/**
 * Row click handler. Actions 0 (avatar) and 1 (user area) both call openCommenterProfile(comment) on the owner. Any
 * other value asks for confirmation before deleting.
 */
public final class CommentActionListener implements View.OnClickListener {
    /**
     * Fixed when the row is bound; it alone picks the branch in onClick.
     */
    public final int action;
    public final CommentStampAdapter adapter;
    public final Comment comment;

    public CommentActionListener(CommentStampAdapter adapter, Comment comment, int action) {
        this.action = action;
        this.adapter = adapter;
        this.comment = comment;
    }

    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Requires owner to be a ContentCommentActivity or null; a null owner makes the
                // click do nothing.
                synchronized (adapter) {
                    ContentCommentActivity activity = ((ContentCommentActivity)adapter.owner);
                    if (activity != null) {
                        activity.openCommenterProfile(comment);
                    }
                }
                break;
            }
            case 1: {
                synchronized (adapter) {
                    ContentCommentActivity activity = ((ContentCommentActivity)adapter.owner);
                    if (activity != null) {
                        activity.openCommenterProfile(comment);
                    }
                }
                break;
            }
            default: {
                synchronized (adapter) {
                    ContentCommentActivity activity = ((ContentCommentActivity)adapter.owner);
                    if (activity != null) {
                        // The cancel button has a null listener, so it only dismisses the dialog
                        // and leaves the comment as it was.
                        new AlertDialog.Builder(activity)
                            .setMessage(R.string.message_agree_delete)
                            .setPositiveButton(R.string.delete, new DialogActionListener2(2, activity, comment))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    }
                }
                break;
            }
        }
    }
}
