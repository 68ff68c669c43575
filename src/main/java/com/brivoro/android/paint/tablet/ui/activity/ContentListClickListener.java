/*
 * Handles several clicks on ContentListActivity, with action choosing the behavior. 0 closes the
 * screen, 1 opens the search dialog and 2 scrolls the works grid to the top. Any other value
 * throws away the loaded contents and loads again from the start.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.api.IllustrationListLoader;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.content.ContentLoader;
import com.brivoro.android.paint.tablet.ui.dialog.ContentSearchDialogFragment;

import java.util.ArrayList;

public final class ContentListClickListener implements View.OnClickListener {

    public final int action;

    public final ContentListActivity activity;

    public ContentListClickListener(ContentListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                ContentListActivity contentListActivity = this.activity;
                IllustrationParameter illustrationParameter = contentListActivity.illustrationParameter;
                ContentSearchDialogFragment contentSearchDialogFragment = new ContentSearchDialogFragment(0);
                Bundle bundle = new Bundle();
                // The current IllustrationParameter reaches the dialog as a Gson JSON string under
                // arg_parameter, so it travels in the Bundle as text rather than as the object.
                bundle.putString("arg_parameter", new Gson().toJson(illustrationParameter));
                contentSearchDialogFragment.setArguments(bundle);
                contentSearchDialogFragment.show(contentListActivity.getFragmentManager(), "content_search");
                return;
            case 2:
                this.activity.binding.gridViewWorks.smoothScrollToPosition(0);
                return;
            default:
                ContentListActivity listActivity = this.activity;
                ContentLoader contentLoader = listActivity.illustrationRequest;
                IllustrationListLoader loader = contentLoader.api;
                // Holding the loader's monitor keeps this detach from interleaving with other code
                // that synchronizes on the same loader.
                synchronized (loader) {
                    // The callback is cleared and the running task is canceled and dropped before
                    // the lists are reset, so the loader no longer refers to the old request.
                    loader.callback = null;
                    ApiRequestTask2 task = loader.task;
                    if (task != null) {
                        task.cancel(false);
                    }
                    loader.task = null;
                }
                contentLoader.contents.clear();
                // With contents empty and hasMore false, loadContents(true) starts from an empty
                // list, and child 0 is shown while that load runs.
                contentLoader.hasMore = false;
                listActivity.binding.viewAnimator.setDisplayedChild(0);
                listActivity.loadContents(true);
                return;
        }
    }
}
