package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.drive.api.json.resources.RelatedTeam;

/**
 * "Open the bulletin board" button of the team prompts: opens the page for contacting the owner
 * of the team, in a browser session, while a progress spinner shows.
 */
public final class TeamContactClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final RelatedTeam team;

    public TeamContactClickListener(Context context, RelatedTeam team) {
        this.context = context;
        this.team = team;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OpenWebUrlGetTask.openWebWithSession(context, new OpenWebUrlGetTask.OwnerContactArgument(team.getId()));
    }
}
