/*
 * Applies a spinner choice to the active layer, the Perlin noise controls or the cloud storage
 * type. The blend spinners in modes 1 and 3 reject position 17 unless the active layer is a folder
 * and restore the current blend index. Otherwise they map the position through
 * AppUtils.nextBlendMode before calling nSetLayerBlend. The preset spinner copies a TPerlinInfo
 * from the panel's noisePresets into the noise sliders, colours and the layer's alpha and blend.
 * It sets keepPresetSelection while doing so, so that the callbacks that check the flag leave the
 * preset selected.
 */
package app.paint.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.TPerlinInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.BillingPurchaseCallback;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * Mode selects the spinner: 0 is wagara pattern, 1 is Perlin blend, 2 is Perlin preset and 3 is layer
 * blend, all owned by a BreakingPanel. Any other mode is the cloud-storage spinner, whose owner is
 * a CloudStorageFragment.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

    public final Object owner;

    /**
     * Fixed at construction; it also decides which type owner is cast to.
     */
    public final int mode;

    public SpinnerItemListener(Object owner, int mode) {
        this.mode = mode;

        this.owner = owner;
    }

    private void onFilterNothingSelected(AdapterView<?> spinner) {

    }

    private void onBlendNothingSelected(AdapterView<?> spinner) {

    }

    private void onPresetNothingSelected(AdapterView<?> spinner) {

    }

    private void onLayerBlendNothingSelected(AdapterView<?> spinner) {

    }

    private void onCloudStorageNothingSelected(AdapterView<?> spinner) {

    }

    /**
     * Returns true only when a real preset is chosen (spinner position not 0 and item not null)
     * whose stored layerBlend equals position. Example: a preset with layerBlend 3 and a user pick
     * of 3 gives true.
     */
    private boolean isSelectedPresetBlend(int position) {
        BreakingPanel panel = (BreakingPanel) owner;
        Object item = panel.noisePresetSpinner.getSelectedItem();
        if (panel.noisePresetSpinner.getSelectedItemPosition() == 0 || item == null) {
            return false;
        }
        // Presets are keyed by the spinner item's toString text. A missing key yields null and so
        // false.
        TPerlinInfo info = (TPerlinInfo) panel.noisePresets.get(item.toString());
        return info != null && info.layerBlend == position;
    }

    @Override
     public final void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
        switch(mode){
            case 0:
                BreakingPanel breakingPanel = (BreakingPanel) this.owner;

                // The density slider is enabled only for position 9 (mizutama, the dot pattern).
                breakingPanel.wagaraDensitySeekBar.setEnabled(position == 9);

                // The wagara preview runs on every pick, including those that leave the density
                // slider disabled.
                breakingPanel.startWagaraPreviewTask();
                break;
            case 1:
                // don't permit blend through on a normal layer
                if (!PaintActivity.isActiveLayerFolder() && position == 17) {
                    Toast.makeText(
                            ((BreakingPanel) owner).getContext(),
                            R.string.message_blend_through_validation,
                            Toast.LENGTH_SHORT).show();
                    ((BreakingPanel) owner).noiseLayerBlendSpinner.setSelection(
                            AppUtils.getActiveLayerBlendIndex());
                    // Leaving the switch here skips nSetLayerBlend, the refresh and the preview,
                    // so the layer keeps its blend.
                    break;
                }

                // The spinner position and the native blend index are not used interchangeably;
                // every nSetLayerBlend call in this class goes through nextBlendMode first.
                final int mappedIndex = AppUtils.nextBlendMode(position);

                PaintActivity.nSetLayerBlend(PaintActivity.nGetActiveLayer(),
                        mappedIndex, false);

                if(((BreakingPanel) owner).listener != null) {
                    ((BillingPurchaseCallback) ((BreakingPanel) owner).listener).refreshCanvasAndLayers();
                }

                // Picking a blend by hand clears the preset selection, except while a preset is
                // being applied or when the blend is the selected preset's own blend.
                if(!((BreakingPanel) owner).keepPresetSelection && !isSelectedPresetBlend(position)){
                    ((BreakingPanel) owner).noisePresetSpinner.setSelection(0);
                }

                ((BreakingPanel) owner).startPreviewTask();
                break;
            case 2:
                // Position 0 is the no-preset entry. While keepPresetSelection is already true, a
                // selection is ignored so that preset loading does not start again.
                if (!((BreakingPanel) owner).keepPresetSelection && position != 0) {

                    // Obtain map access key
                    final String key = ((BreakingPanel) owner).noisePresetSpinner.getSelectedItem().toString();

                    // An unknown key leaves every control and the layer unchanged.
                    if (((BreakingPanel) owner).noisePresets.containsKey(key)) {
                        ((BreakingPanel) owner).keepPresetSelection = true;

                        // The sliders get converted values: xy_rad is turned to degrees (pi/2
                        // gives 90), gamma 1.0 becomes 101, and z_value 0.25 becomes 250. Each int
                        // cast truncates toward zero.
                        TPerlinInfo info = (TPerlinInfo) ((BreakingPanel) owner).noisePresets.get(key);

                        ((BreakingPanel) owner).noiseXSeekBar.setIntValue((int) info.denom_x);
                        ((BreakingPanel) owner).noiseYSeekBar.setIntValue((int) info.denom_y);

                        ((BreakingPanel) owner).noiseRotateSeekBar.setIntValue((int)(info.xy_rad * 180 / Math.PI));

                        ((BreakingPanel) owner).noiseOctaveSeekBar.setIntValue(info.octaves);

                        ((BreakingPanel) owner).noisePersistenceSeekBar.setIntValue((int) info.persistence);

                        ((BreakingPanel) owner).noiseCutoffSeekBar.setIntValue((int) info.cutoff);

                        ((BreakingPanel) owner).noiseGammaSeekBar.setIntValue((int) (info.gamma * 100 + 1));

                        ((BreakingPanel) owner).noiseOffsetSeekBar.setIntValue(info.offset);

                        ((BreakingPanel) owner).noiseVariationSeekBar.setIntValue((int) (info.z_value * 1000));

                        ((BreakingPanel) owner).color1 = info.color1;
                        (((BreakingPanel) owner).noiseColor1View).setBackgroundColor(info.color1);

                        ((BreakingPanel) owner).color2 = info.color2;
                        ((BreakingPanel) owner).noiseColor2View.setBackgroundColor(info.color2);

                        ((BreakingPanel) owner).noiseLayerOpacitySeekBar.setIntValue(info.layerAlpha);

                        ((BreakingPanel) owner).noiseLayerBlendSpinner.setSelection(info.layerBlend);

                        // The layer itself is updated too: alpha through getNativeAlpha rather
                        // than the percent value given to the opacity slider, and blend mapped
                        // through nextBlendMode as in mode 1.
                        final int layerIndex = PaintActivity.nGetActiveLayer();
                        //set the opacity and blend mode of the current active layer to those from
                        //the map
                        PaintActivity.nSetLayerAlpha(layerIndex, info.getNativeAlpha(),
                                false);
                        PaintActivity.nSetLayerBlend(layerIndex, AppUtils.nextBlendMode(info.layerBlend),
                                false);

                        // The flag is cleared only after all values and the refresh are in place,
                        // and then exactly one preview runs for the whole preset.
                        if(((BreakingPanel) owner).listener != null) {
                            ((BillingPurchaseCallback) ((BreakingPanel) owner).listener).refreshCanvasAndLayers();
                        }

                        ((BreakingPanel) owner).keepPresetSelection = false;

                        ((BreakingPanel) owner).startPreviewTask();
                    }
                }
                break;
            case 3:
                // don't permit blend through on a normal layer
                if (!PaintActivity.isActiveLayerFolder() && position == 17) {
                    Toast.makeText(
                            ((BreakingPanel) owner).getContext(),
                            R.string.message_blend_through_validation,
                            Toast.LENGTH_SHORT).show();
                    ((BreakingPanel) owner).blendPreviewSpinner.setSelection(
                            AppUtils.getActiveLayerBlendIndex());
                    break;
                }

                // Same validation and mapping as mode 1, but mode 3 reverts blendPreviewSpinner,
                // passes true to nSetLayerBlend and has no preset handling.
                int mappedI = AppUtils.nextBlendMode(position);

                PaintActivity.nSetLayerBlend(PaintActivity.nGetActiveLayer(),
                        mappedI, true);

                if(((BreakingPanel) owner).listener != null) {
                    ((BillingPurchaseCallback) ((BreakingPanel) owner).listener).refreshCanvasAndLayers();
                }
                break;

            default:
                // Any mode above 3 treats owner as a CloudStorageFragment and hands it the raw
                // position.
                CloudStorageFragment.applyStorageType((CloudStorageFragment) this.owner, position);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> spinner) {
        // No mode takes any action when the selection is cleared.
        switch(mode){
            case 0:

                // nothing to do

                break;
        }
    }
}
