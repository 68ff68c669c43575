/*
 * Lists files and folders as rows, drawing a null entry as a create-new row. Folders show a folder
 * icon, files show their size and a preview rendered by PaintActivity calls, and every real entry
 * shows its name and last-modified time. The more button opens a popup menu whose choices go to
 * PopupMenuItemClickListener, with SdFileListListener as the callback type set through
 * setListener. In file-select mode that button is hidden. Entries must be added after
 * construction, because the constructor passes no list.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.PopupDismissListener;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.ViewUtils;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;

public class SdFileListAdapter extends ArrayAdapter<File> {

    private LayoutInflater mInflater;
    /**
     * Holds the holder of the row currently being bound. It is reassigned at the start of every
     * getView call, so it only means something during that call.
     */
    private SdFileViewHolder mViewHolder;
    SdFileListListener mListener;
    private boolean mIsFileSelect;//ファイル選択時か

    /**
     * コンストラクタ
     * @param context 親Activityのcontext
     */
    public SdFileListAdapter(Context context, boolean isFileSelect) {
        // No item list is passed, so the adapter starts empty and rows come from later add calls.
        super(context, R.layout.list_item_sd_files);
        mInflater = LayoutInflater.from(context);
        mIsFileSelect = isFileSelect;
    }

    /**
     * ポップアップメニューを表示する
     *
     * @param view     メニューの表示位置となるView
     * @param item     対象のファイル
     * @param position リスト上の位置
     */
    final void showPopupMoreMenu(View view, File item, int position) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_sd_file_list_menu, popup.getMenu());

        // The menu is shown before any items are disabled. For directories, entries 1, 3 and 4 are
        // greyed out, so the order of the menu resource must match these indexes.
        popup.show();

        if (item.isDirectory()) {
            ViewUtils.disableMenuItem(popup.getMenu().getItem(1));
            ViewUtils.disableMenuItem(popup.getMenu().getItem(3));
            ViewUtils.disableMenuItem(popup.getMenu().getItem(4));
        }

        // The listener gets this adapter, the file and its position, which ties a chosen action
        // back to this row.
        popup.setOnMenuItemClickListener(new PopupMenuItemClickListener(this, item, position));
        popup.setOnDismissListener(new PopupDismissListener(5));
    }

    /*
     * 行ごとのLayoutをセットする
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            //レイアウトを設定
            v = mInflater.inflate(R.layout.list_item_sd_files, null);

            mViewHolder = new SdFileViewHolder();
            mViewHolder.previewImage = v.findViewById(R.id.image_preview);
            mViewHolder.iconImage = v.findViewById(R.id.image_icon);
            mViewHolder.nameText = v.findViewById(R.id.text_file_name);
            mViewHolder.updatedAtText = v.findViewById(R.id.text_updateAt);
            mViewHolder.sizeText = v.findViewById(R.id.text_file_size);

            v.setTag(mViewHolder);
        } else {
            // A recycled view carries the holder this adapter stored when it inflated the view.
            mViewHolder = (SdFileViewHolder) v.getTag();
        }
        final File item = getItem(position);

        // The create-new row returns early and skips the name, date and listener setup below. For
        // that reason it must reset every field that a recycled file row may have filled.
        if (item == null) {
            //新規作成ボタン
            mViewHolder.previewImage.setVisibility(View.GONE);
            mViewHolder.iconImage.setImageResource(R.drawable.ic_add_circle_large);
            mViewHolder.iconImage.setVisibility(View.VISIBLE);
            mViewHolder.nameText.setText(getContext().getString(R.string.create_new));
            mViewHolder.sizeText.setText("");
            mViewHolder.sizeText.setVisibility(View.GONE);
            mViewHolder.updatedAtText.setText("");
            mViewHolder.updatedAtText.setVisibility(View.GONE);

            ImageView imageMore = v.findViewById(R.id.button_more);
            imageMore.setVisibility(View.GONE);
            return v;
        } else if (item.isDirectory()) {
            //フォルダの場合
            mViewHolder.previewImage.setVisibility(View.GONE);
            mViewHolder.iconImage.setImageResource(R.drawable.ic_folder_large);
            mViewHolder.iconImage.setVisibility(View.VISIBLE);
            mViewHolder.sizeText.setText("");
            mViewHolder.sizeText.setVisibility(View.GONE);

            ImageView imageMore = v.findViewById(R.id.button_more);
            imageMore.setVisibility(View.VISIBLE);
        } else {
            //フォルダーじゃない場合
            mViewHolder.previewImage.setVisibility(View.VISIBLE);
            mViewHolder.iconImage.setVisibility(View.GONE);
            mViewHolder.sizeText.setText(FileUtils.getSizeStr(getContext(), item.length()));
            mViewHolder.sizeText.setVisibility(View.VISIBLE);

            ImageView imageMore = v.findViewById(R.id.button_more);
            imageMore.setVisibility(View.VISIBLE);

            // プレビュー画像を表示
            PaintActivity.nSetTmpFolder(item.getParent() + "/");
            int[] thumbSize = PaintActivity.nGetThumbSizeMDP(item.getPath());
            Bitmap bitmap = Bitmap.createBitmap(thumbSize[0], thumbSize[1], Bitmap.Config.ARGB_8888);
            PaintActivity.nGetThumbMDP(bitmap);
            if (bitmap != null) {
                mViewHolder.previewImage.setImageBitmap(bitmap);
            }
        }

        //ファイル名を表示
        mViewHolder.nameText.setText(item.getName());

        //更新日時を表示
        Format formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Long unixTime = item.lastModified();
        String created = formatter.format(unixTime);
        mViewHolder.updatedAtText.setText(created);
        mViewHolder.updatedAtText.setVisibility(View.VISIBLE);

        ImageView imageMore = v.findViewById(R.id.button_more);
        // The click listener is attached even in file-select mode, where the button is then
        // hidden.
        imageMore.setOnClickListener(new SdFileButtonClickListener(this, item, position, 1));
        if (mIsFileSelect) {
            //ファイル選択時は出さない
            imageMore.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Listenerをセットする
     *
     * @param listener 通知先のリスナー
     */
    public void setListener(SdFileListListener listener) {
        // Replaces any earlier listener.
        mListener = listener;
    }

    /**
     * アダプターの各アイテムに対しClick操作を拾い、ActivityへNofityするインターフェース
     */
    public interface SdFileListListener {

        void onPreviewButtonClicked(File clipboard, int position);

        void onRenameButtonClicked(File clipboard);

        void onCopyButtonClicked(File clipboard);

        void onImageExportButtonClicked(File clipboard);

        void onCopyGalleryButtonClicked(File clipboard);

        void onUploadButtonClicked(File clipboard);

        void onDeleteButtonClicked(File clipboard);

        void onError(String action);
    }

}
