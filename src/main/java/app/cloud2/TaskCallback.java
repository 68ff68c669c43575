package app.cloud2;

import android.content.Context;

import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.oauth.DbxCredential;

import app.cloud.TaggedHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes Dropbox listings on to a ListCallback and keeps the stored credential current, as
 * ResultCallback does for transfers. Mode 27 (the recursive search) keeps only ".mdp" files; any
 * other mode passes the folder listing on as it is.
 */
public final class TaskCallback implements ListCallback {

    public final int mode;
    public final TaggedHandler owner;
    public final ListCallback next;
    public final Context context;
    public final boolean refreshed;

    public TaskCallback(TaggedHandler owner, ListCallback next, Context context, boolean refreshed, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.next = next;
        this.context = context;
        this.refreshed = refreshed;
    }

    @Override
    public void onSuccess(List<FileEntry> result) {
        List<FileEntry> list = result;
        if (mode == 27) {
            list = new ArrayList<>();
            for (FileEntry entry : result) {
                if (entry != null && !entry.folder && entry.name.endsWith(".mdp")) {
                    list.add(entry);
                }
            }
        }
        this.next.onSuccess(list);

        //refresh credential
        DbxCredential credential = (DbxCredential) this.owner.secondary;
        if (credential != null) {
            TaggedHandler.saveCredential(this.context, credential);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // An invalid token signs out before the failure is passed on, so the user must
        // authenticate again.
        if (exception instanceof InvalidAccessTokenException) {
            this.owner.signOut(this.context);
        }
        this.next.onFailure(exception);
    }
}
