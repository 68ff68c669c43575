/*
 * Sits between TaggedHandler transfers and a SequentialUploader, forwarding each result to next.
 * After success it saves the Dropbox credential held by the owner. An invalid access token signs
 * the owner out before the failure is passed on. Every mode value takes the same branch.
 */
package app.cloud2;

import androidx.fragment.app.FragmentActivity;

import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.oauth.DbxCredential;

import app.cloud.TaggedHandler;

public final class ResultCallback implements CompletionCallback {

    public final int mode;
    public final TaggedHandler owner;
    public final SequentialUploader next;
    public final FragmentActivity activity;

    public ResultCallback(TaggedHandler owner, SequentialUploader callback, FragmentActivity activity, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.next = callback;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        switch (mode) {
            case 0:
            default:
                this.next.onSuccess();

                //refresh credential
                DbxCredential credential = (DbxCredential) this.owner.secondary;
                if (credential != null) {
                    TaggedHandler.saveCredential(this.activity, credential);
                }
                break;
        }
    }

    @Override
    public final void onFailure(Throwable cause) {
        switch (mode) {
            case 0:
            default:
                if (cause instanceof InvalidAccessTokenException) {
                    this.owner.signOut(this.activity);
                }
                this.next.onFailure(cause);
                break;
        }
    }
}
