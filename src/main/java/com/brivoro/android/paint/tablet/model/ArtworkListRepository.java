/*
 * Caches a paged artwork list and the team filter entries, fetching them through two API requests.
 * load serves the cache when both lists exist. Otherwise it starts loadArtworks and then a teams
 * request. Each result handler stores its list and signals onComplete only if the other list is
 * present too. Each further loadArtworks call appends the next page and recomputes allLoaded
 * against the server's total. reset clears the cache and reloads from the first page with a null
 * team.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.List;

public final class ArtworkListRepository {

    // --- Singleton ---
    private static ArtworkListRepository INSTANCE = new ArtworkListRepository();

    /**
     * Shared instance. The constructor is public as well, so separate instances with their own
     * cache can also be created.
     */
    public static ArtworkListRepository getInstance() {
        return INSTANCE;
    }

    // --- 状態 ---
    public List<ArtworkWithAdditionalMetaInfo> artworks;
    public List<SpinnerItem> spinnerItems;
    /**
     * Recomputed after every page from totalItems; reset puts it back to false.
     */
    public boolean allLoaded;

    // --- 内部 ---
    private List<RelatedTeam> relatedTeams;
    /**
     * Used only to compute the next page number; it is not passed to the request builder.
     */
    private final int pageSize = 20;
    private final Long kDefaultPageNumber = 1L;

    // --- コールバック ---
    public interface ArtworkListListener {
        void onEmpty();
        void onArtworksLoaded(List<ArtworkWithAdditionalMetaInfo> artworks,
                              List<RelatedTeam> relatedTeams);
        void onTeamsLoaded(List<SpinnerItem> spinnerItems);
        void onComplete();
        void onSuccess();
        void onPublished(String url);
        void onFailure(String message);
    }

    /**
     * Receives every list event; each handler checks it for null, so results are still cached when
     * it is unset.
     */
    public ArtworkListListener listener;

    // --- タスク ---
    public ApiRequestTask pendingTask1;
    public ApiRequestTask pendingTask2;
    public ApiRequestTask pendingTask3;

    private ApiRequestTask artworksTask;
    private ApiRequestTask teamsTask;

    public ArtworkListRepository() {}

    /**
     * アートワーク一覧を取得
     */
    public void loadArtworks(final Context context, final Long teamId) {
        // A new task is built on each call, because an AsyncTask instance runs only once.
        artworksTask = new ApiRequestTask<>(
                ArtworksListResponse.class,
                new ApiRequestTask.TypedResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ArtworksListResponse response = (ArtworksListResponse) result;
                        // The first page creates the list from the response and later pages append
                        // to it. The size after appending sets the page number of the next call.
                        if (artworks == null) {
                            artworks = response.getBody().getItems();
                        } else {
                            artworks.addAll(response.getBody().getItems());
                        }
                        // Only the latest page's related teams are kept, not a union across pages.
                        relatedTeams = response.getBody().getRelatedTeams();
                        // Example: with totalItems 45 and 40 cached this is false. After the last
                        // 5 arrive, 45 equals 45 and it becomes true.
                        allLoaded = (response.getBody().getTotalItems().intValue()
                                == artworks.size());

                        if (listener != null) {
                            listener.onArtworksLoaded(artworks, relatedTeams);
                            // artworks is non-null here, so this waits only on the teams list.
                            // When teams arrived first, onComplete fires from here.
                            if (artworks != null && spinnerItems != null) {
                                listener.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (listener != null) {
                            listener.onFailure(message);
                        }
                    }
                });

        // 現在のアイテム数からページ番号を計算
        Long pageNumber = artworks == null ?
                kDefaultPageNumber : (artworks.size() + pageSize - 1) / pageSize + 1;

        // The URL carries no paging; team and page number go in the JSON body. A null teamId, as
        // reset uses, is passed on unchanged.
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/artworks/";
        // pageNumber rounds size / 20 up, plus 1. For example, 40 loaded items request page 3, and
        // 45 loaded items request page 4.
        String json = ApiRequestFactory.artworksComicListJson(teamId, pageNumber);
        artworksTask.execute(context, url, json);
    }

    /**
     * アートワークとチーム一覧をロード
     */
    public void load(final Context context, final Long teamId) {
        // キャッシュがある場合
        if (artworks != null && spinnerItems != null) {
            // A cache hit replays all three events in order with no network call. With no listener
            // set, nothing happens and the cache stays as it is.
            if (listener != null) {
                listener.onArtworksLoaded(artworks, relatedTeams);
                listener.onTeamsLoaded(spinnerItems);
                listener.onComplete();
            }
            return;
        }

        // The artworks request starts before the teams request, and whichever completes second
        // triggers onComplete. If only one list is cached, both are fetched, and an existing
        // artworks list is appended to rather than replaced.
        loadArtworks(context, teamId);

        // チーム一覧取得
        teamsTask = new ApiRequestTask<>(
                TeamsListResponse.class, new TeamListLoadCallback(this, context));

        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/teams/";
        String json = ApiRequestFactory.emptyBodyJson();
        teamsTask.execute(context, url, json);
    }

    /**
     * リストをリセット
     */
    public void reset(final Context context) {
        // Nulling artworks makes loadArtworks start at page 1 and replace instead of append. The
        // null team below matches the id of the leading "all" spinner entry.
        artworks = null;
        spinnerItems = null;
        allLoaded = false;
        load(context, null);
    }

    public boolean isBusy() {
        // True if the artworks request, the teams request or any pendingTask field holds a task
        // whose status is RUNNING.
        return (
            (artworksTask != null && artworksTask.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (teamsTask != null && teamsTask.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask1 != null && pendingTask1.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask2 != null && pendingTask2.getStatus().equals(AsyncTask.Status.RUNNING)) ||
            (pendingTask3 != null && pendingTask3.getStatus().equals(AsyncTask.Status.RUNNING))
        );
    }
}
