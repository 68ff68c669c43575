/*
 * Implements cloud storage on the Google Drive v2 API, where each item has a title and parent
 * references and paths are slash-separated titles resolved from the Drive root one segment at a
 * time. The public listing and transfer methods return at once and hand the work to task objects
 * run through AppAsyncTask. Those tasks call back into the blocking package-level methods.
 * authenticate must succeed first, building mDriveService from the account name stored in default
 * SharedPreferences; until then getValidService throws IllegalStateException.
 */
package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.ParentReference;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Google Drive storage class
 */
public class GoogleDriveStorage implements CloudStorage {

    /**
     * Preference key for the selected account name; an empty or absent value makes
     * hasValidAuthentication report false.
     */
    private static final String KEY_GOOGLE_DRIVE_ACCOUNT = "google_drive_account_name";
    /**
     * MIME type Drive uses for folders, used both to tell folders from files and to create new
     * folders.
     */
    private static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";
    /**
     * Drive's alias for the root folder ID, so "'root' in parents" selects top-level items.
     */
    private static final String ROOT_ID = "root";

    /**
     * Set by setupDriveService even when no account is saved, so createChooseAccountIntent works
     * after authenticate has returned false.
     */
    private GoogleAccountCredential mCredential = null;
    /**
     * Stays null until setupDriveService finds a saved account name.
     */
    private com.google.api.services.drive.Drive mDriveService = null;

    public GoogleDriveStorage() {
    }

    /**
     * Prefixes each entry's path with parent, turning names relative to a folder into full paths.
     * Example: parent "a/b" and entry "c.mdp" give "a/b/c.mdp". An empty parent or "/" returns the
     * input list object itself.
     */
    final List<CloudFile> addParentPath(List<CloudFile> input, String parent) {
        if (parent.isEmpty() || "/".equals(parent)) {
            return input;
        }

        ArrayList<CloudFile> output = new ArrayList<>();

        // Adds the separator only when missing, so "a" and "a/" both yield "a/c".
        if (!parent.endsWith("/")) {
            parent = parent + "/";
        }

        for (CloudFile file : input) {
            output.add(new CloudFile(parent + file.getPath(), file.getLastModified(),
                    file.isDirectory()));
        }

        return output;
    }

    /**
     * Returns the ID of the folder that should hold the last segment of path, creating missing
     * folders from the top down. Example: "x/y/z.mdp" looks up "x/y"; if that is absent it
     * recurses on "x/y", which looks up "x"; if "x" is absent it recurses on "x", which has no
     * slash and returns the root. "x" is then created under the root and "y" under "x", and y's ID
     * is returned.
     */
    private String createParentDirectoryIfNotExist(String path) throws IOException {

        int index = path.lastIndexOf("/");
        // A path without a slash lives directly in the root.
        if (index < 0) {
            return ROOT_ID;
        }

        String parentPath = path.substring(0, index);
        File parent = getFile(ROOT_ID, parentPath);
        if (parent != null) {
            return parent.getId();
        }

        // recursive call
        String grandParentId = createParentDirectoryIfNotExist(parentPath);

        // Only the last segment becomes the folder title, because Drive holds the hierarchy in
        // parent references rather than in titles.
        index = parentPath.lastIndexOf("/");
        if (index >= 0) {
            parentPath = parentPath.substring(index + 1);
        }

        Drive service = getValidService();

        File file = new File();
        file.setTitle(parentPath);
        file.setParents(Collections.singletonList(new ParentReference().setId(grandParentId)));
        file.setMimeType(FOLDER_MIME_TYPE);

        // insert returns the created resource, whose ID becomes the parent for the next deeper
        // level.
        file = service.files().insert(file).execute();

        return file.getId();
    }

