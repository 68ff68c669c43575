/*
 * Handles taps on palette list items, chosen by mode. Mode 0 treats the host as a BrushPalette and
 * applies the tapped colour. Any other mode treats it as a LayerPalette: in single mode it
 * activates the tapped layer, in multi mode it adds the layer to the selection, and a type-5 layer
 * has its open state toggled instead. The layer list is refreshed after every layer tap.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import annotation.FilterState;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

/**
 * パレット項目選択リスナ
 */
public final class PaletteItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final TransparableLinearLayout palette;

    /**
     * コンストラクタ
     */
    public PaletteItemClickListener(final TransparableLinearLayout palette, int mode) {
        this.mode = mode;
        this.palette = palette;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                BrushPalette brushPalette = ((BrushPalette) palette);
                brushPalette.mImageButtonRemoveColor.setEnabled(true);
                // The adapter is refreshed before the colour is applied so the grid redraws its
                // checked state.
                brushPalette.colorAdapter.notifyDataSetChanged();
                brushPalette.setColor(brushPalette.colorAdapter.getItem(position), false, true);
                break;
            default:
                LayerPalette layerPalette = ((LayerPalette) palette);
                FilterState item = layerPalette.layerAdapter.getItem(position);
                if (!layerPalette.mToggleButtonMulti.isChecked()) {
                    // The layer is set only when it differs from the active one, and the active
                    // layer is then read back so the toggle acts on what native code reports.
                    if (PaintActivity.nGetActiveLayer() != item.pageNumber) {
                        PaintActivity.nSetActiveLayer(item.pageNumber);
                    }
                    int activeLayer = PaintActivity.nGetActiveLayer();
                    // 開閉可能なレイヤーは開閉状態を切り替える
                    if (PaintActivity.nGetLayerType(activeLayer) == 5) {
                        PaintActivity.nSetLayerOpened(activeLayer,
                                !PaintActivity.nGetLayerOpened(activeLayer));
                    }
                } else {
                    // In multi mode a type-5 layer is opened or closed instead of being added to
                    // the selection.
                    if (PaintActivity.nGetLayerType(item.pageNumber) == 5) {
                        PaintActivity.nSetLayerOpened(item.pageNumber,
                                !PaintActivity.nGetLayerOpened(item.pageNumber));
                    } else {
                        PaintActivity.nAddSelectedLayer(item.pageNumber);
                    }
                }
                layerPalette.refreshLayers();
                break;
        }
    }
}
