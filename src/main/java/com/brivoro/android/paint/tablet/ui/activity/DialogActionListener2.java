/*
 * Dispatches a dialog button press to one of five actions chosen by id: start a purchase, open the
 * owner-contact web URL for a related team, delete a comment, open a contest's detail page, or
 * migrate external storage data in MainActivity. owner is cast to the screen for that action and
 * threadId to its argument, so the three values must match when the listener is built. The which
 * argument is never read.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.OpenWebUrlLoader;
import com.brivoro.android.paint.tablet.model.comment.Comment;
import com.brivoro.android.paint.tablet.model.contest.Contest;
import com.brivoro.drive.api.json.resources.RelatedTeam;

public final class DialogActionListener2 implements DialogInterface.OnClickListener {
    public final int id;
    public final Object owner;
    /**
     * Holds the per-action argument: the String for startPurchase, a RelatedTeam, a Comment, a
     * Contest, or a Context in the default case.
     */
    public final Object threadId;

    public DialogActionListener2(int id, Object owner, Object extra) {
        this.id = id;
        this.owner = owner;
        this.threadId = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object obj = this.owner;
        switch (this.id) {
            case 0:
                ((BillingActivity2) obj).startPurchase((String) this.threadId);
                return;
            case 1:
                // OpenWebUrlLoader is given the fragment's activity and an argument built from the
                // team id.
                ComicProjectCreateClickListener comicItemInfoDialogFragment = (ComicProjectCreateClickListener) obj;
                OpenWebUrlGetTask.OwnerContactArgument ownerContactArgument = new OpenWebUrlGetTask.OwnerContactArgument(((RelatedTeam) this.threadId).getId());
                OpenWebUrlLoader.openWithProgress(comicItemInfoDialogFragment.activity, ownerContactArgument);
                return;
            case 2:
                ContentCommentActivity contentCommentActivity = (ContentCommentActivity) obj;
                String commentId = ((Comment) this.threadId).getId();

                // Controls are disabled before the request and re-enabled here only if
                // deleteComment throws one of these two exceptions synchronously; a
                // CommentViewHolder built with 5 is passed as the callback.
                try {
                    contentCommentActivity.setControlsEnabled(false);
                    contentCommentActivity.commentTask.deleteComment(contentCommentActivity, contentCommentActivity.contentId, commentId, new CommentViewHolder(contentCommentActivity, 5));
                } catch (IllegalArgumentException | IllegalStateException unused) {
                    contentCommentActivity.setControlsEnabled(true);
                    Toast.makeText(contentCommentActivity, R.string.message_failed_to_delete_comment, Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                ContestsActivity contestsActivity = (ContestsActivity) obj;
                Uri uri = Uri.parse(((Contest) this.threadId).getDetailPageUrl());
                // A non-null Uri opens the detail page through an ACTION_VIEW intent.
                if (uri != null) {
                    contestsActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return;
                }
                return;
            // The spinner dialog can be dismissed neither by touch nor by back, so the user cannot
            // leave it while the migration runs.
            default:
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.progressDialog = new ProgressDialog(mainActivity);
                mainActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mainActivity.progressDialog.setCanceledOnTouchOutside(false);
                mainActivity.progressDialog.setCancelable(false);
                mainActivity.progressDialog.setTitle(R.string.migrate_ext_storage_data_progress);
                mainActivity.progressDialog.show();
                Context context = (Context) this.threadId;
                // Without the permission, the request uses code 769 and returns with the dialog
                // still showing.
                if (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    mainActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 769);
                    return;
                }
                // Migration runs directly in this click callback; the dialog is dismissed and its
                // field cleared only after it returns.
                mainActivity.migrateExternalStorageData(context);
                ProgressDialog progressDialog = mainActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    mainActivity.progressDialog = null;
                    return;
                }
                return;
        }
    }
}