    /**
     * Escapes a value to be placed inside single quotes of a Drive query.
     */
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again. Example: O'Neil becomes O\'Neil.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Resolves a slash-separated path below the folder ID parent, making one list request per
     * segment and recursing on the remainder. Returns null as soon as a segment has no match. When
     * several items share a title, the first item returned is used.
     */
    final File getFile(String parent, String path) throws IOException {
        Drive service = getValidService();

        Drive.Files.List request = service.files().list();

        // A limit of 2 splits only at the first slash. Example: "a/b/c" gives "a" and "b/c".
        String[] segments = path.split("/", 2);
        if (segments.length == 1) {
            request.setQ("'" + parent + "' in parents" +
                    " and trashed = false" +
                    " and title = '" + escapeQueryValue(path) + "'");

            FileList result = request.execute();
            List<File> items = result.getItems();
            if (items.isEmpty()) {
                return null;
            } else {
                return items.get(0);
            }
        } else {
            request.setQ("'" + parent + "' in parents" +
                    " and trashed = false" +
                    " and title = '" + escapeQueryValue(segments[0]) + "'");

            FileList result = request.execute();
            List<File> items = result.getItems();
            if (items.isEmpty()) {
                return null;
            } else {
                return getFile(items.get(0).getId(), segments[1]);
            }
        }
    }

    /**
     * Shared guard for every Drive call; it fails until authenticate has succeeded.
     */
    private Drive getValidService() {
        if (mDriveService == null) {
            throw new IllegalStateException("You should authenticate first.");
        }

        return mDriveService;
    }

    public static String loadAccountName(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Yields "" when nothing is stored; callers test isEmpty rather than null.
        return pref.getString(KEY_GOOGLE_DRIVE_ACCOUNT, "");
    }

