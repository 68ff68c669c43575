/*
 * Maps slider events on a BreakingPanel to filter, paste and layer previews, with the action
 * number fixed at construction choosing the branch. onValueChanged only redraws the motion-blur
 * angle indicator live; the real work happens in onTrackingStopped once the drag ends. Several
 * branches read the panel's own slider fields rather than the seekBar argument, call a
 * PaintActivity native preview or a panel preview method, and then ask the panel's listener, cast
 * to BillingPurchaseCallback, to refresh the canvas. Heavier work goes to GaussFilterTask or
 * MaterialPasteTask, and the three line-art sliders keep an order among themselves.
 */
package app.paint.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.BillingPurchaseCallback;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

import java.math.BigDecimal;

public final class PanelSeekListener implements SeekBarValueCallback {

    /**
     * Source of the sibling sliders, preview methods and refresh listener that every branch uses.
     */
    public final BreakingPanel panel;
    /**
     * Chooses the branch in both callbacks. Values with no case do nothing while dragging and fall
     * to the default Perlin branch when tracking stops.
     */
    public final int action;

    public PanelSeekListener(BreakingPanel panel, int action) {
        this.action = action;

        this.panel = panel;
    }

    private void  onHueValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void  onMosaicValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onGaussValueChanged(BrivoroSeekBar seekBar, int value) {

    }

    private void onPasteScaleValueChanged(BrivoroSeekBar seekBar, int value) {

    }

    private void onLevelValueChanged(BrivoroSeekBar seekBar, int value) {

    }

    private void onThresholdValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onSecondaryLevelValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onLineArtMinValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onLineArtMidValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onLineArtMaxValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onPerlinExtraValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onLayerAlphaValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onAberrationDistanceValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onAberrationDirectionValueChanged(BrivoroSeekBar seekBar, int value){
    }

    private void onUnsharpRadiusValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onUnsharpAmountValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onAdjustmentValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onCorrectionValueChanged(BrivoroSeekBar seekBar, int value){
    }

    private void onSecondaryCorrectionValueChanged(BrivoroSeekBar seekBar, int value) {
    }

    private void onFilterValueChanged(BrivoroSeekBar seekBar, int value){

    }

    private void onFilterRangeValueChanged(BrivoroSeekBar seekBar, int value){

    }

    private void onFilterDensityValueChanged(BrivoroSeekBar seekBar, int value){

    }

    private void onPerlinDenomXValueChanged(BrivoroSeekBar seekBar, int value){
    }

    private void onPerlinDenomYValueChanged(BrivoroSeekBar seekBar, int value){
    }

    private void onPerlinRotationValueChanged(BrivoroSeekBar seekBar, int value){
    }

    private void onPerlinOctavesValueChanged(BrivoroSeekBar seekBar, int value){
    }

    private void onPerlinPersistenceValueChanged(BrivoroSeekBar seekBar, int value){
    }

    private void onPerlinCutoffValueChanged(BrivoroSeekBar seekBar, int value){
    }

