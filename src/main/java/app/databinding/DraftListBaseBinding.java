package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

/**
 * Typed references for the draft grid, its empty view and the swipe layout.
 */
public abstract class DraftListBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;
    
    public final EmptyView emptyView;
    public final GridViewWithHeaderAndFooter gridViewDraftList;
    public final SwipeRefreshLayout swipeLayout;

    public DraftListBaseBinding(DataBindingComponent component, View rootObject,
                                EmptyView emptyView,
                                GridViewWithHeaderAndFooter gridViewDraftList,
                                SwipeRefreshLayout swipeLayout) {
        // Zero local fields, so there is nothing to observe.
        super((Object) component, rootObject, 0);
        this.emptyView = emptyView;
        this.gridViewDraftList = gridViewDraftList;
        this.swipeLayout = swipeLayout;
    }
}
