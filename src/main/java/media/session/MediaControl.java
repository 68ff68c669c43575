package media.session;

import com.brarorix.sonarpen.SonarPenCallBack;

/**
 * Implementers receive seek offsets and toggle requests. As a SonarPen callback, a pen state change
 * arrives as onSeek(state).
 */
public interface MediaControl extends SonarPenCallBack {
    abstract void onSeek(int offset);

    abstract void onToggle();

    @Override
    default void onStateChange(int state) {
        onSeek(state);
    }
}
