/*
 * Holds the artwork list screen's data and starts its requests. loadArtworks fetches one page at a
 * time and appends it, loadTeams builds the team spinner entries, and ensureLoaded or refresh
 * start both. The two replies arrive independently, and whichever callback finds both artworks and
 * teamItems non-null fires onLoadComplete. That happens after the second reply, and again after
 * each later page. Every reply goes to the single listener field, and isLoading reports whether
 * any request task kept here is still running.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品一覧画面用のデータモデル
 */
public final class ArtworkListModel {
    /**
     * Grows page by page. Null means nothing is loaded yet, which also makes the next request ask
     * for the first page.
     */
    public List<ArtworkWithAdditionalMetaInfo> artworks;
    /**
     * Built by loadTeams: an "all" entry with a null id comes first, followed by one entry per
     * team.
     */
    public List<SpinnerItem> teamItems;
    /**
     * True once the server's totalItems equals the number of artworks held, for example 40 of 40.
     */
    public boolean allLoaded;

    private final Long firstPage = 1L;
    /**
     * pageSize is never sent with the request; it is only used to turn the count of held artworks
     * into the next page number.
     */
    private final int pageSize = 20;

    /**
     * Replaced by each artworks reply and replayed by ensureLoaded together with the cached
     * artworks.
     */
    private List<RelatedTeam> relatedTeams;

    private ApiRequestTask artworksTask;
    private ApiRequestTask teamsTask;

    /**
     * These tasks are assigned outside this class (IllustrationCreateCallback sets uploadTask and
     * waitTask). isLoading checks all of them except waitTask.
     */
    public ApiRequestTask actionTask;
    public ApiRequestTask deleteTask;
    public ApiRequestTask publishTask;
    WaitTask waitTask;
    VersionUploadTask uploadTask;

    /**
     * The single receiver for every reply. When it is null, replies still update the fields, but
     * nobody is told.
     */
    public ArtworkListListener listener;
    public interface ArtworkListListener {
        void onTeamsLoaded(List<SpinnerItem> teamItems);
        void onArtworksLoaded(List<ArtworkWithAdditionalMetaInfo> artworks, List<RelatedTeam> relatedTeams);
        void onError(String errorMessage);
        void onComplete();
        void onDeleted();
        void onPublished(String url);
        void onLoadComplete();
    }

    public ArtworkListModel() {
    }

    /**
     * An eagerly created shared instance. The public constructor still allows separate instances,
     * each with its own data.
     */
    private static ArtworkListModel instance = new ArtworkListModel();
    public static ArtworkListModel getInstance() {
        return instance;
    }

    /**
     * 作品一覧の読み込みを開始する
     *
     * @param context
     * @param teamId
     */
    public void loadArtworks(Context context, Long teamId) {
        // A new task is built on each call because an AsyncTask can be executed only once.
        artworksTask = new ApiRequestTask<>(ArtworksListResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ArtworksListResponse response = (ArtworksListResponse) result;
                if (artworks == null) {
                    artworks = response.getBody().getItems();
                } else {
                    artworks.addAll(response.getBody().getItems());
                }
                relatedTeams = response.getBody().getRelatedTeams();

                // Example: with totalItems 45, after pages 1 to 3 the list holds 45, so allLoaded
                // becomes true; after pages 1 and 2 it holds 40, so allLoaded is false.
                allLoaded = response.getBody().getTotalItems().intValue() == artworks.size();

                if (listener != null) {
                    listener.onArtworksLoaded(artworks, relatedTeams);
                    // Fires here only if the teams reply has already arrived; otherwise the teams
                    // callback fires it.
                    if (artworks != null && teamItems != null) {
                        listener.onLoadComplete();
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }
        });

        Long nextPage;
        if (artworks == null) {
            nextPage = firstPage;
        } else {
            // The next page is one past the number of pages already held, a short one included.
            // For example, 40 artworks with pageSize 20 gives page 3, and 45 gives page 4.
            nextPage = (long) ((artworks.size() + pageSize - 1) / pageSize + 1);
        }

        // teamId and the page number go to ApiRequestFactory for the body. teamId is not stored,
        // so the page number ignores which team filter the held artworks came from.
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/artworks/";
        String json = ApiRequestFactory.artworksIllustrationListJson(teamId, nextPage);
        artworksTask.execute(context, url, json);
    }

    /**
     * チーム一覧の読み込みを開始する
     *
     * @param context
     */
    private void loadTeams(final Context context) {
        teamsTask = new ApiRequestTask<>(TeamsListResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                TeamsListResponse response = (TeamsListResponse) result;
                List<SpinnerItem> items = new ArrayList<>();
                // Index 0 is the all-teams entry, with a null id and the text from R.string.all.
                items.add(0, new SpinnerItem(null, context.getResources().getString(R.string.all)));
                for (RelatedTeam team: response.getBody().getItems()) {
                    items.add(new SpinnerItem(team.getId(), team.getName()));
                }
                // Replaced whole rather than appended, so a repeated load does not duplicate
                // entries.
                teamItems = items;
                if (listener != null) {
                    listener.onTeamsLoaded(teamItems);
                    if (artworks != null && teamItems != null) {
                        listener.onLoadComplete();
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }
        });
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/teams/";
        String json = ApiRequestFactory.emptyBodyJson();
        teamsTask.execute(context, url, json);
    }

    /**
     * データがロード済でなければロード開始する
     *
     * @param context
     * @param teamId
     */
    public void ensureLoaded(Context context, Long teamId) {
        // Cached path: replays artworks, related teams and teams to the listener right away,
        // without any request.
        if (artworks != null && teamItems != null) {
            if (listener != null) {
                listener.onArtworksLoaded(artworks, relatedTeams);
                listener.onTeamsLoaded(teamItems);
                listener.onLoadComplete();
            }
            return;
        }

        // If only one of the two lists is held, both requests still run. With artworks already
        // held, loadArtworks appends the next page rather than reloading the first.
        loadArtworks(context, teamId);
        loadTeams(context);
    }

    /**
     * 読み込み済みのデータを破棄して読み込み直す
     *
     * @param context
     */
    public void refresh(Context context) {
        // Clearing artworks makes loadArtworks start again from page 1, and the reload uses no
        // team filter. relatedTeams keeps its old value until the new reply replaces it.
        artworks = null;
        teamItems = null;
        allLoaded = false;

        loadArtworks(context, null);
        loadTeams(context);
    }

    /**
     * ロード中かどうかを調べる
     *
     * @return ロード中ならtrue，そうでなければfalse
     */
    public boolean isLoading() {
        // A task counts only while its status is RUNNING; pending or finished tasks do not count.
        if (artworksTask != null && artworksTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (teamsTask != null && teamsTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (publishTask != null && publishTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (actionTask != null && actionTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (deleteTask != null && deleteTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (uploadTask != null && uploadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        return false;
    }

}
