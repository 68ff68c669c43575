package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.OfficialMaterialGroup;
import com.brivoro.android.paint.tablet.ui.fragment.MaterialGroupTabFragment;
import com.brivoro.android.paint.tablet.ui.fragment.MaterialListFragment;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.Objects;

/**
 * 素材パレット
 *
 */
public class MaterialPalette extends TransparableLinearLayout implements MaterialGroupTabFragment.MaterialGroupTabFragmentListener, MaterialListFragment.MaterialListFragmentListener {
    static final String TAG = "MaterialPalette";
    MaterialPagerAdapter mPagerAdapter;
    private View mLayout;
    private ViewPager2 mViewPager;
    private MaterialPaletteListener mListener;

    public MaterialPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * After an image is added, the group tabs are refreshed and the pager moves to the local
     * group's material list.
     */
    public void finishedAddImage(Context context) {
        mPagerAdapter.getGroupTabFragment().refresh();
        // getMaterialType may return null, and that value is passed on unchanged.
        onGroupSelected(getMaterialType(), new OfficialMaterialGroup(context, OfficialMaterialGroup.CustomGroup.LOCAL));
    }

    /**
     * @return 現在表示されている素材種類
     */
    @Nullable
    public MaterialType getMaterialType() {
        return mPagerAdapter.getGroupTabFragment().getCurrentType();
    }

    @Override
    public View[] getShouldTransparentChildViews() {
        return new View[]{mLayout};
    }

    @Override
    public void onAddByCamera() {
        if (mListener != null) {
            mListener.onCameraButtonClicked();
        }
    }

    @Override
    public void onAddByFile() {
        if (mListener != null) {
            mListener.onAddButtonClicked();
        }
    }

    @Override
    public void onBack() {
        // Page 0 holds the group tabs.
        mViewPager.setCurrentItem(0, true);
    }

    @Override
    public void onGroupSelected(MaterialType type, OfficialMaterialGroup group) {
        Objects.toString(type);
        group.getName();
        // Page 1 is assumed to be a MaterialListFragment. The listener is set again on every
        // selection before the refresh.
        MaterialListFragment fragment = (MaterialListFragment) mPagerAdapter.fragments.get(1);
        fragment.setListener(this);
        fragment.refresh(type, group);

        mViewPager.setCurrentItem(1, true);
    }

    @Override
    public void onMaterialClicked(MaterialType type) {
        if (mListener != null) {
            mListener.onMaterialClicked(type);
        }
    }

    /**
     * Refreshes only the page currently shown: the group tabs on page 0, or the material list
     * otherwise.
     */
    public void refresh() {
        if (mViewPager == null) {
            return;
        }

        if (mViewPager.getCurrentItem() == 0) {
            mPagerAdapter.getGroupTabFragment().refresh();
        } else {
            ((MaterialListFragment) mPagerAdapter.fragments.get(1)).refresh();
        }
    }

    /**
     * リスナーを設定する
     *
     * @param listener リスナー
     */
    public void setListener(MaterialPaletteListener listener) {
        mListener = listener;
    }

    @Override
    public boolean needRootViewTransparent() {
        // Only mLayout is listed as a child view to make transparent.
        return false;
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_material_palette, this);
        setOrientation(VERTICAL);

        mLayout = findViewById(R.id.layout);
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        mPagerAdapter = new MaterialPagerAdapter((FragmentActivity) context);
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setAdapter(mPagerAdapter);
        // The pager's position is not saved, so a recreated palette starts on page 0.
        mViewPager.setSaveEnabled(false);
        // Swiping is off, so pages change only through setCurrentItem in onGroupSelected and
        // onBack.
        mViewPager.setUserInputEnabled(false);
        mViewPager.registerOnPageChangeCallback(new MaterialPagerPageChangeCallback(this));

        mPagerAdapter.getGroupTabFragment().setListener(this);
    }

    public interface MaterialPaletteListener {
        void onAddButtonClicked();

        void onCameraButtonClicked();

        void onMaterialClicked(MaterialType type);
    }
}
