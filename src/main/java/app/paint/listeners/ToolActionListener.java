package app.paint.listeners;

import com.brivoro.android.paint.tablet.enums.ToolType;

/**
 * Listener of the tool menu (ToolMenu.setListener): a tool chosen, a tool restored after snap
 * setting, an action dialog asked for, the eyedropper's menu and the brush palette's state.
 */
public interface ToolActionListener {
    void onToolChanged(ToolType toolType);

    void restoreToolAfterSnap();

    void showActionDialog(int action);

    void onSpoitToolMenuSelected(int activeToolId);

    void setBrushPaletteEnabled(boolean enabled);
}
