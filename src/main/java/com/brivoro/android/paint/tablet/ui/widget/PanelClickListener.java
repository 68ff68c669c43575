package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.ColorPickerDialog;
import com.brivoro.android.paint.tablet.ui.fragment.BillingPurchaseCallback;

/**
 * Click listener of the BreakingPanel's swatches, filter list rows and transform link boxes; code
 * picks the view. 0 and 1 are the wagara foreground and background swatches, 2 and 3 the custom
 * noise colours, 4 the noise detail button, 5 to 8 and 10 to 19 the filter list rows (none, HSV,
 * gauss, mosaic, monochrome, line art, colour inverse, tone curve, chromatic aberration, unsharp
 * mask, motion blur, lens blur, wagara, custom noise), 9 and 20 the vertical and horizontal mesh
 * transform link boxes.
 *
 * A row sets the panel's filterMode (0 none, 4 monochrome and 6 colour inverse are applied by the
 * list's fix button, 13 wagara and 14 custom noise take the picked colours in onItemRemoved) and
 * opens the filter's page: 3 HSV, 4 gauss, 5 mosaic, 6 line art, 11 tone curve, then 12 to 17 for
 * chromatic aberration, unsharp mask, motion blur, lens blur, wagara and custom noise. The panel
 * stays in list mode, so the page's cancel returns to the list (child 10).
 */
public final class PanelClickListener implements View.OnClickListener {

    public final BreakingPanel panel;
    public final int code;

    public PanelClickListener(BreakingPanel panel, int code) {
        this.panel = panel;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        BreakingPanel panel = this.panel;
        switch (code) {
            case 0:
            case 1: {
                // The wagara colours may be transparent; the picked colour comes back through
                // the panel's onItemRemoved.
                panel.foreColorSelected = code == 0;
                int color = code == 0 ? panel.foreColor : panel.bgColor;
                ColorPickerDialog.newInstanceWithTransparent(color, true, panel)
                        .show(panel.fragment.getParentFragmentManager(), "");
                break;
            }
            case 2:
            case 3: {
                panel.color1Selected = code == 2;
                int color = code == 2 ? panel.color1 : panel.color2;
                ColorPickerDialog.newInstanceWithTransparent(color, false, panel)
                        .show(panel.fragment.getParentFragmentManager(), "");
                break;
            }
            case 4:
                // Shows or hides the detail sliders of the custom noise page.
                if (panel.noiseDetailLayout.getVisibility() == View.VISIBLE) {
                    panel.noiseDetailLayout.setVisibility(View.GONE);
                } else {
                    panel.noiseDetailLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                PaintActivity.nSetMeshTransFormVLink(((CheckBox) v).isChecked());
                break;
            case 20:
                PaintActivity.nSetMeshTransFormHLink(((CheckBox) v).isChecked());
                break;
            case 5:
                panel.filterMode = 0;
                refreshCanvas();
                break;
            case 6:
                openPage(1, 3);
                break;
            case 7:
                openPage(2, 4);
                break;
            case 8:
                openPage(3, 5);
                break;
            case 10:
                panel.filterMode = 4;
                PaintActivity.nFilterMonoPreview();
                refreshCanvas();
                break;
            case 11:
                openPage(5, 6);
                PaintActivity.nFilterLinePreview(panel.lineartShadowSeekBar.getIntValue(),
                        panel.lineartHalftoneSeekBar.getIntValue(), panel.lineartHighlightSeekBar.getIntValue());
                refreshCanvas();
                break;
            case 12:
                panel.filterMode = 6;
                PaintActivity.nSetFilterInverse(true);
                refreshCanvas();
                break;
            case 13:
                openPage(7, 11);
                break;
            case 14:
                openPage(8, 12);
                break;
            case 15:
                openPage(9, 13);
                break;
            case 16:
                openPage(10, 14);
                break;
            case 17:
                openPage(11, 15);
                break;
            case 18:
                openPage(13, 16);
                break;
            default:
                openPage(14, 17);
                break;
        }
    }

    private void openPage(int filterMode, int child) {
        panel.filterMode = filterMode;
        panel.setDisplayedChild(child);
    }

    private void refreshCanvas() {
        if (panel.listener != null) {
            ((BillingPurchaseCallback) panel.listener).refreshCanvas();
        }
    }
}
