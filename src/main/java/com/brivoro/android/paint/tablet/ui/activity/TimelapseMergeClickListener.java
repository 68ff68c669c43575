/*
 * Handles the time-lapse list buttons: action 0 closes the screen and any other action merges the
 * checked time-lapses. A merge gathers the flagged items and needs at least two. It then shows a
 * spinner and hands the selection and a new output file to a BackgroundTask on a new thread.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This is the click listener called from a button press.
 */
public final class TimelapseMergeClickListener implements View.OnClickListener {

    public final int action;
    public final TimelapseListActivity activity;

    public TimelapseMergeClickListener(TimelapseListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                ArrayList<ArtworkPostInfo> selectedList = new ArrayList<>();
                // Items are read from timelapses for as many entries as the adapter holds, and an
                // item counts as selected when its flag is set.
                for (int i = 0; i < activity.adapter.items.size(); i++) {
                    ArtworkPostInfo item = (ArtworkPostInfo) activity.timelapses.get(i);
                    if (item.flag) {
                        selectedList.add(item);
                    }
                }
                // With zero or one item selected, a hint toast is shown instead of merging.
                if (selectedList.size() <= 1) {
                    Toast.makeText(activity, R.string.message_timelapse_merge_select_more, Toast.LENGTH_LONG).show();
                } else {
                    // A random UUID names the output, so each merge writes to a new file path.
                    File output = new File(AppUtils.getTimelapseFilePath(activity, UUID.randomUUID().toString()));

                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    activity.progressDialog.setMessage(activity.getString(R.string.message_processing));
                    activity.progressDialog.show();

                    // The merge runs off the UI thread; task type 1 is passed along with the
                    // activity, the selection and the output.
                    Thread thread = new Thread(new BackgroundTask(1, activity, selectedList, output));
                    thread.start();
                }
                break;
        }
    }
}
