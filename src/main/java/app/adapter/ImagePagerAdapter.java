/*
 * Pager adapter that shows one zoomable PhotoView page per item, in a mode fixed by the
 * constructor. Mode 0, from the Context constructor, holds image URL strings and loads them with
 * Picasso, showing a placeholder for empty entries. Mode 1, from the no-argument constructor,
 * holds File objects. Directories show a folder icon, and files start with a placeholder while an
 * AppAsyncTask receives the path on a background thread. Each page view is returned as its own
 * key, so the view-object check and page removal both work on that view directly.
 */
package app.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.ui.activity.ActivityRef;
import com.squareup.picasso.Picasso;


import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public final class ImagePagerAdapter extends PagerAdapter {
    public final int mode;
    public ArrayList items;

    public Object extra;

    public Context context;

    /**
     * Leaves items and context null, so the caller must assign both before the pager asks for a
     * count or a page.
     */
    public ImagePagerAdapter() {
        mode = 1;
    }

    public ImagePagerAdapter(Context context) {
        mode = 0;
        this.items = new ArrayList();
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        switch (mode) {
            default:
            case 1:
                return view == object;

            case 0:
                return view == object;

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        switch (mode) {
            default:
            case 1:
                container.removeView((View)object);
                break;

            case 0:
                container.removeView((View)object);
                break;

        }
    }

    @Override
    public int getCount() {
        switch (mode) {
            default:
            case 1:
                return items.size();

            case 0:
                return items.size();

        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        switch (mode) {
            case 0:
                View page = LayoutInflater.from(context).inflate(R.layout.layout_pager_image, container, false);

                PhotoView imageView = (PhotoView) page.findViewById(R.id.imageView);
                imageView.setOnPhotoTapListener(new ActivityRef(this, 4));
                // StringUtils.isEmpty is true for null as well as for an empty string, so either
                // case loads the placeholder drawable.
                if (!StringUtils.isEmpty((String) items.get(position))) {

                    // 画像を表示
                    Picasso.get().load((String) items.get(position))
                            .fit()
                            .centerInside()
                            .placeholder(R.drawable.ic_placeholder_white_xlarge)
                            .into(imageView);
                } else {
                    // 画像を表示
                    Picasso.get().load(R.drawable.ic_placeholder_white_xlarge)
                            .fit()
                            .centerInside()
                            .placeholder(R.drawable.ic_placeholder_white_xlarge)
                            .into(imageView);
                }

                container.addView(page);
                return page;


            default:
            case 1:
                View filePage = LayoutInflater.from(context).inflate(R.layout.layout_pager_image, container, false);

                PhotoView fileImageView = (PhotoView) filePage.findViewById(R.id.imageView);
                fileImageView.setOnPhotoTapListener(new ActivityRef(this, 4));
                // Items are cast to File here, so a mode 1 list must hold only File objects.
                if (((File) items.get(position)).isDirectory()) {
                    // 画像を表示
                    Picasso.get().load(R.drawable.ic_folder_closed)
                            .fit()
                            .centerInside()
                            .placeholder(R.drawable.ic_placeholder_white_xlarge)
                            .into(fileImageView);
                } else {
                    // The placeholder is set right away, so the page is not blank while the
                    // background task runs.
                    fileImageView.setImageResource(R.drawable.ic_placeholder_white_xlarge);
                    // 画像の読み込みはバックグラウンドで行う
                    ActivityRef callback = new ActivityRef(fileImageView, 12);
                    AppAsyncTask task = new AppAsyncTask(2);
                    task.callback = callback;
                    // THREAD_POOL_EXECUTOR lets the tasks of several pages run in parallel instead
                    // of queuing on AsyncTask's serial default executor.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            ((File) items.get(position)).getPath());

                }

                container.addView(filePage);
                return filePage;

        }
    }
}
