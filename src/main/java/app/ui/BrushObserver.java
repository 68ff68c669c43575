/*
 * Reacts to LiveData changes for BrushDetailFragment, with the constructor's mode choosing the
 * reaction. Mode 0 stores the palette flag and rebinds. Mode 1 loads a missing brush bitmap from
 * "/mdp_brush/" plus its name before rebinding. Modes 2 and above copy the width and opacity of
 * the fragment's own current brush, not the delivered value, into the bars. Mode 2 does this only
 * with the palette on; the other modes do it only with it off.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import app.paint.PaletteState;

public final class BrushObserver implements Observer {
    public final int mode;
    public final BrushDetailFragment host;

    @Override
    public final void onChanged(Object data) {
        final BrushDetailFragment detail = host;
        switch (mode) {
        case 0:
            final PaletteState state = (PaletteState) data;

            detail.usePalette = state.enabled;
            detail.bindBrush();
            break;
        case 1:
            Brush brush = (Brush) data;
            // Loads the bitmap lazily and only once: a bitmap already present or a brush without a
            // bitmap name is left alone.
            if (brush.mBitmapName != null && brush.mBitmap == null) {
                brush.mBitmap = MaterialUtils.loadBitmapFromFile(detail.getContext(),
                        "/mdp_brush/" + brush.mBitmapName);
            }
            detail.bindBrush();
            break;
        case 2:
            brush = (Brush) data;
            if (detail.usePalette) {
                Brush current = detail.brush;
                if (current != null) {
                    // The radius is truncated to an int for the width bar.
                    detail.widthBar.setIntValue((int) current.mR);
                    // Opacity is a fraction scaled to a percentage and truncated. For example,
                    // 0.357 becomes 35.
                    detail.opaqueBar.setIntValue((int) (detail.brush.mOpaque * 100));
                }
            }
            break;
        default:
            brush = (Brush) data;
            if (!detail.usePalette) {
                Brush current = detail.brush;
                if (current != null) {
                    detail.widthBar.setIntValue((int) current.mR);
                    detail.opaqueBar.setIntValue((int) (detail.brush.mOpaque * 100));
                }
            }
            break;
        }
    }

    public BrushObserver(BrushDetailFragment fragment, int mode) {
        this.mode = mode;
        host = fragment;
    }
}
