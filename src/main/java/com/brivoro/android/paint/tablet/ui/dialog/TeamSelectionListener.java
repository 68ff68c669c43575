/*
 * Callbacks for a team being chosen or deselected and for the selection being cancelled or
 * dismissed.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.drive.api.json.resources.RelatedTeam;

public interface TeamSelectionListener {

	void onTeamSelected(RelatedTeam team);

	void onTeamDeselected(RelatedTeam team);

	void onCancelled();

	void onDismissed();
}
