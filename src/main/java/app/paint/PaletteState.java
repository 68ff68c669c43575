package app.paint;

/**
 * Whether the brush detail page works on the palette's active brush (true) or on a brush being
 * created (false).
 */
public final class PaletteState {
    public final boolean enabled;

    public PaletteState(boolean enabled) {
        this.enabled = enabled;
    }
}
