package app.brush.popup;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded-rectangle outline of the brush popups, so their content is clipped to rounded corners
 * and the window elevation casts a matching shadow.
 */
public final class PopupOutlineProvider extends ViewOutlineProvider {
    private static final float CORNER_RADIUS_DP = 8f;

    @Override
    public void getOutline(View view, Outline outline) {
        float radius = CORNER_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
