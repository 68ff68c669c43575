/*
 * One listing entry shared by both back ends; modified may be null, as FetchTask leaves it for
 * folders.
 */
package app.cloud2;

import java.util.Date;

public final class FileEntry {

    public final String path;
    public String name;
    public final Date modified;
    public final boolean folder;

    public FileEntry(String path, Date modified, boolean folder) {
        this.path = path;

        // The sep > 0 test leaves a path with only a leading slash whole, so "/x" keeps name "/x",
        // while "sub/x.mdp" gives "x.mdp".
        final int sep = path.lastIndexOf("/");
        this.name = path;
        if (sep > 0) {
            this.name = this.name.substring(sep + 1);
        }

        this.modified = modified;
        this.folder = folder;
    }
}
