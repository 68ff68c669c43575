/*
 * Abstract binding for the works grid screen holding final references to the toolbar and its
 * shadow, a logo image, a search-info text, a swipe-refresh container around a header/footer grid,
 * a ViewAnimator and the included NetworkErrorBinding. It registers one observed field, which
 * WorksBinding uses as local field 0 for the included binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public abstract class WorksBaseBinding extends ViewDataBinding {

    public final NetworkErrorBinding networkErrorBinding;
    public final GridViewWithHeaderAndFooter gridViewWorks;
    public final ImageView imageBrivoroLogo;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textSearchInfo;
    public final Toolbar toolbar;
    public final View toolbarShadow;
    public final ViewAnimator viewAnimator;

    public WorksBaseBinding(DataBindingComponent component, View view, NetworkErrorBinding networkErrorBinding,
                            GridViewWithHeaderAndFooter gridViewWorks, ImageView imageBrivoroLogo,
                            SwipeRefreshLayout swipeRefreshLayout, TextView textSearchInfo, Toolbar toolbar,
                            View toolbarShadow, ViewAnimator viewAnimator) {
        // The count of 1 covers the included NetworkErrorBinding; WorksBinding's onFieldChange
        // handles only id 0.
        super((Object) component, view, 1);

        this.networkErrorBinding = networkErrorBinding;
        this.gridViewWorks = gridViewWorks;
        this.imageBrivoroLogo = imageBrivoroLogo;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textSearchInfo = textSearchInfo;
        this.toolbar = toolbar;
        this.toolbarShadow = toolbarShadow;
        this.viewAnimator = viewAnimator;
    }
}
