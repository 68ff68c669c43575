/*
 * Singleton that loads the illustration list and the team list from the drive API through
 * ApiRequestTask background tasks and keeps the results for reuse. When both lists are cached,
 * refreshArtworks passes them to the attached FragmentCallback; otherwise it starts both loads,
 * and the handlers are given this instance. isLoading checks the stored task references to tell
 * whether any request is still in flight.
 */
package annotation;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import app.cloud.TaggedHandler;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.api.DriveVersionUploadTask;
import com.brivoro.android.paint.tablet.ui.fragment.FragmentCallback;
import com.brivoro.drive.api.json.artworks.list.request.ArtworksListRequest;
import com.brivoro.drive.api.json.artworks.list.request.ArtworksListRequestBody;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.resources.enums.TypeFilter;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.ArrayList;
import java.util.List;

public final class ArtworkListController {
    /**
     * Single shared instance whose fields persist across calls, which is what lets refreshArtworks
     * reuse earlier results.
     */
    public static final ArtworkListController INSTANCE = new ArtworkListController();

    public List artworks;
    public List teams;
    public ArrayList artworkDetail;
    public boolean loaded;
    public FragmentCallback fragment;
    public AppAsyncTask detailHolder;
    public DriveVersionUploadTask listener;
    public ApiRequestTask artworksTask;
    public ApiRequestTask historyTask;
    public ApiRequestTask teamsTask;
    public ApiRequestTask groupsTask;

    /**
     * Returns true when any of the artworks, teams, groups or history tasks, or the task held in
     * listener, is in the RUNNING state; pending, finished or null tasks count as idle.
     */
    public final boolean isLoading() {
        if (this.artworksTask != null && AsyncTask.Status.RUNNING.equals(this.artworksTask.getStatus())) {
            return true;
        } else if (this.teamsTask != null && AsyncTask.Status.RUNNING.equals(this.teamsTask.getStatus())) {
            return true;
        } else if (this.groupsTask != null && AsyncTask.Status.RUNNING.equals(this.groupsTask.getStatus())) {
            return true;
        } else if (this.historyTask != null && AsyncTask.Status.RUNNING.equals(this.historyTask.getStatus())) {
            return true;
        } else {
            return this.listener != null && AsyncTask.Status.RUNNING.equals(this.listener.getStatus());
        }
    }

    /** Same as isLoading(). */
    public final boolean isBusy() {
        return isLoading();
    }

    public final void refreshArtworks(FragmentActivity activity, Long userId) {
        // The network is skipped only when both the artwork list and the team details are cached;
        // if either is null, both requests are sent again. With no fragment attached, the cached
        // data is not delivered anywhere.
        if (this.artworks != null && this.artworkDetail != null) {
            FragmentCallback fragment = this.fragment;
            if (fragment != null) {
                fragment.updateIllustrationList(this.artworks);
                this.fragment.updateTeams(this.artworkDetail);
                this.fragment.onStart();
            }
        } else {
            loadArtworks(activity, userId);
            loadTeams(activity);
        }
    }

    public final void loadArtworks(FragmentActivity activity, Long userId) {
        Context application = activity.getApplicationContext();
        ArtworkListCallback handler = new ArtworkListCallback(this, 0);
        // A load still running is dropped, so its page is not appended to this one's.
        if (artworksTask != null) artworksTask.cancel(true);
        artworksTask = new ApiRequestTask(ArtworksListResponse.class, 3, handler);

        String url = ApiRequestFactory.getApiUrl(application) + "/drive-api/v1/artworks/";
        // Pages are 1-based with 20 items each, matching setItemsPerPage below. With 45 artworks
        // cached, the next request asks for page 4, so the short page 3 is not fetched again.
        Long pageNo = (this.artworks == null) ? 1 : (long) ((this.artworks.size() + 19) / 20 + 1);
        String json = null;
        try {
            ArtworksListRequest params = new ArtworksListRequest();
            ArtworksListRequestBody body = new ArtworksListRequestBody();
            body.setOrdering(ArtworksListRequestBody.Ordering.UPDATED_AT_DESC);
            body.setItemsPerPage(20L);
            body.setPage(pageNo);
            // A null userId leaves the owner filter unset; otherwise the filter holds just that
            // one id.
            if (userId != null) {
                ArrayList<Long> filters = new ArrayList<>();
                filters.add(userId);
                body.setOwnerFilters(filters);
            }

            ArrayList<TypeFilter> types = new ArrayList<>();
            // Only the illustration type is requested.
            types.add(TypeFilter.ILLUSTRATION);
            body.setTypeFilters(types);
            params.setBody(body);
            ObjectMapper mapper = new ObjectMapper();
            json = mapper.writeValueAsString(params);
        } catch (JsonProcessingException jsonProcessingException) {
        }
        artworksTask.execute(application, url, json);
    }

    public final void loadTeams(FragmentActivity activity) {
        Context application = activity.getApplicationContext();
        Class<TeamsListResponse> responseClass = TeamsListResponse.class;
        // The localized label for the 'all' choice is passed to the handler together with this
        // controller.
        String teamAllLabel = activity.getResources().getString(R.string.all);
        TaggedHandler handler = new TaggedHandler(3, this, false, teamAllLabel);
        teamsTask = new ApiRequestTask(responseClass, 3, handler);

        // The teams request takes no parameters, so its payload is a fixed JSON object with an
        // empty body.
        teamsTask.execute(application, ApiRequestFactory.getApiUrl(application) + "/drive-api/v1/teams/", "{\"body\":{}}");
    }
}
