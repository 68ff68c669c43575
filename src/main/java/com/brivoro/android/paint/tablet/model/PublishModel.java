/*
 * Publishes artworks to the drive web API through async request tasks and reports outcomes to one
 * PublishListener. For a local file, fetchProfile first stores the user's primary team id. publish
 * then creates an illustration in that team, and the create callback stages the file, uploads it
 * as a version, waits on a WaitTask and finally calls publishIllustration with the new id.
 * Existing cloud illustrations or comics are published directly by artworkId, and loadArtworks
 * fills artworks for picking. Results come back through shared public fields (primaryTeamId,
 * artworkId, artworkType, contentId, artworks), so callers read them after the matching listener
 * event.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.ProfileTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.illustrations.publish.response.IllustrationsPublishResponse;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.util.List;

public final class PublishModel {

    /**
     * Kept so isLoading can query the list request's status; each loadArtworks call replaces it.
     */
    private ApiRequestTask artworkListRequest;
    public ApiRequestTask illustrationPublishRequest;
    public ApiRequestTask comicPublishRequest;
    public ProfileTask profileRequest;
    public List<ArtworkWithAdditionalMetaInfo> artworks;
    /**
     * Set by IllustrationCreateUploadCallback during a local publish; delayTask is created and
     * started only after the upload reports a created version.
     */
    VersionUploadTask uploadTask;
    WaitTask delayTask;
    /**
     * Single receiver of load, publish and error events; every callback checks it for null, so
     * events are dropped while it is unset.
     */
    public PublishListener listener;

    /**
     * Selects the branch in publish: true creates a new illustration from the local file named by
     * folderPath, false publishes the existing artwork artworkId according to artworkType.
     */
    public boolean enabled = true;
    /**
     * Overwritten with the newly created illustration id during a local publish, and that is the
     * id the delayed publishIllustration then reads.
     */
    public Long artworkId = null;
    public String folderPath = null;
    /**
     * Any value other than ILLUSTRATION, including null, makes publish take the comic path.
     */
    public Type artworkType = null;

    public String artworkName = null;

    public String comicFolderPath = null;

    /**
     * Filled only by ProfileCallback.onSuccess; a local publish sends whatever is here, so
     * fetchProfile must have completed before publish for the team to be set.
     */
    public Long primaryTeamId = null;
    /**
     * Set from the publish response just before onPublished fires.
     */
    public String contentId = null;

    /**
     * onLoaded follows a freshly stored artworks list, onPublished carries the published URL, and
     * onError carries the failure message from any request.
     */
    public interface PublishListener {
        void onLoaded();
        void onPublished(String url);
        void onError(String message);
    }

    private ApiRequestTask illustrationCreateRequest;

    /**
     * Loads the profile so that a local file can be created in the user's primary team.
     */
    public void fetchProfile(Context context) {
        // ProfileCallback stores the primary team id on success and reports errors to the
        // listener, but it raises no listener event on success.
        profileRequest = new ProfileTask(new ProfileCallback(this));
        profileRequest.execute(context);
    }

    /**
     * Publishes the picked work: a local file is first created as an illustration and uploaded,
     * a cloud illustration or comic is published as it is.
     */
    public void publish(Context context) {
        if (enabled) {
            // The create callback receives folderPath as the file name of the local work to stage
            // and upload.
            illustrationCreateRequest = new ApiRequestTask<>(IllustrationsCreateResponse.class,
                    new IllustrationCreateUploadCallback(this, context, folderPath));
            final String api = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/_create/";
            // The body carries artworkName and primaryTeamId, so the illustration is created in
            // the team loaded by fetchProfile.
            illustrationCreateRequest.execute(context, api, ApiUtils.createAddIllustrationBody(artworkName, primaryTeamId));
        } else if (Type.ILLUSTRATION.equals(artworkType)) {
            publishIllustration(context, artworkId);
        } else {
            publishComic(context, artworkId);
        }
    }

    /**
     * Posts an empty body to the comic's _publish endpoint; ComicPublishResultCallback then stores
     * contentId and hands the URL to the listener. Example: id 42 targets the API base URL
     * followed by /drive-api/v1/comics/42/_publish/.
     */
    public void publishComic(Context context, Long id) {
        comicPublishRequest = new ApiRequestTask<>(ComicsPublishResponse.class, new ComicPublishResultCallback(this));
        final String api = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/"
                + id + "/_publish/";
        comicPublishRequest.execute(context, api, ApiRequestFactory.emptyBodyJson());
    }

    /**
     * Requests the artwork list for ILLUSTRATION or COMIC and, on success, replaces artworks and
     * then calls onLoaded; any other type, including null, sends nothing and no event follows.
     */
    public void loadArtworks(final Context context, final Type type) {
        artworkListRequest = new ApiRequestTask<>(ArtworksListResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ArtworksListResponse responseParsed = (ArtworksListResponse)response;
                // The list is stored only while a listener is set, so a response arriving after
                // the listener is cleared leaves artworks unchanged.
                if (listener != null) {
                    artworks = responseParsed.getBody().getItems();
                    listener.onLoaded();
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
        final String api = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/artworks/";

        if (Type.ILLUSTRATION.equals(type)) {
            String json = ApiRequestFactory.artworksIllustrationListJson(null, 1L);
            artworkListRequest.execute(context, api, json);
        } else if (Type.COMIC.equals(type)){
            String json = ApiRequestFactory.artworksComicListJson(null, 1L);
            artworkListRequest.execute(context, api, json);
        }
    }

    /**
     * Publishes an existing illustration by id with an empty body, records contentId and reports
     * the public URL. It is also the last step of a local publish, reached from the WaitTask
     * callback.
     */
    public void publishIllustration(Context context, Long id) {
        illustrationPublishRequest = new ApiRequestTask<>(IllustrationsPublishResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object response) {

                IllustrationsPublishResponse responseParsed = (IllustrationsPublishResponse)response;
                final String url = responseParsed.getBody().getUrl().toString();

                contentId = responseParsed.getBody().getContentId();
                if (listener != null) {
                    listener.onPublished(url);
                }

            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message);
                }

            }
        });
        final String api = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/"
                + id + "/_publish/";

        String json = ApiRequestFactory.emptyBodyJson();
        illustrationPublishRequest.execute(context, api, json);
    }


    /**
     * Reflects only the artwork list request; publish, profile and upload tasks are not tracked
     * here.
     */
    public boolean isLoading() {
        return artworkListRequest != null
                && artworkListRequest.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    static final class ProfileCallback implements ProfileTask.ProfileListener {
        final PublishModel publishModel;

        ProfileCallback(PublishModel publishModel) {
            this.publishModel = publishModel;
        }

        @Override
        public final void onSuccess(ProfileResponse response) {
            // No listener call here: publish picks up the stored id later.
            this.publishModel.primaryTeamId = response.getBody().getPrimaryTeamId();
        }

        @Override
        public final void onError(String message) {
            if (this.publishModel.listener != null) {
                this.publishModel.listener.onError(message);
            }
        }

        /**
         * Failures reported here are ignored, leaving primaryTeamId unchanged.
         */
        @Override
        public final void onFailure() {
        }

    }

    static final class ComicPublishResultCallback implements ApiRequestTask.TypedResultCallback {
        final PublishModel publishModel;

        ComicPublishResultCallback(PublishModel publishModel) {
            this.publishModel = publishModel;
        }

        @Override
        public final void onSuccess(Object response) {
            ComicsPublishResponse responseParsed = (ComicsPublishResponse)response;
            final String url = responseParsed.getBody().getUrl().toString();

            this.publishModel.contentId = responseParsed.getBody().getContentId();
            if (this.publishModel.listener != null) {
                this.publishModel.listener.onPublished(url);
            }
        }

        @Override
        public final void onError(String message) {
            if (this.publishModel.listener != null) {
                this.publishModel.listener.onError(message);
            }

        }

    }

    /**
     * Handles the create response of a local publish and chains the remaining steps: stage the
     * file, upload it as a version of the new illustration, wait, then publish.
     */
    static final class IllustrationCreateUploadCallback implements ApiRequestTask.TypedResultCallback {
        final PublishModel publishModel;
        final Context context;

        final String fileName;

        IllustrationCreateUploadCallback(PublishModel publishModel, Context context, String fileName) {
            this.publishModel = publishModel;
            this.context = context;
            this.fileName = fileName;
        }

        @Override
        public final void onSuccess(Object response) {
            IllustrationsCreateResponse responseParsed = (IllustrationsCreateResponse) response;

            // The upload callback is built first, but it only runs after the execute call at the
            // end of this method.
            this.publishModel.uploadTask = new VersionUploadTask(new VersionUploadTask.UploadCallback() {
                @Override
                public final void onVersionCreated(Long versionId) {
                    publishModel.delayTask = new WaitTask(new WaitTask.Callback() {
                        @Override
                        public final void onSuccess() {
                            // Reads artworkId at this moment, which the create step has already
                            // set to the new illustration id.
                            publishModel.publishIllustration(context, publishModel.artworkId);
                        }
                    });
                    // The publish request is sent only once the WaitTask reports success, not
                    // directly when the version is created.
                    publishModel.delayTask.execute(10000L);
                }

                @Override
                public final void onError(String message) {
                    if (publishModel.listener != null) {
                        publishModel.listener.onError(message);
                    }
                }
            });

            // FileUtil.copyFile is given the files directory, files/tmp/, the picked name and
            // tmp.mdp; the same tmp.mdp in tmpFolder is then opened natively and uploaded.
            String internalPath = this.context.getFilesDir().toString() + "/";
            String tmpFolder = this.context.getFilesDir().toString() + "/tmp/";
            FileUtil.copyFile(internalPath, tmpFolder, fileName, "tmp.mdp");

            PaintActivity.nSetTmpFolder(tmpFolder);
            PaintActivity.nOpenMDP(tmpFolder + "tmp.mdp");
            // The native side is told the work is an illustration, with the new id passed for both
            // id arguments after being narrowed to int by intValue.
            PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(), responseParsed.getBody().getId().intValue(), responseParsed.getBody().getId().intValue(), -1, -1);
            // Must be set before the upload starts, because the delayed publish reads artworkId
            // when it fires.
            this.publishModel.artworkId = responseParsed.getBody().getId();
            this.publishModel.artworkType = Type.ILLUSTRATION;

            // Uploads tmp.mdp from tmpFolder against the new illustration id; onVersionCreated
            // then starts the delay.
            this.publishModel.uploadTask.execute(this.context, "tmp.mdp", this.publishModel.artworkId, null, null, Type.ILLUSTRATION, tmpFolder);
        }

        @Override
        public final void onError(String message) {
            if (this.publishModel.listener != null) {
                this.publishModel.listener.onError(message);
            }
        }

    }

}
