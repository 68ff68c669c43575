/*
 * Abstract binding holding final typed references to the named views of the stamp screen: toolbar,
 * background image, comment list with swipe-refresh, comment entry row, web and confirmation
 * buttons, the stamp picker with its category animator, tabs and pager, and a nested
 * NetworkErrorBinding for the included error layout. It registers one observed field with
 * ViewDataBinding, the slot StampBinding uses for the included binding. The constructor only
 * stores the references it is given; StampBinding resolves them from its mapped slot array.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class StampBaseBinding extends ViewDataBinding {

    public final Button buttonGoToConfirmation;
    public final Button buttonToWeb;
    public final EditText editTextComment;

    /**
     * Binding of the included network-error layout; StampBinding watches it as local field 0 and
     * forwards the lifecycle owner, invalidation and execution to it.
     */
    public final NetworkErrorBinding networkErrorBinding;
    public final ImageView imageBackground;
    public final ImageView imageViewSend;
    public final ImageView imageViewStamp;
    public final RelativeLayout layoutStamp;
    public final LinearLayout linearLayoutComment;
    public final LinearLayout linearLayoutGoToWeb;
    public final LinearLayout linearLayoutMailNotCertified;
    public final ListView listViewContentComment;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabsStamp;
    public final Toolbar toolbar;
    /**
     * In StampBinding this comes from slot 1, the parent of the included error layout, which has
     * no entry in the id table.
     */
    public final ViewAnimator viewAnimatorMain;
    public final ViewAnimator viewAnimatorCategory;
    public final ViewPager viewPagerStamps;
    public final View viewStampBorder;

    public StampBaseBinding(DataBindingComponent component, View view, Button buttonGoToConfirmation,
                            Button buttonToWeb, EditText editTextComment, NetworkErrorBinding networkErrorBinding,
                            ImageView imageBackground, ImageView imageViewSend, ImageView imageViewStamp,
                            RelativeLayout layoutStamp, LinearLayout linearLayoutComment, LinearLayout linearLayoutGoToWeb,
                            LinearLayout linearLayoutMailNotCertified, ListView listViewContentComment,
                            SwipeRefreshLayout swipeRefreshLayout, TabLayout tabsStamp, Toolbar toolbar,
                            ViewAnimator viewAnimatorMain, ViewAnimator viewAnimatorCategory, ViewPager viewPagerStamps,
                            View viewStampBorder) {
        // The single local field is reserved for observing the included NetworkErrorBinding.
        super((Object) component, view, 1);
        this.buttonGoToConfirmation = buttonGoToConfirmation;
        this.buttonToWeb = buttonToWeb;

        this.editTextComment = editTextComment;
        this.networkErrorBinding = networkErrorBinding;

        this.imageBackground = imageBackground;
        this.imageViewSend = imageViewSend;
        this.imageViewStamp = imageViewStamp;
        this.layoutStamp = layoutStamp;
        this.linearLayoutComment = linearLayoutComment;
        this.linearLayoutGoToWeb = linearLayoutGoToWeb;
        this.linearLayoutMailNotCertified = linearLayoutMailNotCertified;
        this.listViewContentComment = listViewContentComment;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabsStamp = tabsStamp;
        this.toolbar = toolbar;
        this.viewAnimatorMain = viewAnimatorMain;
        this.viewAnimatorCategory = viewAnimatorCategory;
        this.viewPagerStamps = viewPagerStamps;
        this.viewStampBorder = viewStampBorder;
    }
}
