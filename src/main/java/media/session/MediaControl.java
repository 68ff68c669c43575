package media.session;

/**
 * Implementers receive seek offsets and toggle requests.
 */
public interface MediaControl {
    abstract void onSeek(int offset);

    abstract void onToggle();
}
