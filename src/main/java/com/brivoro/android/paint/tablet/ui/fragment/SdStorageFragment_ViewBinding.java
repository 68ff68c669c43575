/*
 * Attaches the views of the SD storage layout to the fragment fields that ButterKnife fills, and
 * detaches them again. The constructor looks up each required id in the inflated view and writes
 * it to the fragment, and unbind clears the same fields and the link to the fragment, so each
 * binding can be used only once.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class SdStorageFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
     */
    public SdStorageFragment target;

    /**
     * findRequiredViewAsType throws when an id is missing from the layout or has another view
     * class, naming the field from the given text, so the layout and these fields must change
     * together.
     */
    @UiThread
    public SdStorageFragment_ViewBinding(SdStorageFragment target, View source) {
        this.target = target;

        target.mListViewFile = Utils.findRequiredViewAsType(source, R.id.listViewFile, "field 'mListViewFile'", ListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
        target.mTextDirectory = Utils.findRequiredViewAsType(source, R.id.textDirectory, "field 'mTextDirectory'", TextView.class);
        target.mButtonBackDirectory = Utils.findRequiredViewAsType(source, R.id.buttonBackDirectory, "field 'mButtonBackDirectory'", ImageButton.class);
        target.mButtonDirectorySetting = Utils.findRequiredViewAsType(source, R.id.buttonDirectorySetting, "field 'mButtonDirectorySetting'", ImageButton.class);
        target.mButtonDirectorySort = Utils.findRequiredViewAsType(source, R.id.buttonDirectorySort, "field 'mButtonDirectorySort'", ImageButton.class);
        target.mButtonUnlockPay = Utils.findRequiredViewAsType(source, R.id.button_unlock_pay, "field 'mButtonUnlockPay'", Button.class);
        target.mButtonUnlockReward = Utils.findRequiredViewAsType(source, R.id.button_unlock_reward, "field 'mButtonUnlockReward'", Button.class);
        target.mTextFunctionDescription = Utils.findRequiredViewAsType(source, R.id.text_function_description, "field 'mTextFunctionDescription'", TextView.class);
        target.mAreaDirectory = Utils.findRequiredViewAsType(source, R.id.area_directory, "field 'mAreaDirectory'", LinearLayout.class);
        target.mTextPromptTitle = Utils.findRequiredViewAsType(source, R.id.text_prompt_title, "field 'mTextPromptTitle'", TextView.class);
        target.mTextMessage1 = Utils.findRequiredViewAsType(source, R.id.text_message_1, "field 'mTextMessage1'", TextView.class);
        target.mTextMessage2 = Utils.findRequiredViewAsType(source, R.id.text_message_2, "field 'mTextMessage2'", TextView.class);
        target.mButtonNoItemAddCanvas = Utils.findRequiredViewAsType(source, R.id.button_no_item_add_canvas, "field 'mButtonNoItemAddCanvas'", Button.class);
        target.mButtonNoItemAddFolder = Utils.findRequiredViewAsType(source, R.id.button_no_item_add_folder, "field 'mButtonNoItemAddFolder'", Button.class);
        target.mAreaFileListEmpty = Utils.findRequiredViewAsType(source, R.id.area_file_list_empty, "field 'mAreaFileListEmpty'", LinearLayout.class);
        target.mButtonDirectoryInternal = Utils.findRequiredViewAsType(source, R.id.buttonDirectoryInternal, "field 'mButtonDirectoryInternal'", Button.class);
        target.mButtonDirectoryExternal = Utils.findRequiredViewAsType(source, R.id.buttonDirectoryExternal, "field 'mButtonDirectoryExternal'", Button.class);
        target.mButtonAppSettings = Utils.findRequiredViewAsType(source, R.id.button_app_settings, "field 'mButtonAppSettings'", Button.class);
    }

    @Override
    public final void unbind() {
        // A second call finds target null and throws IllegalStateException; target is cleared
        // before the fields, so the binding ends even if clearing a field fails.
        SdStorageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null until a new view is bound.
        target.mListViewFile = null;
        target.mSwipeRefreshLayout = null;
        target.mViewAnimator = null;
        target.mTextDirectory = null;
        target.mButtonBackDirectory = null;
        target.mButtonDirectorySetting = null;
        target.mButtonDirectorySort = null;
        target.mButtonUnlockPay = null;
        target.mButtonUnlockReward = null;
        target.mTextFunctionDescription = null;
        target.mAreaDirectory = null;
        target.mTextPromptTitle = null;
        target.mTextMessage1 = null;
        target.mTextMessage2 = null;
        target.mButtonNoItemAddCanvas = null;
        target.mButtonNoItemAddFolder = null;
        target.mAreaFileListEmpty = null;
        target.mButtonDirectoryInternal = null;
        target.mButtonDirectoryExternal = null;
        target.mButtonAppSettings = null;
    }
}
