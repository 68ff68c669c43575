/*
 * Shows the operation guide as a web page, with a toolbar above and a bottom navigation bar.
 * onCreate sets the layout and binds the three view fields through ButterKnife. It then loads the
 * guide URL from string resources and connects the toolbar, navigation bar and web view to
 * callback objects. onDestroy releases the kept Unbinder after the superclass call.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.MdbnWebView;

/**
 * 操作説明用アクティビティ
 */
public class OperationGuideActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind in onCreate; onDestroy calls unbind on it, so binding must have
     * happened before the activity is destroyed.
     */
    public Unbinder unbinder;

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.webView)
    MdbnWebView mWebView;

    @BindView(R.id.bottomNavigation)
    BottomNavigationView mBottomNavigation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_guide);
        // Binding has to follow setContentView, because every use of mToolbar, mWebView and
        // mBottomNavigation below needs the views that layout created.
        unbinder = ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(new ActivityFinishClickListener(this, 1));
        mToolbar.setTitle(R.string.message_operation_guide);
        mWebView.stopLoading();
        mWebView.loadUrl(getString(R.string.operation_guide_url), false);
        // Rebuilds the icon tint with only an enabled entry and a disabled entry, each copied from
        // the original list, or white where the original has no match. Entries for other states
        // such as checked are dropped, so a selected item is tinted like an unselected enabled
        // one. A null list leaves the icons unchanged.
        ColorStateList originalIconColor = mBottomNavigation.getItemIconTintList();
        if (originalIconColor != null) {
            ColorStateList actualIconColor = new ColorStateList(new int[][] {
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled},
            }, new int[] {
                    originalIconColor.getColorForState(new int[]{android.R.attr.state_enabled}, Color.WHITE),
                    originalIconColor.getColorForState(new int[]{-android.R.attr.state_enabled}, Color.WHITE),
                    }
                    );
            mBottomNavigation.setItemIconTintList(actualIconColor);
        }
        mBottomNavigation.setOnNavigationItemSelectedListener(new IndexedCallback(this, 0));
        mWebView.setNavigationListener(new IndexedCallback(this, 6));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
