package app.paint.listeners;

import com.brivoro.android.paint.tablet.model.Brush;

/**
 * Listener of the brush palette: a brush picked and the cleanness option changed.
 */
public interface PaletteCallback {
    void onBrushSelected(Brush brush);

    void onCleannessChanged(int checkedId);
}
