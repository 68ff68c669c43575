/*
 * Handles item taps on several list screens, with the action number deciding which activity the
 * host is cast to and what a tap does. Depending on the action it opens an announcement, copies an
 * import file into app storage, opens a library page, opens a movie link or opens a paid function
 * detail. The tap position is used directly as an index into each screen's list or adapter, so
 * those must stay in step with what is displayed.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MovieItem;
import com.brivoro.android.paint.tablet.model.announce.Announce;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryPageItem;

/**
 * Handles item clicks on the list screens.
 */
@SuppressWarnings({"ConstantConditions", "deprecation"})
public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final BaseActivity activity;
    public final int action;

    public ListItemClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Intent intent;
        switch (action) {
            case 0:
                // A null entry is skipped. Otherwise openDetailPage runs as the argument to
                // trackWebPage, and the adapter is then refreshed so the list redraws.
                Announce item = (Announce) ((AnnounceListActivity) activity).announces.get(pos);
                if (item != null) {
                    AnalyticsTracker.trackWebPage(18, item.openDetailPage(activity));
                    ((AnnounceListActivity) activity).adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                // Copies the tapped file under the same name from the import directory into the
                // app's files directory, then shows a finished toast.
                String toFolder = MaterialUtils.getImportDirectory(activity);
                String toPath = activity.getFilesDir().toString() + "/";
                String fileName = ((String) ((ImportListActivity) activity).listAdapter.getItem(pos));
                MaterialUtils.copyFile(toFolder, toPath, fileName, fileName);
                Toast.makeText(activity.getApplicationContext(), R.string.message_finished_processing, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // Logs both the book and the page, then opens the detail screen with the book id
                // and the page's serializable form.
                MdbnLibraryPageItem page = (MdbnLibraryPageItem) ((MdbnLibraryPageListActivity) activity).adapter.items.get(pos);
                AnalyticsTracker.logScreenEvent("サンプルライブラリ", "Select Book",
                        String.valueOf(((MdbnLibraryPageListActivity) activity).bookId),
                        "サンプルライブラリページ一覧画面");
                AnalyticsTracker.logScreenEvent("サンプルライブラリ", "Select Page",
                        String.valueOf(page.getId()),
                        "サンプルライブラリページ一覧画面");
                intent = new Intent(activity, MdbnLibraryPageDetailActivity.class);
                intent.putExtra("bookId",
                        ((MdbnLibraryPageListActivity) activity).bookId);
                intent.putExtra("page", page.getSerializeablePage());
                activity.startActivity(intent);

                break;
            case 3:
                // The movie item's url is opened as it is.
                String url = ((MovieItem) ((MovieListActivity) activity).adapter.getItem(pos)).url;
                AppUtils.openUrl(activity, url);
                break;
            default:
                // The title string resource held as the pair's second value picks the detail mode:
                // paint functions 3, external storage gallery 1, cloud storage 2. Any other title
                // does nothing.
                int titleResId = ((IntPair) ((PaidFunctionsListActivity) activity).adapter.getItem(pos)).second;
                switch (titleResId) {
                    case R.string.function_title_paint_functions:
                        intent = PaidFunctionDetailActivity.createIntent(activity.getApplicationContext(), 3);
                        activity.startActivity(intent);
                        break;
                    case R.string.function_title_external_storage_gallery:
                        intent = PaidFunctionDetailActivity.createIntent(activity.getApplicationContext(), 1);
                        activity.startActivity(intent);
                        break;
                    case R.string.function_title_cloud_storage:
                        intent = PaidFunctionDetailActivity.createIntent(activity.getApplicationContext(), 2);
                        activity.startActivity(intent);
                        break;
                }
                break;
        }
    }
}
