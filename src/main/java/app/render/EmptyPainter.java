/*
 * Stateless PainterSource whose getPainter always returns null, exposed as one shared static
 * instance.
 */
package app.render;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyPainter extends PainterSource {
    public static final EmptyPainter instance = new EmptyPainter();

    @Override
    public final Painter getPainter() { return null; }
}
