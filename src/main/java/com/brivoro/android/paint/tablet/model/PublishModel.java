package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ProfileTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.illustrations.publish.response.IllustrationsPublishResponse;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.util.List;

public final class PublishModel {

    private ApiRequestTask artworkListRequest;
    public ApiRequestTask illustrationPublishRequest;
    public ApiRequestTask comicPublishRequest;
    public ProfileTask profileRequest;
    public List<ArtworkWithAdditionalMetaInfo> artworks;
    VersionUploadTask uploadTask;
    WaitTask delayTask;
    public PublishListener listener;

    public boolean enabled = true;
    public Long artworkId = null;
    public String folderPath = null;
    public Type artworkType = null;

    public String artworkName = null;

    public String comicFolderPath = null;

    public Long primaryTeamId = null;
    public String contentId = null;

    public interface PublishListener {
        void onLoaded();
        void onPublished(String url);
        void onError(String message);
    }

    public void loadArtworks(final Context context, final Type type) {
        artworkListRequest = new ApiRequestTask<>(ArtworksListResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ArtworksListResponse responseParsed = (ArtworksListResponse)response;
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


    public boolean isLoading() {
        return artworkListRequest != null
                && artworkListRequest.getStatus().equals(AsyncTask.Status.RUNNING);
    }

}
