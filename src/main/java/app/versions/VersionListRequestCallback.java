package app.versions;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.drive.api.json.comics.items.versions.list.response.ComicItemsVersionsListResponse;
import com.brivoro.drive.api.json.illustrations.versions.list.response.IllustrationsVersionsListResponse;
import com.brivoro.drive.api.json.resources.Version;

import java.util.ArrayList;
import java.util.List;

import app.cache3.TaskDispatcher;

/**
 * Result of a version list request of a version manager. Kind 17 reads a comic item version list
 * and any other kind an illustration version list. The versions are kept in the manager and shown
 * through its callback; while some version is still being processed on the server the same
 * request (primaryId = path, secondaryId = JSON body) is sent again a little later.
 */
public final class VersionListRequestCallback implements ResponseListener {
    public final Object target;
    public final Object context;
    public final Object primaryId;
    public final Object secondaryId;
    public final int kind;

    public VersionListRequestCallback(Object target, Context context, String primaryId, String secondaryId, int kind) {
        this.target = target;
        this.context = context;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        List<Version> items;
        switch (kind) {
            case 17:
                items = ((ComicItemsVersionsListResponse) response).getBody().getItems();
                break;
            default:
                items = ((IllustrationsVersionsListResponse) response).getBody().getItems();
                break;
        }
        ArtworkVersionManager manager = (ArtworkVersionManager) target;
        ArrayList<Version> versions = items == null ? new ArrayList<>() : new ArrayList<>(items);
        manager.pendingItems = versions;
        if (manager.callback != null) {
            manager.callback.showVersions(versions);
        }
        // Versions not yet READY or REJECTED are asked for again, up to three times.
        manager.state.scheduleRetry(versions, new TaskDispatcher(this, kind));
    }

    @Override
    public void onFailure(String errorMessage) {
        ArtworkVersionManager manager = (ArtworkVersionManager) target;
        if (manager.callback != null) {
            manager.callback.showVersionListError(errorMessage);
        }
    }
}
