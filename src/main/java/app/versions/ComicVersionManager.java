/*
 * Sends the list, delete and apply requests for one comic item's versions, and opens a stored
 * version file for editing. Callers set comicId and itemId on the shared instance before calling.
 * Each request serializes a Jackson body, keeps its task in apiRequest and runs it, so isLoading
 * follows the latest request. Listing answers come to VersionListRequestCallback and the rest to
 * ComicVersionCallback, whose delete success calls load again through the fragment's loader.
 * openVersion hands a temp copy of the file to the native paint layer and starts a
 * DriveVersionUploadTask.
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
import com.brivoro.drive.api.json.comics.items.versions.apply.request.ComicItemsVersionsApplyRequest;
import com.brivoro.drive.api.json.comics.items.versions.apply.request.ComicItemsVersionsApplyRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.apply.response.ComicItemsVersionsApplyResponse;
import com.brivoro.drive.api.json.comics.items.versions.delete.request.ComicItemsVersionsDeleteRequest;
import com.brivoro.drive.api.json.comics.items.versions.delete.request.ComicItemsVersionsDeleteRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.delete.response.ComicItemsVersionsDeleteResponse;
import com.brivoro.drive.api.json.comics.items.versions.list.request.ComicItemsVersionsListRequest;
import com.brivoro.drive.api.json.comics.items.versions.list.request.ComicItemsVersionsListRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.list.response.ComicItemsVersionsListResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.IOException;

public final class ComicVersionManager extends ArtworkVersionManager {

    /**
     * Singleton object.
     */
    public static final ComicVersionManager instance =
            new ComicVersionManager();

    /**
     * Asks for page 1 with 100 items per page in a single call, so only the first 100 versions are
     * requested here.
     */
    @Override
    public final void load(final Context context) {
        // String.format writes a null id as the text null, so an unset id does not fail at this
        // point.
        final String requestKey = String.format("/drive-api/v1/comics/%s/items/%s/versions/", this.comicId, this.itemId);
        final MediaType JSON = ApiRequestFactory.jsonMediaType;
        String json = null;

        try {
            ComicItemsVersionsListRequest propertiesRequest = new ComicItemsVersionsListRequest();
            ComicItemsVersionsListRequestBody bodyRequest =
                    new ComicItemsVersionsListRequestBody();
            bodyRequest.setItemsPerPage(100L);
            bodyRequest.setPage(1L);
            propertiesRequest.setBody(bodyRequest);

            ObjectMapper mapper = new ObjectMapper();
            json = mapper.writeValueAsString(propertiesRequest);
        } catch (IOException e) {
        }

        this.state.retryCount = 0;
        // Overwrites any earlier task reference, so isLoading sees only the latest request.
        this.apiRequest = new ApiRequestTask2(
                ComicItemsVersionsListResponse.class, 3,
                new VersionListRequestCallback(this, context, requestKey, json, 17));
        this.apiRequest.execute(context, requestKey, json);
    }

    /**
     * Sends an empty delete body for versionId. On success ComicVersionCallback reloads the list;
     * on failure it shows the message.
     */
    @Override
    public final void deleteVersion(Context context, Long versionId) {
        final String requestKey = String.format("/drive-api/v1/comics/%s/items/%s/versions/%s/_delete/", this.comicId, this.itemId, versionId);
        final MediaType JSON = ApiRequestFactory.jsonMediaType;
        String json = null;

        try {
            ComicItemsVersionsDeleteRequest propertiesRequest = new ComicItemsVersionsDeleteRequest();
            ComicItemsVersionsDeleteRequestBody bodyRequest =
                    new ComicItemsVersionsDeleteRequestBody();
            propertiesRequest.setBody(bodyRequest);

            ObjectMapper mapper = new ObjectMapper();
            json = mapper.writeValueAsString(propertiesRequest);
        } catch (IOException e) {
        }

        // Replacing apiRequest makes isLoading follow this task. An earlier task is not cancelled;
        // it just stops being tracked.
        this.apiRequest = new ApiRequestTask2(
                ComicItemsVersionsDeleteResponse.class, 3,
                new ComicVersionCallback(this, 0));
        this.apiRequest.execute(context, requestKey, json);
    }

    /**
     * Follows the same flow as deleteVersion, but with the apply body and callback type 1. That
     * callback shows the loading state on success instead of reloading the list.
     */
    @Override
    public final void applyVersion(Context context, Long versionId) {
        final String requestKey = String.format("/drive-api/v1/comics/%s/items/%s/versions/%s/_apply/", this.comicId, this.itemId, versionId);
        final MediaType JSON = ApiRequestFactory.jsonMediaType;
        String json = null;
        try {
            ComicItemsVersionsApplyRequest propertiesRequest = new ComicItemsVersionsApplyRequest();
            ComicItemsVersionsApplyRequestBody bodyRequest =
                    new ComicItemsVersionsApplyRequestBody();
            propertiesRequest.setBody(bodyRequest);

            ObjectMapper mapper = new ObjectMapper();
            json = mapper.writeValueAsString(propertiesRequest);
        } catch (IOException e) {
        }

        this.apiRequest = new ApiRequestTask2(
                ComicItemsVersionsApplyResponse.class, 3,
                new ComicVersionCallback(this, 1));
        this.apiRequest.execute(context, requestKey, json);
    }

    @Override
    public final void openVersion(Context context, String filepath, Long illustrationId) {
        // Kept in asyncTask so isLoading reports it while it runs. Callback type 2 sends failures
        // to the version list error message.
        this.asyncTask = new DriveVersionUploadTask(new ComicVersionCallback(this, 2));

        String dirPath = context.getFilesDir().getAbsolutePath() + "/";  // Root file directory.
        String tempDirectoryPath = context.getFilesDir().getAbsolutePath() + "/tmp/";  // Directory for handling temporarily opened file.

        // FileUtil gets the files directory, the temp folder, filepath and the name tmp.mdp. The
        // native calls below then work on tmp.mdp inside the temp folder.
        FileUtil.copyFile(
                dirPath, tempDirectoryPath, filepath, "tmp.mdp");
        PaintActivity.nSetTmpFolder(tempDirectoryPath);
        // Must come after the copy, because it opens the file at the temp path.
        PaintActivity.nOpenMDP(tempDirectoryPath + "tmp.mdp");
        // Both ids are unboxed with intValue, so each must be non-null and fit in an int.
        PaintActivity.nSetArtworkInfo(
                Type.COMICITEM.toString(),
                this.itemId.intValue(), this.comicId.intValue(),
                -1, -1);

        // The task gets the file name relative to the temp folder, both comic ids, the
        // illustrationId argument and the COMIC type. The native info above used COMICITEM
        // instead.
        this.asyncTask.execute(
                context,
                "tmp.mdp",
                this.comicId,
                this.itemId,
                illustrationId,
                Type.COMIC,
                tempDirectoryPath,
                true);
    }
}
