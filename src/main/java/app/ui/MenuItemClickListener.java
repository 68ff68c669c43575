/*
 * Handles a popup menu item click, with behavior chosen by kind and the owner cast to the type
 * that kind expects. The branches cover cancelling a collaboration, picking an image from camera
 * or file, forwarding a command, adding layers of several types, and managing snapshots. Most
 * branches act on the owner's listener, cast to a specific callback type. Layer additions call
 * static native methods on PaintActivity and then refresh the canvas or the layer list.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.DialogClickHandler;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.ui.dialog.LayerEffectDialogFragment;
import com.brivoro.android.paint.tablet.ui.widget.CommandMenu;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;
import com.brivoro.android.paint.tablet.ui.widget.ToolMenu;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.enums.ToolType;

import java.util.Arrays;

/**
 * {@link PopupMenu.OnMenuItemClickListener} 実装クラス
 *
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * The cast at click time fails on a mismatch, because kind fixes the owner type: 0 expects a
     * CloudStorageClickListener, 1 a MaterialGroupTabFragment, 2 a CommandMenu, 3 a LayerPalette
     * and any other value a ToolMenu.
     */
    public final int kind;
    public final Object owner;

    public MenuItemClickListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object targetFragment = this.owner;
        switch (this.kind) {
            case 0:
                // Only the cancel-collaboration item acts, by asking for confirmation with Yes
                // wired to DialogClickHandler kind 0; every item is still reported as handled.
                if (menuItem.getItemId() == R.id.popup_cancel_collaboration) {
                    Fragment fragment = ((CloudStorageClickListener) targetFragment).fragment;
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMessage(fragment.getResources().getString(R.string.message_cancel_collaboration))
                            .setPositiveButton(fragment.getResources().getString(R.string.yes), new DialogClickHandler(fragment, 0))
                            .setNegativeButton(fragment.getResources().getString(R.string.no), null)
                            .show();
                }
                return true;
            case 1:
                int itemId = menuItem.getItemId();
                MaterialGroupTabFragment materialGroupTabFragment = (MaterialGroupTabFragment) targetFragment;
                switch (itemId) {
                    case R.id.menu_camera:
                        // The camera and file items go through the palette's listener cast to
                        // PaintFragmentCallbacks. When no listener is set, the item is consumed
                        // without effect.
                        if (materialGroupTabFragment.palette.listener != null) {
                            ((PaintFragmentCallbacks) materialGroupTabFragment.palette.listener).fragment.openCamera();
                        }
                        return true;
                    case R.id.menu_file:
                        if (materialGroupTabFragment.palette.listener != null) {
                            ((PaintFragmentCallbacks) materialGroupTabFragment.palette.listener).fragment.pickImageFromGallery();
                        }
                        return true;
                    default:
                        return true;
                }
            case 2:
                CommandMenu commandMenu = (CommandMenu) targetFragment;
                ((PaintMenuListener) commandMenu.listener).onPopupItemSelected(menuItem.getItemId());
                return true;
            case 3:
                int layerItemId = menuItem.getItemId();
                LayerPalette layerPalette = (LayerPalette) targetFragment;
                // Each plain add calls a native method and then refreshCanvas. The 32 item uses
                // nAddLayer, the 1 item nAddLayer1 and the 8 item nAddLayer8 with argument 1;
                // stencil and mask below pass -5 and -4.
                if (layerItemId == R.id.popup_add_layer_32) {
                    PaintActivity.nAddLayer();
                    ((PaintPopupActions) layerPalette.listener).refreshCanvas();
                }
                if (layerItemId == R.id.popup_add_layer_1) {
                    PaintActivity.nAddLayer1();
                    ((PaintPopupActions) layerPalette.listener).refreshCanvas();
                }
                if (layerItemId == R.id.popup_add_layer_8) {
                    PaintActivity.nAddLayer8(1);
                    ((PaintPopupActions) layerPalette.listener).refreshCanvas();
                }
                if (layerItemId == R.id.popup_add_layer_folder) {
                    PaintActivity.nAddLayerFolder();
                    String folderLabel = layerPalette.getResources().getString(R.string.folder);
                    // Every "Folder" in the active layer's name is replaced by the localized
                    // folder label, so "Folder 2" becomes that label plus " 2". This renames the
                    // new folder only if nAddLayerFolder leaves it as the active layer.
                    PaintActivity.nSetLayerName(PaintActivity.nGetLayerName(PaintActivity.nGetActiveLayer()).replace("Folder", folderLabel));
                    // This runs only when pref_layer_folder_blend_normal is set, which is off by
                    // default. The index of the "normal" label within spinner_blend_values goes
                    // through AppUtils.nextBlendMode and is applied to the active layer; indexOf
                    // yields -1 if the label is absent.
                    if (AppUtils.getBooleanPref(layerPalette.getContext().getApplicationContext(), "pref_layer_folder_blend_normal", false)) {
                        int blendMode = AppUtils.nextBlendMode(Arrays.asList(layerPalette.getResources().getStringArray(R.array.spinner_blend_values))
                                .indexOf(layerPalette.getResources().getString(R.string.normal)));
                        PaintActivity.nSetLayerBlend(PaintActivity.nGetActiveLayer(), blendMode, true);
                    }
                }
                // Picture, camera and halftone end in this chain and skip refreshLayers below. The
                // first two leave the work to the listener.
                if (layerItemId == R.id.popup_add_layer_picture) {
                    if (layerPalette.listener != null) {
                        ((PaintPopupActions) layerPalette.listener).onAddLayerSelected(layerItemId);
                    }
                } else if (layerItemId == R.id.popup_add_layer_camera) {
                    if (layerPalette.listener != null) {
                        ((PaintPopupActions) layerPalette.listener).onAddLayerSelected(layerItemId);
                    }
                } else if (layerItemId == R.id.popup_add_layer_half_tone) {
                    if (layerPalette.listener != null) {
                        PaintPopupActions popupActions = (PaintPopupActions) layerPalette.listener;
                        new LayerEffectDialogFragment();
                        LayerEffectDialogFragment effectDialog = new LayerEffectDialogFragment();
                        Bundle bundle = new Bundle();
                        // The arguments mark a new-layer request with layer_type 1, and the
                        // listener's fragment is set as target fragment.
                        bundle.putBoolean("layer_add", true);
                        bundle.putInt("layer_type", 1);
                        effectDialog.setArguments(bundle);
                        Fragment fragment = popupActions.fragment;
                        effectDialog.setTargetFragment(fragment, 0);
                        effectDialog.show(fragment.getFragmentManager(), null);
                    }
                } else {
                    // Stencil and mask pass the same value, -5 or -4, to both nAddLayer8 and
                    // showLayerNotice.
                    if (layerItemId == R.id.popup_add_layer_stencil) {
                        PaintActivity.nAddLayer8(-5);
                        ((PaintPopupActions) layerPalette.listener).refreshCanvas();
                        layerPalette.showLayerNotice(-5);
                    }
                    if (layerItemId == R.id.popup_add_layer_mask) {
                        PaintActivity.nAddLayer8(-4);
                        ((PaintPopupActions) layerPalette.listener).refreshCanvas();
                        layerPalette.showLayerNotice(-4);
                    }
                    // refreshLayers runs for every id that reaches this else branch, including the
                    // plain adds above and ids that matched no branch.
                    layerPalette.refreshLayers();
                }
                // This kind returns false for every item, while every other kind returns true.
                return false;
            default:
                int toolItemId = menuItem.getItemId();
                ToolMenu toolMenu = (ToolMenu) targetFragment;
                switch (toolItemId) {
                    // Delete and load open the listener's action dialog with 1 and 0 respectively.
                    case R.id.popup_delete_snap:
                        ((PaintFragmentCallbacks) toolMenu.listener).showActionDialog(1);
                        break;
                    case R.id.popup_load_snap:
                        ((PaintFragmentCallbacks) toolMenu.listener).showActionDialog(0);
                        break;
                    case R.id.popup_save_snap:
                        // The name is the localized snap label followed by count plus one: with 3
                        // snaps saved, the new one ends in 4. The same name is echoed in the long
                        // toast.
                        int newSnapNumber = PaintActivity.nGetSnapCount() + 1;
                        String name = toolMenu.getContext().getString(R.string.snap) + newSnapNumber;
                        PaintActivity.nSaveSnap(name);
                        Fragment paintFragment = ((PaintFragmentCallbacks) toolMenu.listener).fragment;
                        String format = paintFragment.getString(R.string.message_file_save_complete) + " : " + name;
                        Toast.makeText(paintFragment.getActivity().getApplicationContext(), format, Toast.LENGTH_LONG).show();
                        break;
                    case R.id.popup_setting_snap:
                        ((PaintFragmentCallbacks) toolMenu.listener).onToolChanged(ToolType.SNAP_SETTING_TOOL);
                        break;
                }
                return true;
        }
    }
}
