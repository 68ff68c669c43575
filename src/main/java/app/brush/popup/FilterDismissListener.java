package app.brush.popup;

import android.widget.PopupWindow;

import annotation.MaterialCache;

public final class FilterDismissListener implements PopupWindow.OnDismissListener {
    public final BrushFilterPopup filterPopup;

    public FilterDismissListener(BrushFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onDismiss() {
        // Clears the group adapter's click listener and removes the material listener that
        // showing the popup registered.
        filterPopup.groupAdapter.clickListener = null;
        MaterialCache.instance.listeners.remove(filterPopup.materialListener);
    }
}
