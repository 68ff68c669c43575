/*
 * Receives the results of the comic version requests that ComicVersionManager starts and turns
 * them into calls on the manager's callback. The type the manager passes in picks the branch: 0
 * for delete, 1 for apply and 2 for open. Every branch does nothing when the manager has no
 * callback set.
 */
package app.versions;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.api.IdResultListener;
import com.brivoro.drive.api.json.comics.items.versions.apply.response.ComicItemsVersionsApplyResponse;
import com.brivoro.drive.api.json.comics.items.versions.delete.response.ComicItemsVersionsDeleteResponse;

/**
 * Handles results of comic version requests and updates the UI.
 */
public final class ComicVersionCallback implements ResponseListener, IdResultListener {

    public final int type;

    public final ComicVersionManager mManager;

    public ComicVersionCallback(ComicVersionManager manager, int type) {
        this.type = type;

        this.mManager = manager;
    }

    /**
     * Shows the version list's loading state; the Long argument is not read.
     */
    @Override
    public void onSuccess5(Long i) {
        if (this.mManager.callback == null) return;

        if (this.mManager.callback != null) {
            this.mManager.callback.showVersionListLoading();
        }
    }

    @Override
    public final void onFailure(String message) {
        // All three types show the failure message the same way, so the switch only records which
        // request failed.
        switch (this.type) {
            case 0: // Calls under `deleteVersion()`.
                if (this.mManager.callback != null) {
                    this.mManager.callback.showVersionListError(message);
                }
                break;
            case 1: // Calls under `applyVersion()`.
                if (this.mManager.callback != null) {
                    this.mManager.callback.showVersionListError(message);
                }
                break;
            default: // Calls under `openVersion()`.
                if (this.mManager.callback != null) {
                    this.mManager.callback.showVersionListError(message);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        // A delete success reloads the whole version list through the fragment's version loader,
        // using the application context. Any other type treats the result as an apply response and
        // shows the loading state.
        switch (this.type) {
            case 0:
                ComicItemsVersionsDeleteResponse comicItemsVersionsDeleteResponse =
                        (ComicItemsVersionsDeleteResponse) o;

                // Calls after `deleteVersion()`.
                if (this.mManager.callback != null) {
                    this.mManager.callback.fragment.versionLoader.load(
                            this.mManager.callback.fragment.getActivity().getApplicationContext());
                }
                break;
            default:
                ComicItemsVersionsApplyResponse comicItemsVersionsApplyResponse =
                        (ComicItemsVersionsApplyResponse) o;

                // Calls after `applyVersion()`.
                if (this.mManager.callback != null) {
                    this.mManager.callback.showVersionListLoading();
                }
                break;
        }
    }

}
