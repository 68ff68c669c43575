/*
 * Binds the toolbar and list view of AnnounceListActivity by id when constructed and clears them
 * on unbind; the activity keeps this as its Unbinder and calls unbind in onDestroy.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class AnnounceListActivity_ViewBinding implements Unbinder {
    public AnnounceListActivity target;

    @UiThread
    public AnnounceListActivity_ViewBinding(AnnounceListActivity target, View source) {
        this.target = target;

        // A missing view, or a view of another type, makes this lookup throw, so a layout lacking
        // these ids fails at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAnnounces = Utils.findRequiredViewAsType(source, R.id.announces, "field 'mAnnounces'", ListView.class);
    }

    @Override
    public final void unbind() {
        AnnounceListActivity target = this.target;
        // The first unbind nulls target, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAnnounces = null;
    }
}
