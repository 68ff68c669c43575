/*
 * Imports the file at uri into the gallery as a blocking progress task, then reloads the gallery's
 * first page. A failed import leaves a warning text in the fragment's folderPath, which
 * onPostExecute shows as a long toast and clears. Modes other than 352, 576 and 368 import
 * nothing.
 */
package app.ui;

import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BlockingProgressTask;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

/**
 * ファイルをインポートするタスク
 *
 */
public final class SaveFileTask extends BlockingProgressTask {
    public final GalleryFragment fragment;
    public final int mode;
    public final Uri uri;

    /**
     * コンストラクタ
     *
     * @param galleryFragment GalleryFragment
     * @param fragmentActivity Context
     * @param mode モード
     * @param uri 保存先URL
     */
    public SaveFileTask(GalleryFragment galleryFragment, FragmentActivity fragmentActivity, int mode, Uri uri) {
        super(fragmentActivity, R.string.message_processing);
        this.fragment = galleryFragment;
        this.mode = mode;
        this.uri = uri;
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        GalleryFragment galleryFragment = this.fragment;
        int mode = this.mode;
        Uri uri = this.uri;
        // All three recognized modes pass the uri and mode to GalleryFragment.importFile. Only
        // IOException is caught, and it becomes the cannot-save warning.
        switch (mode) {
            case 352:
                try {
                    GalleryFragment.importFile(galleryFragment, uri, mode);
                } catch (IOException e) {
                    galleryFragment.folderPath = galleryFragment.getActivity().getString(R.string.message_warning_cannot_save_in_device);
                }
                break;
            case 576:
                try {
                    GalleryFragment.importFile(galleryFragment, uri, mode);
                } catch (IOException e) {
                    galleryFragment.folderPath = galleryFragment.getActivity().getString(R.string.message_warning_cannot_save_in_device);
                }
                break;
            case 368:
                try {
                    GalleryFragment.importFile(galleryFragment, uri, mode);
                    break;
                } catch (IOException e) {
                    galleryFragment.folderPath = galleryFragment.getActivity().getString(R.string.message_warning_cannot_save_in_device);
                    break;
                }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        // The base task's onFinished runs before the toast and the reload.
        super.onFinished(result);
        GalleryFragment galleryFragment = this.fragment;
        // folderPath carries the warning from doInBackground to here, and null or empty means no
        // error. It is reset to null after being shown so the next task starts clear.
        if (!StringUtils.isEmpty(galleryFragment.folderPath)) {
            Toast.makeText(galleryFragment.getActivity().getApplicationContext(), galleryFragment.folderPath, Toast.LENGTH_LONG).show();
            galleryFragment.folderPath = null;
        }
        // The gallery reloads from page 1 whether or not the import failed.
        galleryFragment.loadPage(1);
    }
}
