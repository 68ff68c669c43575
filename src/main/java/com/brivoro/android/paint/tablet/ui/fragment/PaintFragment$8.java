/*
 * Forwards floating menu picks to the matching command menu, tool menu and layer palette of the
 * owning PaintFragment.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.tool.Tool;
import com.brivoro.android.paint.tablet.ui.widget.FloatingMenu;

final class PaintFragment$8 implements FloatingMenu.FloatingMenuListener {
    final PaintFragment fragment;

    PaintFragment$8(PaintFragment paramPaintFragment) {
        this.fragment = paramPaintFragment;
    }

    @Override
    public final void onCommandSelected(int commandId) {
        fragment.mCommandMenu.selectItem(commandId);
    }

    @Override
    public final void onToolSelected(int toolId) {
        // If the dropper is active, the canvas tool is set to the type of its current Tool object
        // and both menus leave dropper mode. This happens before the tool menu selects toolId, so
        // the canvas and menus agree.
        if (ToolType.SPOIT_TOOL.equals(fragment.mCanvasView.getCurrentToolType())) {
            Tool localTool = fragment.mCanvasView.getCurrentTool();
            fragment.mCanvasView.setCurrentTool(localTool.getToolType());
            fragment.mFloatingMenu.exitSpoitMode();
            fragment.mCommandMenu.exitSpoitMode();
        }
        fragment.mToolMenu.selectItem(toolId);
    }

    @Override
    public final void onLayerSelected(int layerId) {
        fragment.mLayerPalette.selectItem(layerId);
    }
}
