/*
 * Handles the material palette's callbacks for the owning PaintFragment. Camera and add requests
 * go straight to the fragment, and a chosen material switches the fragment's panels and tool
 * according to its type.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.ScreenHelper;
import com.brivoro.android.paint.tablet.ui.widget.MaterialPalette;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

final class PaintFragment$6 implements MaterialPalette.MaterialActionListener {
    final PaintFragment fragment;

    PaintFragment$6(PaintFragment paramPaintFragment) {
        this.fragment = paramPaintFragment;
    }

    @Override
    public final void onCameraRequested() {
        fragment.openMaterialCamera();
    }

    @Override
    public final void onMaterialSelected(MaterialType paramMaterialType) {
        // Tile and tone open breaking panel 2 and redraw. Item falls out of the switch to select
        // the control tool, and every other type does nothing.
        switch (paramMaterialType) {
            default:
                return;
            case TILE:
            case TONE:
                fragment.changeBreakingPanel(2);
                fragment.mCanvasView.redraw();
                return;
            case ITEM:
        }
        fragment.mToolMenu.radioGroup.check(R.id.radioButton_tool_control);
        fragment.mCanvasView.redraw();
        // On a small screen, judged by size or by density, the side panel is hidden (8 is GONE)
        // and the command menu gets side-panel state -1 to match.
        if ((ScreenHelper.isSmallScreen(fragment.getActivity().getApplicationContext())) || (ScreenHelper.isSmallScreenByDensity(fragment.getActivity()))) {
            fragment.sidePanel.setVisibility(8);
            fragment.mCommandMenu.setSidePanelState(-1);
        }
        // Layers are refreshed last, and only on the item path.
        fragment.mLayerPalette.refreshLayers();
    }

    @Override
    public final void onAddRequested() {
        fragment.openMaterialAdd();
    }
}
