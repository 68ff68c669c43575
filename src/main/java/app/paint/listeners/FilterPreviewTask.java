package app.paint.listeners;

import android.app.Activity;
import android.content.Context;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BlockingProgressTask;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.model.TPerlinInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks2;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import annotation.MaterialGroupKind;

/**
 * フィルタープレビュー等の処理を非同期で実行するタスク
 */
public final class FilterPreviewTask extends BlockingProgressTask<Void, Void> {

	/**
	 * kind picks the operation in both phases: 0 finishes a selection transform, 1 finishes a
	 * material paste, 2 motion blur, 3 lens blur, 4 wagara preview, and any other value the custom
	 * noise preview.
	 */
	public final int kind;
	public final BreakingPanel panel;

	public FilterPreviewTask(BreakingPanel panel, Activity activity, int kind) {
		super(activity, R.string.message_processing);
		this.kind = kind;
		this.panel = panel;
	}

	/**
	 * All slider values are read from the panel on the worker thread, right before the native call
	 * that uses them.
	 */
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
				int angleValue = panel.motionBlurAngleSeek.getIntValue();
				int lengthValue = panel.motionBlurLengthSeek.getIntValue();
				PaintActivity.nFilterMotionBlurPreview(angleValue, lengthValue);
				break;
			case 3:
				PaintActivity.nFilterLensBlurPreview(panel.lensBlurRadiusSeek.getIntValue(), panel.lensBlurAmountSeek.getDoubleValue());
				break;
			case 4:
				PaintActivity.nFilterWagaraPreview(
						panel.wagaraTypeSpinner.getSelectedItemPosition(),
						panel.wagaraSizeSeek.getIntValue(),
						panel.wagaraDensitySeek.getIntValue(),
						panel.wagaraCheckBox.isChecked(),
						panel.wagaraMaskA,
						panel.wagaraMaskB,
						panel.wagaraAlphaSeek.getIntValue());
				break;
			default:
				TPerlinInfo info = new TPerlinInfo();
				info.denom_x = panel.perlinDenomXSeek.getIntValue();
				info.denom_y = panel.perlinDenomYSeek.getIntValue();
				info.octaves = panel.perlinOctavesSeek.getIntValue();
				// Persistence and cutoff sliders hold percent as whole numbers, so 50 becomes 0.5.
				info.persistence = panel.perlinPersistenceSeek.getIntValue() / 100.0;
				// The angle slider is in degrees; 90 becomes about 1.571 radians.
				info.xy_rad = (double)panel.perlinAngleSeek.getIntValue() * Math.PI / 180.0;
				info.cutoff = panel.perlinCutoffSeek.getIntValue() / 100.0;
				info.gamma = panel.perlinGammaSeek.getDoubleValue();
				info.offset = panel.perlinOffsetSeek.getIntValue();
				info.z_value = panel.perlinZSeek.getDoubleValue();
				info.color1 = panel.perlinColor1;
				info.color2 = panel.perlinColor2;
				// isPreviewing is true only while the native noise preview runs.
				panel.isPreviewing = true;
				PaintActivity.nFilterCustomNoisePreview(info);
				panel.isPreviewing = false;
		}
		return null;
	}

	/**
	 * Every branch calls onFinished before touching the panel; panel.callbacks must be a
	 * PaintFragmentCallbacks2 or the cast throws.
	 */
	@Override
	public final void onPostExecute(Void result) {
		switch (kind) {
			case 0:
				super.onFinished(result);
				((PaintFragmentCallbacks2) panel.callbacks).resetCanvasAndMenu();
				break;
			case 1:
				super.onFinished(result);
				Context context = panel.getContext();
				// The pending item is taken out of the history group, added again, then cleared so
				// a later paste finish cannot add it twice.
				MaterialItem item = MaterialUtils.pendingItem;
				if (item != null) {
					MaterialUtils.removeFromList(context, item.getMaterialType(), MaterialGroupKind.HISTORY, item);
					MaterialUtils.addToHistory(context, item.getMaterialType(), MaterialGroupKind.HISTORY, item, 12);
					MaterialUtils.pendingItem = null;
				}
				((PaintFragmentCallbacks2) panel.callbacks).refreshMaterialPalette();
				break;
			case 2:
				super.onFinished(result);
				// Only the length label is refreshed here, not the angle label.
				BreakingPanel.setSeekValueText(panel, panel.motionBlurLengthLabel, panel.motionBlurLengthSeek.getIntValue());
				((PaintFragmentCallbacks2) panel.callbacks).refreshCanvas();
				break;
			case 3:
				super.onFinished(result);
				((PaintFragmentCallbacks2) panel.callbacks).refreshCanvas();
				break;
			case 4:
				super.onFinished(result);
				((PaintFragmentCallbacks2) panel.callbacks).refreshCanvas();
				break;
			default:
				super.onFinished(result);
				((PaintFragmentCallbacks2) panel.callbacks).refreshCanvas();
				// Only the custom noise branch clears runningTask.
				panel.runningTask = null;
				break;
		}
	}

}
