/*
 * Dialog click listener holding a Version handed in at construction. On any button press, it asks
 * the PaintModel singleton to open that version's source file, using the application context of
 * the fragment's activity.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.model.PaintModel;
import com.brivoro.drive.api.json.resources.Version;

    final class PaintFragment$33 implements DialogInterface.OnClickListener {
    	final Version version;
		PaintFragment$33(PaintFragment paintFragment, Version version) {
			this.paintFragment = paintFragment;
			this.version = version;
		}

		final PaintFragment paintFragment;

		@Override
		public void onClick(DialogInterface dialog, int which) {
			PaintModel.getInstance().openSourceFile(paintFragment.getActivity().getApplicationContext(), version);
		}
    }
