/*
 * Sends the list, delete and apply requests for one illustration's versions, and opens a stored
 * version file for editing. Only illustrationId identifies the artwork, and it must be set on the
 * shared instance before use. Each request builds its body with Jackson, keeps the task in
 * apiRequest and executes it, so isLoading sees only the newest one. Listing results go to
 * VersionListRequestCallback and the others to IllustrationVersionCallback, which reloads the list
 * after a delete. openVersion copies the file to a temp folder, opens it in the native paint layer
 * and starts a DriveVersionUploadTask.
 */
package app.versions;

import android.content.Context;

import com.squareup.okhttp.MediaType;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.DriveVersionUploadTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.drive.api.json.illustrations.versions.apply.request.IllustrationsVersionsApplyRequest;
import com.brivoro.drive.api.json.illustrations.versions.apply.request.IllustrationsVersionsApplyRequestBody;
import com.brivoro.drive.api.json.illustrations.versions.apply.response.IllustrationsVersionsApplyResponse;
import com.brivoro.drive.api.json.illustrations.versions.delete.request.IllustrationsVersionsDeleteRequest;
import com.brivoro.drive.api.json.illustrations.versions.delete.request.IllustrationsVersionsDeleteRequestBody;
import com.brivoro.drive.api.json.illustrations.versions.delete.response.IllustrationsVersionsDeleteResponse;
import com.brivoro.drive.api.json.illustrations.versions.list.request.IllustrationsVersionsListRequest;
import com.brivoro.drive.api.json.illustrations.versions.list.request.IllustrationsVersionsListRequestBody;
import com.brivoro.drive.api.json.illustrations.versions.list.response.IllustrationsVersionsListResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.IOException;

public final class IllustrationVersionManager extends ArtworkVersionManager {

    public static final IllustrationVersionManager instance =
            new IllustrationVersionManager();

    /**
     * A single request for page 1 at 100 items per page, so versions past the first hundred are
     * not asked for here.
     */
    @Override
    public final void load(final Context context) {
        // A null illustrationId is formatted as the text null rather than throwing here.
        final String requestKey = String.format("/drive-api/v1/illustrations/%s/versions/", this.illustrationId);
        final MediaType JSON = ApiRequestFactory.jsonMediaType;
        String json = null;
        try {
            IllustrationsVersionsListRequest propertiesRequest = new IllustrationsVersionsListRequest();
            IllustrationsVersionsListRequestBody bodyRequest =
                    new IllustrationsVersionsListRequestBody();
            bodyRequest.setItemsPerPage(100L);
            bodyRequest.setPage(1L);
            propertiesRequest.setBody(bodyRequest);

            ObjectMapper mapper = new ObjectMapper();
            json = mapper.writeValueAsString(propertiesRequest);
        } catch (IOException e) {
        }

        this.state.retryCount = 0;
        // Overwrites any earlier task reference, so isLoading sees only the latest request.
        this.apiRequest = new ApiRequestTask2(IllustrationsVersionsListResponse.class, 3,
                new VersionListRequestCallback(this, context, requestKey, json, 18));
        this.apiRequest.execute(context, requestKey, json);
    }

    /**
     * The delete body is empty and only versionId in the key selects the version. On success the
     * callback fetches the list again.
     */
    @Override
    public final void deleteVersion(Context context, Long versionId) {
        final String requestKey = String.format("/drive-api/v1/illustrations/%s/versions/%s/_delete/", this.illustrationId, versionId);
        final MediaType JSON = ApiRequestFactory.jsonMediaType;
        String json = null;

        try {
            IllustrationsVersionsDeleteRequest propertiesRequest = new IllustrationsVersionsDeleteRequest();
            IllustrationsVersionsDeleteRequestBody bodyRequest =
                    new IllustrationsVersionsDeleteRequestBody();
            propertiesRequest.setBody(bodyRequest);

            ObjectMapper mapper = new ObjectMapper();
            json = mapper.writeValueAsString(propertiesRequest);
        } catch (IOException e) {
        }

        // Overwrites apiRequest so isLoading tracks this task. A task started earlier keeps
        // running untracked and is not cancelled.
        this.apiRequest = new ApiRequestTask2(
                IllustrationsVersionsDeleteResponse.class, 3,
                new IllustrationVersionCallback(this, 0));
        this.apiRequest.execute(context, requestKey, json);
    }

    /**
     * Mirrors deleteVersion with the apply body and callback type 1, whose success shows the
     * loading state rather than reloading.
     */
    @Override
    public final void applyVersion(Context context, Long versionId) {
        final String requestKey = String.format("/drive-api/v1/illustrations/%s/versions/%s/_apply/", this.illustrationId, versionId);
        final MediaType JSON = ApiRequestFactory.jsonMediaType;
        String json = null;
        try {
            IllustrationsVersionsApplyRequest propertiesRequest = new IllustrationsVersionsApplyRequest();
            IllustrationsVersionsApplyRequestBody bodyRequest =
                    new IllustrationsVersionsApplyRequestBody();
            propertiesRequest.setBody(bodyRequest);

            ObjectMapper mapper = new ObjectMapper();
            json = mapper.writeValueAsString(propertiesRequest);
        } catch (IOException e) {
        }

        this.apiRequest = new ApiRequestTask2(
                IllustrationsVersionsApplyResponse.class, 3,
                new IllustrationVersionCallback(this, 1));
        this.apiRequest.execute(context, requestKey, json);
    }

    /**
     * The illustrationId parameter shadows the field. The ids below use this.illustrationId, and
     * the parameter is only passed on as the fifth task argument.
     */
    @Override
    public final void openVersion(Context context, String filepath, Long illustrationId) {
        // Assigned to asyncTask so isLoading can report it. Type 2 routes failures to the error
        // message.
        this.asyncTask = new DriveVersionUploadTask(new IllustrationVersionCallback(this, 2));

        String dirPath = context.getFilesDir().getAbsolutePath() + "/";  // Root file directory.
        String tempDirectoryPath = context.getFilesDir().getAbsolutePath() + "/tmp/";  // Directory for handling temporarily opened file.

        FileUtil.copyFile(dirPath, tempDirectoryPath, filepath, "tmp.mdp");
        PaintActivity.nSetTmpFolder(tempDirectoryPath);
        // Runs after the copy and the temp folder setting, since it opens tmp.mdp in that folder.
        PaintActivity.nOpenMDP(tempDirectoryPath + "tmp.mdp");
        // The field illustrationId is passed in both id slots and is unboxed, so it must be
        // non-null and fit in an int.
        PaintActivity.nSetArtworkInfo(
                Type.ILLUSTRATION.toString(),
                this.illustrationId.intValue(), this.illustrationId.intValue(),
                -1, -1);

        // Unlike the comic manager, the second id is null and the type is ILLUSTRATION in both
        // this call and the native info above.
        this.asyncTask.execute(
                context,
                "tmp.mdp",
                this.illustrationId,
                null,
                illustrationId,
                Type.ILLUSTRATION,
                tempDirectoryPath,
                true);
    }
}
