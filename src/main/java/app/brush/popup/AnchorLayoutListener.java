/*
 * Places the popup once its content is laid out and showing. On the first global layout while the
 * window is showing and anchorY is still zero, it computes a screen position and stores it in
 * anchorY. It then moves and resizes the window, reveals the content on the next frame, and
 * removes the popup's layoutListener.
 */
package app.brush.popup;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;


// 表示後に一度だけポップアップの位置を合わせ、その後リスナーを外す
public final class AnchorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BrushCreatePopup popup;
    public final View anchorView;

    public AnchorLayoutListener(BrushCreatePopup popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout() {
        PopupWindow window = popup.window;
        // anchorY also serves as the "already placed" flag, so later layout passes do nothing.
        if (window.isShowing() && popup.anchorY == 0) {
            int[] location = new int[2];
            popup.anchorView.getLocationOnScreen(location);
            // The right edge of the window is set at the left edge of the popup's anchorView. This
            // listener's anchorView is the observed content view. For example, an anchor at screen
            // x 800 with content 300 wide gives x = 500.
            int x = location[0] - anchorView.getWidth();

            location = new int[2];
            anchorView.getLocationOnScreen(location);
            // The vertical position is the content view's own current screen top, so the popup
            // keeps its height on screen.
            int y = location[1];
            popup.anchorY = y;
            window.update(x, y, anchorView.getWidth(), anchorView.getHeight(), true);

            // The content was kept invisible until placed; it is shown on the next frame.
            window.getContentView().post(() -> window.getContentView().setVisibility(View.VISIBLE));

            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(popup.layoutListener);
        }
    }
}
