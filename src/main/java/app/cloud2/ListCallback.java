/*
 * Result of an asynchronous listing: the entries on success, or the exception.
 */
package app.cloud2;

import java.util.List;

public interface ListCallback {

    public void onSuccess(List<FileEntry> result);

    public void onFailure(Exception exception);
}
