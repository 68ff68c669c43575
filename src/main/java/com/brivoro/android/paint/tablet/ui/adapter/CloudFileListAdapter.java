/*
 * Lists cloud files and folders, with a preview or folder icon, the name and the last-modified
 * time, plus a popup menu per row. getView reuses rows through a CloudFileViewHolder stored in
 * each row's tag and wires the more button to a CloudFileMoreClickListener. showPopupMoreMenu
 * passes menu clicks to a CloudFilePopupMenuItemListener that holds this adapter and the file.
 * CloudFileListListener, set with setListener, receives errors and the two download targets.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.cloud.CloudFile;
import com.brivoro.android.paint.tablet.ui.activity.PopupDismissListener2;
import com.brivoro.android.paint.tablet.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * クラウドファイル用のアダプタ
 *
 */
public class CloudFileListAdapter extends ArrayAdapter<CloudFile> {

    private LayoutInflater mInflater;
    private CloudFileViewHolder mViewHolder;
    /**
     * Null until setListener is called.
     */
    CloudFileListListener mListener;

    public interface CloudFileListListener {
        void onError(String message);
        void onDownloadLocalGallery(CloudFile file);
        void onDownloadExternalStorage(CloudFile file);
    }

    public CloudFileListAdapter(Context context) {
        // No initial items are passed, so getCount is zero until items are added through
        // ArrayAdapter's add methods.
        super(context, R.layout.list_item_cloud_files);

        mInflater = LayoutInflater.from(context);
    }

    void showPopupMoreMenu(View v, final CloudFile file, final int position) {
        final PopupMenu popup = new PopupMenu(getContext(), v);

        popup.getMenuInflater().inflate(R.menu.popup_cloud_file_list_menu, popup.getMenu());

        popup.show();

        // ディレクトリの場合、[ダウンロードする]メニューを無効化
        if (file.isDirectory()) {
            // Index 0 is the first item of popup_cloud_file_list_menu, so reordering that menu
            // changes which item gets disabled.
            ViewUtils.disableMenuItem(popup.getMenu().getItem(0));
        }

        popup.setOnMenuItemClickListener(new CloudFilePopupMenuItemListener(this, file));

        popup.setOnDismissListener(new PopupDismissListener2(2));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.list_item_cloud_files, null);

            mViewHolder = new CloudFileViewHolder();
            mViewHolder.imagePreview = view.findViewById(R.id.image_preview);
            mViewHolder.imageIcon = view.findViewById(R.id.image_icon);
            mViewHolder.fileName = view.findViewById(R.id.text_file_name);
            mViewHolder.updatedAt = view.findViewById(R.id.text_updateAt);

            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (CloudFileViewHolder) view.getTag();
        }

        CloudFile model = getItem(position);

        // Folders show the icon and hide the preview and date, and files do the reverse. Both
        // branches set all three visibilities because rows are recycled.
        if (model.isDirectory()) {
            mViewHolder.imagePreview.setVisibility(View.GONE);
            mViewHolder.imageIcon.setVisibility(View.VISIBLE);
            mViewHolder.updatedAt.setVisibility(View.GONE);
        } else {
            mViewHolder.imagePreview.setVisibility(View.VISIBLE);
            mViewHolder.imageIcon.setVisibility(View.GONE);
            mViewHolder.updatedAt.setVisibility(View.VISIBLE);

            // Locale.US keeps the formatted digits the same whatever the device language.
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
            // For files, getLastModified must be non-null. The millisecond value is boxed, and
            // DateFormat.format accepts it as a Number.
            Long lastModified = model.getLastModified().getTime();
            mViewHolder.updatedAt.setText(df.format(lastModified));
        }

        mViewHolder.fileName.setText(model.getName());

        // ボタンの処理
        ImageView buttonMoreMenu = view.findViewById(R.id.button_more);
        // Each bind creates a new listener with this row's file and position, so a recycled view
        // never acts on the file it showed before.
        buttonMoreMenu.setOnClickListener(new CloudFileMoreClickListener(this, model, position, 0));

        return view;
    }

    public void setListener(CloudFileListListener l) {
        mListener = l;
    }

}
