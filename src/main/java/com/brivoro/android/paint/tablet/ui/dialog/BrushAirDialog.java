/*
 * Air brush settings dialog: supplies its own layout id and keeps the view setup of
 * BrushDialogBase unchanged.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.brivoro.android.paint.tablet.R;

/**
 * エアブラシ設定ダイアログ
 */
public final class BrushAirDialog extends BrushDialogBase {
	@Override
	public final void initViews(View view) {
		super.initViews(view);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.dialog_brush_air;
	}
}
