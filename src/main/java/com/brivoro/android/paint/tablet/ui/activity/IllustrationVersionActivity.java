/*
 * Opens the version list for one artwork: createIntent packs the artwork ID into an Intent, and
 * onCreate reads it back to build IllustrationVersionFragment and show it as the whole screen
 * content.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.brivoro.android.paint.tablet.ui.fragment.IllustrationVersionFragment;

/**
 * 作品のバージョン一覧を表示するActivity
 */
public class IllustrationVersionActivity extends ActionBarActivity {

	/**
	 * 作品IDを指定してこのActivityを起動するためIntentを生成します。
	 * @param context
	 * @param artworkId
	 * @return このActivityを起動するIntent
	 */
	public static Intent createIntent(Context context, Long artworkId) {
		Intent intent = new Intent(context, IllustrationVersionActivity.class);
		// The key must match the one read in onCreate.
		intent.putExtra("artwork_id", artworkId);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After a configuration change the fragment manager restores the tagged fragment itself,
		// so a new one is built only when none with this tag exists yet.
		if (getFragmentManager().findFragmentByTag("illustration_version_fragment") == null) {
			// Falls back to 0 when the Intent carries no artwork ID.
			Fragment fragment = IllustrationVersionFragment.newInstance(getIntent().getLongExtra("artwork_id", 0L));
			getFragmentManager().beginTransaction().replace(
					android.R.id.content,
					fragment,
					"illustration_version_fragment")
					.commit();
		}
	}
}
