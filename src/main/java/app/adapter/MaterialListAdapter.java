/*
 * Feeds thumbnail cells in one of three layouts chosen by mode. Mode 0 shows downloadable
 * materials, loading each thumbnail by URL through Picasso and routing premium-locked ones through
 * PremiumThumbnailTarget to stamp a lock icon. Other modes treat each item as a uuid string and
 * load a locally saved thumbnail, mode 1 with the draft export layout and the rest with the draft
 * import layout.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.drive.api.json.resources.AbstractMaterial2;
import com.brivoro.drive.api.json.resources.enums.Usability;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 素材・下書き一覧用Adapter
 */
public final class MaterialListAdapter extends ArrayAdapter<Object> {
	/**
	 * Height in pixels given to a cell's thumbnail frame; it is applied only when a cell is
	 * inflated, so it must be set before the first rows are drawn.
	 */
	public int frameHeight;
	/**
	 * Fixed at construction; it also decides the item type, AbstractMaterial2 for 0 and a String
	 * uuid otherwise, so the list contents must match.
	 */
	public final int mode;

	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 * @param textViewResourceId TextViewのリソースID
	 * @param items 表示するアイテムの配列
	 * @param mode 表示の種類
	 */
	public MaterialListAdapter(Context context, int textViewResourceId,
	                           List items, int mode) {
		super(context, textViewResourceId, items);
		this.mode = mode;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;

		switch (mode) {
			case 0:
				// A recycled view keeps the frame height it got when first inflated.
				view = convertView;
				if (view == null) {
					view = View.inflate(getContext(),
							R.layout.list_item_material_download, null);

					// サムネイル表示によりセルの高さを動的決定
					final View f = view.findViewById(R.id.layout_thumbnail_frame);
					final ViewGroup.LayoutParams lp = f.getLayoutParams();
					lp.height = frameHeight;
				}

				AbstractMaterial2 material2 = (AbstractMaterial2) getItem(position);

				ImageView image = (ImageView) view.findViewById(R.id.image_preview);

				// Need Premiumアイコンを付与するかを判断
				// Usabilityが認証済みの場合（AUTHORIZED）
				// RequesterCanUseがfalse（利用権限なし）の場合
				if (material2.getRequesterCanUse() || !material2.getUsability().equals(Usability.AUTHORIZED)) {
					// Both branches read the same thumbnail URL; only the destination differs, the
					// ImageView directly or the target that composes the lock icon before setting
					// it.
					Picasso
							.get()
							.load(material2.getThumbnail().getUrl().toString())
							.into(image);
				} else {

					PremiumThumbnailTarget t = new PremiumThumbnailTarget(this, image);
					Picasso
							.get()
							.load(material2.getThumbnail().getUrl().toString())
							.into(t);
				}

				TextView labelText = (TextView) view.findViewById(R.id.textView_material_label);
				// A null title leaves the label empty.
				if (material2.getTitle() != null) {
					labelText.setText(material2.getTitle());
				} else {
					labelText.setText("");
				}

				return view;
			case 1:
				view = convertView;
				if (view == null) {
					view = View.inflate(getContext(),
							R.layout.list_item_draft_export, null);

					// サムネイル表示によりセルの高さを動的決定
					FrameLayout f = (FrameLayout) view.findViewById(R.id.layout_thumbnail_frame);
					ViewGroup.LayoutParams lp = f.getLayoutParams();
					lp.height = frameHeight;
				}

				String uuid = (String) getItem(position);
				Bitmap bitmap = FileUtil.loadThumbnail(getContext(), uuid);
				// A missing thumbnail clears the preview.
				if (bitmap != null) {
					ImageView iv = (ImageView) view.findViewById(R.id.image_preview);
					iv.setImageBitmap(bitmap);
				} else {
					((ImageView) view.findViewById(R.id.image_preview)).setImageDrawable(null);
				}
				return view;
			default:

				view = convertView;
				if (view == null) {
					view = View.inflate(getContext(),
							R.layout.list_item_draft_import, null);

					// サムネイル表示によりセルの高さを動的決定
					FrameLayout f = (FrameLayout) view.findViewById(R.id.layout_thumbnail_frame);
					ViewGroup.LayoutParams lp = f.getLayoutParams();
					lp.height = frameHeight;
				}

				// uuid and bitmap reuse the variables declared in case 1, since all cases share
				// one switch scope.
				uuid = (String) getItem(position);
				bitmap = FileUtil.loadThumbnail(getContext(), uuid);
				if (bitmap != null) {
					ImageView iv = (ImageView) view.findViewById(R.id.image_preview);
					iv.setImageBitmap(bitmap);
				} else {
					((ImageView) view.findViewById(R.id.image_preview)).setImageDrawable(null);
				}
				return view;
		}
	}
}
