/*
 * Shows downloadable materials in a grid, giving each cell's thumbnail frame one height derived
 * from screen width and column count, loading the thumbnail by URL through Picasso, and showing
 * the title label only under the Japan locale. The height is computed once in the constructor and
 * is applied only when a cell is first inflated.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.AbstractMaterial2;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public final class MaterialListAdapter extends ArrayAdapter {
	private int thumbnailHeight;
	
	public MaterialListAdapter(Context context, List materials) {
		super(context, R.layout.list_item_material_download, materials);

		Resources r = getContext().getResources();
		int displayWidth = r.getDisplayMetrics().widthPixels;
		double density = r.getDisplayMetrics().density;

		// Column width minus four density-scaled pixels per column, in integer math: width 1200
		// px, 3 columns and density 2 give 1200/3 = 400 minus (int)(4*3*2) = 24, so 376.
		thumbnailHeight = (displayWidth / r.getInteger(R.integer.num_columns_material_download))
				- (int) (4 * (r.getInteger(R.integer.num_columns_material_download)*density));
	}

	@NonNull
	@Override
	public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = View.inflate(getContext(), R.layout.list_item_material_download, null);

			View layout = view.findViewById(R.id.layout_thumbnail_frame);
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			params.height = thumbnailHeight ;
		}

		AbstractMaterial2 material = (AbstractMaterial2) getItem(position);

		ImageView thumbnail = view.findViewById(R.id.image_preview);
		Picasso.get().load(material.getThumbnail().getUrl().toString()).into(thumbnail);

		TextView materialLabel = view.findViewById(R.id.textView_material_label);
		// Locale.equals compares language, country and the remaining locale fields, so a Japanese
		// locale with another or no country takes the hidden branch.
		if (Locale.getDefault().equals(Locale.JAPAN)) {
			if (material.getTitle() != null) {
				materialLabel.setText(material.getTitle());
			} else {
				materialLabel.setText("");
			}
		} else {
			materialLabel.setVisibility(View.GONE);
		}

		return view;
	}
}
