/*
 * Static composition local defaulting to BaseBrushDialog.defaultFactory; changing a provided value
 * recomposes all content beneath it.
 */
package app.render;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class MraidScope {
    public static final ProvidableCompositionLocal LocalRenderConfig =
        CompositionLocalKt.staticCompositionLocalOf(BaseBrushDialog.defaultFactory);
}
