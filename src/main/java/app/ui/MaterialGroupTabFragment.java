/*
 * Hosts three material pages, tile, tone and item, in a ViewPager2 with a tab strip, and reports
 * which type is showing. onCreateView builds the page list, hands it to the adapter and links tabs
 * to pages through a TabLayoutMediator, and it also wires a page change listener and the add
 * button popup. The current page index is saved and restored by hand because the pager's own state
 * saving is off. refreshCurrentTab and getCurrentType index the adapter's page list by pager
 * position, so tab titles, list order and page types must stay in the same order.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import android.widget.PopupMenu;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.MaterialPalette;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;

public class MaterialGroupTabFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX = 0;

    public PageStateAdapter adapter;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public MaterialPalette palette;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material_group_tab, container, false);
        // Returning true consumes every touch on the root, so touches do not pass through to views
        // behind it.
        view.setOnTouchListener((v, event) -> true);
        tabLayout = view.findViewById(R.id.material_group_tab_layout);
        viewPager = view.findViewById(R.id.material_group_tab_viewpager);
        // With saving off the pager keeps no state of its own; onSaveInstanceState and
        // onViewStateRestored carry the current page instead.
        viewPager.setSaveEnabled(false);
        adapter = new PageStateAdapter(requireActivity(), 0);
        // The list is assigned to the adapter before it is filled; both refer to the same object,
        // so the adapter sees the three pages added below.
        ArrayList fragments = new ArrayList<>();
        adapter.pages = fragments;

        MaterialGroupFragment tileFragment = MaterialGroupFragment.newInstance(MaterialType.TILE);
        MaterialGroupFragment toneFragment = MaterialGroupFragment.newInstance(MaterialType.TONE);
        MaterialGroupFragment itemFragment = MaterialGroupFragment.newInstance(MaterialType.ITEM);

        fragments.add(tileFragment);
        fragments.add(toneFragment);
        fragments.add(itemFragment);
        adapter.setPageOwner(this);
        viewPager.setAdapter(adapter);
        TabLayoutMediator mediator = new TabLayoutMediator(
                tabLayout,
                viewPager,
                (tab, position) -> {
                    // Positions follow the order the pages were added, and a position past 2
                    // leaves its tab untitled.
                    switch (position) {
                        case 0:
                            tab.setText(R.string.tile);
                            break;
                        case 1:
                            tab.setText(R.string.tone);
                            break;
                        case 2:
                            tab.setText(R.string.item);
                            break;
                    }
                }
        );
        mediator.attach();
        viewPager.registerOnPageChangeCallback(new MaterialTypePageListener(this));

        View materialAddButton = view.findViewById(R.id.material_add_button);
        materialAddButton.setOnClickListener(v -> {
            // The popup_material_palette menu offers camera and file; MenuItemClickListener kind 1
            // handles them.
            PopupMenu popup = new PopupMenu(getContext(), v);
            popup.getMenuInflater().inflate(R.menu.popup_material_palette, popup.getMenu());
            popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
            popup.show();
        });

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the owner when the view goes leaves the adapter without a link to a fragment
        // that has no view.
        if (adapter != null) {
            adapter.setPageOwner(null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            outState.putInt("currentItem", viewPager.getCurrentItem());
        }
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if ((viewPager != null) && (savedInstanceState != null)) {
            // getInt gives 0 when the key is absent, so a bundle without it returns to the first
            // tab.
            int currentItem = savedInstanceState.getInt("currentItem");
            viewPager.setCurrentItem(currentItem);
        }
    }

    public final void refreshCurrentTab() {
        if (viewPager != null) {
            // The pager position indexes the page list, e.g. position 1 reloads the tone page; the
            // null check covers an empty slot.
            MaterialGroupFragment materialGroupFragment = (MaterialGroupFragment) ((ArrayList) adapter.pages).get(viewPager.getCurrentItem());
            if (materialGroupFragment != null) {
                materialGroupFragment.loadMaterials();
            }
        }
    }

    /** Same as refreshCurrentTab. */
    public final void refresh() {
        refreshCurrentTab();
    }

    /**
     * @return the material type of the tab shown, or null before the view exists
     */
    public final MaterialType getCurrentType() {
        if (viewPager == null) {
            return null;
        }
        // Here the page is not null-checked, so the list must hold a fragment at the current
        // position.
        return ((MaterialGroupFragment) ((ArrayList) adapter.pages).get(viewPager.getCurrentItem())).materialType;
    }
}
