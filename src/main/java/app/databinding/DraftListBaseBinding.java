/*
 * Abstract binding holding typed references to the draft-list layout's empty view, header/footer
 * grid and swipe-refresh container, registering zero observed fields with ViewDataBinding. Its
 * static inflate builds the concrete DraftListBinding by inflating fragment_local_gallery,
 * attaching it to root only on request, and looking up the three views by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public abstract class DraftListBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;
    
    public final EmptyView emptyView;
    public final GridViewWithHeaderAndFooter gridViewDraftList;
    public final SwipeRefreshLayout swipeLayout;

    public DraftListBaseBinding(DataBindingComponent component, View rootObject,
                                EmptyView emptyView,
                                GridViewWithHeaderAndFooter gridViewDraftList,
                                SwipeRefreshLayout swipeLayout) {
        super((Object) component, rootObject, 0);
        this.emptyView = emptyView;
        this.gridViewDraftList = gridViewDraftList;
        this.swipeLayout = swipeLayout;
    }

    /**
     * Inflates the local gallery layout (fragment_local_gallery) and binds its three typed views.
     */
    public static DraftListBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated with attachToRoot false so the parent is used only for layout params; the view
        // is added below only when the caller asked and a parent exists, and a null root yields a
        // detached view.
        View view = inflater.inflate(R.layout.fragment_local_gallery, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // Returns the subclass with a null binding component; its constructor does not call
        // invalidateAll, so the new binding starts with dirtyFlags 0 and no pending bindings.
        return new DraftListBinding(null, view,
                (EmptyView) view.findViewById(R.id.emptyView),
                (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridview_draft_list),
                (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout));
    }
}
