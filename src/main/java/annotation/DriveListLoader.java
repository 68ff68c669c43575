/*
 * Loads the drive's comic list and the team list for a comic list screen. Results are kept in one
 * shared instance, so a later refresh can redisplay them without new requests. refresh either
 * pushes the held artworks and team items to the fragment, or starts loadArtworks and a teams
 * request whose handlers are given this loader. loadArtworks asks for the next 20-item page of
 * comics, most recently updated first, optionally for one owner. isBusy reports whether any
 * tracked request is still running.
 */
package annotation;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListCallback;
import com.brivoro.drive.api.json.artworks.list.request.ArtworksListRequest;
import com.brivoro.drive.api.json.artworks.list.request.ArtworksListRequestBody;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.resources.enums.TypeFilter;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * ドライブ内作品一覧の取得処理を担う
 */
public final class DriveListLoader {
    /**
     * Screen to notify. When it is null, a refresh with held data shows nothing.
     */
    public ComicListCallback fragment;
    public List relatedTeams;
    public ApiRequestTask2 artworksRequest;
    public ApiRequestTask2 comicsRequest;
    public ApiRequestTask2 detailRequest;
    public ApiRequestTask2 teamsRequest;
    public com.brivoro.android.paint.tablet.api.ApiRequestManager pagingState;
    /**
     * Items gathered across pages. Null means nothing is loaded yet, and its size sets the next
     * page to request.
     */
    public List artworks;
    /**
     * Together with artworks, a non-null value lets refresh reuse held data instead of requesting.
     */
    public ArrayList teamItems;
    public com.brivoro.android.paint.tablet.api.ApiRequestManager publishTask;
    public boolean refreshing;

    public static final DriveListLoader INSTANCE = new DriveListLoader();

    /**
     * Returns true while the artworks, teams, comics or detail request is RUNNING, or while the
     * pagingState manager's task is. A null task counts as FINISHED. A task that is created but
     * not yet executed is PENDING and counts as idle.
     */
    public boolean isBusy() {
        if (this.artworksRequest == null || !this.artworksRequest.getStatus().equals(AsyncTask.Status.RUNNING)) {
            if (this.teamsRequest == null || !this.teamsRequest.getStatus().equals(AsyncTask.Status.RUNNING)) {
                if (this.comicsRequest == null || !this.comicsRequest.getStatus().equals(AsyncTask.Status.RUNNING)) {
                    if (detailRequest == null || !detailRequest.getStatus().equals(AsyncTask.Status.RUNNING)) {
                        if (pagingState != null && ((pagingState.task == null) ? AsyncTask.Status.FINISHED : ((ApiRequestTask2) pagingState.task).getStatus()).equals(AsyncTask.Status.RUNNING)) return true;
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** Same as isBusy(). */
    public boolean isLoading() {
        return isBusy();
    }

    public void loadArtworks(Context context, Long ownerId) {
        // Only the application context goes to the request, so the running task keeps no activity
        // reference.
        context = context.getApplicationContext();
        // A load still running is dropped, so its page is not appended to this one's.
        if (this.artworksRequest != null) this.artworksRequest.cancel(true);
        this.artworksRequest = new ApiRequestTask2(ArtworksListResponse.class,3,
                new ResponseHandler(this,0));

        Long page;
        List tmp = this.artworks;
        if (tmp == null) {
            page = 1L;
        } else {
            // The next page is derived from the items already held at 20 per page. With 40 items
            // it asks for page 3. With 45 items it asks for page 4, so the short page 3 is not
            // fetched again.
            page = (long) ((tmp.size() + 19) / 20 + 1);
        }

        // If serialization fails, the JSON stays null and the request is still sent with it.
        String requestJson = null;
        try {
            ArtworksListRequest request = new ArtworksListRequest();
            ArtworksListRequestBody body = new ArtworksListRequestBody();
            // Each request asks for 20 items, most recently updated first, restricted to comics.
            // The owner filter is added only when an owner id is given.
            body.setOrdering(ArtworksListRequestBody.Ordering.UPDATED_AT_DESC);
            body.setItemsPerPage(20L);
            body.setPage(page);
            if (ownerId != null) {
                List<Long> ownerIds = new ArrayList<>();
                ownerIds.add(ownerId);
                body.setOwnerFilters(ownerIds);
            }

            List<TypeFilter> typeFilters = new ArrayList<>();
            typeFilters.add(TypeFilter.COMIC);
            body.setTypeFilters(typeFilters);
            request.setBody(body);
            ObjectMapper mapper = new ObjectMapper();
            requestJson = mapper.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            // Ignore
        }

        // The page is posted to the artworks endpoint, and ResponseHandler in mode 0 receives it.
        this.artworksRequest.execute(
                context,
                ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/artworks/",
                requestJson
        );
    }

    /**
     * データ読み込みを開始する。
     */
    public void refresh(FragmentActivity activity, Long ownerId) {
        // データは揃っているとき、フラグメントへの表示要求を行うだけ
        if (this.artworks != null && this.teamItems != null) {
            if (this.fragment != null) {
                this.fragment.showComicItems(this.artworks);

                this.fragment.updateTeamSpinner(this.teamItems);
                this.fragment.showList();
            }
            return;
        }

        // When artworks are held but teamItems is not, this requests the following page rather
        // than the first, then the team list.
        loadArtworks(activity, ownerId);

        // Teams spinner
        String allLabel = activity.getResources().getString(R.string.all);

        // The team handler gets this loader, the flag false and the text of the all string
        // resource.
        this.teamsRequest = new ApiRequestTask2(TeamsListResponse.class,3,
                new app.cloud.TaggedHandler(2,this,false,allLabel));

        this.teamsRequest.execute(activity.getApplicationContext(),
                ApiRequestFactory.getApiUrl(activity.getApplicationContext()) + "/drive-api/v1/teams/",
                "{\"body\":{}}");
    }
}
