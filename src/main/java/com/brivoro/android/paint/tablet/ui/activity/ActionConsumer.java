/*
 * Each instance performs one fixed action on the object it accepts, chosen by the kind code given
 * at construction. Depending on the kind, it updates or refreshes a fragment, turns the cloud
 * refresh flag on or off, finishes an activity, or sets a Brush field. The accepted object must be
 * of the type cast for that kind, or a ClassCastException is thrown. Any kind outside 0 to 16
 * treats the object as a FailableRunnable and runs it through Failable.run, which rethrows any
 * thrown exception unchecked.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import androidx.fragment.app.FragmentActivity;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.HomeFragment;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;

import app.ui.MaterialGroupTabFragment;
import app.ui.MaterialListFragment;

import java.util.EnumSet;
import java.util.function.Consumer;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableRunnable;

public final class ActionConsumer implements Consumer {

	/**
	 * Set once and read on every accept, so one instance always takes the same branch.
	 */
	public final int kind;

	public ActionConsumer(int kind) {
		this.kind = kind;
	}

	@Override
    public void accept(Object obj) {
		switch (kind) {
			case 0:
				((HomeFragment) obj).updateUserViews();
				break;

			// Kinds 1 and 5 write false and true to the same flag.
			case 1:
				((CloudStorageFragment) obj).refreshEnabled = false;
				break;

			case 2:
				((IllustrationListFragment) obj).refresh();
				break;

			case 3:
				((ComicListFragment) obj).refresh();
				break;

			case 4:
				((SdStorageFragment) obj).requestStoragePermission();
				break;

			case 5:
				((CloudStorageFragment) obj).refreshEnabled = true;
				break;

			case 6:
				((FragmentActivity) obj).finish();
				break;

			case 7:
				((MaterialGroupTabFragment) obj).refresh();
				break;

			case 8:
				// Rebinds the list using the fragment's own current material type and category, so
				// the list reloads with its filter unchanged.
				MaterialListFragment fragment = (MaterialListFragment) obj;
				fragment.bindList(fragment.materialType, fragment.listCategory);
				break;

			// Kinds 9 to 12 all set the version to 1, kinds 13 and 14 set mR to 50, and kinds 15
			// and 16 set mR to 100.
			case 9:
				((Brush) obj).mBrushVersion = 1;
				break;

			case 10:
				((Brush) obj).mBrushVersion = 1;
				break;

			case 11:
				((Brush) obj).mBrushVersion = 1;
				break;

			case 12:
				((Brush) obj).mBrushVersion = 1;
				break;

			case 13:
				((Brush) obj).mR = 50F;
				break;

			case 14:
				((Brush) obj).mR = 50F;
				break;

			case 15:
				((Brush) obj).mR = 100F;
				break;

			case 16:
				((Brush) obj).mR = 100F;
				break;

			default:
				Failable.run((FailableRunnable) obj);
				break;
		}
    }
}
