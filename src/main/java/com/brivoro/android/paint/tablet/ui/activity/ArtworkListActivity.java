/*
 * Hosts the "My gallery" fragment (MyGalleryFragment) and holds its launch options as public fields read from the intent.
 * createIntent always requests file-select mode. When the activity leaves its window for any
 * reason other than a configuration change, it clears the layer selections held in the shared
 * ArtworkSelection and CanvasState instances.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivoro.android.paint.tablet.model.ArtworkSelection;
import com.brivoro.android.paint.tablet.model.CanvasState;

import app.ui.MyGalleryFragment;

public class ArtworkListActivity extends BaseActivity {

    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Set to -1 when the intent has no "mode_file_select_type" extra.
     */
    public int fileSelectType;
    public int defaultActiveTabIndex;
    public boolean modeFileSelect;

    public static Intent createIntent(Context context,
                                      int fileSelectType,
                                      int defaultActiveTabIndex) {
        Intent intent = new Intent(context, ArtworkListActivity.class);
        // Always enables file-select mode and sets the name extra to an empty string; callers
        // choose only the select type and the initial tab.
        intent.putExtra("name", "");
        intent.putExtra("mode_file_select", true);
        intent.putExtra("mode_file_select_type", fileSelectType);
        intent.putExtra("default_active_tab_index", defaultActiveTabIndex);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        modeFileSelect = getIntent().getBooleanExtra("mode_file_select", false);
        fileSelectType = getIntent().getIntExtra("mode_file_select_type", -1);
        defaultActiveTabIndex = getIntent().getIntExtra("default_active_tab_index", DEFAULT_TAB_INDEX);

        // After a recreation the fragment manager restores the tagged fragment itself, so a new
        // one is added only on first creation; adding it again would stack a duplicate.
        if (getSupportFragmentManager().findFragmentByTag("artworklist_fragment") == null) {
            MyGalleryFragment artworkListFragment = new MyGalleryFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content,
                             artworkListFragment, "artworklist_fragment")
                    .commit();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // A configuration change such as rotation recreates the activity, and the selection must
        // survive it; only a real teardown resets it.
        if (!isChangingConfigurations()) {
            // 選択状態をリセットする
            ArtworkSelection artworkSelection = ArtworkSelection.instance;
            artworkSelection.selectedLayer = null;
            artworkSelection.selectedSublayerRef = null;
            artworkSelection.allLayerSelected = false;
            CanvasState canvasState = CanvasState.instance;
            canvasState.selectedLayer = null;
            canvasState.selectedSublayerRef = null;
        }
    }
}
