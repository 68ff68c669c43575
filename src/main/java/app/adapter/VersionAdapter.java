/*
 * Binds saved versions into grid cells showing a thumbnail, a version label, a check mark and a
 * delete icon. The caller sets thumbnailHeight before cells are inflated, and currentVersionIndex
 * to the position whose delete icon is hidden. The parent must be a GridView because the checked
 * position is read from it. Delete taps go to ItemClickListener with code 6 and the version.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.Version;
import com.squareup.picasso.Picasso;

import app.ui.VersionListCallback;

import java.util.List;

public final class VersionAdapter extends ArrayAdapter<Version> {

    public int thumbnailHeight;

    public VersionListCallback listener;
    public int currentVersionIndex;

    public VersionAdapter(Context context, int resource, List<Version> versions) {
        super(context, resource, versions);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.list_item_version, null);

            FrameLayout thumbnailFrame = convertView.findViewById(R.id.layout_thumbnail_frame);
            // Applied only when a frame is newly inflated; changing thumbnailHeight later leaves
            // recycled cells at their old height.
            thumbnailFrame.getLayoutParams().height = thumbnailHeight;
        }

        final Version version = getItem(position);
        TextView textVersionNumber = convertView.findViewById(R.id.text_version_number);
        ImageView thumbnail = convertView.findViewById(R.id.image_thumbnail);
        // Locked older versions get a tint. Other versions get the zero colour filter, which
        // replaces any tint a recycled cell kept.
        if (version.getIsOldVersionLocked()) {
            thumbnail.setColorFilter(0x66000000);
        } else {
            thumbnail.setColorFilter(0x00000000);
        }
        // The export image is used only when it exists, its URL is non-empty and the version is
        // marked loaded; otherwise the placeholder is shown.
        if (version.getExportFile() != null
            && !TextUtils.isEmpty(version.getExportFile().getUrl().toString())
            && version.getIsLoaded()) {
            String url = version.getExportFile().getUrl().toString();
            Picasso.get().load(url).placeholder(R.drawable.ic_placeholder).into(thumbnail);

        } else {
            Picasso.get().load(R.drawable.ic_placeholder).placeholder(R.drawable.ic_placeholder).into(thumbnail);
        }
        if (((GridView)parent).getCheckedItemPosition() == position) {
            convertView.findViewById(R.id.image_checked_item).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.image_checked_item).setVisibility(View.GONE);
        }

        ImageView deleteImage = convertView.findViewById(R.id.image_delete);
        deleteImage.setOnClickListener(new ItemClickListener(6, this, version));

        // The current version's delete icon is GONE, so it cannot be deleted from the grid.
        if (position == currentVersionIndex) {
            deleteImage.setVisibility(View.GONE);
        } else {
            deleteImage.setVisibility(View.VISIBLE);
        }

        // The label is the localized version string, a space, then the version number.
        textVersionNumber.setText(getContext().getResources().getString(R.string.version) + " " + version.getVersionNumber().toString());
        return convertView;
    }



}
