/*
 * Wraps one inflated walkthrough page. Its private constructor looks up each child view by id once
 * and keeps it in a public field. The static inflate is the only way to obtain an instance, and it
 * decides which view counts as the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivoro.android.paint.tablet.R;

/**
 * Views of one walkthrough page (layout fragment_walkthrough): image, text, purchase button and
 * the reward area with its button.
 */
public final class FragmentWalkthroughBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView walkthroughImage;
    @NonNull
    public final TextView walkthroughText;
    @NonNull
    public final Button purchaseButton;
    @NonNull
    public final LinearLayout rewardContainer;
    @NonNull
    public final Button rewardButton;

    /**
     * Each child is found under rootView, so rootView must be the page layout itself and not a
     * container holding it.
     */
    private FragmentWalkthroughBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.walkthroughImage = rootView.findViewById(R.id.image_view_walkthrough);
        this.walkthroughText = rootView.findViewById(R.id.text_view_walkthrough);
        this.purchaseButton = rootView.findViewById(R.id.button_purchase);
        this.rewardContainer = rootView.findViewById(R.id.linear_layout_reward_container);
        this.rewardButton = rootView.findViewById(R.id.button_reward);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_walkthrough, parent, attachToParent);
        // When attachToParent is true, inflate returns the parent rather than the page, so the
        // page is taken as the parent's last child, the one just attached; parent must then be
        // non-null. Otherwise the returned view is the page.
        return new FragmentWalkthroughBinding(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
    }
}
