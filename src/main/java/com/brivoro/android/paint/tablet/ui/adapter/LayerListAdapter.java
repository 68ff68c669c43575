/*
 * Builds each row of the layer list from a Layer plus state read through static PaintActivity
 * calls keyed by the layer's number: thumbnail, clipping, draft, lock, effect, halftone, overlay,
 * mask type and the multi-selection set. Because every value is fetched while the row is bound, a
 * row shows layer state as of its last getView call. Clicks are handled by small listener objects
 * built with this adapter, and the LayerListAdapterListener given through setListener is the
 * callback target. The multi-select flag changes how the check column is drawn from the next
 * redraw on.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.brivoro.android.paint.tablet.model.Layer;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.util.List;

public class LayerListAdapter extends ArrayAdapter<Layer> {

    /**
     * アダプターの各アイテムに対しClick操作を拾い、ActivityへNofityするインターフェース
     */
    public interface LayerListAdapterListener {

        /**
         * レイヤー表示ボタンがクリックされたとき
         */
        void onVisibilityButtonClicked();

        /**
         * レイヤー設定ボタンがクリックされたとき
         */
        void onSettingButtonClicked(int position);

        /**
         * 複数選択モードの選択チェックがクリックされた時
         */
        void onSelectionCheckClicked();
    }

    /**
     * Left package-private. It stays null until setListener is called.
     */
    LayerListAdapterListener mListener;

    // レイヤーオプションで複数選択モードになっているか
    private boolean mMultiSelectMode;

    // レイヤードラッグモードか
    private boolean mDraggingMode;

    /**
     * コンストラクタ
     *
     * @param context 呼び出し元のActivityのContext
     * @param items   ListViewにセットするLayerリスト
     */
    public LayerListAdapter(Context context, List<Layer> items) {
        // The row layout id passed here is the same one getView inflates itself, so the
        // superclass's own view creation is not used.
        super(context, R.layout.list_item_layers, items);
    }

    /*
     * 行ごとのLayoutをセットする
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives here as convertView. Every element below is therefore set in both
        // branches, so no state from a previously shown layer stays on this row.
        View v = convertView;

        // 再利用できるViewがなければ新しく作る
        if (v == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            v = li.inflate(R.layout.list_item_layers, parent, false);
        }

        Layer item = getItem(position);
        TextView viewName = v.findViewById(R.id.text_layer_name);
        viewName.setText(item.getName());

        ImageView viewPreview = v.findViewById(R.id.image_preview);
        if (item.getType() == 5) {
            // フォルダーの場合はサムネイルの変わりにフォルダーのアイコンを表示
            if (item.isOpened()) {
                viewPreview.setImageResource(R.drawable.ic_folder_opened);
            } else {
                viewPreview.setImageResource(R.drawable.ic_folder_closed);
            }
        } else {
            // サムネイルを取得
            int[] thumbSize = PaintActivity.nGetLayerThumbSize(item.getNumber());
            // The size is read first so that the ARGB_8888 bitmap matches what nGetLayerThumb
            // fills in. A new bitmap is allocated on every bind.
            Bitmap b = Bitmap.createBitmap(thumbSize[0], thumbSize[1], Bitmap.Config.ARGB_8888);
            PaintActivity.nGetLayerThumb(item.getNumber(), b);
            viewPreview.setImageBitmap(b);
        }

        TextView textNas = v.findViewById(R.id.text_layer_option);
        ImageView imageClip = v.findViewById(R.id.image_layer_state_clip);
        ImageView imageDraft = v.findViewById(R.id.image_layer_state_draft);
        ImageView imageIsLayerLock = v.findViewById(R.id.image_layer_lock);
        ImageView imageEffect = v.findViewById(R.id.image_layer_state_effect);
        ImageView imageHalftone = v.findViewById(R.id.image_layer_halftone);
        ImageView imageOverlay = v.findViewById(R.id.image_layer_overlay_item);
        // All flags are looked up by layer number, not by list position, so list order and layer
        // numbering can differ.
        boolean isClipping = PaintActivity.nGetLayerClipping(item.getNumber());
        boolean isLayerDraft = PaintActivity.nIsLayerDraft(item.getNumber());
        boolean isLayerLocked = PaintActivity.nIsLayerLocked(item.getNumber());
        int effectTypeIndex = PaintActivity.nGetEffectTypeIndex(item.getNumber());
        int halftoneTypeIndex = PaintActivity.nGetHalftoneTypeIndex(item.getNumber());
        int overlayItemType = PaintActivity.nGetOverlayItemNum(item.getNumber());
        // An index of 0 means no effect or no halftone. The overlay icon needs a value above 0.
        boolean hasEffect = effectTypeIndex != 0;
        boolean hasHalftone = halftoneTypeIndex != 0;

        if (isClipping) {
            imageClip.setVisibility(View.VISIBLE);
        } else {
            imageClip.setVisibility(View.GONE);
        }
        if (isLayerDraft) {
            imageDraft.setVisibility(View.VISIBLE);
        } else {
            imageDraft.setVisibility(View.GONE);
        }
        if (isLayerLocked) {
            imageIsLayerLock.setVisibility(View.VISIBLE);
        } else {
            imageIsLayerLock.setVisibility(View.GONE);
        }
        if (hasEffect) {
            imageEffect.setVisibility(View.VISIBLE);
        } else {
            imageEffect.setVisibility(View.GONE);
        }
        if (hasHalftone) {
            imageHalftone.setVisibility(View.VISIBLE);
        } else {
            imageHalftone.setVisibility(View.GONE);
        }
        if (overlayItemType > 0) {
            imageOverlay.setVisibility(View.VISIBLE);
        } else {
            imageOverlay.setVisibility(View.GONE);
        }

        TextView textColor = v.findViewById(R.id.text_layer_color);
        // For types 0 and 1 the chip uses the layer colour as its background with white text. It
        // switches to black text only when the colour equals Color.WHITE, so the label stays
        // readable.
        if (item.getType() == 0) {
            textColor.setVisibility(View.VISIBLE);
            textColor.setText("1");
            textColor.setBackgroundColor(item.getColor());
            textColor.setTextColor(Color.WHITE);
            if (item.getColor() == Color.WHITE) {
                textColor.setTextColor(Color.BLACK);
            }

        } else if (item.getType() == 1) {
            textColor.setVisibility(View.VISIBLE);
            textColor.setText("8");
            textColor.setBackgroundColor(item.getColor());
            textColor.setTextColor(Color.WHITE);
            if (item.getColor() == Color.WHITE) {
                textColor.setTextColor(Color.BLACK);
            }
        } else {
            // 1bit・8bit以外の場合はカラー表示を消す
            textColor.setVisibility(View.INVISIBLE);
        }

        int layerMaskType = PaintActivity.nGetLayerMaskType(item.getNumber());
        // This block must stay after the clipping block. Mask (0) and stencil (1) force the clip
        // icon visible even when nGetLayerClipping returned false, and any other value hides the
        // option label.
        if (layerMaskType == 0) {
            // マスクのとき
            textNas.setText(R.string.layer_name_mask);
            textNas.setVisibility(View.VISIBLE);
            imageClip.setVisibility(View.VISIBLE);
        } else if (layerMaskType == 1) {
            // ステンシルのとき
            textColor.setBackgroundColor(Color.WHITE);
            // Together with the line above, a stencil inverts the chip to black on white, or to
            // white on black when the layer colour is white. This overrides the colours set by the
            // type block.
            textColor.setTextColor(Color.BLACK);
            if (item.getColor() == Color.WHITE) {
                textColor.setBackgroundColor(Color.BLACK);
                textColor.setTextColor(Color.WHITE);
            }
            textNas.setText(R.string.layer_name_stencil);
            textNas.setVisibility(View.VISIBLE);
            imageClip.setVisibility(View.VISIBLE);
        } else {
            textNas.setVisibility(View.GONE);
        }

        // チェックマーク
        ImageView imageCheck = v.findViewById(R.id.image_check);
        // The parent is cast to ListView, so this adapter works only inside a ListView. The check
        // mark appears only on the list's single checked position.
        if (position == ((ListView) parent).getCheckedItemPosition()) {
            imageCheck.setEnabled(true);
            imageCheck.setVisibility(View.VISIBLE);
        } else {
            imageCheck.setEnabled(false);
            imageCheck.setVisibility(View.INVISIBLE);
        }
        // Each bind attaches a new CheckClickListener for this position, replacing the one a
        // recycled row carried for its old position.
        imageCheck.setOnClickListener(new CheckClickListener(this, position));

        // 選択モード中の各行の選択チェック欄
        CheckBox checkSelect = v.findViewById(R.id.check_select);
        // In multi-select mode the single check mark is hidden entirely. The checkbox is checked
        // when this layer's number appears in nGetSelectedLayers, the same test isMultiSelected
        // performs.
        if (mMultiSelectMode) {
            // 複数選択モード時はチェックマークは隠す
            imageCheck.setVisibility(View.GONE);

            checkSelect.setVisibility(View.VISIBLE);

            boolean checked = false;
            int[] layers = PaintActivity.nGetSelectedLayers();
            for (int i : layers) {
                if (i == item.getNumber()) {
                    checked = true;
                    break;
                }
            }
            checkSelect.setChecked(checked);
            checkSelect.setOnClickListener(new SelectionClickListener(this, item));

        } else {
            checkSelect.setVisibility(View.GONE);
        }

        // インデント
        float scale = getContext().getResources().getDisplayMetrics().density;
        int indent = item.getIndent();
        int width;
        // クリッピング・マスク・ステンシルのときは1段深くインデントする
        if (isClipping || layerMaskType == 0 || layerMaskType == 1) {
            width = (int) ((indent + 1) * scale * 12.0f);
        } else {
            width = (int) (indent * scale * 12.0f);
        }
        // The height is 48 dp. At density 1.5 this gives 72 px.
        int height = (int) (scale * 48);
        View viewIndent = v.findViewById(R.id.view_indent_layer);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        viewIndent.setLayoutParams(params);

        // 表示ボタン
        ImageView imageVisibility = v.findViewById(R.id.image_visibility);
        // Each bind attaches a fresh listener holding this layer and this icon view, so a recycled
        // row never acts on the layer it showed before.
        imageVisibility.setOnClickListener(new VisibilityClickListener(this, item,
                imageVisibility));
        if (item.isVisible()) {
            imageVisibility.setImageResource(R.drawable.ic_visible);
        } else {
            imageVisibility.setImageResource(R.drawable.ic_invisible);
        }

        return v;
    }

    /**
     * 指定位置のレイヤーが複数選択で選択されているかを返す
     *
     * @param position レイヤーリストのcount
     * @return 選択されているかを返す
     */
    public boolean isMultiSelected(int position) {
        // This is a linear scan of nGetSelectedLayers for this layer's number, so its cost grows
        // with the selection size. The position must be a valid index for getItem.
        Layer item = getItem(position);
        boolean checked = false;
        int[] layers = PaintActivity.nGetSelectedLayers();
        for (int i : layers) {
            if (i == item.getNumber()) {
                checked = true;
                break;
            }
        }
        return checked;
    }

    /**
     * 複数選択モードかをセットする
     *
     * @param multiSelectMode true
     */
    public void setMultiSelectMode(boolean multiSelectMode) {
        // The value is only stored. Rows pick it up the next time getView runs, for example after
        // notifyDataSetChanged.
        this.mMultiSelectMode = multiSelectMode;
    }

    /**
     * レイヤードラッグモードかをセットする
     * @param draggingMode true
     */
    public void setDraggingMode(boolean draggingMode) {
        this.mDraggingMode = draggingMode;
    }

    /**
     * Listenerをセットする
     *
     * @param listener 通知先のリスナー
     */
    public void setListener(LayerListAdapterListener listener) {
        // Replaces any earlier listener.
        mListener = listener;
    }

}
