/*
 * Callbacks for a project being added or renamed and for a folder being chosen, each with a team
 * id.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

public interface ProjectCallback {

     void onProjectAdded(Long teamId, String title, int buttonId);

     void onProjectRenamed(String title, String fileName, Long teamId);

     void onFolderSelected(String title, Long teamId);
}
