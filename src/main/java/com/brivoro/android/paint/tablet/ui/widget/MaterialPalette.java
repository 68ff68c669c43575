/*
 * Shows a materials palette as two pages in a ViewPager2 that the user cannot swipe: page 0 is the
 * adapter's first page with the group tabs, and page 1 is a MaterialListFragment. Picking a group
 * binds the list page and slides to it, and onBack slides back to page 0. Camera and gallery
 * requests and material clicks go out through one MaterialPasteListener; the camera and gallery
 * paths also cast it to PaintFragmentCallbacks. refresh reloads whichever page is showing, and
 * both pages keep a back-reference to this palette.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragmentCallbacks;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import annotation.MaterialGroupKind;
import annotation.OfficialMaterialGroup;
import app.paint.listeners.MaterialPageChangeCallback;
import app.paint.listeners.MaterialPasteListener;
import app.ui.MaterialGroupTabFragment;
import app.ui.MaterialListFragment;
import app.ui.PageStateAdapter;

import java.util.ArrayList;

import java.util.Objects;

/**
 * 素材パレット
 *
 */
public class MaterialPalette extends TransparableLinearLayout {
    static final String TAG = "MaterialPalette";
    public PageStateAdapter pagerAdapter;
    private View mLayout;
    public ViewPager2 viewPager;
    public MaterialPasteListener listener;

    public MaterialPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * After an image is added, refreshes the tab page and then opens the LOCAL group for the
     * current type, which moves the pager to page 1.
     */
    public void finishedAddImage(Context context) {
        pagerAdapter.getFirstPage().refreshCurrentTab();
        onGroupSelected(getMaterialType(), new OfficialMaterialGroup(context, MaterialGroupKind.LOCAL));
    }

    /**
     * @return 現在表示されている素材種類
     */
    @Nullable
    public MaterialType getMaterialType() {
        // May be null, so onGroupSelected can receive a null type from finishedAddImage.
        return pagerAdapter.getFirstPage().getCurrentType();
    }

    @Override
    public View[] getShouldTransparentChildViews() {
        // Only the inner layout is made see-through; needRootViewTransparent returns false for the
        // root.
        return new View[]{mLayout};
    }

    /**
     * The listener must be a PaintFragmentCallbacks, or the cast throws ClassCastException.
     */
    public void onAddByCamera() {
        if (listener != null) {
            ((PaintFragmentCallbacks) listener).fragment.openCamera();
        }
    }

    public void onAddByFile() {
        if (listener != null) {
            ((PaintFragmentCallbacks) listener).fragment.pickImageFromGallery();
        }
    }

    public void onBack() {
        viewPager.setCurrentItem(0, true);
    }

    public void onGroupSelected(MaterialType type, OfficialMaterialGroup group) {
        Objects.toString(type);
        // Page 1 is assumed to be a MaterialListFragment. The palette is set again on every
        // selection before the refresh.
        MaterialListFragment fragment = (MaterialListFragment) ((ArrayList) pagerAdapter.pages).get(1);
        fragment.palette = this;
        fragment.bindList(type, group);

        // Animated switch; with user swiping off, code such as this is the only way pages change.
        viewPager.setCurrentItem(1, true);
    }

    public void onMaterialClicked(MaterialType type) {
        if (listener != null) {
            listener.onMaterialTypeSelected(type);
        }
    }

    /**
     * Page 0 refreshes its current tab; any other page rebinds the list with the type and category
     * the fragment already holds.
     */
    public void refresh() {
        if (viewPager == null) {
            return;
        }

        if (viewPager.getCurrentItem() == 0) {
            pagerAdapter.getFirstPage().refreshCurrentTab();
        } else {
            MaterialListFragment fragment = (MaterialListFragment) ((ArrayList) pagerAdapter.pages).get(1);
            fragment.bindList(fragment.materialType, fragment.listCategory);
        }
    }

    /**
     * リスナーを設定する
     *
     * @param listener リスナー
     */
    public void setListener(MaterialPasteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean needRootViewTransparent() {
        return false;
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_material_palette, this);
        setOrientation(VERTICAL);

        mLayout = findViewById(R.id.layout);
        // The context must be a FragmentActivity or this cast throws ClassCastException.
        pagerAdapter = new PageStateAdapter((FragmentActivity) context, 1);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // The pager does not save or restore its own state, so it is not restored from saved view
        // state.
        viewPager.setSaveEnabled(false);
        viewPager.setUserInputEnabled(false);
        // The callback gets this palette so it can react to page changes.
        viewPager.registerOnPageChangeCallback(new MaterialPageChangeCallback(this));

        // Gives page 0 its back-reference once, at construction.
        pagerAdapter.getFirstPage().palette = this;
    }
}
