/*
 * Holds one listed storage entry and derives its display name from the path.
 */
package com.brivoro.android.paint.tablet.model.cloud;

import java.util.Date;

public final class FileEntry {

    public String path;
    public Date modified;
    public boolean directory;

    public String name;

    public FileEntry(String path, Date modified, boolean directory) {
        this.path = path;
        // The name is the text after the last slash, so dir/a.mdp gives a.mdp; a slash only at
        // index 0 keeps the full path.
        int index = path.lastIndexOf("/");
        this.name = path;
        if (index > 0) {
            this.name = path.substring(index + 1);
        }
        this.modified = modified;
        this.directory = directory;
    }

}
