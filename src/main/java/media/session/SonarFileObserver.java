/*
 * Watches a path and, on a create, delete or modify event, clears utilities.H and calls
 * utilities.j(). It does so only while both utilities.k0 and utilities.f are true. utilities is
 * never set here, so it must be assigned before watching starts.
 */
package media.session;

import android.os.FileObserver;

import com.brarorix.sonarpen.SonarPenUtilities;

public final class SonarFileObserver extends FileObserver {
    public SonarPenUtilities utilities;

    public SonarFileObserver(final String path) {
        super(path);
    }

    @Override
    public final void onEvent(int event, final String path) {
        // FileObserver delivers onEvent on its own background thread, so these utilities fields
        // are read and written off the main thread.
        if (this.utilities.k0) {
            // Any event other than CREATE, DELETE and MODIFY is ignored.
            if (event == FileObserver.CREATE || event == FileObserver.DELETE || event == FileObserver.MODIFY) {
                if (this.utilities.f) {
                    this.utilities.H = false;
                    this.utilities.j();
                }
            }
        }
    }
}
