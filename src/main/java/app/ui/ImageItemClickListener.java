/*
 * Opens a gallery image picked from the list, in one of two ways chosen by how the gallery was
 * launched. From the artwork list, it records the file path in the shared PublishSession and
 * finishes that activity with RESULT_OK. Otherwise it starts the paint screen on the local file
 * for result.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import annotation.PublishSession;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.Serializable;

public final class ImageItemClickListener implements AdapterView.OnItemClickListener {
    public final GalleryFragment fragment;

    public ImageItemClickListener(GalleryFragment f) {
        fragment = f;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GalleryFragment fragment = this.fragment;
        // A fragment that is no longer attached has no activity, and the click is dropped.
        if (fragment.getActivity() == null) {
            return;
        }

        if (fragment.isLaunchedFromList()) {
            Intent data = new Intent();
            data.putExtra("result_gallery_tab_index", 0);

            PublishSession session = PublishSession.INSTANCE;
            session.subCategoryId = 0;
            // The path is the backup or normal gallery folder, chosen by isBackup, joined with the
            // item name: folder F and item a.png give F/a.png.
            session.filePath = GalleryFragment.getFolderPath(
                    fragment.getActivity().getApplicationContext(), fragment.isBackup)
                    + "/" + fragment.adapter.getItem(position);

            // The cast requires the host to be ArtworkListActivity whenever isLaunchedFromList is
            // true; otherwise it throws ClassCastException.
            com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity activity =
                    (com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity) fragment.getActivity();
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            FragmentActivity activity = fragment.getActivity();
            String name = (String) fragment.adapter.getItem(position);
            // restart follows isBackup. The paint screen gets null artwork and page ids and zero
            // width, height and dpi, with localMode true.
            boolean restart = fragment.isBackup;
            Type type = Type.ILLUSTRATION;
            Intent intent = new Intent(activity, PaintActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("localMode", true);
            intent.putExtra("artworkId", (Serializable) null);
            intent.putExtra("pageId", (Serializable) null);
            intent.putExtra("type", type.toString());
            intent.putExtra("width", 0);
            intent.putExtra("height", 0);
            intent.putExtra("dpi", 0);
            intent.putExtra("restart", restart);
            intent.putExtra("external_file", false);
            // Request code 400 identifies this launch in the fragment's result handling.
            fragment.startActivityForResult(intent, 400);
        }
    }
}
