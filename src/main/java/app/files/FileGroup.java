package app.files;

import java.io.File;

/**
 * An array of files together with an associated index.
 */
public final class FileGroup {

    public final File[] files;
    public final int index;

    /**
     * Keeps the given array itself, not a copy.
     */
    public FileGroup(File[] files, int index) {
        this.files = files;
        this.index = index;
    }
}
