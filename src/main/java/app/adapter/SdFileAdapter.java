/*
 * Binds rows of the external storage file list. A null entry is a create-new row, a directory
 * shows a folder icon, and a file shows its size and a thumbnail read through PaintActivity's
 * native methods. Row views are looked up once per inflated row and cached in a FileItemViewHolder
 * stored as the view's tag. Every file and folder row gets its modified time and a more button
 * whose click handler is built for that row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import app.ui.SdStorageCallback;

import java.io.File;
import java.text.SimpleDateFormat;

public final class SdFileAdapter extends ArrayAdapter<File> {

    /**
     * Must be set before the first getView, since new rows are inflated through it.
     */
    public LayoutInflater inflater;
    /**
     * Reassigned on each getView to the holder of the row being bound, so it does not stay tied to
     * one row.
     */
    public FileItemViewHolder holder;
    /**
     * Read by the row menu actions in FileMenuItemClickListener. When it is null, those actions do
     * nothing.
     */
    public SdStorageCallback host;
    /**
     * When true, the more button is hidden on every file and folder row, overriding the visibility
     * set earlier in getView.
     */
    public boolean hideMoreButton;

    public SdFileAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_sd_files, null);
            holder = new FileItemViewHolder();
            holder.previewView = (ImageView) convertView.findViewById(R.id.image_preview);
            holder.iconView = (ImageView) convertView.findViewById(R.id.image_icon);
            holder.fileNameView = (TextView) convertView.findViewById(R.id.text_file_name);
            holder.updatedAtView = (TextView) convertView.findViewById(R.id.text_updateAt);
            holder.fileSizeView = (TextView) convertView.findViewById(R.id.text_file_size);
            convertView.setTag(holder);
        } else {
            holder = (FileItemViewHolder) convertView.getTag();
        }

        final File item = getItem(position);
        // A null item is the create-new row. It shows the add icon and label, hides size, date and
        // menu, and returns before any click handler is attached.
        if (item == null) {
            holder.previewView.setVisibility(View.GONE);
            holder.iconView.setImageResource(R.drawable.ic_add_circle_large);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.fileNameView.setText(this.getContext().getString(R.string.create_new));

            holder.fileSizeView.setText("");
            holder.fileSizeView.setVisibility(View.GONE);
            holder.updatedAtView.setText("");
            holder.updatedAtView.setVisibility(View.GONE);

            ImageView menuButton = (ImageView) convertView.findViewById(R.id.button_more);
            menuButton.setVisibility(View.GONE);

            return convertView;
        }

        if (item.isDirectory()) {
            holder.previewView.setVisibility(View.GONE);
            holder.iconView.setImageResource(R.drawable.ic_folder_large);
            holder.iconView.setVisibility(View.VISIBLE);

            holder.fileSizeView.setText("");
            holder.fileSizeView.setVisibility(View.GONE);

            ImageView menuButton = (ImageView) convertView.findViewById(R.id.button_more);
            menuButton.setVisibility(View.VISIBLE);
        } else {
            holder.previewView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);

            String size = MaterialUtils.formatFileSize(getContext(), item.length());
            holder.fileSizeView.setText(size);
            holder.fileSizeView.setVisibility(View.VISIBLE);

            ImageView menuButton = (ImageView) convertView.findViewById(R.id.button_more);
            menuButton.setVisibility(View.VISIBLE);

            // Native thumbnail sequence: set the temp folder to the file's directory, read the
            // stored thumbnail size, allocate an ARGB_8888 bitmap of that size, then let native
            // code fill it. A width or height of 0 makes createBitmap throw
            // IllegalArgumentException.
            PaintActivity.nSetTmpFolder(item.getParent() + "/");
            int[] thumbSize = PaintActivity.nGetThumbSizeMDP(item.getPath());
            int width = thumbSize[0];
            int height = thumbSize[1];

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            PaintActivity.nGetThumbMDP(bitmap);

            if (bitmap != null) {
                holder.previewView.setImageBitmap(bitmap);
            }
        }

        holder.fileNameView.setText(item.getName());

        // The pattern gives year/month/day hour:minute in the default time zone. A file whose
        // modified time cannot be read reports 0, which formats as the epoch.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // The boxed Long works because DateFormat.format accepts any Number as milliseconds.
        Long lastModified = item.lastModified();
        String formattedDate = format.format(lastModified);
        holder.updatedAtView.setText(formattedDate);
        holder.updatedAtView.setVisibility(View.VISIBLE);

        ImageView menuButton = (ImageView) convertView.findViewById(R.id.button_more);
        // The listener is attached even when the button is then hidden below.
        menuButton.setOnClickListener(new ItemClickListener2(this, item, position, 2));

        if (this.hideMoreButton) {
            menuButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
