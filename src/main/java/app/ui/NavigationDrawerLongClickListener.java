/*
 * Handles long presses in the navigation drawer list. A long press on the settings row opens a
 * dialog for changing the API base URL, prefilled with the current one. This happens only when the
 * host MainActivity's settingsClickCount is at least 10.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.ui.activity.MainActivity;
import com.brivoro.android.paint.tablet.ui.dialog.UrlChangeDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.NavigationDrawerCallbacks;
import com.brivoro.android.paint.tablet.ui.fragment.NavigationDrawerFragment;

public final class NavigationDrawerLongClickListener implements AdapterView.OnItemLongClickListener {

    public final NavigationDrawerFragment drawerFragment;

    public NavigationDrawerLongClickListener(NavigationDrawerFragment fragment) {
        this.drawerFragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int pos, long i) {
        NavigationDrawerFragment fragment = drawerFragment;
        final NavigationDrawerCallbacks mListener = fragment.host;

        // Without a host the press is not consumed, so the list handles it in its default way.
        if (mListener == null) {
            return false;
        }

        DrawerItem item = fragment.adapter.getItem(pos);

        // The host must be a MainActivity; any other host type throws ClassCastException here.
        MainActivity activity = (MainActivity) mListener;
        // Long-pressing the settings entry opens the URL change dialog once the counter reaches 10
        if (item.iconResId == R.drawable.ic_settings && activity.settingsClickCount >= 10) {
            // Example: a count of 9 shows nothing, while 10 or more shows the dialog on each long
            // press of the settings row.
            String url = ApiRequestFactory.getBaseUrl(activity);
            UrlChangeDialogFragment.newInstance(url).show(activity.getFragmentManager(), "url_change");
        }
        // Every long press that gets this far is consumed, including those that open nothing.
        return true;
    }

}
