/*
 * Dropbox listing run as an AsyncTask. The caller sets callback, path, query and recursive, then
 * executes with a DbxClientV2 as the first argument. doInBackground either searches below path for
 * query or lists the folder at path. On failure it keeps the DbxException in error and returns
 * null, which onPostExecute reports on the UI thread; otherwise it turns the metadata into
 * FileEntry objects.
 */
package app.cloud2;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.SearchMatch;

import app.cloud.TaggedHandler;

import java.util.ArrayList;
import java.util.List;

public final class FetchTask extends AsyncTask {

    public ListCallback callback;
    public DbxException error;
    public String path;
    public String query;
    public boolean recursive;

    @Override
    public final Object doInBackground(Object[] args) {
        DbxClientV2 service = (DbxClientV2) args[0];
        try {
            List<Metadata> containers = new ArrayList<>();
            String path = this.path;
            if (this.recursive) {
                // Search results come wrapped in SearchMatch, so each match is unwrapped to the
                // same Metadata type that listFolder yields.
                for (SearchMatch match : service.files().search(TaggedHandler.prependSlash(path), this.query).getMatches()) {
                    containers.add(match.getMetadata());
                }
            } else {
                containers.addAll(service.files().listFolder(TaggedHandler.prependSlash(path)).getEntries());
            }
            return containers;
        } catch (DbxException error) {
            this.error = error;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        List<Metadata> containers = (List<Metadata>) result;
        ListCallback callback = this.callback;
        if (containers == null) {
            callback.onFailure(this.error);
        } else {
            ArrayList<FileEntry> list = new ArrayList<>();

            TaggedHandler.prependSlash(this.path);
            for (Metadata metadata : containers) {
                String entryPath = metadata.getPathDisplay();
                // Display paths are absolute; dropping the leading slash makes entries relative,
                // e.g. "/art/x.mdp" becomes "art/x.mdp".
                if (entryPath.startsWith("/")) {
                    entryPath = entryPath.substring(1);
                }

                FileEntry entry = null;
                if (metadata instanceof FileMetadata) {
                    // Files carry their client-side modified time, while FolderMetadata has no
                    // date, so folder entries get null.
                    entry = new FileEntry(entryPath, ((FileMetadata) metadata).getClientModified(), false);
                } else if (metadata instanceof FolderMetadata) {
                    if (entryPath.startsWith("/")) {
                        entryPath = entryPath.substring(1);
                    }

                    entry = new FileEntry(entryPath, null, true);
                }
                list.add(entry);
            }
            callback.onSuccess(list);
        }
    }
}
