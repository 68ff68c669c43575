/*
 * Google Drive back end that maps slash-separated paths onto Drive's parent-id tree, walking from
 * "root" one title at a time. initCredential builds driveService from the account name kept in
 * default shared preferences, and every request goes through getDrive, which throws until that has
 * happened. The public transfer and list methods only wrap an IoTask or DriveListTask in an
 * AppAsyncTask. IoTask then calls the blocking static helpers, which use findFile and
 * ensureFolder, so an upload creates missing parent folders and overwrites a file already at that
 * path.
 */
package app.cloud2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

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

import app.cloud.TaggedHandler;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class DriveProvider implements CloudProvider {

    /**
     * Rebuilt by each initCredential call, even when no account is stored, so SyncManager can ask
     * it for an account chooser intent.
     */
    public GoogleAccountCredential credential;
    /**
     * Null until initCredential finds a stored account name.
     */
    public Drive driveService;

    /**
     * Blocking listing of the non-trashed children of the folder whose id is key. Drive returns
     * pages, so the loop re-runs the request with the next page token until the token is null or
     * empty. Each child becomes a FileEntry whose path is only its title, marked as a folder when
     * it has the Drive folder MIME type.
     */
    public static ArrayList listChildren(DriveProvider owner, String key) throws IOException {
        Drive.Files.List listRequest = owner.getDrive().files().list();
        listRequest.setQ("'" + key + "' in parents and trashed = false");

        List<File> fileList = new ArrayList<>();
        do {
            FileList files = listRequest.execute();

            fileList.addAll(files.getItems());
            listRequest.setPageToken(files.getNextPageToken());
        } while (listRequest.getPageToken() != null
                && listRequest.getPageToken().length() > 0);

        ArrayList list = new ArrayList();
        for (File file : fileList) {
            FileEntry container = new FileEntry(file.getTitle(), new Date(file.getModifiedDate().getValue()), file.getMimeType().equals("application/vnd.google-apps.folder"));
            list.add(container);
        }
        return list;
    }

    /**
     * An empty key or "/" returns the same list object. Any other key builds a new list with
     * exactly one slash between key and title, so key "docs" or "docs/" with entry "a.mdp" both
     * give "docs/a.mdp".
     */
    public static List prefixPaths(DriveProvider owner, ArrayList entries, String key) {
        String prefix = key;
        if (!prefix.isEmpty() && !"/".equals(prefix)) {
            prefix = key;
            ArrayList list = new ArrayList();
            if (!key.endsWith("/")) {
                prefix = key + "/";
            }

            for (FileEntry source : (List<FileEntry>) entries) {
                list.add(new FileEntry(prefix + source.path, source.modified, source.folder));
            }

            return list;
        }
        return entries;
    }

    /**
     * Resolves remotePath from the Drive root and throws FileNotFoundException before opening the
     * local file if nothing matches. It then streams the media content into localPath, replacing
     * its contents, and closes the stream in finally even when the download fails.
     */
    public static void downloadToFile(DriveProvider owner, String localPath, String remotePath) throws IOException {
        Drive service = owner.getDrive();
        File file = owner.findFile("root", remotePath);
        if (file == null) {
            throw new FileNotFoundException("File " + remotePath + " not found.");
        }

        java.io.OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(localPath);
            service.files().get(file.getId()).setAlt("media").executeAndDownloadTo(outputStream);
        } finally {
            if (outputStream != null) outputStream.close();
        }
    }

    public static void uploadFromFile(DriveProvider owner, String remotePath, String localPath) throws IOException {
        Drive service = owner.getDrive();
        String parentId = owner.ensureFolder(remotePath);


        // The Drive title is the last path segment, so "art/sub/x.mdp" gives "x.mdp"; a path
        // without a slash is used whole.
        String title = remotePath;
        int sep = remotePath.lastIndexOf("/");
        if (sep >= 0) {
            title = remotePath.substring(sep + 1);
        }
        FileContent fileContent = new FileContent("application/mdp", new java.io.File(localPath));


        // find and overwrite the existing file or create a new one.
        File tmp = owner.findFile("root", remotePath);
        if (tmp != null) {
            // Sending the fetched metadata back keeps the existing title and parents; only the
            // content changes.
            service.files().update(tmp.getId(), tmp, fileContent).execute();
        } else {
            tmp = new File();
            tmp.setTitle(title);
            // New files go under the id ensureFolder returned, which is "root" for a path without
            // a slash.
            tmp.setParents(Collections.singletonList(new ParentReference().setId(parentId)));
            service.files().insert(tmp, fileContent).execute();
        }
    }

    /**
     * Stores the account under the key that hasAccount and initCredential read; apply writes
     * asynchronously. A null account, as signOut passes, removes the key, so hasAccount then
     * reports false.
     */
    public static void saveAccountName(Context context, String account) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("google_drive_account_name", account);
        editor.apply();
    }

    @Override
    public final void authenticate(Context context, String accountName, TaggedHandler handler) {
        // Starts a DriveListTask in mode 0 with the account name and handler, without blocking.
        AppAsyncTask task = new AppAsyncTask(new DriveListTask(this, accountName, handler, 0), 6);
        task.execute();
    }

    // Returns the id of the parent folder of the given path, creating missing folders on the way.
    public final String ensureFolder(String path) throws IOException {
        // Recursion climbs only through missing folders. For "a/b/c.mdp" on an empty Drive, "a/b"
        // is not found, so ensureFolder("a/b") looks for "a" and misses. ensureFolder("a") has no
        // slash and returns "root". Folder "a" is then created under root, "b" is created under
        // "a", and b's id is returned.
        String parentId = "root";
        int offset = path.lastIndexOf("/");
        if (offset >= 0) {
            String parentPath = path.substring(0, offset);
            File parent = this.findFile(parentId, parentPath);
            if (parent != null) {
                parentId = parent.getId();
            } else {
                String grandparentId = this.ensureFolder(parentPath);
                String title = parentPath;
                int sep = parentPath.lastIndexOf("/");
                if (sep >= 0) {
                    title = parentPath.substring(sep + 1);
                }

                Drive service = this.getDrive();
                File file = new File();
                file.setTitle(title);
                file.setParents(Collections.singletonList(new ParentReference().setId(grandparentId)));
                file.setMimeType("application/vnd.google-apps.folder");
                parentId = service.files().insert(file).execute().getId();
            }
        }
        return parentId;
    }

    /**
     * Uses one query per segment. split with limit 2 cuts off only the first segment, so "a/b/c"
     * gives "a" and "b/c", and the search recurses into the first child titled "a". When titles
     * repeat, the first result wins. null means some segment was missing.
     */
    public final File findFile(String parentFolderId, String path) throws IOException {
        Drive.Files files = this.getDrive().files();
        Drive.Files.List query = files.list();
        String[] parts = path.split("/", 2);
        if (parts.length == 1) {
            // Backslashes are escaped before single quotes, so the backslash added for a quote is
            // not doubled and a title like it's cannot break the query string.
            query.setQ("'" + parentFolderId + "'" + " in parents and trashed = false and title = '"
                    + path.replace("\\", "\\\\").replace("'", "\\'") + "'");
            java.util.List<File> candidates = query.execute().getItems();
            if (candidates.isEmpty()) {
                return null;
            }

            return candidates.get(0);
        }
        query.setQ("'" + parentFolderId + "'" + " in parents and trashed = false and title = '"
                + parts[0].replace("\\", "\\\\").replace("'", "\\'") + "'");
        java.util.List<File> list = query.execute().getItems();
        if (list.isEmpty()) {
            return null;
        } else {
            return this.findFile(list.get(0).getId(), parts[1]);
        }
    }

    @Override
    public final void downloadFile(FragmentActivity activity, String localPath, String remotePath, SequentialUploader callback) {
        // The local path comes first with mode 0, the order in which IoTask passes both paths to
        // downloadToFile.
        AppAsyncTask task = new AppAsyncTask(new IoTask(this, localPath, remotePath, callback, 0), 6);
        task.execute();
    }

    @Override
    public final void uploadFile(FragmentActivity activity, String remotePath, String localPath, SequentialUploader callback) {
        AppAsyncTask task = new AppAsyncTask(new IoTask(this, remotePath, localPath, callback, 1), 6);
        task.execute();
    }

    /**
     * Any operation started before initCredential has built the service fails here with
     * IllegalStateException.
     */
    public final Drive getDrive() {
        Drive driveService = this.driveService;
        if (driveService != null) {
            return driveService;
        } else {
            throw new IllegalStateException("You should authenticate first.");
        }
    }

    @Override
    public final void listFiles(FragmentActivity activity, String path, ListCallback callback) {
        AppAsyncTask task = new AppAsyncTask(new DriveListTask(this, path, callback, 1), 6);
        task.execute();
    }

    @Override
    public final boolean hasAccount(FragmentActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String accountName = prefs.getString("google_drive_account_name", "");
        return !accountName.isEmpty();
    }

    @Override
    public final boolean initCredential(Context context) {
        // The credential requests full Drive scope. The service is built only when an account name
        // is stored, and the return value tells the caller which case applied.
        this.credential = GoogleAccountCredential.usingOAuth2(context, Collections.singletonList(DriveScopes.DRIVE));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String accountName = prefs.getString("google_drive_account_name", "");
        if (!accountName.isEmpty()) {
            this.credential.setSelectedAccountName(accountName);
            this.driveService = new Drive.Builder(
                    AndroidHttp.newCompatibleTransport(),
                    new GsonFactory(),
                    this.credential
            ).build();
            return true;
        }
        return false;
    }

    /**
     * Lists .mdp files below folderId, recursing into subfolders. Subfolder entries get the folder
     * title prefixed, for example "sub/x.mdp", and keep their own folder flag and date.
     */
    public final ArrayList listMdpRecursive(String folderId) throws IOException {
        Drive.Files files = this.getDrive().files();
        Drive.Files.List query = files.list();
        // Folders are matched as well as .mdp titles because they must be visited to reach deeper
        // files. Folder entries themselves are never added to the result, only their contents.
        query.setQ("'" + folderId + "'" + " in parents and trashed = false and (title contains '.mdp' or mimeType = 'application/vnd.google-apps.folder')");

        List<File> fileList = new ArrayList<>();
        do {
            FileList files_list = query.execute();

            fileList.addAll(files_list.getItems());
            query.setPageToken(files_list.getNextPageToken());
        } while (query.getPageToken() != null
                && query.getPageToken().length() > 0);

        ArrayList list = new ArrayList();
        for (File file : fileList) {
            if ("application/vnd.google-apps.folder".equals(file.getMimeType())) {
                ArrayList subPaths = this.listMdpRecursive(file.getId());
                for (FileEntry subFile : (List<FileEntry>) subPaths) {
                    // Each recursion level adds one prefix, so a file two folders down comes back
                    // as "a/b/x.mdp".
                    list.add(new FileEntry(file.getTitle() + "/" + subFile.path, subFile.modified, subFile.folder));
                }
            } else {
                FileEntry container = new FileEntry(file.getTitle(), new Date(file.getModifiedDate().getValue()), false);
                list.add(container);
            }
        }
        return list;
    }

    @Override
    public final void signOut(Context context) {
        // Only the stored name is cleared; credential and driveService are left as they are until
        // the next initCredential.
        saveAccountName(context, null);
    }
}
