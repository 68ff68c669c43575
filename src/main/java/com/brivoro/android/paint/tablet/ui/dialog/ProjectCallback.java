package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Callbacks for adding or renaming a project and for choosing a folder.
 */
public interface ProjectCallback {

     void onProjectAdded(Long folderName, String projectName, int projectSize);

     void onProjectRenamed(String fromPosition, String toPosition, Long projectId);

     void onFolderSelected(String folderName, Long folderId);
}
