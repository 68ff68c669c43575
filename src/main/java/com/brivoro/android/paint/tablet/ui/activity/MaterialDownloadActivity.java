package com.brivoro.android.paint.tablet.ui.activity;

import android.app.FragmentManager;
import android.os.Bundle;

import app.cleanup.ItemsLoader;
import app.cleanup.TilesLoader;
import app.cleanup.TonesLoader;
import app.ui.MaterialDownloadFragment;
import app.ui.PagerHost;

import com.brivoro.android.paint.tablet.util.ScreenUtils;

/**
 * Activity that hosts the material download pager.
 */
public class MaterialDownloadActivity extends BaseActivity implements PagerHost {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtils.hideStatusBar(this);
		/*
		 * Only add the pager fragment on a fresh launch; when the activity is
		 * recreated, the fragment manager restores it.
		 */
		if (savedInstanceState == null) {
			MaterialDownloadFragment materialDownloadFragment = new MaterialDownloadFragment(0);
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
					.replace(android.R.id.content, materialDownloadFragment, "material_download_pager")
					.commit();
		}
	}

	/**
	 * The three loaders are shared instances, so downloads are cancelled only when the window goes
	 * away for good. A configuration change such as rotation recreates the activity, and the
	 * downloads must keep running through it.
	 */
	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Stop downloading
		if (!isChangingConfigurations()) {
			TilesLoader.instance.cancel();
			TonesLoader.instance.cancel();
			ItemsLoader.instance.cancel();
		}
	}
}
