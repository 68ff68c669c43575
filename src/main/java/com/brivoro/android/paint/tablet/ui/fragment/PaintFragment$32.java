/*
 * Dialog click listener that ends editing on the owning PaintFragment by calling finishEditing,
 * whichever button was pressed.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

    final class PaintFragment$32 implements DialogInterface.OnClickListener {
		PaintFragment$32(PaintFragment paintFragment) {
			this.paintFragment = paintFragment;
		}

		final PaintFragment paintFragment;

		@Override
		public void onClick(DialogInterface dialog, int which) {
            paintFragment.finishEditing();
		}
    }
