package media.session;

import android.os.FileObserver;

import com.brarorix.sonarpen.SonarPenUtilities;

public final class SonarFileObserver extends FileObserver {
    public SonarPenUtilities utilities;

    /**
     * The utilities field is not set here and must be assigned before events arrive, because
     * onEvent reads it.
     */
    public SonarFileObserver(final String path) {
        super(path);
    }

    @Override
    public final void onEvent(int event, final String path) {
        if (this.utilities.k0) {
            // These values are FileObserver.CREATE, DELETE and MODIFY; any other event is ignored.
            if (event == 256 || event == 512 || event == 2) {
                if (this.utilities.f) {
                    this.utilities.H = false;
                    this.utilities.j();
                }
            }
        }
    }
}
