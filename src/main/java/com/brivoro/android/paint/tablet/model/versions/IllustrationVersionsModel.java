/*
 * Singleton that manages versions of a single illustration, identified by illustrationId on the
 * base class: it lists, deletes and applies them through drive API requests and reopens one
 * locally from an MDP file. Listing polls again after one second, at most three times per load,
 * while any version is neither READY nor REJECTED. Outcomes reach one VersionsListener. The comic
 * id fields are never read here.
 */
package com.brivoro.android.paint.tablet.model.versions;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.drive.api.json.illustrations.versions.apply.response.IllustrationsVersionsApplyResponse;
import com.brivoro.drive.api.json.illustrations.versions.delete.response.IllustrationsVersionsDeleteResponse;
import com.brivoro.drive.api.json.illustrations.versions.list.response.IllustrationsVersionsListResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.util.ArrayList;

public final class IllustrationVersionsModel extends VersionsModel {

    private static IllustrationVersionsModel instance = new IllustrationVersionsModel();

    public static IllustrationVersionsModel getInstance() {
        return instance;
    }

    private IllustrationVersionsModel() {}

    @Override
    public final void loadVersions(Context context) {
        // illustrationId must be set beforehand; if it is null the path contains the text "null".
        String url = "/drive-api/v1/illustrations/" + illustrationId + "/versions/";
        String jsonString = ApiRequestFactory.illustrationsVersionsListJson();
        // The retry counter is cleared only here, never inside fetchVersions, so the retry chain
        // of one load shares a single budget.
        retryGuard.count = 0;
        fetchVersions(context, url, jsonString);
    }

    private void fetchVersions(final Context context, final String url, final String jsonString) {
        task = new ApiRequestTask<>(IllustrationsVersionsListResponse.class,
                new ApiRequestTask.TypedResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        IllustrationsVersionsListResponse response = (IllustrationsVersionsListResponse) result;
                        // A true result means a one-second wait was queued and this response is
                        // dropped. The wait re-fetches only if cancel has not bumped the guard's
                        // generation meanwhile, so a cancelled load stops polling.
                        if (retryGuard.scheduleRetry(response.getBody().getItems(),
                                new RetryCallback() {
                                    @Override
                                    public void onRetry() { fetchVersions(context, url, jsonString); }
                                })) return;
                        if (listener != null) {
                            if (versions == null) versions = new ArrayList<>();
                            // The existing list is emptied and refilled rather than replaced, so
                            // every onLoaded call from this model passes the same instance until
                            // cancel sets it to null.
                            versions.clear();
                            versions.addAll(response.getBody().getItems());
                            listener.onLoaded(versions);
                        }
                    }
                    @Override
                    public void onError(String message) {
                        if (listener != null) listener.onError(message);
                    }
                });
        task.execute(context, url, jsonString);
    }

    @Override
    public final void deleteVersion(Context context, Long versionId) {
        String url = "/drive-api/v1/illustrations/" + illustrationId + "/versions/" + versionId + "/_delete/";
        String jsonString = ApiRequestFactory.illustrationsVersionsDeleteJson();
        // Writing task drops the reference to any running list or apply request, and isBusy then
        // reflects only this delete.
        task = new ApiRequestTask<>(IllustrationsVersionsDeleteResponse.class,
                new ApiRequestTask.TypedResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (listener != null) listener.onDeleted();
                    }
                    @Override
                    public void onError(String message) {
                        if (listener != null) listener.onError(message);
                    }
                });
        task.execute(context, url, jsonString);
    }

    @Override
    public final void applyVersion(Context context, Long versionId) {
        // The versionId goes straight into the path; a null value yields the text "null" there.
        String url = "/drive-api/v1/illustrations/" + illustrationId + "/versions/" + versionId + "/_apply/";
        String jsonString = ApiRequestFactory.illustrationsVersionsApplyJson();
        task = new ApiRequestTask<>(IllustrationsVersionsApplyResponse.class,
                new ApiRequestTask.TypedResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (listener != null) listener.onApplied();
                    }
                    @Override
                    public void onError(String message) {
                        if (listener != null) listener.onError(message);
                    }
                });
        task.execute(context, url, jsonString);
    }

    @Override
    public final void openVersion(Context context, String mdpUrl, Long versionId) {
        artworkTask = new VersionUploadTask(new VersionUploadTask.UploadCallback() {
            @Override
            public void onVersionCreated(Long id) {
                // The created version's id is not used; the listener only learns the operation
                // finished, via onApplied.
                if (listener != null && listener != null) listener.onApplied();
            }
            @Override
            public void onError(String message) {
                if (listener != null) listener.onError(message);
            }
        });
        String filesDir = context.getFilesDir().toString() + "/";
        String tmpPath = context.getFilesDir().toString() + "/tmp/";
        // The MDP is copied out of the app files directory into files/tmp/ under the fixed name
        // tmp.mdp, replacing the target each time the same name is used.
        FileUtil.copyFile(filesDir, tmpPath, mdpUrl, "tmp.mdp");
        PaintActivity.nSetTmpFolder(tmpPath);
        PaintActivity.nOpenMDP(tmpPath+"tmp.mdp");
        // illustrationId is passed for both id slots and must be non-null, or intValue throws.
        PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(), illustrationId.intValue(), illustrationId.intValue(), -1, -1);
        // No item id exists for an illustration, so null fills that slot, and the task works on
        // the tmp copy.
        artworkTask.execute(context, "tmp.mdp", illustrationId, null, versionId, Type.ILLUSTRATION, tmpPath);
    }
}
