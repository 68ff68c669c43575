package app.cloud2;

import com.google.api.services.drive.model.File;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists a Drive folder given by its path from the root. Mode 0 lists the folder's direct children;
 * mode 1 lists every .mdp below it, each path prefixed with the folder path. execute runs the
 * blocking queries and keeps the result or the error; finish reports it to the callback.
 */
public final class DriveListTask implements Task2 {
    public final DriveProvider owner;
    public final String path;
    public final ListCallback callback;
    public final int mode;
    public List<FileEntry> result;
    public Exception error;

    public DriveListTask(DriveProvider owner, String path, ListCallback callback, int mode) {
        this.owner = owner;
        this.path = path;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void execute() {
        try {
            // An empty path or "/" is the Drive root.
            String folderId = "root";
            String relative = path.startsWith("/") ? path.substring(1) : path;
            if (!relative.isEmpty()) {
                File folder = owner.findFile("root", relative);
                if (folder == null) {
                    throw new FileNotFoundException(path);
                }
                folderId = folder.getId();
            }
            if (mode == 0) {
                result = DriveProvider.listChildren(owner, folderId);
            } else {
                result = DriveProvider.prefixPaths(owner, owner.listMdpRecursive(folderId), path);
            }
        } catch (IOException | RuntimeException e) {
            error = e;
        }
    }

    @Override
    public final void finish() {
        if (error != null) {
            callback.onFailure(error);
        } else {
            callback.onSuccess(result);
        }
    }
}
