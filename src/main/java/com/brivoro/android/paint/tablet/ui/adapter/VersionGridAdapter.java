/*
 * Shows document versions in a grid, each cell with a thumbnail, a version label, a selection
 * highlight and a delete icon. The constructor computes one thumbnail height from screen width and
 * column count, applied when a cell is first inflated. The highlight follows the GridView's
 * checked position, while the delete icon is hidden for the row at selectedPosition; delete taps
 * go to the public listener with the version number.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.Version;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class VersionGridAdapter extends ArrayAdapter<Version> {
	private int thumbnailHeight;
	/**
	 * Starts at 0, so until it is set the first row hides its delete icon.
	 */
	public int selectedPosition;

	public interface VersionActionListener {
		void onVersionDelete(Long versionNumber);
	}

	public VersionActionListener listener;

	public VersionGridAdapter(Context context, List<Version> items) {
		super(context, R.layout.list_item_version, items);

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		float displayWidth = displayMetrics.widthPixels;
		double density = displayMetrics.density;

		int numColumns = context.getResources().getInteger(R.integer.num_columns_version );
		// Screen width minus four density-scaled pixels for each of numColumns+1 gaps, split into
		// columns, times 1.414, truncated: width 1200, density 2 and 4 columns give (1200 - 40) /
		// 4 = 290, times 1.414 = 410.06, so 410.
		thumbnailHeight = (int) (1.414 * ((displayWidth - 4*density*(numColumns+1))/(double) numColumns) );
	}

	@NonNull
	@Override
	public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = View.inflate(getContext(), R.layout.list_item_version, null);
			// Frame height is 1.414 times the column width
			FrameLayout frameLayout = view.findViewById(R.id.layout_thumbnail_frame);
			frameLayout.getLayoutParams().height = thumbnailHeight;
		}

		final Version item = getItem(position);

		TextView textVersionNumber = view.findViewById(R.id.text_version_number);
		ImageView imageThumbnail = view.findViewById(R.id.image_thumbnail);

		// Do not show a thumbnail if item version has not been loaded
		if (item.getExportFile() == null || TextUtils.isEmpty(item.getExportFile().getUrl().toString()) || !item.getIsLoaded()) {
			// Loading the placeholder as the image itself replaces any thumbnail left in a
			// recycled cell.
			Picasso.get().load(R.drawable.ic_placeholder).placeholder(R.drawable.ic_placeholder).into(imageThumbnail);
		} else {
			String url = item.getExportFile().getUrl().toString();
			Picasso.get().load(url).placeholder(R.drawable.ic_placeholder).into(imageThumbnail);
		}

		// Show the highlight frame for the selected item
		GridView gridView = (GridView) parent;
		// parent must be a GridView because of the cast above; the highlight reads the grid's
		// check state, not selectedPosition.
		if (gridView.getCheckedItemPosition() == position) {
			view.findViewById(R.id.image_checked_item).setVisibility(View.VISIBLE); // Show highlight
		} else {
			view.findViewById(R.id.image_checked_item).setVisibility(View.GONE); // Hide highlight
		}

		// Delete button
		ImageView imageDelete = view.findViewById(R.id.image_delete);
		// A fresh listener on each bind makes a recycled icon delete the item now shown; with no
		// listener set, taps do nothing.
		imageDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onVersionDelete(item.getVersionNumber());
				}
			}
		});

		// Hide the trash can icon for the selected item
		if (position == selectedPosition) {
			imageDelete.setVisibility(View.GONE);
		} else {
			imageDelete.setVisibility(View.VISIBLE);
		}

		textVersionNumber.setText(getContext().getResources().getString(R.string.version) + " " + item.getVersionNumber().toString());

		return view;
	}

}