    @Override
    public void onValueChanged(BrivoroSeekBar seekBar, int value) {
      
        // Only action 17 reacts while the slider is dragging, and it redraws its angle indicator
        // live. Every other action does its work only in onTrackingStopped.
        switch(action){
            case 17:
                BreakingPanel.drawRotationIndicator(panel, panel.motionBlurAngleImage, seekBar.getIntValue());
                break;
            default:
                break;
        }
    }
    @Override
    public void onTrackingStopped(BrivoroSeekBar seekBar) {

        // Each call handles one finished drag; the seekBar argument is the slider that was
        // released.
        switch(action){
            case 0:
                // The hue preview takes all three H, S and V sliders at once, so releasing any one
                // of them sends the full current set.
                PaintActivity.nFilterHuePreview(panel.hueHSeekBar.getIntValue(), panel.hueSSeekBar.getIntValue(), panel.hueVSeekBar.getIntValue());
                ((BillingPurchaseCallback) panel.listener).refreshCanvas();
                break;

            case 1:
                // The slider value is offset by 2 before it is sent: slider 0 sends 2 and slider
                // 10 sends 12.
                PaintActivity.nFilterMosaicPreview(panel.mosaicSeekBar.getIntValue() + 2);
                ((BillingPurchaseCallback) panel.listener).refreshCanvas();
                break;

            case 2:

                final int value = panel.gaussSeekBar.getIntValue();

                // The blur preview is handed to GaussFilterTask in mode 2 instead of being applied
                // on this thread.
                new GaussFilterTask(panel,
                        (Activity) panel.getContext(),
                        value, 2).execute();

                break;

            case 3:
                // Example: slider 150 becomes 150/100 = 1.5, then 1.50 at scale 2. Dividing by 100
                // always gives an exact decimal, so divide cannot throw here.
                final BigDecimal scale = new BigDecimal(seekBar.getIntValue()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);

                // Passing this as owner lets MaterialPasteTask mode 0 reach panel.listener for the
                // canvas refresh when it finishes.
                new MaterialPasteTask(this,
                        (Activity) panel.getContext(),
                        scale, 0).execute();

                break;

            case 4:

                // Actions 4 and 6 both start the panel's rotate task with the released slider's
                // value.
                panel.startRotateTask(seekBar.getIntValue());

                break;

            case 5:

                panel.applyScaledValue(seekBar.getIntValue());

                break;

            case 6:

                panel.startRotateTask(seekBar.getIntValue());

                break;

            case 7:

                // Action 7 keeps its slider at or below both the halftone and the highlight
                // sliders. A value over either is pulled back to that slider with a toast, and the
                // preview is skipped for that release.
                if (panel.lineartHalftoneSeekBar.getIntValue() < seekBar.getIntValue()) {
                    seekBar.setIntValue(panel.lineartHalftoneSeekBar.getIntValue());
                    Toast.makeText(panel.getContext(), R.string.message_lineart_min, Toast.LENGTH_LONG).show();
                } else if (panel.lineartHighlightSeekBar.getIntValue() < seekBar.getIntValue()) {
                    seekBar.setIntValue(panel.lineartHighlightSeekBar.getIntValue());
                    Toast.makeText(panel.getContext(), R.string.message_lineart_min, Toast.LENGTH_LONG).show();
                } else {
                    panel.updateLinePreview();
                }

                break;

            case 8:

                // Action 8 keeps its slider between the shadow and highlight sliders. Example:
                // with shadow 40, highlight 200 and a release at 30, the slider is set to 40, the
                // toast shows, and updateLinePreview is not called.
                if (seekBar.getIntValue() < panel.lineartShadowSeekBar.getIntValue()) {
                    seekBar.setIntValue(panel.lineartShadowSeekBar.getIntValue());
                    Toast.makeText(panel.getContext(), R.string.message_lineart_mid, Toast.LENGTH_LONG).show();
                } else if (panel.lineartHighlightSeekBar.getIntValue() < seekBar.getIntValue()) {
                    seekBar.setIntValue(panel.lineartHighlightSeekBar.getIntValue());
                    Toast.makeText(panel.getContext(), R.string.message_lineart_mid, Toast.LENGTH_LONG).show();
                } else {
                    panel.updateLinePreview();
                }

                break;

            case 9:

                // Action 9 keeps its slider at or above both the halftone and shadow sliders,
                // pulling it up to whichever check fails first.
                if (seekBar.getIntValue() < panel.lineartHalftoneSeekBar.getIntValue()) {
                    seekBar.setIntValue(panel.lineartHalftoneSeekBar.getIntValue());
                    Toast.makeText(panel.getContext(), R.string.message_lineart_max, Toast.LENGTH_LONG).show();
                } else if (seekBar.getIntValue() < panel.lineartShadowSeekBar.getIntValue()) {
                    seekBar.setIntValue(panel.lineartShadowSeekBar.getIntValue());
                    Toast.makeText(panel.getContext(), R.string.message_lineart_max, Toast.LENGTH_LONG).show();
                } else {
                    panel.updateLinePreview();
                }

                break;

            case 11:

                // The percent slider is scaled to 0..255 with integer division: 50 gives 12750/100
                // = 127 and 100 gives 255.
                PaintActivity.nSetLayerAlpha(PaintActivity.nGetActiveLayer(),
                        panel.layerAlphaPreviewSeekBar.getIntValue() * 255 / 100 , true);
                if(panel.listener != null) ((BillingPurchaseCallback) panel.listener).refreshCanvas();
                break;

            case 12:

                // Actions 12 and 13 make the same call with both chromatic sliders, so releasing
                // either one previews the current X and Y pair.
                PaintActivity.nFilterChromaticAberrationPreview(panel.chromaticXSeekBar.getIntValue(),
                        panel.chromaticYSeekBar.getIntValue());
                if(panel.listener != null) ((BillingPurchaseCallback) panel.listener).refreshCanvas();
                break;

            case 13:

                PaintActivity.nFilterChromaticAberrationPreview(panel.chromaticXSeekBar.getIntValue(),
                        panel.chromaticYSeekBar.getIntValue());
                if(panel.listener != null) ((BillingPurchaseCallback) panel.listener).refreshCanvas();
                break;

            case 14:

                // Actions 14 and 15 likewise share one call; the radius is read as a double and
                // the amount as an int.
                PaintActivity.nFilterUnsharpMaskPreview(panel.unsharpMaskRadiusSeekBar.getDoubleValue(),
                        panel.unsharpMaskAmountSeekBar.getIntValue());
                if(panel.listener != null) ((BillingPurchaseCallback) panel.listener).refreshCanvas();
                break;

            case 15:

                PaintActivity.nFilterUnsharpMaskPreview(panel.unsharpMaskRadiusSeekBar.getDoubleValue(),
                        panel.unsharpMaskAmountSeekBar.getIntValue());
                if(panel.listener != null) ((BillingPurchaseCallback) panel.listener).refreshCanvas();
                break;

            case 16:

                BreakingPanel.requestPreview(panel);
                break;

            case 17:

                // Action 17 draws its angle indicator here as well as while dragging, then applies the
                // adjustment.
                BreakingPanel.drawRotationIndicator(panel, panel.motionBlurAngleImage, seekBar.getIntValue());
                BreakingPanel.requestPreview(panel);
                break;

            case 18:

                // Actions 18 and 19 both use the panel's secondary preview instead of the main
                // one.
                BreakingPanel.requestSecondaryPreview(panel);
                break;

            case 19:

                BreakingPanel.requestSecondaryPreview(panel);
                break;

            case 20:

                // Actions 20, 21 and 22 all rerun the wagara preview, which reads its inputs from
                // the panel.
                panel.startWagaraPreviewTask();

                break;

            case 21:

                panel.startWagaraPreviewTask();

                break;

            case 22:

                panel.startWagaraPreviewTask();

                break;

            case 23:
                // Moving a Perlin slider by hand resets the preset spinner to 0. The reset is
                // skipped while keepPresetSelection is set, so values written while a preset is being
                // loaded do not clear the preset selection.
                if(!panel.keepPresetSelection){
                    panel.noisePresetSpinner.setSelection(0);
                }

                // The preview is started whether or not the preset was reset.
                panel.startPreviewTask();
                break;

            case 24:
                if(!panel.keepPresetSelection){
                    panel.noisePresetSpinner.setSelection(0);
                }

                panel.startPreviewTask();
                break;

            case 25:
                if(!panel.keepPresetSelection){
                    panel.noisePresetSpinner.setSelection(0);
                }

                panel.startPreviewTask();
                break;

            case 26:
                if(!panel.keepPresetSelection){
                    panel.noisePresetSpinner.setSelection(0);
                }

                panel.startPreviewTask();

                break;

            case 27:
                if(!panel.keepPresetSelection){
                    panel.noisePresetSpinner.setSelection(0);
                }

                panel.startPreviewTask();

                break;

            case 28:

                if(!panel.keepPresetSelection) {
                    panel.noisePresetSpinner.setSelection(0);
                }

                panel.startPreviewTask();
                break;
                
            // Same work as actions 23 to 28. Action 10 and any other unlisted action land here
            // too.
            default:
                if(!panel.keepPresetSelection){
                    panel.noisePresetSpinner.setSelection(0);
                }

                panel.startPreviewTask();

                break;
        }
    }
}
