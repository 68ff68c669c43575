/*
 * Contract for a media player: preparing, seeking, pausing, stopping and releasing playback;
 * querying position, duration, buffering and state; setting volume and source; and exposing a
 * LongCallback listener and its view controller.
 */
package app.view.callbacks;

import app.settings.ConfigReader;

public interface MediaPlayer2 {

    int getRepeatMode();

    boolean isPlaying();

    void release();

    int getIndex();

    boolean isLoading();

    void prepare();

    void seekTo(long location);

    void setListener(LongCallback callback);

    void onError(boolean reverse, String err);

    boolean setVolume(float volume);

    boolean setSource(com.bykv.vk.openvk.Xj.Xj.Xj.ud.c config);

    long getDuration();

    long getPosition();

    ConfigReader getTrackInfo();

    boolean isPaused();

    void stop();

    void pause();

    ExtendedViewCallback getController();

    long getBufferedPosition();
}
