/*
 * One click listener class serving several palette buttons, chosen by mode. Modes 0 to 5 cast the
 * view to BrushPalette: add the background colour to favourites or a palette, remove the checked
 * favourite, swap foreground and background, open the RGB popup, or show the colour circle or
 * palette page. Any other mode casts it to BrushShortcut and starts one of its container
 * animations. The caller must pair each mode with the matching view type, or the cast fails.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import app.ui.ChoiceClickListener;
import app.ui.ClickActionListener;

import java.util.ArrayList;

/**
 * ブラシパレットの補助クリックリスナ
 */
public final class PaletteClickListener implements View.OnClickListener {

    public final int mode;
    public final LinearLayout palette;

    /**
     * コンストラクタ
     */
    public PaletteClickListener(final LinearLayout paletteView, int mode) {
        this.mode = mode;
        this.palette = paletteView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BrushPalette palette0 = ((BrushPalette) palette);
                // In favourite mode the background colour moves to the front, position 0 is
                // checked to match, and the list is saved under colorSlot and pushed to the
                // shortcut list.
                if (palette0.favoriteMode) {
                    palette0.mGridViewFavoriteColors.setItemChecked(0, true);
                    palette0.mImageButtonRemoveColor.setEnabled(true);
                    palette0.favoriteAdapter.moveToFront(palette0.backgroundColor);
                    AppUtils.saveFavoriteColors(palette0.getContext(), palette0.colorSlot, palette0.favoriteAdapter.getColors());
                    palette0.callbacks.updateShortcutList(palette0.favoriteAdapter.getColors());
                } else {
                    // パレット
                    if (MaterialUtils.isNoAdPurchasedC(palette0.getContext())) {
                        String[] preset = new String[2];
                        String colorPallet = palette0.getContext().getString(R.string.my_palette_list);
                        // Entry names are the palette label plus "1" and "2", matching indexes 0
                        // and 1.
                        preset[0] = colorPallet + "1";
                        preset[1] = colorPallet + "2";
                        ArrayList<Integer> checkedItems;
                        int paletteIndex = 0;
                        checkedItems = new ArrayList<>();
                        // The list starts holding 0 to match the preselected item, and the same
                        // list instance is handed to both the choice listener and the OK listener.
                        checkedItems.add(paletteIndex);
                        new AlertDialog.Builder(palette0.getContext())
                                .setTitle(R.string.palette_add_select)
                                .setSingleChoiceItems(preset, paletteIndex, new ChoiceClickListener(4, checkedItems)) // シングルチェックの場合
                                .setPositiveButton(palette0.getContext().getResources().getString(R.string.ok), new ClickActionListener(9, PaletteClickListener.this, checkedItems))
                                .setNegativeButton(palette0.getContext().getResources().getString(R.string.cancel), null)
                                .show();
                    } else {
                        palette0.addColorToPalette(0, palette0.backgroundColor);
                        // The toast names palette "1" because the colour was added at index 0.
                        String messageString = palette0.getContext().getString(R.string.message_add_complete) + "\n" + palette0.getContext().getString(R.string.my_palette_list) + "1";
                        Toast.makeText(palette0.getContext(), messageString, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                BrushPalette palette1 = ((BrushPalette) palette);
                if (palette1.favoriteMode) {
                    // The position comes from the grid's checked item, which mode 0 and item
                    // clicks set.
                    int checkedPosition = palette1.mGridViewFavoriteColors.getCheckedItemPosition();
                    palette1.mGridViewFavoriteColors.setItemChecked(checkedPosition, false);
                    // Remove is disabled afterwards because no item stays checked once the entry
                    // is gone.
                    palette1.mImageButtonRemoveColor.setEnabled(false);
                    palette1.favoriteAdapter.removeAt(checkedPosition);
                    AppUtils.saveFavoriteColors(palette1.getContext(), palette1.colorSlot, palette1.favoriteAdapter.getColors());
                    palette1.callbacks.updateShortcutList(palette1.favoriteAdapter.getColors());
                }
                break;
            case 2:
                BrushPalette palette2 = ((BrushPalette) palette);
                // Example: foreground red, background blue gives foreground blue, background red,
                // and selectColor receives red.
                if (palette2.mFrameLayoutColorSelector.isSelected()) {
                    palette2.mImageViewColorForeground.setImageDrawable(new ColorDrawable(palette2.foregroundColor));
                    palette2.mImageViewColorBackground.setImageDrawable(new ColorDrawable(palette2.backgroundColor));
                    int swap = palette2.foregroundColor;
                    palette2.foregroundColor = palette2.backgroundColor;
                    palette2.backgroundColor = swap;
                    palette2.selectColor(swap, false, false);
                } else {
                    // If the selector is not selected, this click only collapses it and leaves
                    // both colours unchanged.
                    palette2.setColorSelectorExpanded(false);
                }
                // Runs after either branch: the native draw state is reset, the swatches are
                // refreshed, and a brush of type 10 is pushed to native again so it picks up the
                // colours.
                PaintActivity.nSetBrushDraw(0);
                palette2.refreshColors();
                if (10 == palette2.getCurrentBrush().mType) palette2.getCurrentBrush().setNative(palette2.getContext());
                if (null != palette2.callbacks) {
                    palette2.callbacks.onCleannessChanged(0);
                }
                break;
            case 3:
                BrushPalette palette3 = ((BrushPalette) palette);
                // The sliders are preloaded from the background colour before the popup opens; for
                // example 0xFF336699 gives 51, 102 and 153.
                palette3.redSeekBar.setIntValue(Color.red(palette3.backgroundColor));
                palette3.greenSeekBar.setIntValue(Color.green(palette3.backgroundColor));
                palette3.blueSeekBar.setIntValue(Color.blue(palette3.backgroundColor));
                palette3.rgbPopup.showAsDropDown(palette3.mImageButtonRgb);
                break;
            case 4:
                BrushPalette palette4 = ((BrushPalette) palette);
                // Modes 4 and 5 mirror each other, so exactly one of the two buttons is marked
                // selected for the page shown.
                palette4.mViewAnimatorColorMode.setDisplayedChild(0);
                palette4.mImageButtonColorCircle.setSelected(true);
                palette4.mImageButtonColorPalette.setSelected(false);
                break;
            case 5:
                BrushPalette palette5 = ((BrushPalette) palette);
                palette5.mViewAnimatorColorMode.setDisplayedChild(1);
                palette5.mImageButtonColorCircle.setSelected(false);
                palette5.mImageButtonColorPalette.setSelected(true);
                break;
            default:
                BrushShortcut shortcut = ((BrushShortcut) palette);
                // Current visibility only picks which animation to start; visibility itself is
                // changed by the animation listeners, not here.
                if (shortcut.mLinearLayoutBrushShortcutContainer.getVisibility() == View.VISIBLE) {
                    shortcut.mLinearLayoutBrushShortcutContainer.startAnimation(shortcut.containerAnimation);
                } else {
                    shortcut.mLinearLayoutBrushShortcutContainer.startAnimation(shortcut.handleAnimation);
                }
                break;
        }
    }
}
