/*
 * Runs one native filter or paste operation in the background behind a blocking progress task,
 * chosen by kind. Kind 0 finishes a selection transform, 1 finishes a material paste, 2 to 4
 * preview motion blur, lens blur and the wagara pattern, and any other kind previews custom noise.
 * doInBackground reads the current slider, spinner and color values from the BreakingPanel and
 * calls the native method. onPostExecute then calls onFinished and has the panel's listener
 * refresh the canvas; instead, kind 0 resets the canvas and menu and kind 1 refreshes the material
 * palette.
 */
package app.paint.listeners;

import android.app.Activity;
import android.content.Context;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BlockingProgressTask;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.model.TPerlinInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.BillingPurchaseCallback;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import annotation.MaterialGroupKind;

/**
 * フィルタープレビュー等の処理を非同期で実行するタスク
 */
public final class FilterPreviewTask extends BlockingProgressTask {

	public final int kind;
	public final BreakingPanel panel;

	public FilterPreviewTask(BreakingPanel panel, Activity activity, int kind) {
		super(activity, R.string.message_processing);
		this.kind = kind;
		this.panel = panel;
	}

	@Override
	public final Void doInBackground(Void... voids) {
		switch (kind) {
			case 0:
				PaintActivity.nDoneSelectTransform();
				break;
			case 1:
				PaintActivity.nMaterialPasteFinish();
				break;
			case 2:
				int strengthValue = panel.motionBlurStrengthSeekBar.getIntValue();
				int angleValue = panel.motionBlurAngleSeekBar.getIntValue();
				PaintActivity.nFilterMotionBlurPreview(strengthValue, angleValue);
				break;
			case 3:
				PaintActivity.nFilterLensBlurPreview(panel.lensBlurRadiusSeekBar.getIntValue(), panel.lensBlurBrightnessSeekBar.getDoubleValue());
				break;
			case 4:
				PaintActivity.nFilterWagaraPreview(
						panel.wagaraListSpinner.getSelectedItemPosition(),
						panel.wagaraSizeSeekBar.getIntValue(),
						panel.wagaraAngleSeekBar.getIntValue(),
						panel.wagaraAntiAliasCheckBox.isChecked(),
						panel.foreColor,
						panel.bgColor,
						panel.wagaraDensitySeekBar.getIntValue());
				break;
			default:
				// Noise sliders are converted before the native call. Persistence and cutoff are
				// percentages divided by 100, so 50 becomes 0.5. Rotation is turned from degrees
				// into radians, so 90 becomes about 1.5708.
				TPerlinInfo info = new TPerlinInfo();
				info.denom_x = panel.noiseXSeekBar.getIntValue();
				info.denom_y = panel.noiseYSeekBar.getIntValue();
				info.octaves = panel.noiseOctaveSeekBar.getIntValue();
				info.persistence = panel.noisePersistenceSeekBar.getIntValue() / 100.0;
				info.xy_rad = (double)panel.noiseRotateSeekBar.getIntValue() * Math.PI / 180.0;
				info.cutoff = panel.noiseCutoffSeekBar.getIntValue() / 100.0;
				info.gamma = panel.noiseGammaSeekBar.getDoubleValue();
				info.offset = panel.noiseOffsetSeekBar.getIntValue();
				info.z_value = panel.noiseVariationSeekBar.getDoubleValue();
				info.color1 = panel.color1;
				info.color2 = panel.color2;
				// unusedFlag is true only while the native noise preview runs.
				panel.unusedFlag = true;
				PaintActivity.nFilterCustomNoisePreview(info);
				panel.unusedFlag = false;
		}
		return null;
	}

	/**
	 * Every branch calls onFinished before touching the panel; panel.listener must be a
	 * BillingPurchaseCallback or the cast throws.
	 */
	@Override
	public final void onPostExecute(Void result) {
		switch (kind) {
			case 0:
				super.onFinished(result);
				((BillingPurchaseCallback) panel.listener).resetCanvasAndMenu();
				break;
			case 1:
				super.onFinished(result);
				Context context = panel.getContext();
				// pendingItem is a static slot. When it is set, the item is removed from the
				// history group and then added to it again, and the slot is cleared so a later run
				// does not add it again.
				MaterialItem item = MaterialUtils.pendingItem;
				if (item != null) {
					MaterialUtils.removeFromList(context, item.getMaterialType(), MaterialGroupKind.HISTORY, item);
					MaterialUtils.addToHistory(context, item.getMaterialType(), MaterialGroupKind.HISTORY, item, 12);
					MaterialUtils.pendingItem = null;
				}
				((BillingPurchaseCallback) panel.listener).refreshMaterialPalette();
				break;
			case 2:
				super.onFinished(result);
				// Only the angle indicator is redrawn here.
				BreakingPanel.drawRotationIndicator(panel, panel.motionBlurAngleImage, panel.motionBlurAngleSeekBar.getIntValue());
				((BillingPurchaseCallback) panel.listener).refreshCanvas();
				break;
			case 3:
				super.onFinished(result);
				((BillingPurchaseCallback) panel.listener).refreshCanvas();
				break;
			case 4:
				super.onFinished(result);
				((BillingPurchaseCallback) panel.listener).refreshCanvas();
				break;
			default:
				super.onFinished(result);
				((BillingPurchaseCallback) panel.listener).refreshCanvas();
				// Only the noise branch clears runningTask on the panel.
				panel.runningTask = null;
				break;
		}
	}

}
