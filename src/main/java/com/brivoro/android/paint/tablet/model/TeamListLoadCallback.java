/*
 * Builds the team filter entries from a teams response, stores them on the repository and reports
 * them to the listener. Together with the artworks callback, it fires onComplete once both lists
 * are cached. Errors are passed on as onFailure.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.ArrayList;
import java.util.List;

final class TeamListLoadCallback implements ApiRequestTask.TypedResultCallback {

    final ArtworkListRepository repository;
    final Context context;

    TeamListLoadCallback(ArtworkListRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        TeamsListResponse response = (TeamsListResponse) result;
        List<SpinnerItem> items = new ArrayList<>();
        // A null-id entry with the localized "all" label always comes first, then one entry per
        // team in response order. For example, 3 teams give 4 entries.
        items.add(0, new SpinnerItem(null, context.getResources().getString(R.string.all)));
        for (RelatedTeam team : response.getBody().getItems()) {
            items.add(new SpinnerItem(team.getId(), team.getName()));
        }
        repository.spinnerItems = items;

        if (repository.listener != null) {
            repository.listener.onTeamsLoaded(repository.spinnerItems);
            // spinnerItems is non-null here, so this waits only on artworks. When teams arrives
            // second, onComplete fires from here.
            if (repository.artworks != null && repository.spinnerItems != null) {
                repository.listener.onComplete();
            }
        }
    }

    @Override
    public void onError(String message) {
        if (repository.listener != null) {
            repository.listener.onFailure(message);
        }
    }
}
