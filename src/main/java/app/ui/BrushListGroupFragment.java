/*
 * Shows brush lists in a two-tab ViewPager2, either brushes or erasers depending on an "is_brush"
 * flag read from saved state or from the fragment arguments. The tab labels come from a
 * TabLayoutMediator, and the adapter, page-change callback and observer each receive this fragment
 * or its flag. The last selected tab is kept in an activity-scoped BrushViewModel: it is applied
 * to the pager once without animation, then observed for later changes. onSaveInstanceState writes
 * the flag back under the same key so that recreation shows the same list.
 */
package app.ui;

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
import com.brivoro.android.paint.tablet.util.ViewUtils;

import app.paint.BrushViewModel;

import java.util.Objects;

/**
 * ブラシ一覧でタブ切り替え表示する画面
 */
public class BrushListGroupFragment extends Fragment {

    public static final int DEFAULT_TAB = 0;

    /**
     * ペンの種類
     */
    public boolean isBrush;

    /**
     * ViewPager
     */
    public ViewPager2 pager;

    public BrushViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Scoping the view model to the activity rather than the fragment lets every fragment in
        // the same activity share the stored tab positions.
        viewModel = new ViewModelProvider(requireActivity()).get(BrushViewModel.class);

        // Saved state takes precedence over the arguments; when neither holds the key, isBrush
        // stays false and the fragment shows the eraser list.
        if (savedInstanceState != null) {
            isBrush = savedInstanceState.getBoolean("is_brush");
        } else {
            if (getArguments() != null) {
                isBrush = getArguments().getBoolean("is_brush");
            }
        }

        View view = inflater.inflate(R.layout.fragment_brush_list_group, container, false);

        TabLayout tabLayout = view.findViewById(R.id.tab);
        pager = view.findViewById(R.id.pager);
        PagerAdapter2 adapter = new PagerAdapter2(getChildFragmentManager(), getLifecycle(),
                isBrush);
        pager.setAdapter(adapter);

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, pager,
                (tab, position) -> {
                    // Tab 0 lists the normal brushes (or erasers), tab 1 the user's own.
                    if (position == 0) {
                        tab.setText(isBrush ? R.string.brush : R.string.eraser);
                    } else {
                        tab.setText(R.string.brush_list_local);
                    }
                });
        // attach() requires the pager's adapter to be set already, which is why the adapter is
        // assigned first.
        tabLayoutMediator.attach();

        pager.registerOnPageChangeCallback(new PageSelectedCallback(this));
        ViewUtils.enlargeTouchSlop(pager);

        // 保存されている選択タブを復元し、以降の変更を監視する
        if (isBrush) {
            Integer brushTab = viewModel.brushMode.getValue();
            // Throws a NullPointerException if the LiveData has no value yet, so the view model
            // must have initialised the mode before this view is created.
            Objects.requireNonNull(brushTab);
            pager.setCurrentItem(brushTab.intValue(), false);
            // The observer is bound to the view lifecycle, so it stops when the view is destroyed;
            // 0 is passed for the brush mode and 1 for the eraser mode.
            viewModel.brushMode.observe(getViewLifecycleOwner(),
                    new TabSyncObserver(this, 0));
        } else {
            Integer eraserTab = viewModel.eraserMode.getValue();
            Objects.requireNonNull(eraserTab);
            pager.setCurrentItem(eraserTab.intValue(), false);
            viewModel.eraserMode.observe(getViewLifecycleOwner(),
                    new TabSyncObserver(this, 1));
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "is_brush" key that onCreateView reads.
        outState.putBoolean("is_brush", isBrush);
    }
}
