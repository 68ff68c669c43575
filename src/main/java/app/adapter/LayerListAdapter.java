/*
 * Binds each layer entry of the layer list to a row, reading most of what it shows from native
 * PaintActivity queries keyed by the entry's pageNumber. The entry's maxWidth serves as the layer
 * mode, choosing between a folder icon and a native thumbnail and deciding whether a colored label
 * appears, while mask type, clipping and minWidth set the indent. The selectionMode flag switches
 * the row between a single current-layer check mark, tied to the ListView's checked position, and
 * a multi-select checkbox. Click handlers for the check, checkbox and visibility eye are attached
 * anew on every bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import annotation.FilterState;
import app.holder.TypedHolder;

import java.util.List;

/**
 * レイヤー表示用Adapter
 */
public final class LayerListAdapter extends ArrayAdapter<FilterState> {
	public TypedHolder holder;
	/**
	 * Read on each getView call; the list must be redrawn after changing it for rows to switch
	 * between check mark and checkbox.
	 */
	public boolean selectionMode;

	public LayerListAdapter(Context context, int textViewResourceId,
			List<FilterState> items) {
		super(context, textViewResourceId, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView inflates a new row; otherwise the recycled row is reused, which is
		// why each state icon below is set explicitly to visible or gone.
		View view = convertView;

		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			view = inflater.inflate(R.layout.list_item_layers, parent, false);
		}

		FilterState layer = getItem(position);
		TextView layerName = (TextView) view
				.findViewById(R.id.text_layer_name);
		layerName.setText(layer.queryText);

		ImageView layerPreview = (ImageView) view
				.findViewById(R.id.image_preview);
		int mode, layerIndex;
		mode = layer.maxWidth;
		layerIndex = layer.pageNumber;
		if (mode == 5) { // フォルダの場合
			if (layer.showAll) {
				layerPreview
						.setImageResource(R.drawable.ic_folder_opened);
			} else {
				layerPreview
						.setImageResource(R.drawable.ic_folder_closed);
			}
		} else {
			// Each bind allocates a new ARGB_8888 bitmap of the native thumbnail size and lets the
			// native side fill it.
			int[] size = PaintActivity.nGetLayerThumbSize(layerIndex);
			Bitmap thumbnail = Bitmap.createBitmap(size[0], size[1],
					Bitmap.Config.ARGB_8888);
			PaintActivity.nGetLayerThumb(layerIndex, thumbnail);
			layerPreview.setImageBitmap(thumbnail);
		}
		TextView maskOrStencilLabel = (TextView)view.findViewById(R.id.text_layer_option);
		ImageView clippingIcon = (ImageView)view.findViewById(R.id.image_layer_state_clip);
		ImageView draftIcon = (ImageView)view.findViewById(R.id.image_layer_state_draft);
		ImageView lockIcon = (ImageView)view.findViewById(R.id.image_layer_lock);
		ImageView effectIcon = (ImageView) view.findViewById(R.id.image_layer_state_effect);
		ImageView halftoneIcon = (ImageView) view.findViewById(R.id.image_layer_halftone);
		ImageView overlayItemIcon = (ImageView) view.findViewById(R.id.image_layer_overlay_item);

		boolean isClipping = PaintActivity.nGetLayerClipping(layerIndex);
		boolean isDraft = PaintActivity.nIsLayerDraft(layerIndex);
		boolean isLocked = PaintActivity.nIsLayerLocked(layerIndex);
		// Effect and halftone type index 0 counts as none; any other index shows the icon.
		boolean hasEffect = PaintActivity.nGetEffectTypeIndex(layerIndex) != 0;
		boolean hasHalftone = PaintActivity.nGetHalftoneTypeIndex(layerIndex) != 0;
		int overlayItemNum = PaintActivity.nGetOverlayItemNum(layerIndex);

		if(isClipping) {
			clippingIcon.setVisibility(View.VISIBLE);
		} else {
			clippingIcon.setVisibility(View.GONE);
		}
		if(isDraft) {
			draftIcon.setVisibility(View.VISIBLE);
		} else {
			draftIcon.setVisibility(View.GONE);
		}
		if(isLocked) {
			lockIcon.setVisibility(View.VISIBLE);
		} else {
			lockIcon.setVisibility(View.GONE);
		}
		if(hasEffect) {
			effectIcon.setVisibility(View.VISIBLE);
		} else {
			effectIcon.setVisibility(View.GONE);
		}

		if(hasHalftone) {
			halftoneIcon.setVisibility(View.VISIBLE);
		} else {
			halftoneIcon.setVisibility(View.GONE);
		}

		if(overlayItemNum > 0) {
			overlayItemIcon.setVisibility(View.VISIBLE);
		} else {
			overlayItemIcon.setVisibility(View.GONE);
		}

		TextView layerColor = (TextView)view.findViewById(R.id.text_layer_color);
		// Modes 0 and 1 show a label filled with the layer color from sortOrder, with white text
		// unless that color is white; other modes keep the label's space but hide it.
		if (mode == 0) {
			layerColor.setVisibility(View.VISIBLE);
			layerColor.setText("1");
			layerColor.setBackgroundColor(layer.sortOrder);
			layerColor.setTextColor(-1);
			if (layer.sortOrder == -1) { // 背景が白の場合文字色は黒
				layerColor.setTextColor(-16777216);
			}
		}else if(mode == 1){
			layerColor.setVisibility(View.VISIBLE);
			layerColor.setText("8");
			layerColor.setBackgroundColor(layer.sortOrder);
			layerColor.setTextColor(-1);
			if (layer.sortOrder == -1) { // 背景が白の場合文字色は黒
				layerColor.setTextColor(-16777216);
			}
		}else {
			layerColor.setVisibility(View.INVISIBLE);
		}
		// Mask type 0 (mask) and 1 (stencil) both force the clipping icon visible, overriding the
		// clipping flag above; stencil also swaps the label to a white background with black text,
		// or the reverse for a white layer.
		int maskType = PaintActivity.nGetLayerMaskType(layerIndex);
		if (maskType == 0) {
			maskOrStencilLabel.setText(R.string.layer_name_mask);
			maskOrStencilLabel.setVisibility(View.VISIBLE);
			clippingIcon.setVisibility(View.VISIBLE);
		} else if (maskType == 1) {
			layerColor.setBackgroundColor(-1);
			layerColor.setTextColor(-16777216);
			if (layer.sortOrder == -1) { // レイヤー色が白の場合は背景を黒、文字色を白にする
				layerColor.setBackgroundColor(-16777216);
				layerColor.setTextColor(-1);
			}

			maskOrStencilLabel.setText(R.string.layer_name_stencil);
			maskOrStencilLabel.setVisibility(View.VISIBLE);
			clippingIcon.setVisibility(View.VISIBLE);
		} else {
			maskOrStencilLabel.setVisibility(View.GONE);
		}

		final ImageView check = (ImageView) view
				.findViewById(R.id.image_check);

		// parent must be the ListView itself, since its checked position decides which single row
		// shows the check.
		if (position == ((ListView) parent).getCheckedItemPosition()) {
			check.setEnabled(true);
			check.setVisibility(View.VISIBLE);
		} else {
			check.setEnabled(false);
			check.setVisibility(View.INVISIBLE);
		}

		check.setOnClickListener(new ItemClickHandler(this, position, 1));

		CheckBox isSelectedCheck = (CheckBox) view.findViewById(R.id.check_select);
		if(selectionMode) {
			check.setVisibility(View.GONE);
			isSelectedCheck.setVisibility(View.VISIBLE);
			// The native selected list is scanned linearly for this layer's index; an empty array
			// leaves the box unchecked.
			int[] selectedLayers = PaintActivity.nGetSelectedLayers();
			boolean isSelected = false;
			for(int selectedIndex: selectedLayers) {
				if(selectedIndex == layerIndex){
					isSelected = true;
					break;
				}
			}
			isSelectedCheck.setChecked(isSelected);
			isSelectedCheck.setOnClickListener(new ItemClickListener(5, this, layer));
		} else {
			isSelectedCheck.setVisibility(View.GONE);
		}

		float scale = getContext().getResources().getDisplayMetrics().density;
		// Depth comes from minWidth plus one for a clipped, masked or stencil layer, at 12 dp per
		// level; for example minWidth 2 on a clipped layer at density 2.0 gives 3 * 2.0 * 12 = 72
		// px.
		int indent = layer.minWidth; //子階層レベルとしてインデント深さを設定
		if (isClipping || maskType == 0 || maskType == 1) {
			indent += 1; //クリッピング、マスク、ステンシルの場合は固定でさらに深さ1追加
		}
		indent = (int) (indent * scale * 12.0F); //深さ1あたり12dpのインデント幅

		// インデント用Viewの高さ
		int layoutHeight = (int) (scale * 48);
		// layoutHeight multiplies before casting, so at density 1.5 it is 1.5 * 48 = 72 px, not
		// 48.
		final View indentLayout = view.findViewById(R.id.view_indent_layer);
		indentLayout.setLayoutParams(new LinearLayout.LayoutParams(indent, layoutHeight));

		ImageView eye = (ImageView) view.findViewById(R.id.image_visibility);
		eye.setOnClickListener(new FollowToggleListener(this, layer, eye, 2));

		if (layer.enabled) { // 表示状態によって目のマークを設定
			eye.setImageResource(R.drawable.ic_visible);
		} else {
			eye.setImageResource(R.drawable.ic_invisible);
		}

		return view;
	}
}
