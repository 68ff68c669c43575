/*
 * A media session callback that returns true for every media button intent, marking each one
 * handled without acting on it.
 */
package media.session;

import android.content.Intent;
import android.media.session.MediaSession;

public final class MediaCallback extends MediaSession.Callback {
    @Override
    public final boolean onMediaButtonEvent(final Intent mediaButtonIntent) {
        return true;
    }
}
