/*
 * Opens the page list for a book picked from the library book list, after logging the choice with
 * the adapter's item id as a string.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

public final class MdbnLibraryBookItemClickListener implements AdapterView.OnItemClickListener {
    public final MdbnLibraryBookListActivity activity;
    public final Context context;

    public MdbnLibraryBookItemClickListener(MdbnLibraryBookListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MdbnLibraryBookListActivity activity = this.activity;
        // The item id is read through adapter.getItemId and logged as a string.
        AnalyticsTracker.logScreenEvent("メディバンライブラリ", "Select Book",
                String.valueOf(activity.adapter.getItemId(position)),
                "メディバンライブラリトップ画面");
        Context context = this.context;
        // The Intent is built from the stored context but started from the activity.
        Intent intent = new Intent(context, MdbnLibraryPageListActivity.class);
        // The title, page data, banner image and book id for the next screen all come from the
        // adapter item at the clicked position.
        intent.putExtra("title", activity.adapter.getItem(position).getTitle());
        intent.putExtra("pages", activity.adapter.getItem(position).getPages());
        intent.putExtra("banner", activity.adapter.getItem(position).getBannerImage());
        intent.putExtra("bookId", activity.adapter.getItem(position).getId());
        activity.startActivity(intent);
    }
}
