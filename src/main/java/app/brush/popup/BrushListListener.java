/*
 * Handles material load results for the filter popup and ignores every type except BRUSH. An empty
 * list sets the empty view's displayed child to 1 and leaves the list hidden. A non-empty list is
 * submitted to the group adapter, the list is shown, and the empty view is hidden.
 */
package app.brush.popup;

import android.view.View;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;

import annotation.MaterialLoadListener;

public final class BrushListListener implements MaterialLoadListener {
    public final BrushFilterPopup filterPopup;

    public BrushListListener(BrushFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onMaterialsLoaded(MaterialType materialType, ArrayList list) {
        if (materialType == MaterialType.BRUSH) {
            if (list.isEmpty()) {
                filterPopup.emptyView.setDisplayedChild(1);
            } else {
                filterPopup.groupAdapter.submitList(list);
                filterPopup.recyclerView.setVisibility(View.VISIBLE);
                filterPopup.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
