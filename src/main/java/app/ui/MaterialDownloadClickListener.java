/*
 * Closes the material download screen, or for any non-zero action gathers checked materials from
 * every pager page, passes them to MaterialDownloadService in one start request, shows a toast and
 * closes. Pages are found through the fragment manager by the tag ViewPager's FragmentPagerAdapter
 * gives each page, "android:switcher:" plus the pager id, a colon and the page index, so only
 * pages currently held by the fragment manager contribute.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.MaterialDownloadService;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.drive.api.json.resources.AbstractMaterial2;

import java.util.ArrayList;

/**
 * An action of 0 closes the screen. Any other value queues every checked item on all pages for
 * download and then closes.
 */
public final class MaterialDownloadClickListener implements View.OnClickListener {

	public final MaterialDownloadFragment fragment;
	public final int action;

	public MaterialDownloadClickListener(MaterialDownloadFragment fragment, int action) {

		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		switch (action) {
		case 0:

			this.fragment.getActivity().finish();
			return;

		default:

			// The application context is used so the service start and the toast do not depend on
			// the activity that finishes below.
			Context context = this.fragment.getActivity().getApplicationContext();

			ArrayList<MaterialItem> itemList = new ArrayList<>();

			for (int i = 0; i < this.fragment.pagerAdapter.getCount(); i++) {
				MaterialDownloadFragment2 frag = (MaterialDownloadFragment2) this.fragment.getFragmentManager().findFragmentByTag("android:switcher:" + R.id
						.viewPager + ":" + i);

				// A page that has no fragment under its tag returns null and adds nothing to the
				// list.
				if (frag != null) {
					ArrayList<MaterialItem> checkedItems = new ArrayList<>();
					if (frag.gridView != null && frag.adapter != null) {
						SparseBooleanArray checkedItemPositions = frag.gridView.getCheckedItemPositions();
						// Walks every grid position and keeps those whose SparseBooleanArray entry
						// is true; a position never checked reads false, so in a grid of 5 with
						// positions 0 and 3 checked, two items are added.
						for (int position = 0; position < frag.gridView.getCount(); position++) {
							if (checkedItemPositions.get(position)) {
								AbstractMaterial2 material = (AbstractMaterial2) frag.adapter.getItem(position);
								// Each item takes its page's materialType, so one list can mix
								// types gathered from different pages.
								checkedItems.add(new MaterialItem(frag.materialType, material.getId(), material.getTitle(), null, null));
							}
						}
					}
					itemList.addAll(checkedItems);
				}
			}

			// The service is started even when nothing is checked, with an empty list.
			Intent intent = new Intent(context, MaterialDownloadService.class);
			intent.putParcelableArrayListExtra("material_list", itemList);
			intent.putExtra("material_download_type", 1);
			context.startService(intent);

			Toast.makeText(this.fragment.getActivity().getApplicationContext(), R.string.message_start_downloading, Toast.LENGTH_LONG).show();

			this.fragment.getActivity().finish();
			return;
		}
	}
}
