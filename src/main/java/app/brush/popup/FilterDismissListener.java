package app.brush.popup;

import android.widget.PopupWindow;

public final class FilterDismissListener implements PopupWindow.OnDismissListener {
    public final BrushFilterPopup filterPopup;

    public FilterDismissListener(BrushFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onDismiss() {
        // Clears the group adapter's click listener when the popup closes.
        filterPopup.groupAdapter.clickListener = null;
    }
}
