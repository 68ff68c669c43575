/*
 * Handles confirmations on layer palette dialogs, chosen by kind. Kind 0 combines layers into a
 * folder through the native layer code and renames the active layer. Any other kind runs the
 * native 32, 8 or 1 conversion for list item 0, 1 or 2. Both paths then refresh the layer adapter,
 * the layer list and the canvas, and the conversion path also dismisses the dialog.
 */
package app.paint.listeners;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;

public final class LayerDialogClickListener implements DialogInterface.OnClickListener {

	public final int kind;
	public final LayerPalette palette;

	public LayerDialogClickListener(LayerPalette palette, int mode) {
		this.kind = mode;
		this.palette = palette;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		switch (kind) {
			case 0:
				PaintActivity.nLayerCombineInFolder();

				// フォルダという名前をわかりやすく変更する
				String folder = palette.getResources().getString(R.string.folder);
				int activeLayer = PaintActivity.nGetActiveLayer();
				String name = PaintActivity.nGetLayerName(activeLayer);
				// Every occurrence of Folder in the name is replaced by the localized string; for
				// example, Folder 2 becomes that string followed by 2.
				name = name.replace("Folder", folder);
				PaintActivity.nSetLayerName(name);

				palette.layerAdapter.notifyDataSetChanged();
				palette.refreshLayers();
				((PaintPopupActions) palette.listener).refreshCanvas();
				break;
			default:
				switch (whichButton) {
					case 0:
						PaintActivity.nLayerConvert32();
						break;
					case 1:
						PaintActivity.nLayerConvert8();
						break;
					case 2:
						PaintActivity.nLayerConvert1();
						break;
					default:
				}
				// Any other item index converts nothing, but the lists and canvas are still
				// refreshed and the dialog is dismissed.
				palette.layerAdapter.notifyDataSetChanged();
				palette.refreshLayers();
				((PaintPopupActions) palette.listener).refreshCanvas();
				dialog.dismiss();
				break;
		}
	}
}
