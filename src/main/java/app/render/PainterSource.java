/*
 * Abstract source of a Painter; implementations may return null, as EmptyPainter does.
 */
package app.render;

import androidx.compose.ui.graphics.painter.Painter;

public abstract class PainterSource {
    public abstract Painter getPainter();
}
