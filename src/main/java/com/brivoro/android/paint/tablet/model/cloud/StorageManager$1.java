/*
 * Adapts a backend listing result into a StorageManager.ListingCallback: entries are filtered,
 * sorted and forwarded, while failures are split into auth intents and plain errors. Both
 * callbacks do nothing once the manager's active flag is false.
 */
package com.brivoro.android.paint.tablet.model.cloud;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StorageManager$1 implements StorageBackend.ListCallback {
    final StorageManager storageManager;
    final StorageManager.ListingCallback listing;

    public StorageManager$1(StorageManager storageManager, StorageManager.ListingCallback listing) {
        this.storageManager = storageManager;
        this.listing = listing;
    }

    @Override
    public final void onListed(List<FileEntry> allFiles) {
        if (!this.storageManager.active) {
            return;
        }

        List<FileEntry> matchingFiles = new ArrayList<>();

        for (FileEntry f : allFiles) {
            if (f.directory || f.name.endsWith("")) {
                matchingFiles.add(f);
            }
        }

        // Sorting is by full path with String.compareTo, so it is case-sensitive: B.png comes
        // before a.png.
        Collections.sort(matchingFiles, new Comparator<FileEntry>() {
            @Override
            public int compare(FileEntry lhs, FileEntry rhs) {
                return lhs.path.compareTo(rhs.path);
            }
        });

        listing.onListed(matchingFiles);
    }

    @Override
    public final void onFailure(Throwable error) {
        if (!this.storageManager.active) {
            return;
        }

        // A recoverable auth error forwards its intent for the user to resolve; every other error
        // goes to onError unchanged.
        if (error instanceof UserRecoverableAuthIOException) {
            listing.onAuthIntent(((UserRecoverableAuthIOException) error).getIntent());
        } else {
            listing.onError(error);
        }

    }

}