    public static void saveAccountName(Context context, String accountName) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_GOOGLE_DRIVE_ACCOUNT, accountName);
        // apply writes in the background. Passing null removes the key under Android's
        // SharedPreferences rules, so loadAccountName returns "" afterwards.
        editor.apply();
    }

    /**
     * Recursive search below the folder ID parent. Each request matches titles with Drive's
     * "contains" operator and also returns every folder, so all subfolders are descended. Folders
     * are never added themselves. Files get paths relative to parent, built by prefixing folder
     * titles. Example: folder "art" holding "cat.mdp", searched for "cat", yields "art/cat.mdp".
     */
    final List<CloudFile> searchIn(String parent, String query) throws IOException {
        Drive service = getValidService();

        Drive.Files.List request = service.files().list();
        request.setQ("'" + parent + "' in parents" +
                " and trashed = false" +
                " and (title contains '" + escapeQueryValue(query) + "' or mimeType = '" + FOLDER_MIME_TYPE + "')");

        List<File> allList = new ArrayList<>();

        // Fetches every page before processing; the loop stops when the next page token is null or
        // empty.
        do {
            FileList result = request.execute();
            allList.addAll(result.getItems());

            request.setPageToken(result.getNextPageToken());
        } while (request.getPageToken() != null && request.getPageToken().length() > 0);

        List<CloudFile> output = new ArrayList<>();
        for (File file : allList) {
            if (FOLDER_MIME_TYPE.equals(file.getMimeType())) {
                // Each folder visited costs its own paged listing, so the cost grows with the
                // number of folders.
                List<CloudFile> list = searchIn(file.getId(), query);
                String prefix = file.getTitle();
                for (CloudFile cloudFile : list) {
                    output.add(new CloudFile(prefix + "/" + cloudFile.getPath(),
                            cloudFile.getLastModified(), cloudFile.isDirectory()));
                }
            } else {
                // file
                output.add(new CloudFile(file.getTitle(),
                        new Date(file.getModifiedDate().getValue()), false));
            }
        }

        return output;
    }

    /**
     * Builds a credential with the full DRIVE scope on every call. When no account is saved it
     * returns false and leaves mDriveService unchanged.
     */
    private boolean setupDriveService(Context context) {

        mCredential =
                GoogleAccountCredential.usingOAuth2(context, Collections.singletonList(DriveScopes.DRIVE));

        String accountName = loadAccountName(context);
        if (accountName.isEmpty()) {
            return false;
        }
        mCredential.setSelectedAccountName(accountName);

        mDriveService = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(), new GsonFactory(), mCredential).build();

        return true;
    }

    @Override
    public boolean authenticate(Context context) {
        return setupDriveService(context);
    }

    /**
     * Returns null until authenticate has run at least once.
     */
    public Intent createChooseAccountIntent() {
        if (mCredential == null) {
            return null;
        }

        return mCredential.newChooseAccountIntent();
    }

    @Override
    public void download(Context context, String localPath, String cloudPath,
                         FileTransferListener listener) {
        // The same task pattern runs download, listFiles, searchFiles and upload; the blocking
        // work and listener callbacks happen inside the task classes.
        new AppAsyncTask(new DownloadTask(this, localPath, cloudPath, listener), 6).execute();
    }

    @Override
    public boolean hasValidAuthentication(Context context) {
        // Checks only that an account name is stored, without contacting Drive.
        return !loadAccountName(context).isEmpty();
    }

    @Override
    public void listFiles(Context context, String path, FileListListener listener) {
        new AppAsyncTask(new ListFilesTask(this, path, listener), 6).execute();
    }

    @Override
    public void revokeAuthentication(Context context) {
        // Storing null removes the saved name, so hasValidAuthentication then returns false.
        saveAccountName(context, null);
    }

    @Override
    public void searchFiles(Context context, String path, String query, FileListListener listener) {
        new AppAsyncTask(new SearchFilesTask(this, path, query, listener), 6).execute();
    }

    @Override
    public void upload(Context context, String cloudPath, String localPath,
                       FileTransferListener listener) {
        new AppAsyncTask(new UploadTask(this, cloudPath, localPath, listener), 6).execute();
    }

    /**
     * Resolves cloudPath from the root and throws FileNotFoundException when nothing matches.
     * Otherwise it streams the file content (alt=media) into localPath, overwriting any local
     * file. The stream is closed in finally even when the download fails.
     */
    final void download(String localPath, String cloudPath) throws IOException {
        Drive service = getValidService();

        com.google.api.services.drive.model.File result = getFile(ROOT_ID, cloudPath);
        if (result == null) {
            throw new FileNotFoundException("File " + cloudPath + " not found.");
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(localPath);
            service.files().get(result.getId()).setAlt("media").executeAndDownloadTo(outputStream);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Lists the direct children of a folder ID (not a path) across all pages. Entries carry titles
     * only, and the folder MIME type marks them as directories.
     */
    final List<CloudFile> listFiles(String parent) throws IOException {
        Drive service = getValidService();

        Drive.Files.List request = service.files().list();
        request.setQ("'" + parent + "' in parents" +
                " and trashed = false");

        List<File> allList = new ArrayList<>();

        do {
            FileList result = request.execute();
            allList.addAll(result.getItems());
            request.setPageToken(result.getNextPageToken());
        } while (request.getPageToken() != null && request.getPageToken().length() > 0);

        List<CloudFile> output = new ArrayList<>();
        for (File file : allList) {
            output.add(new CloudFile(file.getTitle(),
                    new Date(file.getModifiedDate().getValue()),
                    file.getMimeType().equals(FOLDER_MIME_TYPE)));
        }

        return output;
    }

    /**
     * Creates missing parent folders first, then looks the full path up again. An existing file is
     * updated in place, sending its fetched metadata back unchanged with the new content.
     * Otherwise a new file named after the last segment is inserted under parentId. Content is
     * sent as "application/mdp".
     */
    final void upload(String cloudPath, String localPath) throws IOException {
        Drive service = getValidService();

        String parentId = createParentDirectoryIfNotExist(cloudPath);

        String name = cloudPath;
        int index = cloudPath.lastIndexOf("/");
        if (index >= 0) {
            name = cloudPath.substring(index + 1);
        }

        java.io.File actualFile = new java.io.File(localPath);
        FileContent mediaContent = new FileContent("application/mdp", actualFile);
        com.google.api.services.drive.model.File oldFile = getFile(ROOT_ID, cloudPath);
        if (oldFile != null) {
            service.files().update(oldFile.getId(), oldFile, mediaContent).execute();
        } else {
            File file = new File().setTitle(name).setParents(
                    Collections.singletonList(new ParentReference().setId(parentId)));
            service.files().insert(file, mediaContent).execute();
        }
    }
}
