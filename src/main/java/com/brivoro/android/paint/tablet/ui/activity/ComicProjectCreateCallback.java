/*
 * Callback for ComicProjectCreateActivity that handles both the team-list response and comic
 * events. A team list fills the activity's spinner adapter and preselects the team named by the
 * "default_team" intent extra. A publish passes the page and episode ids to comicCreator for
 * upload, and a close shows a toast and finishes. Failures are ignored in mode 0; other modes show
 * them as a toast and finish.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.model.TeamsSpinnerItem;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.ArrayList;
import java.util.List;

import annotation.ComicEventListener;

public final class ComicProjectCreateCallback implements ResponseListener, ComicEventListener {
    public final int mode;
    public final ComicProjectCreateActivity activity;

    public ComicProjectCreateCallback(ComicProjectCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void unusedMessageB(String s) {
        // NOP
    }

    @Override
    public void onCreateSuccess() {
        // NOP
    }

    @Override
    public void onCreateError(String message) {
        // NOP
    }

    @Override
    public void onDetailLoaded() {
        // NOP
    }

    @Override
    public void onPublished(Long pageId, Long teamComicEpisodeId) {
        ComicProjectCreateActivity activity = this.activity;
        // The two ids from the publish step are passed through unchanged, so the uploaded items go
        // to that page and episode.
        activity.comicCreator.uploadItems(activity.getApplicationContext(), pageId, teamComicEpisodeId);
    }

    @Override
    public void onClosed() {
        ComicProjectCreateActivity activity = this.activity;
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_finished_processing), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public final void onFailure(String err) {
        // Mode 0 leaves the activity open and shows nothing; any other mode shows err and closes
        // the activity.
        switch (mode) {
            case 0:
                break;
            default:
                final ComicProjectCreateActivity activity = this.activity;
                Toast.makeText(activity.getApplicationContext(),
                        err, Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object response) {
        final TeamsListResponse res = (TeamsListResponse) response;

        List<TeamsSpinnerItem> nameList = new ArrayList<>();
        ComicProjectCreateActivity activity = this.activity;
        // -1 stands for no extra given; team ids are compared only when the extra is 0 or greater.
        long defaultTeamId = activity.getIntent().getLongExtra("default_team", -1);
        int nameIndex = 0;
        for (RelatedTeam item : res.getBody().getItems()) {
            // A team is editable only when the requester is OWNER or MODERATOR; teams with any
            // other permission are still listed, just not editable.
            boolean isEditable = item.getRequesterPermission().equals(Permission.OWNER)
                    || item.getRequesterPermission().equals(Permission.MODERATOR);
            nameList.add(new TeamsSpinnerItem(item, isEditable));

            // nameIndex is the list position of the matching team, and with duplicate ids the last
            // match wins. Example: ids 7, 9, 12 with default_team 9 give nameIndex 1. With no
            // match it stays 0, the first team.
            if (defaultTeamId > -1 && item.getId().equals(defaultTeamId)) {
                nameIndex = nameList.size() - 1;
            }
        }
        // Clearing before addAll replaces the earlier list instead of appending, so a repeated
        // response does not duplicate teams.
        activity.teamsAdapter.clear();
        activity.teamsAdapter.addAll(nameList);

        // The selection is forced only when a default team was asked for; otherwise the spinner
        // keeps its current position.
        if (defaultTeamId > -1) {
            activity.mSpinnerNameList.setSelection(nameIndex);
        }

        activity.teamsAdapter.notifyDataSetChanged();
    }
}
