/*
 * Hosts a tabbed ViewPager2 that shows either brush lists or eraser lists. Which one depends on
 * the is_brush flag, read from saved state or, failing that, from the arguments. The current page
 * is kept in step with the selected list type in a BrushViewModel shared across the activity. When
 * the view is created, the pager opens on the type the view model already holds, and a
 * BrushTypeObserver then follows changes to it. Static methods forward to private page helpers so
 * that outside classes holding this fragment can move the pager. The scroll variants post a change
 * only when the page differs; the show variants switch at once.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.RefreshListener;
import com.brivoro.android.paint.tablet.ui.viewmodel.BrushViewModel;
import com.brivoro.android.paint.tablet.util.ViewUtils;

import java.util.Objects;

public class BrushListGroupFragment extends Fragment {

    static final String TAG = "BrushListGroupFragment";

    private static final String KEY_IS_BRUSH = "is_brush";

    /**
     * True shows the brush lists and false shows the eraser lists. Besides choosing the adapter's
     * content, this decides the title of the first tab.
     */
    boolean mIsBrush;
    BrushViewModel mViewModel;

    private ViewPager2 mViewPager;

    public BrushListGroupFragment() {
    }

    public static void onBrushTypeChanged(BrushListGroupFragment fragment, Integer type) {
        fragment.scrollToBrushPage(type);
    }

    public static void selectBrushPage(BrushListGroupFragment fragment, Integer type) {
        fragment.showBrushPage(type);
    }

    public static void onEraserTypeChanged(BrushListGroupFragment fragment, Integer type) {
        fragment.scrollToEraserPage(type);
    }

    public static void selectEraserPage(BrushListGroupFragment fragment, Integer type) {
        fragment.showEraserPage(type);
    }

    public static void setTabTitle(BrushListGroupFragment fragment, TabLayout.Tab tab, int position) {
        fragment.applyTabTitle(tab, position);
    }

    private void applyTabTitle(TabLayout.Tab tab, int position) {
        // Tab 0 is titled Brush or Eraser, depending on the mode. Every other position gets the
        // local-list title.
        if (position == 0) {
            tab.setText(mIsBrush ? R.string.brush : R.string.eraser);
        } else {
            tab.setText(R.string.brush_list_local);
        }
    }

    private void showBrushPage(Integer type) {
        // The type value is used directly as the page index, so type 1 selects page 1. A null type
        // throws a NullPointerException when it is unboxed.
        int pageIndex = type;
        mViewPager.setCurrentItem(pageIndex);
    }

    private void scrollToBrushPage(Integer type) {
        int pageIndex = type;
        // If the pager already shows this page, nothing happens. Otherwise the change is posted to
        // PagePostRunnable on the pager's message queue rather than applied right away.
        if (pageIndex != mViewPager.getCurrentItem()) {
            mViewPager.post(new PagePostRunnable(this, type, 1));
        }
    }

    private void showEraserPage(Integer type) {
        int pageIndex = type;
        mViewPager.setCurrentItem(pageIndex);
    }

    private void scrollToEraserPage(Integer type) {
        int pageIndex = type;
        if (pageIndex != mViewPager.getCurrentItem()) {
            // This is the eraser counterpart of scrollToBrushPage; the only difference is the last
            // argument, 0 instead of 1.
            mViewPager.post(new PagePostRunnable(this, type, 0));
        }
    }

    /**
     * Returns a new instance of this fragment showing brush lists if isBrush is true,
     * eraser lists otherwise.
     */
    public static BrushListGroupFragment newInstance(boolean isBrush) {
        BrushListGroupFragment fragment = new BrushListGroupFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_BRUSH, isBrush);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only while the first page, position 0, is showing.
     */
    public boolean isNormal() {
        return this.mViewPager.getCurrentItem() == 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Because the view model is scoped to the activity, this fragment shares its selection
        // state with anything else in the same activity that uses this provider.
        mViewModel = new ViewModelProvider(requireActivity()).get(BrushViewModel.class);

        // Saved state takes priority over the arguments. If neither is present, mIsBrush stays
        // false and the eraser lists are shown.
        if (savedInstanceState != null) {
            mIsBrush = savedInstanceState.getBoolean(KEY_IS_BRUSH);
        } else if (getArguments() != null) {
            mIsBrush = getArguments().getBoolean(KEY_IS_BRUSH);
        }

        View rootView = inflater.inflate(R.layout.fragment_brush_list_group, container, false);

        TabLayout mTabLayout = rootView.findViewById(R.id.tab);
        mViewPager = rootView.findViewById(R.id.pager);

        BrushListPagerAdapter brushListPagerAdapter =
                new BrushListPagerAdapter(getChildFragmentManager(), getLifecycle(), mIsBrush);
        mViewPager.setAdapter(brushListPagerAdapter);

        TabLayoutMediator mediator =
                new TabLayoutMediator(mTabLayout, mViewPager, new RefreshListener(this, 7));
        mediator.attach();
        mViewPager.registerOnPageChangeCallback(new BrushPageChangeCallback(this));

        ViewUtils.reduceDragSensitivityForViewPager2(mViewPager, 6);

        if (mIsBrush) {
            // The view model's selected type must already hold a value, or requireNonNull throws
            // at this point. Passing false moves to the page without a scroll animation.
            mViewPager.setCurrentItem(Objects.requireNonNull(mViewModel.selectedBrushListType.getValue()), false);
            // The observer is tied to the view's lifecycle, so it is removed when the view is
            // destroyed and never drives a stale pager.
            mViewModel.selectedBrushListType.observe(
                    getViewLifecycleOwner(),
                    new BrushTypeObserver(this, 0));
        } else {
            mViewPager.setCurrentItem(Objects.requireNonNull(mViewModel.selectedEraserListType.getValue()), false);
            mViewModel.selectedEraserListType.observe(
                    getViewLifecycleOwner(),
                    new BrushTypeObserver(this, 1));
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // This value is read back ahead of the arguments the next time onCreateView runs.
        outState.putBoolean(KEY_IS_BRUSH, mIsBrush);
    }

}
