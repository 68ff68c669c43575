package app.paint;

/**
 * Which brush the palette opened in its detail page: a brush (true) or an eraser (false), and its id.
 */
public final class BrushSelection {
    public final boolean isBrush;
    public final String id;

    public BrushSelection(boolean isBrush, String id) {
        this.isBrush = isBrush;
        this.id = id;
    }
}
